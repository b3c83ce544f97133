/*
 * Keeps one chat with a single contact: it builds a per-contact message view in SQLite, pages
 * messages from it into an in-memory list, and saves and sends outgoing text and image messages.
 * The paging fields startId, endId and msgCount mark which slice of the view the list holds, so
 * getMessages must run before loadHisMsg or getRefreshList give useful windows. Sending stores the
 * message first, uploads an image when needed, then posts from a background thread whose callbacks
 * write the final status back to the database. The instance watches the shared notifier for
 * contact updates until close() drops the view and unregisters.
 */
package lib.wuba.im.managers;

import android.net.Uri;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2c.ChatMessage;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.view.MCLogicCallbackListener;
import com.ralsario.platform.msgchannel.view.MCLogicManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.core.MessageBean;
import lib.wuba.im.core.MessageBean.ChatType;
import lib.wuba.im.core.MessageBean.Direct;
import lib.wuba.im.core.MessageBean.Status;
import lib.wuba.im.core.MessageBean.Type;
import lib.wuba.im.dao.SQLiteManager;
import lib.wuba.im.utils.Base64;
import lib.wuba.im.utils.LogHelp;

import org.dortefen.photolib.util.ImageItem;

public class JZIMConversation implements Observer {
	final String LOGTG = getClass().getSimpleName();

	long mUserId = -1;// 用户ID
	int mAppcode = -1;// 用户APPCODE

	/**
	 * startId and endId bound the slice of the view now held in list, as row offsets from the
	 * start of the view; startId moves down as older pages load.
	 */
	private int startId = 0;
	private int endId = 0;
	private int pageSize = 8;
	/**
	 * Row count of the view at the last read; loadNewMsg compares against it to find rows added
	 * since.
	 */
	private int msgCount = 0;
	List<MessageBean> list = new ArrayList<MessageBean>();

	/**
	 * Last time handed out by getSendTime; it only grows, so each time from this instance is
	 * greater than the one before.
	 */
	long maxTime = 0;// 记录当前会话最大发送消息时间

	/**
	 * Set after the first save so the contact row is written to TB_USER once per instance.
	 */
	boolean hasSaveUser;

	public long getmUserId() {
		return mUserId;
	}

	public void setmUserId(long mUserId) {
		this.mUserId = mUserId;
	}

	public int getmAppcode() {
		return mAppcode;
	}

	public void setmAppcode(int mAppcode) {
		this.mAppcode = mAppcode;
	}

	String V_NAME;

	public JZIMConversation(ContactBean bean) {
		hasSaveUser = false;
		contactBean = bean;
		mUserId = bean.getUid();
		mAppcode = bean.getAppcode();
		// Each contact and appcode pair gets its own view, e.g. uid 42 and appcode 3 give
		// V_MESSAGE_42_3.
		V_NAME = "V_MESSAGE_" + mUserId + "_" + mAppcode;
		SQLiteManager sqLiteManager = JZIMManager.getInstance()
				.getSQLiteManager();
		// With no database manager the view is not built and msgCount stays 0, so getMessages
		// returns an empty list.
		if (sqLiteManager != null) {
			sqLiteManager.createView(V_NAME, mAppcode, mUserId);
			msgCount = sqLiteManager.getMsgViewCount(V_NAME);
		}
		JZIMNotifyManager.getInstance().addObserver(this);
	}

	public List<MessageBean> getAllMessages() {
		return list;
	}

	public List<MessageBean> loadHisMsg() {
		List<MessageBean> msgList;
		// startId 0 means the window already reaches the view's first row, so no older page is
		// left.
		if (startId == 0) {
			msgList = new ArrayList<MessageBean>();
		} else {
			// Moves the window start back one page, clamped at 0: startId 20 loads rows 12 to 19,
			// and startId 5 loads rows 0 to 4.
			int startIdTemp = startId - pageSize;
			startIdTemp = 0 > startIdTemp ? 0 : startIdTemp;
			msgList = JZIMManager
					.getInstance()
					.getSQLiteManager()
					.getMsgListFromView(V_NAME, startId - startIdTemp,
							startIdTemp);
			if (list != null && msgList != null) {
				// Older rows go in at the front so list stays in view order.
				list.addAll(0, msgList);
			}
			startId = startIdTemp;
		}
		return msgList;

	}

