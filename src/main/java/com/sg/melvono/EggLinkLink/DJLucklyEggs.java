/*
 * Sets the shared ContextConfigure values for the "aiyouxi" channel before the base activity
 * starts, then turns on analytics, push messages and the reminder service. startPay parses a
 * numeric tag into ContextConfigure.buyTag, picks a pay code by that index and starts EgamePay on
 * the UI thread. Every pay outcome sends a JSON result to the native layer on the GL thread and
 * records an order through Connection. openMore opens an installed package, or a browser view
 * intent if that fails.
 */
package com.sg.melvono.EggLinkLink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import com.sg.melvono.game.SGBaseActivity;
import com.sg.melvono.platform.Platform_android;
import com.sg.melvono.util.Connection;
import com.sg.melvono.util.ContextConfigure;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;
import com.umeng.message.PushAgent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class DJLucklyEggs extends SGBaseActivity {
	/**
	 * Platform value stored with every order record written by startPay's listener.
	 */
	public static int AIYOUXI_Payflat=99;

	/**
	 * 电信爱游戏支付代码
	 */
	public static final String[] DIANXIN_AIYOUXI_PAYCODE = {"127032", "127033", "127034", "127035", "127036", "127037", "127038", "127039", "127040", "127041", "127042", "127043", "127044" };
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Toast.makeText(this, "示例站分享，请访问 a.share.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例站分享，请访问 a.share.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例站分享，请访问 a.share.example", Toast.LENGTH_LONG).show();
		
		// These are set before super.onCreate, so they are already in place while the base
		// activity initialises.
		ContextConfigure.GAMEID=31;
		
		ContextConfigure.CHANNEL = "aiyouxi";
		
		ContextConfigure.ISSMSPAY=false;
		ContextConfigure.ISALIPAY=false;
		ContextConfigure.ISWAILIAN=false;
		ContextConfigure.ISACTCODE = false;
		
		ContextConfigure.ISYOUSHUOPEN = false;
		
		// The goods arrays run in parallel, indexed by buyTag: index 0 is 70 coins at price 2, and
		// index 12 is the holiday pack at price 4. These arrays and DIANXIN_AIYOUXI_PAYCODE each
		// hold 13 entries.
		ContextConfigure.GOODS_NUM = new int[]{70, 190, 320, 630, 880, 1, 6, 1, 6, 1, 8, 1, 1};
		ContextConfigure.GOODS_NAME = new String[]{"70金币", "190金币", "320金币", "630金币", "880金币", "单消炸弹", "6个单消炸弹", "九宫格爆破", "6个九宫格爆破", "重列", "8个重列", "解锁关卡", "节日礼包"};
		ContextConfigure.GOODS_PRICES = new float[]{2f, 5f, 8f, 15f, 20f, 2f, 8f, 3f, 15f, 3f, 15f, 6f, 4f};
		ContextConfigure.GAME_NAME = "蛋蛋连萌";
		
		super.onCreate(savedInstanceState);

		Log.LOG = true;
		MobclickAgent.setDebugMode(true);

		try {
			MobclickAgent.onError(this);
			MobclickAgent.updateOnlineConfig(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Starts the reminder service; repeated starts reuse its single thread.
		startService(new Intent(this,OfflinePushService.class));
		
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		// Quiet hours run from 23:00 to 07:00.
		mPushAgent.setNoDisturbMode(23,0,7,0);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void startPay(final String tagStr) {
		android.util.Log.d("支付::::", "java支付接口被调用,标识号:" + tagStr);
		// A non-numeric tag throws here, before any payment starts. The value lives in shared
		// static state, so the listener callbacks read whatever buyTag holds when they run.
		ContextConfigure.buyTag = Integer.valueOf(tagStr);
		
		if(ContextConfigure.CHANNEL.equals("aiyouxi"))
		{

			// Any exception inside, such as an index of 13 or more, is only printed.
			final Runnable showpay=new Runnable(){
				@Override
				public void run() {
					try{
					
					// Example: tag "3" selects the fourth pay code.
					String payAlias = DIANXIN_AIYOUXI_PAYCODE[ContextConfigure.buyTag];
					
					EgamePay.pay(activity, payAlias, new EgamePayListener(){
						@Override
						public void paySuccess(final String payCode) {
							/**
							 * 支付成功时的处理
							 */

							android.util.Log.d("EgamePayListener", "当前索引值为" + ContextConfigure.buyTag);

							// The native side is called on the GL thread with the index as a
							// string, e.g. {"payID":"3","payType":"aiyouxi"}.
							activity.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									JSONObject result = new JSONObject();
									try {
										result.put("payID", ContextConfigure.buyTag+"");
										result.put("payType", "aiyouxi");
										Platform_android.callCinterfaceFunc("payCallBack", result.toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

							// Records the order using the same index in each goods array; index 3
							// gives 630, 15 and 630金币.
							Connection.insertNewOrderInfo(Connection.getOutTradeNo(), ContextConfigure.GOODS_NUM[ContextConfigure.buyTag], ContextConfigure.GOODS_PRICES[ContextConfigure.buyTag], ContextConfigure.GOODS_NAME[ContextConfigure.buyTag], AIYOUXI_Payflat, 1);
							Connection.commitCoinInformation(1);
						}

						@Override
						public void payFailed(String payCode, int errorInt) {
							/**
							 * 支付失败时的处理
							 */

							android.util.Log.d("EgamePayListener", "当前索引值为" + ContextConfigure.buyTag);

							// Builds the same payload and order record as paySuccess.
							activity.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									JSONObject result = new JSONObject();
									try {
										result.put("payID", ContextConfigure.buyTag+"");
										result.put("payType", "aiyouxi");
										Platform_android.callCinterfaceFunc("payCallBack", result.toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

							Connection.insertNewOrderInfo(Connection.getOutTradeNo(), ContextConfigure.GOODS_NUM[ContextConfigure.buyTag], ContextConfigure.GOODS_PRICES[ContextConfigure.buyTag], ContextConfigure.GOODS_NAME[ContextConfigure.buyTag], AIYOUXI_Payflat, 1);
							Connection.commitCoinInformation(1);
						}

						@Override
						public void payCancel(String payCode) {
							/**
							 * 支付取消时的处理
							 */

							android.util.Log.d("EgamePayListener", "当前索引值为" + ContextConfigure.buyTag);

							// Same payload and order record as the other two outcomes.
							activity.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									JSONObject result = new JSONObject();
									try {
										result.put("payID", ContextConfigure.buyTag+"");
										result.put("payType", "aiyouxi");
										Platform_android.callCinterfaceFunc("payCallBack", result.toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

							Connection.insertNewOrderInfo(Connection.getOutTradeNo(), ContextConfigure.GOODS_NUM[ContextConfigure.buyTag], ContextConfigure.GOODS_PRICES[ContextConfigure.buyTag], ContextConfigure.GOODS_NAME[ContextConfigure.buyTag], AIYOUXI_Payflat, 1);
							Connection.commitCoinInformation(1);
						}
					});
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
					
				}
				
			};
			
			activity.runOnUiThread(showpay);
			
		
		}

	}
	
	@Override
	public void openMore() {

		try{
			// When the package is absent this returns null, and startActivity then throws, so the
			// catch below opens a view intent instead.
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.egame");
			activity.startActivity(intent);
			}catch(Exception e)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://127.0.0.1"));
				activity.startActivity(intent);
			}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return super.onCreateView();
	}

}
