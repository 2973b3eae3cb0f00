package com.sg.melvono.EggLinkLink;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