	public List<MessageBean> loadNewMsg() {
		List<MessageBean> msgList;
		int msgCountTemp = JZIMManager.getInstance().getSQLiteManager()
				.getMsgViewCount(V_NAME);
		// Equal counts mean no rows were added since the last read.
		if (msgCount == msgCountTemp) {
			msgList = new ArrayList<MessageBean>();
		} else {
			// Fetches only the rows past the old count, e.g. msgCount 20 and a new count of 23
			// load 3 rows starting at offset 20.
			msgList = JZIMManager.getInstance().getSQLiteManager()
					.getMsgListFromView(V_NAME, msgCountTemp - msgCount,
							msgCount);
			if (list != null && msgList != null) {
				list.addAll(msgList);
			}

			// Advancing endId as well makes getRefreshList reload a window that includes the rows
			// just appended.
			msgCount = endId = msgCountTemp;
		}
		return msgList;

	}

	/**
	 * 删除消息
	 * 
	 * @param msgId
	 */
	public void removeMessage(final int msgId) {
		JZIMManager.getInstance().getSQLiteManager().deleteMessage(msgId);
	}

	/**
	 * 重发消息
	 * 
	 * @param msg
	 */
	public void reSendMessage(final MessageBean msg) {
		final MessageBean messageBean = JZIMManager.getInstance()
				.buildSendMessage(msg);
		messageBean.setDirect(Direct.SEND);
		messageBean.setTo_appcode(mAppcode);
		messageBean.setTo_uid(mUserId);
		LogHelp.writeLog("重发 消息:" + msg.toString());
		// Marks the stored row as in progress before any upload or send, so it no longer shows as
		// failed while the retry runs.
		JZIMManager
				.getInstance()
				.getSQLiteManager()
				.updateSstate(mUserId, mAppcode, messageBean.getMsgid(),
						Status.INPROGRESS.getStatus());
		if (messageBean.getType() == Type.IMAGE) {
			final ImageMessageBody body = (ImageMessageBody) messageBean
					.getBody();
			String url = body.getRemoteUrl();
			// An image never uploaded has no remote URL; it is uploaded first and sent only from
			// the callback, which is why this branch returns early.
			if (url == null || url.equals("")) {
				ImageItem item = new ImageItem();
				item.setImagePath(body.getLocalUrl());
				ImageloadManager.OnImageUploadCallback callback = new ImageloadManager.OnImageUploadCallback() {

					@Override
					public void onImageUploadCallback(ImageItem item,
							final int errorCode, String errorMsg) {
						LogHelp.writeLog("重发 图片消息 onImageUploadCallback:"
								+ errorMsg);
						// Any nonzero code, missing item or empty URL counts as a failed upload,
						// and the whole message is written back with FAIL status.
						if (errorCode != 0 || item == null
								|| item.getUrl() == null || item.getUrl().equals("")) {
							// 文件上传失败
							messageBean.setStatus(Status.FAIL);
							LogHelp.writeLog("重发 文件上传错误:"
									+ messageBean.toString());
							JZIMManager
									.getInstance()
									.getSQLiteManager()
									.replaceMsg(messageBean);
							return;
						}
						body.setRemoteUrl(item.getUrl());
						body.setThumbnailUrl(item.getMiniurl());
						sendMessage(messageBean);
					}
				};

				JZIMManager.getInstance().getImageloadManager()
						.toUploadFile(item, callback);
				return;
			}

		} else {
			final TextMessageBody body = (TextMessageBody) messageBean
					.getBody();
			String baseStr = body.getMessage();
			// The stored text is held in Base64; it is decoded back into the body before sending.
			body.setMessage(new String(Base64.decode(baseStr)));
			messageBean.addBody(body);
		}
		sendMessage(messageBean);

	}

	public List<MessageBean> getMessages() {
		List<MessageBean> msgList;
		// No rows in the view gives an empty list and leaves the window unchanged.
		if (msgCount == 0) {
			msgList = new ArrayList<MessageBean>();
		} else {
			// Opens a window on the newest page: msgCount 20 gives rows 12 to 19, msgCount 5 gives
			// rows 0 to 4, and list is replaced with them.
			startId = msgCount - pageSize;
			startId = 0 > startId ? 0 : startId;
			endId = msgCount;
			msgList = JZIMManager.getInstance().getSQLiteManager()
					.getMsgListFromView(V_NAME, endId - startId, startId);
			if (list != null) {
				list.clear();
				if (msgList != null) {
					list.addAll(msgList);
				}
			}
		}
		return msgList;
	}

	public List<MessageBean> getRefreshList() {
		List<MessageBean> msgList;
		if (msgCount == 0) {
			msgList = new ArrayList<MessageBean>();
		} else {
			// Re-reads the current window unchanged, so status changes written to the database
			// show up in list.
			msgList = JZIMManager.getInstance().getSQLiteManager()
					.getMsgListFromView(V_NAME, endId - startId, startId);
			if (list != null) {
				list.clear();
				if (msgList != null) {
					list.addAll(msgList);
				}
			}
		}

		return msgList;
	}

