/*
 * Runs a background thread that checks the clock about every ten seconds and posts one
 * notification opening DJLucklyEggs when the time is 11:45 and the seconds are 0 to 10. The
 * isPushed flag is read and written only by that thread: the time window arms it, and it is reset
 * right after posting. onStartCommand creates the thread only once per service instance.
 */
package com.sg.melvono.EggLinkLink;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

public class OfflinePushService extends Service {
	/**
	 * True means idle; false means a push is due.
	 */
	private boolean isPushed = true;
	private int pushNoonHours = 11;
	private int pushNoonMinute = 45;
	private PushThread pushThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (pushThread == null) {
			pushThread = new PushThread();
			pushThread.start();
		}
		Log.e("===========>", "offline");
		// A null intent means the system restarted the service; START_REDELIVER_INTENT is returned
		// in that case.
		return intent == null ? START_REDELIVER_INTENT : super.onStartCommand(intent, flags, startId);
	}

	private void pushOfflineMsg() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(this, DJLucklyEggs.class);
		notificationIntent.putExtra("isTap", true);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the isTap extra is always
		// fresh.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = "蛋蛋又痒了，快来点两下！";
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.setLatestEventInfo(this, "蛋蛋连萌", "蛋蛋又痒了，快来点两下！", contentIntent);
		// The fixed id 1 makes a new reminder replace one that was not read.
		nm.notify(1, notification);
	}

	private class PushThread extends Thread {
		@Override
		public void run() {
			Log.e("===========>", "run");
			while (true) {
				try {
					
					Time time = new Time();
					time.setToNow();
					int hour = time.hour;
					int minute = time.minute;
					int second = time.second;

					// The window covers seconds 0 to 10, which is wider than the 10-second poll,
					// so one check lands inside it. For example, a check at 11:45:03 arms the
					// push.
					if (isPushed && hour == pushNoonHours && minute == pushNoonMinute && second <= 10) {
						isPushed = false;
					}

					if (!isPushed) {
						pushOfflineMsg();
						isPushed = true;
						// The longer 11-second sleep moves the next check past second 10, e.g.
						// from 11:45:03 to 11:45:14, so the same minute cannot fire twice.
						Thread.sleep(11000);
					} else {
						Thread.sleep(10000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
