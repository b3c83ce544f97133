/*
 * Builds the header and parameter maps the message center is configured with, and routes scheme
 * URLs to screens. getHeaders, getParams and getRegisterParams each return a new map.
 * initMessageCenter combines all three with the stored uid and passes the configuration to
 * MessageCenterManager. handleSchemeUrl parses the query string into a map, then either opens a
 * chat for djim URLs or matches a target segment and an action segment to start an activity or
 * call JumpUtils.
 */
package com.ralsario.xueyi.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.IndentifyVerifyActivity;
import com.ralsario.xueyi.activity.MePhotoActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.factory.CourserFactory;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

import org.apache.http.Header;

/**
 * 系统参数 请求等初始化
 */
public class SystemParamsUtil {
    /**
     * Copies the Header array from CourserFactory.buildHeaders(null) into a name-to-value map; if
     * two headers share a name, the later one wins.
     */
    public static Map<String, String> getHeaders () {
        CourserFactory courserFactory = new CourserFactory ();
        Header[] headers = courserFactory.buildHeaders (null);
        Map<String, String> headerMap = new HashMap<String, String> ();
        for (Header header : headers) {
            headerMap.put (header.getName (), header.getValue ());
        }
        return headerMap;
    }

    public static Map<String, String> getRegisterParams () {
        Map<String, String> registerMap = new HashMap<String, String> ();
        registerMap.put ("appcode", "501");
        registerMap.put ("cityid", "1");
        // uid falls back to "0" when no user id has been stored.
        registerMap.put ("uid", DJShareFileUtil.getInstance ().getString (Constants.userIdKey, "0"));
        registerMap.put ("type", "1");
        registerMap.put ("devicetoken", TXSysInfoUtils.getDeviceToken (DJApplication.getInstance ()));
        // The version code is divided by ten with integer division before it becomes a string,
        // e.g. 1234 becomes "123".
        registerMap.put ("appversion", AndroidUtil.getVersionCode (DJApplication.getInstance ()) / 10 + "");
        return registerMap;
    }

    /**
     * Same fixed appcode, cityid and type as the register map, plus the stored uid, but without
     * the device token and app version.
     */
    public static Map<String, String> getParams () {
        Map<String, String> paramsMap = new HashMap<String, String> ();
        paramsMap.put ("appcode", "501");
        paramsMap.put ("cityid", "1");
        paramsMap.put ("type", "1");
        paramsMap.put ("uid", DJShareFileUtil.getInstance ().getString (Constants.userIdKey, "0"));
        return paramsMap;
    }


    /**
     * The uid, headers and params are read when this runs, so the configuration holds the values
     * stored at that moment.
     */
    public static void initMessageCenter(Context context) {
        MessageConfiguration configuration = new MessageConfiguration.Builder(context)
                .setUid(DJShareFileUtil.getInstance ().getString (Constants.userIdKey, "0"))
                .setHeader(getHeaders())
                .setHost(Constants.apiBaseUrl)
                .setParams(getParams())
                .setRegisterParams(getRegisterParams())
                .setRegisterUrl("/api/signalbomb/push/device")
                .isShowSystemMsg(true).build();
        MessageCenterManager.getInstance().init(configuration);
    }