	public void markAllMessagesAsRead() {
		JZIMManager.getInstance().getSQLiteManager()
				.updateRstate(mUserId, mAppcode, 1);
	}

	/**
	 * Returns a time that is at least now, later than the last listed message and greater than any
	 * earlier result, because it also serves as the message id. With now 1000, the last message at
	 * 1005 and maxTime 1003, the result is 1006; an immediate second call gives 1007.
	 */
	private long getSendTime() {
		long time = System.currentTimeMillis();
		if (list != null && list.size() >= 1) {
			time = Math.max(time, list.get(list.size() - 1).getSenddate());
			maxTime = Math.max(maxTime, time);
			maxTime++;
			time = maxTime;
		} else {
			// With an empty list the result is maxTime plus one or now, whichever is larger.
			maxTime = Math.max(maxTime + 1, time);
			time = maxTime;
		}
		return time;
	}

	public void addImageItem(final ImageItem imageItem) {
		MessageBean messageBean = JZIMManager.getInstance().buildSendMessage(
				Type.IMAGE);
		messageBean.setChatType(ChatType.Chat);
		long time = getSendTime();
		messageBean.setSenddate(time);
		messageBean.setMsgid(time);
		final ImageMessageBody body = new ImageMessageBody();
		body.setLocalUrl(imageItem.getImagePath());
		messageBean.addBody(body);
		messageBean.setDirect(Direct.SEND);
		messageBean.setTo_appcode(mAppcode);// 发送APPCODE
		messageBean.setTo_uid(mUserId);// 发送UserID
		// Saved before upload so the message row exists with its id before any callback rewrites
		// its status.
		saveMessage(messageBean);

		// An image that already has a URL skips the upload and is sent at once.
		if (imageItem.getUrl() != null && !imageItem.getUrl().equals("")) {
			body.setRemoteUrl(imageItem.getUrl());
			body.setThumbnailUrl(imageItem.getMiniurl());
			sendMessage(messageBean);
			return;
		}

		final MessageBean item = messageBean;
		ImageloadManager.OnImageUploadCallback callback = new ImageloadManager.OnImageUploadCallback() {

			@Override
			public void onImageUploadCallback(ImageItem backItem,
					final int errorCode, String errorMsg) {
				LogHelp.writeLog("onImageUploadCallback:" + errorMsg);
				// A missing item or URL always fails; a nonzero error fails only when the URL is
				// empty, so an error code with a non-empty URL still goes on to send.
				if (backItem == null || backItem.getUrl() == null) {
					// 文件上传失败
					item.setStatus(Status.FAIL);
					LogHelp.writeLog("文件上传错误:" + item.toString());
					JZIMManager.getInstance().getSQLiteManager()
							.replaceMsg(item);
					return;
				}
				if (errorCode != 0 && "".equals(backItem.getUrl())) {
					// 文件上传失败
					item.setStatus(Status.FAIL);
					LogHelp.writeLog("文件上传错误:" + item.toString());
					JZIMManager.getInstance().getSQLiteManager()
							.replaceMsg(item);
					return;
				}
				body.setRemoteUrl(backItem.getUrl());
				body.setThumbnailUrl(backItem.getMiniurl());
				sendMessage(item);
			}
		};
		JZIMManager.getInstance().getImageloadManager()
				.toUploadFile(imageItem, callback);

	}

	/**
	 * 保存消息，首次保存时同时保存联系人
	 * 
	 * @param messageBean
	 */
	private void saveMessage(MessageBean messageBean) {
		if (!hasSaveUser) { // 用户没保存过
			hasSaveUser = true;
			// The contact comes from getContactBean, which can fall back to the conversation JSON
			// saved in preferences.
			JZIMManager.getInstance().getSQLiteManager()
					.saveUserData("TB_USER", getContactBean());
		}
		JZIMManager.getInstance().getSQLiteManager().saveMsgData(messageBean);
	}

