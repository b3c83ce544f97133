/*
 * Sends heartbeats to the server and decides when the channel must be restarted. Each
 * sendKeepAlive call first checks the shared state. A missing app code asks the listener for a
 * restart, a lost connection or a missing login starts a reconnect through ReConnectLogic, and
 * otherwise an empty-bodied KEEP_ALIVE frame is sent. The reply callback counts failed heartbeats
 * in the static FAIL_COUNT, and after four in a row it asks the listener to restart and cancels
 * the heartbeat alarm.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlCallbackListener;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.schedule.AlarmManager;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.util.GenerateSeq;
import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 心跳消息业务处理类
 */
public class KeepAliveLogic extends BaseLogic{

	private final String mTag = getClass().getSimpleName();
	/**
	 * May be null. Restart requests are then skipped, and ReConnectLogic is not given this
	 * listener.
	 */
	KeepAliveLogicListener keepAliveLogicListener;
	public interface KeepAliveLogicListener {
		public void requestRestart();
		public void requestLogout();
	}
	
	private static KeepAliveLogic instance = new KeepAliveLogic();
	
	private KeepAliveLogic() {
	}
	
	public static KeepAliveLogic getInstance(){
		return instance;
	}
	
	public void setKeepAliveLogicListener(
			KeepAliveLogicListener keepAliveLogicListener) {
		this.keepAliveLogicListener = keepAliveLogicListener;
	}

	/**
	 * 向服务器发送心跳
	 */
	public void sendKeepAlive(){

		if (keepAliveLogicListener != null) {
			Log.e("sendKeepAlive", "keepAliveLogicListener~~"+keepAliveLogicListener.toString());
		}else{
			Log.e("sendKeepAlive", "keepAliveLogicListener~~ " +"is null");
		}
		// The restart request and the alarm cancel happen only when a listener is set. Without
		// one, the call just returns.
		if(appCodeEnum == null){
			Log.e(mTag, "appCode未初始化");
			LogUtil.writeActionLog("KeepAliveLogic sendKeepAlive appCode未初始化");
			if (keepAliveLogicListener != null) {
				keepAliveLogicListener.requestRestart();
				AlarmManager.getInstance().cancelAlarm(getContext());
			}
			return;
		}
		
		if(!mControl.isConnect()){
			Log.e(mTag, "连接未建立");
			LogUtil.writeActionLog("KeepAliveLogic sendKeepAlive 连接未建立");
			if (keepAliveLogicListener != null) {
				// ReConnectLogic is given the listener before reconnecting, so it can ask for a
				// restart too.
				ReConnectLogic.getInstance().setKeepAliveLogicListener(keepAliveLogicListener);
			}
			ReConnectLogic.getInstance().reConnect();
			return;
		}
		// The connection check comes before this one, so a connected socket without a login also
		// leads to a reconnect.
		if(mUserLoginRequest == null || mUserLoginRequest.getUid() == 0){
			Log.e(mTag, "用户未登录或uid未初始化");
			LogUtil.writeActionLog("KeepAliveLogic sendKeepAlive 用户未登录或uid未初始化");
			ReConnectLogic.getInstance().reConnect();
			return;
		}
		
		
		int seq = GenerateSeq.getSeq();
		// A heartbeat has no body, so the length is 0. The third header field is -1 here and 1 for
		// chats, matching the msgtype logged below.
		Header header = new Header(CmdEnum.KEEP_ALIVE.getCmd(), appCodeEnum.getAppcode(), -1, mUserLoginRequest.getUid(), seq, 0);
		
		Map<String, String> map = new HashMap<String, String>();
        map.put("uid", ""+ mUserLoginRequest.getUid());
        map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
        map.put("channelId", "");
        map.put("cmd", ""+CmdEnum.KEEP_ALIVE.getCmd());
        map.put("msgtype", "-1");
        map.put("c2sclientlogtime", "" + System.currentTimeMillis());
        LogUtil.writeLog(map);

		mControl.sendKeepAlive(header, new IControlCallbackListener() {
			
			@Override
			public void responseCallback(int errorcode, Header responseHeader,
					ServerMessage serverMessage) {

				Log.e("responseCallback", "errorCode~~"+errorcode);
				// Only 201020 counts as a good reply. Any other code, including a timeout reported
				// without a server message, is a failure.
				if(errorcode != 201020){
					FAIL_COUNT ++;
					Log.d("responseCallback", "FAIL_COUNT~~"+FAIL_COUNT);
					
					// The count is checked after the increment, so the fourth straight failure
					// triggers a restart. For example, failures take it 1, 2, 3, 4, then a restart
					// and a reset to 0. With no listener set, it keeps growing and is not reset.
					if (FAIL_COUNT > 3) {
						if (keepAliveLogicListener != null) {
							keepAliveLogicListener.requestRestart();
							AlarmManager.getInstance().cancelAlarm(getContext());
							FAIL_COUNT = 0;
						}
					}
				}else{
					FAIL_COUNT = 0;
				}

				// The heartbeat result and its error code are logged whether or not the heartbeat
				// succeeded.
				Map<String, String> map = new HashMap<String, String>();
		        map.put("uid", ""+ mUserLoginRequest.getUid());
		        map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
		        map.put("channelId", "");
		        map.put("cmd", ""+CmdEnum.KEEP_ALIVE.getCmd());
		        map.put("msgtype", "");
		        map.put("errorCode", ""+errorcode);
		        map.put("c2sclientlogtime", "" + System.currentTimeMillis());
		        LogUtil.writeLog(map);
			}
		});
		
	}
    /**
     * Static and shared by every heartbeat reply. It is reset only by a good reply or by a restart
     * request.
     */
    static int FAIL_COUNT = 0;
}