    /**
     * 处理scheme请求
     */
    public static void handleSchemeUrl (final Context context, String url) {
        // With no '?', index is -1, so substring(0) treats the whole URL as the query and only
        // segments containing '=' become entries.
        int index = url.indexOf ('?');
        String params = url.substring (index + 1);
        String[] array = new String[0];
        if (params != null) {
            array = params.split ("&");
        }


        int len = array.length;

        final Map<String, String> map = new HashMap<> ();
        for (int i = 0; i < len; i++) {
            String[] keyValue = array[i].split ("=");
            // Segments such as "k" or "k=" split to one element and are skipped, and a repeated
            // key keeps its last value. Example: "a=1&b=2" gives a→1 and b→2.
            if (keyValue != null && keyValue.length > 1) {
                map.put (keyValue[0], keyValue[1]);
            }
        }


        Intent intent = null;
        // Chat URLs are recognised by prefix and skip the target/action parsing below.
        if (url.startsWith ("ralsario://djim")) {// 聊天页面
            //先判断JZIM是否初始化了，没有在初始化一下
            if (!JZIMManager.getInstance ().isHasInited ()) {
                JzimInitUtil.init2 ();
            }

            ContactBean contactBean = new ContactBean ();
            // A missing or non-numeric appcode or uid throws NumberFormatException, and the method
            // returns without opening a chat. nickname and avatar may be null.
            try {
                contactBean.setAppcode (Integer.valueOf (map.get ("appcode")));
                contactBean.setUid (Long.valueOf (map.get ("uid")));
            } catch (NumberFormatException e) {
                return;
            }
            contactBean.setUname (map.get ("nickname"));
            contactBean.setAvatar(map.get("avatar"));
            JZIMManager.getInstance ().jump2Chat (context, contactBean);
        } else {
            // Only the part before the first '?' is split on '/'. The first segment is the target
            // and the second is the action, e.g. "JYTarget_Native/Action_walletpage?x=1" gives
            // target JYTarget_Native and action Action_walletpage.
            String[] address = url.split ("[?]");
            if (address != null && address.length != 0) {
                String[] temp = address[0].split ("/");

                // A path with fewer than two segments opens nothing.
                if (temp.length > 1) {
                    String targetPath = temp[0];
                    String instancePath = temp[1];

                    if (!TextUtils.isEmpty (targetPath) && "JYTarget_Native".equals (targetPath)) {//相当于本地
                        // The order, edit-product, product-manage and shop-manage actions call
                        // JumpUtils directly. The other actions build an intent that is started at
                        // the end.
                        if ("Action_orderpage".equals (instancePath)) {//进入订单
                            String orderId = map.get ("orderId");//订单id
                            if (!TextUtils.isEmpty (orderId)) {
                                JumpUtils.openOrderDetail (context, orderId);
                            }
                        } else if ("Action_walletpage".equals (instancePath)) {//钱包页面
                            intent = new Intent (context, WalletActivity.class);
                        } else if ("Action_albumpage".equals (instancePath)) {//跳转选照片
                            int maxCount = 0;
                            try {
                                // A missing or non-numeric maxCount leaves it at 0, and that 0 is
                                // still passed to MePhotoActivity.
                                maxCount = Integer.parseInt (map.get ("maxCount"));//图片最多选取
                            } catch (Exception e) {

                            }
                            intent = new Intent (context, MePhotoActivity.class);
                            intent.putExtra ("maxCount", maxCount);
                        } else if ("Action_editproductpage".equals (instancePath)) {//编辑产品
                            long productId = 0;//商品id
                            int productKind = 0;
                            int categoryId = 0;

                            // The three ids are parsed in order inside one try, so a bad
                            // productKind stops parsing and leaves categoryId at 0 while productId
                            // keeps its parsed value.
                            try {
                                if (map.get ("productId") != null) {
                                    productId = Long.parseLong (map.get ("productId"));
                                }
                                if (map.get ("productKind") != null) {
                                    productKind = Integer.parseInt (map.get ("productKind"));
                                }
                                if (map.get ("categoryId") != null) {
                                    categoryId = Integer.parseInt (map.get ("categoryId"));
                                }
                            } catch (Exception e) {

                            }

                            // The goods form opens only for a positive productId, so a missing or
                            // invalid productId opens nothing.
                            if (productId > 0) {
                                CourserBean courser = new CourserBean ();
                                courser.categoryId = categoryId;
                                courser.productId = productId;
                                courser.productKind = productKind;
                                JumpUtils.openGoodsForm (context, courser);
                            }
                        } else if ("Action_personalpage".equals (instancePath)) {//个人数据管理
                            String state = map.get ("state");
                            try {
                                Integer.parseInt (state);
                            } catch (Exception e) {
                            }
                            // OrgDataActivity is started with no extras.
                            intent = new Intent (context, OrgDataActivity.class);
                        } else if ("Action_identitypage".equals (instancePath)) {//身份信息管理
                            String state = map.get ("state");//审核状态
                            int status = 0;
                            try {
                                // A missing or non-numeric state gives status 0.
                                status = Integer.parseInt (state);
                            } catch (Exception e) {
                            }

                            intent = new Intent (context, IndentifyVerifyActivity.class);
                            intent.putExtra ("status", status);
                        } else if ("Action_productManage".equals (instancePath)) {//商品管理页面
                            String type = map.get ("type");
                            int goodType = 0;
                            try {
                                // goodType defaults to 0 when type is missing or non-numeric.
                                goodType = Integer.parseInt (type);
                            } catch (Exception e) {
                            }
                            JumpUtils.openGoodsListTab (context, goodType);
                        } else if ("Action_shopManage".equals (instancePath)) {//  店铺管理页面
                            JumpUtils.openShopManage (context);
                        }
                    } else if (!TextUtils.isEmpty (targetPath) && "Target_Cordova".equals (targetPath)) {
                        if ("Action_openUrl".equals (instancePath)) {//打开网页
                            String mOpenUrl = map.get ("url");
                            // An empty or missing url opens nothing. Otherwise the value is
                            // URL-decoded as UTF-8 before it is passed on, e.g. %2F becomes '/'.
                            if (!TextUtils.isEmpty (mOpenUrl)) {
                                try {
                                    mOpenUrl = URLDecoder.decode (mOpenUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace ();
                                    // A decoding failure still opens the web page, with an empty
                                    // url.
                                    mOpenUrl = "";
                                }

                                intent = new Intent (context, CDWebActivity.class);
                                intent.putExtra ("url", mOpenUrl);
                            }
                        }
                    }


                    // Unknown targets or actions, and actions handled through JumpUtils, leave
                    // intent null and start nothing here.
                    if (intent != null) {
                        context.startActivity (intent);
                    }
                }
            }
        }

    }
}