	final void sendMessage(final MessageBean messageBean) {
		// The send runs off the caller's thread, and its outcome arrives only through the listener
		// below.
		new Thread() {

			@Override
			public void run() {
				final ChatMessage m = new ChatMessage();
				m.setToUid(mUserId);
				m.setToAppCode(AppCodeEnum.getAppByCode(mAppcode));
				m.setContent(messageBean.encode());
				MCLogicCallbackListener listener = new MCLogicCallbackListener() {

					@Override
					public void responseCallback(BaseCallbackEntity response) {
						int code = response.getResponseCode();
						// 无论状态码，都更新发送时间
						messageBean.setSenddate(response.getTimestamp());

						// Only the five codes listed count as delivered; then the whole message,
						// with its new time and NORMAL status, replaces the stored row, while any
						// other code only sets the stored send state to FAIL.
						if (code == 301000 || code == 301003
								|| code == 301002 || code == 301001
								|| code == 301004) {
							messageBean.setStatus(Status.NORMAL);
							JZIMManager.getInstance().getSQLiteManager()
									.replaceMsg(messageBean);
						} else {
							messageBean.setStatus(Status.FAIL);
							JZIMManager
									.getInstance()
									.getSQLiteManager()
									.updateSstate(mUserId, mAppcode,
											messageBean.getMsgid(),
											Status.FAIL.getStatus());
						}
						
						LogHelp.writeLog("发送消息:response=" + response.toString());
					}

					@Override
					public void responseErrorCodeCallback(int errCode) {
						LogHelp.writeLog("发送消息:errorCode=" + errCode);
						// The failure is also reported to the event log with the code and the
						// current time.
						Map<String, String> tMap = new HashMap<String, String>();
						tMap.put("errorCode", errCode + "");
						tMap.put("time",
								"消息发送失败" + System.currentTimeMillis());
						LogCollector.logClickEvent("send_message_error", tMap,
								"-", "-");
						// The same five codes leave the message as it is; any other code marks it
						// failed in memory and in the database.
						if (errCode == 301000 || errCode == 301003
								|| errCode == 301002 || errCode == 301001
								|| errCode == 301004) {
						} else {
							messageBean.setStatus(Status.FAIL);
							JZIMManager
									.getInstance()
									.getSQLiteManager()
									.updateSstate(mUserId, mAppcode,
											messageBean.getMsgid(),
											Status.FAIL.getStatus());
						}
					}
				};
				MCLogicManager.getInstance().sendChatMessage(m, listener);
			}

		}.start();
	}

	public void addMessage(final MessageBean messageBean) {
		if (messageBean == null) {
			return;
		}
		// Fills in the recipient and a fresh time used as both send date and id, then saves before
		// sending so the row exists when the send callback updates it.
		messageBean.setTo_appcode(mAppcode);
		messageBean.setTo_uid(mUserId);
		long time = getSendTime();
		messageBean.setSenddate(time);
		messageBean.setMsgid(time);
		saveMessage(messageBean);
		sendMessage(messageBean);
	}

	ContactBean contactBean;

	public ContactBean getContactBean() {
		// When no contact was set, it is restored from the JSON saved under KEY_CURCONVERSATION.
		if (contactBean == null) {
			contactBean = gson.fromJson(DataManager.getString(JZIMManager
					.getInstance().getContext(), DataManager.KEY_CURCONVERSATION), ContactBean.class);
		}
		return contactBean;
	}

	public void setContactBean(ContactBean contactBean) {
		this.contactBean = contactBean;
	}

	Gson gson = new Gson();

	@Override
	public void update(Observable observable, Object data) {
		// Only a contact with the same uid and appcode as this chat is taken.
		if (data != null && data instanceof ContactBean) {
			ContactBean bean = (ContactBean) data;
			if (contactBean.getUid() == bean.getUid()
					&& contactBean.getAppcode() == bean.getAppcode()) {
				List<Uri> urlList = new ArrayList<Uri>();

				// A change counts only when the old value is non-null and differs; an avatar
				// change is announced with the message status URI.
				if (contactBean.getAvatar() != null
						&& !contactBean.getAvatar().equals(bean.getAvatar())) {
					urlList.add(JZIMNotifyManager.MESSAGESTATECHANGEURI);
				}

				if (contactBean.getUname() != null
						&& !contactBean.getUname().equals(bean.getUname())) {
					urlList.add(JZIMNotifyManager.USERNAMECHAGNE);
				}
				// The new contact replaces the old one before the notifications go out, so an
				// observer reading it sees the new data.
				contactBean = bean;

				for (Uri uri : urlList) {
					JZIMNotifyManager.getInstance().postNotify(uri);
				}

			}
		}
	}

	/**
	 * Drops this chat's view and stops observing; without this call both the view and the observer
	 * registration remain.
	 */
	public void close() {
		SQLiteManager sqLiteManager = JZIMManager.getInstance().getSQLiteManager();
		if (sqLiteManager != null) {
			sqLiteManager.dropView(V_NAME);
		}
		JZIMNotifyManager.getInstance().deleteObserver(this);
	}
}
