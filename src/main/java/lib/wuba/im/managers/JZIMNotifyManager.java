/*
 * A single shared Observable that broadcasts app events to every registered observer. Each event
 * is passed as the data object, usually one of the Uri constants below, and observers compare the
 * data they receive with those constants to decide whether to act.
 */
package lib.wuba.im.managers;

import android.net.Uri;

import java.util.Observable;

/**
 * 消息通知管理
 */
public class JZIMNotifyManager extends Observable {

    private static JZIMNotifyManager instance;

    public static final Uri MESURI = Uri.parse("jz.im.update.mes");//消息数量改变通知
    public static final Uri NEWMESURI = Uri.parse("jz.im.update.newmes");//新消息
    public static final Uri USERURI = Uri.parse("jz.im.update.user");//联系人信息改变通知
    public static final Uri MESSAGESTATECHANGEURI = Uri.parse("jz.im.update.mes.status");//消息通知
    public static final Uri USERNAMECHAGNE = Uri.parse("jz.im.update.username");//联系人名字改变通知
    public static final Uri LOGIN_SUCCESS = Uri.parse("jz.im.update.login.success");//登录成功通知
    public static final Uri LOGIN_FAIL = Uri.parse("jz.im.update.login.fail");//登录失败通知
    public static final Uri REMOVECONTRACT = Uri.parse("jz.im.update.remove.contract");//liebiao
    public static final Uri JUMP2NEWCHAT = Uri.parse("jz.im.update.remove.jump2newchat");//从ChatActivity跳转到NewChatActivity


    private JZIMNotifyManager() {

    }

    public void postNotify(Object data) {
        // Observable's notifyObservers sends nothing unless the changed flag is set, so each post
        // sets it first; the flag is cleared again once observers are notified.
        this.setChanged();
        this.notifyObservers(data);
    }

    public static JZIMNotifyManager getInstance() {
        if (instance == null) {
            synchronized (JZIMNotifyManager.class) {
                if (instance == null) {
                    instance = new JZIMNotifyManager();

                }
            }
        }
        return instance;
    }
}
