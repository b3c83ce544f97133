/*
 * Central holder of storage paths, string keys and server endpoint URLs, all kept as mutable
 * public static fields. The storage paths are derived in field-initializer order from the external
 * storage root, and the keys are fixed literals. The endpoint fields stay null until the static
 * block at the bottom runs: it picks debug or release roots from DJBaseConstants.isDebug, passes
 * each root through ServerAddress.of, and then appends fixed paths to the results. Everything is
 * computed once, when the class is first initialized, so later changes to the roots or to the
 * debug flag do not reach the endpoints already built.
 */
package com.ralsario.xueyi;

import android.os.Environment;

import com.ralsario.lib.web.ServerAddress;

import java.io.File;

/**
 * 常量
 */
public class Constants {
    /**
     * Read through Environment when the class is initialized, so it holds the storage directory as
     * of that moment; each path field below is built from it by plain string concatenation.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Field initializers run top to bottom, so appDir must stay below storageRoot and each
     * sub-directory below appDir; moved above, they would read null and start with the text
     * "null". With a root R, appDir is R + "/appdata/" and imageDir is R + "/appdata/image/".
     */
    public static String appDir = storageRoot + "/appdata/";
    /**
     * Each sub-directory ends with a slash so a file name can be appended directly;
     * DJApplication.createAppDirs creates appDir, imageDir, cacheDir, apkDir and dbDir, but not
     * this one or videoDir.
     */
    public static String musicDir = appDir + "music/";
    public static String imageDir = appDir + "image/";
    public static String videoDir = appDir + "video/";
    public static String cacheDir = appDir + "cache/";
    public static String apkDir = appDir + "apk/";
    public static String dbDir = appDir + "db/";

    public static String sessionKey = "YOUR_SECRET_KEY";

    /**
     * Built apart from storageRoot: the File from Environment becomes its path string through
     * concatenation, and File.separator replaces literal slashes, giving a directory outside
     * appDir that ends with a separator.
     */
    public static String xueyiDir = Environment.getExternalStorageDirectory() + File.separator + "studyapp" + File.separator;

    /**
     * The key fields are plain literals matched by value, so the string, not the field name,
     * identifies an entry; changing a literal stops it matching anything stored or sent under the
     * old text.
     */
    public static String customerTypeKey = "customerType";

    /**
     * Key for the user id in DJShareFileUtil; DJApplication reads it with a default of "0" for log
     * collection and the update check.
     */
    public static String userIdKey = "userId";

    public static String personSignKey = "personsign";
    public static String courseSignKey = "coursesign";
    public static String courseGuideKey = "courseguide";

    public static String bankBeanKey = "bankbean";
    public static String cityBeanKey = "citybean";
    public static String userTokenKey = "usertoken";
    public static String nicknameKey = "nickname";
    public static String phoneKey = "phone";
    public static String contactPhoneKey = "contactphone";
    public static String avatarKey = "avatar";


    public static String productUpdateKey = "productupdate";
    public static String productAddKey = "productadd";
    public static String productDelKey = "productdel";
    public static String productOnlineKey = "productonline";
    public static String productDownlineKey = "productdownline";

    public static String identityOrgKey = "identityidentityorg";
    public static String identityCustomKey = "identityidentitycustom";

    public static String personalSaveCustomKey = "personalsavecustom";
    public static String personalSaveOrgKey = "personalsaveorg";

    public static String workCycleEditKey = "workcycleedit";

    public static String addressAddKey = "addressadd";
    public static String addressUpdateKey = "addressupdate";
    public static String addressDelKey = "addressdel";

    public static String walletWithdrawCashKey = "walletwithdrawCash";

    public static String albumEditKey = "albumedit";
    public static String albumAddKey = "albumadd";

    public static String modifyContactPhoneKey = "modifyContactPhone";

    public static String setCommonKey = "setCommon";

    /**
     * These three are short generic literals; any other key given the same text would be
     * indistinguishable from them.
     */
    public static String addKey = "add";
    public static String delKey = "del";
    public static String updateKey = "update";

    public static String orderKey = "order";
    public static String courserKey = "courser";
    public static String courserTimeKey = "coursertime";
    public static String courserTimeAllEditKey = "coursertimealledit";

    /**
     * The stored text is "isfrst", which differs from the field name; lookups go by this exact
     * literal, so it has to stay as it is for existing entries to match.
     */
    public static String isFirstKey = "isfrst";
    // 处理活动
    public static String isShowActivityKey = "isShowActivity";
    // the order list's tip, once dismissed
    public static String KEY_ORDER_TIPS_HIDDEN = "ordertipshidden";

    public static String noticeMessageNumKey = "noticemessagenum";

    /**
     * The three roots are assigned only in the static block, then rewritten by ServerAddress.of;
     * customerBaseUrl feeds most endpoints and merchantBaseUrl the last few, while apiBaseUrl
     * builds nothing in this class.
     */
    public static String customerBaseUrl;
    public static String merchantBaseUrl;
    public static String apiBaseUrl;

    public static int appType = 2;
    /**
     * uploadImageUrl, rnServerUrl and apiRootUrl are complete addresses set in the static block
     * and passed through ServerAddress.of, but nothing here extends them;
     * DJApplication.initRnConfig hands rnServerUrl to the React Native configuration.
     */
    public static String uploadImageUrl;
    public static String rnServerUrl;
    public static String apiRootUrl;
    /**
     * Every endpoint field from here down has no initializer and is null until the static block
     * runs; they are public and not final, so code that reassigns one affects every later reader.
     */
    public static String homepageIndexUrl;
    public static String dayOrdersUrl;
    public static String personalIndexUrl;
    public static String searchCustomUrl;
    public static String saveCustomUrl;
    public static String customEducationUrl;
    public static String customIdentityUrl;
    public static String customExprUrl;
    public static String addExprUrl;
    public static String customWorkAgeUrl;
    public static String myWalletUrl;
    public static String bankListWithdrawUrl;
    public static String orderIndexUrl;
    public static String searchOrderUrl;
    public static String loginUrl;
    public static String logoutUrl;
    public static String registerUrl;
    public static String verifyCodeUrl;
    public static String updatePasswordUrl;
    public static String historyOrderUrl;
    public static String cancelReasonUrl;
    public static String cancelOrderUrl;
    public static String acceptOrderUrl;
    public static String myProductsUrl;
    public static String updateProductUrl;
    public static String addProductUrl;
    public static String serviceListUrl;
    public static String editProductUrl;
    public static String editProductIndexUrl;
    public static String searchCustomPhotoUrl;
    public static String editCustomPhotoUrl;
    public static String customIdentityInfoUrl;
    /**
     * 待服务订单
     */
    public static String waitServerOrderUrl;

    /*订单详情跳转地址*/
    public static String orderDetailUrl;

    /*
    * 获取服务器时间
    * */
    public static String serverTimeUrl;

    /*
    * 修改子订单
    * */
    public static String updateChildOrderUrl;

    /*
    * 教学大纲
    * */
    public static String editWorkCycleUrl;

    /*
    * 意见反馈
    * */
    public static String feedBackUrl;
    /*
    * 删除相册中图片
    * */
    public static String delCustomPhotoUrl;
    /*
    * 认证
    * */
    public static String identityCustomUrl;

    /*
    * 修改地址
    * */
    public static String editCustomAddressUrl;
    /*
    *检测版本更新
    * */
    public static String checkVersionUrl;

    /*
    *获取常用地址
    * */
    public static String customAddressUrl;

    /*
    *设置常用地址
    * */
    public static String setCommonAddressUrl;

    /*
    * 删除地址
    * */
    public static String delAddressUrl;

    /*
    *获取服务城市列表
    * */
    public static String serviceCityUrl;

    /*
    *更新地址
    * */
    public static String updateAddressUrl;

    /*
    * 产品类型
    * */
    public static String productKindsUrl;


    /*
  * 获取城市列表
  * */
    public static String cityListBankUrl;

    /*
    * 提现
    * */
    public static String doWithdrawUrl;

    /*
    * 提现确认页
    * */
    public static String checkWithdrawUrl;

    /*
    * 注册机构
    * */
    public static String registerOrgUrl;

    /*
    * 机构列表
    * */
    public static String searchIdentityOrgUrl;

    /*
    * 产品上下架和状态
    * */
    public static String changeProductLineUrl;

    /*
     * 产品申请提示
     * */
    public static String showTasteProductTipUrl;

    /*
    * 机构认证
    * */
    public static String identityOrgUrl;

    /*
    * 获取店铺信息
    * */
    public static String shopInfoUrl;

    /*
    * 机构列表
    * */
    public static String searchOrgUrl;

    /*
    * 机构选店
    * */
    public static String updateOrgUrl;

    /*
    * 更新店铺信息
    * */
    public static String updateShopInfoUrl;

    /*
    * 顾客排班时间
    * */
    public static String scheduleTimeUrl;

    /*
    * 验证码
    * */
    public static String verifyCodeByPhoneAltUrl;
    //修改联系人电话
    public static String modifyContactPhoneUrl;

    //获取活动
    public static String activitiesUrl;

    //顾客排班时间
    public static String scheduleTimeAltUrl;
    //顾客评论详情，
    public static String commentDetailUrl;
    public static String customOrganizationUrl;
    public static String agreementUrl;
    public static String classTipsUrl;
    public static String fundsTipsUrl;
    //协议书
    public static String agreementAltUrl;
    public static String uploadPicUrl;
    /*
   * 分类列表
   * */
    public static String categoryListUrl;

    static {
        // isDebug is read once, the first time this class is initialized, so flipping it later
        // leaves the roots and every derived endpoint unchanged. The two branches set the same
        // fields and differ only in the value given to rnServerUrl.
        if (DJBaseConstants.isDebug) {
            /*老师端域名*/
            customerBaseUrl = "https://teacher.example/";
            merchantBaseUrl = "https://merchant.example/";
            apiBaseUrl = "https://api.example/";
            /**
             * 上传图片
             */
            uploadImageUrl = "https://api.example/api/guest/v34/uploadimg";
            rnServerUrl = "https://rn-test.example/api";
            apiRootUrl = "https://api.example/api/";
        } else {
            apiRootUrl = "https://api.example/api/";
            rnServerUrl = "https://api.example/api";
            customerBaseUrl = "https://teacher.example/";
            merchantBaseUrl = "https://merchant.example/";
            apiBaseUrl = "https://api.example/";
            uploadImageUrl = "https://api.example/api/guest/v34/uploadimg";
        }
        // Each root goes through ServerAddress.of before any endpoint is built, so the endpoints
        // below carry whatever that call returns; moving these lines after the concatenations
        // would leave the endpoints on the raw roots.
        apiRootUrl = ServerAddress.of(apiRootUrl);
        rnServerUrl = ServerAddress.of(rnServerUrl);
        customerBaseUrl = ServerAddress.of(customerBaseUrl);
        merchantBaseUrl = ServerAddress.of(merchantBaseUrl);
        apiBaseUrl = ServerAddress.of(apiBaseUrl);
        uploadImageUrl = ServerAddress.of(uploadImageUrl);

        /** 首页 */
        homepageIndexUrl = customerBaseUrl + "/homepage/index";
        // An endpoint is the rewritten root plus a fixed path: with customerBaseUrl R,
        // dayOrdersUrl is R + "/homepage/getEachDayOrdersByPage". The root is copied into each
        // string now, so a later change to customerBaseUrl does not update it.
        dayOrdersUrl = customerBaseUrl + "/homepage/getEachDayOrdersByPage";

        /** 个人中心 */
        personalIndexUrl = customerBaseUrl + "/personal/index";

        /** 我的个人信息 */
        searchCustomUrl = customerBaseUrl + "/personal/searchCustom";

        saveCustomUrl = customerBaseUrl + "/personal/saveCustom";

        customEducationUrl = customerBaseUrl + "/personal/getCustomEducation";

        customIdentityUrl = customerBaseUrl + "/personal/getCustomIdentity";

        customExprUrl = customerBaseUrl + "/personal/getCustomExpr";

        addExprUrl = customerBaseUrl + "/personal/addExpr";

        customWorkAgeUrl = customerBaseUrl + "/personal/getCustomWorkAge";

        // The wallet and withdrawal endpoints (this one, doWithdrawUrl and checkWithdrawUrl) sit
        // under an /account/v2/ prefix rather than /personal/.
        myWalletUrl = customerBaseUrl + "/account/v2/myWallet/index";

        bankListWithdrawUrl = customerBaseUrl + "/personal/searchBankList4WithdrawCash";

        orderIndexUrl = customerBaseUrl + "/order/index";

        searchOrderUrl = customerBaseUrl + "/order/searchOrder";

        loginUrl = customerBaseUrl + "/passport/login";

        logoutUrl = customerBaseUrl + "/passport/logout";

        registerUrl = customerBaseUrl + "/passport/register";

        verifyCodeUrl = customerBaseUrl + "/passport/getVerifyCodeByPhone";

        updatePasswordUrl = customerBaseUrl + "/passport/updatePassword";

        historyOrderUrl = customerBaseUrl + "/order/searchHistoryOrder";

        cancelReasonUrl = customerBaseUrl + "/order/searchCancelReason";

        cancelOrderUrl = customerBaseUrl + "/order/cancel";

        acceptOrderUrl = customerBaseUrl + "/order/accept";

        myProductsUrl = customerBaseUrl + "/personal/searchMyProducts";

        updateProductUrl = customerBaseUrl + "/personal/updateProduct";
        addProductUrl = customerBaseUrl + "/personal/addProductIndex";
        serviceListUrl = customerBaseUrl + "/personal/getServiceList";
        // editProductUrl and editProductIndexUrl are built from the same root and path, so they
        // hold equal strings.
        editProductUrl = customerBaseUrl + "/personal/editProductIndex";
        editProductIndexUrl = customerBaseUrl + "/personal/editProductIndex";
        searchCustomPhotoUrl = customerBaseUrl + "/personal/searchCustomPhoto";
        editCustomPhotoUrl = customerBaseUrl + "/personal/editCustomPhoto";
        customIdentityInfoUrl = customerBaseUrl + "/personal/searchCustomIdentityInfo";
        waitServerOrderUrl = customerBaseUrl + "/homepage/searchWaitServerOrder";
        orderDetailUrl = customerBaseUrl + "/order/searchOrderDetail";

        serverTimeUrl = customerBaseUrl + "/order/getServerTime";

        updateChildOrderUrl = customerBaseUrl + "/order/updateChildOrder";

        /*教学大纲*/
        editWorkCycleUrl = customerBaseUrl + "/personal/editCustomWorkCycleContent";

        /*意见反馈*/
        feedBackUrl = customerBaseUrl + "/personal/feedBack";
        /*
        * 删除相册中图片
        * */
        delCustomPhotoUrl = customerBaseUrl + "/personal/delCustomPhoto";
        /*
        * 认证状态
        * */
        identityCustomUrl = customerBaseUrl + "/personal/identityCustom";
        /*
        * 修改地址
        * */
        editCustomAddressUrl = customerBaseUrl + "/personal/editCustomAddress";
        /*
        * 检查是否能升级
        * */
        checkVersionUrl = customerBaseUrl + "/common/checkVersion";
        /*
        * 常用地址
        * */
        customAddressUrl = customerBaseUrl + "/personal/searchCustomAddress";
        /*
     *设置常用地址
     * */
        setCommonAddressUrl = customerBaseUrl + "/personal/setCommonAddress";
        /*
        * 删除地址
        * */
        delAddressUrl = customerBaseUrl + "/personal/delAddress";

        /*
        *获取服务城市列表
        * */
        serviceCityUrl = customerBaseUrl + "/personal/searchServiceCity";

        /*
        *更新地址
        * */
        updateAddressUrl = customerBaseUrl + "/personal/updateAddress";

        productKindsUrl = customerBaseUrl + "/personal/searchProductKinds";

        /*
      *获取城市列表
      * */
        cityListBankUrl = customerBaseUrl + "/personal/searchCityList4Bank";

        doWithdrawUrl = customerBaseUrl + "/account/v2/doWithdrawCash";

        checkWithdrawUrl = customerBaseUrl + "/account/v2/myWallet/check2WithdrawIndex";

        registerOrgUrl = customerBaseUrl + "/passport/registerOrg";
        searchIdentityOrgUrl = customerBaseUrl + "/org/searchIdentityOrg";
        changeProductLineUrl = customerBaseUrl + "/personal/changeProductLine";
        showTasteProductTipUrl = customerBaseUrl + "/personal/showTasteProductTip";
        identityOrgUrl = customerBaseUrl + "/org/identityOrg";
        shopInfoUrl = customerBaseUrl + "/shop/v2/shopInfo";
        searchOrgUrl = customerBaseUrl + "/org/searchOrg";
        updateOrgUrl = customerBaseUrl + "/org/updateOrg";
        updateShopInfoUrl = customerBaseUrl + "/shop/v2/updateShopInfo";
        scheduleTimeUrl = customerBaseUrl + "/personal/getScheduleTime";
        // Built from the same root and path as verifyCodeUrl, so the two hold equal strings.
        verifyCodeByPhoneAltUrl = customerBaseUrl + "/passport/getVerifyCodeByPhone";
        modifyContactPhoneUrl = customerBaseUrl + "/personal/modifyContactPhone";
        activitiesUrl = customerBaseUrl+"/common/getActivities";

        // Built from the same root and path as scheduleTimeUrl.
        scheduleTimeAltUrl = customerBaseUrl + "/personal/getScheduleTime";
        // From here to agreementAltUrl, the endpoints use merchantBaseUrl as their root instead of
        // customerBaseUrl.
        commentDetailUrl = merchantBaseUrl + "api/custom/comment/getCommentDetail";
        agreementUrl = merchantBaseUrl + "/user/common/agreement";
        customOrganizationUrl = merchantBaseUrl + "/user/custom/organization";
        classTipsUrl = merchantBaseUrl + "/user/common/classtips";
        fundsTipsUrl = merchantBaseUrl + "/user/common/fundstips";
        // Same root and path as agreementUrl.
        agreementAltUrl = merchantBaseUrl + "/user/common/agreement";

        // Built on customerBaseUrl again, and separate from uploadImageUrl, which is a complete
        // address chosen in the branches above.
        uploadPicUrl = customerBaseUrl+"/personal/uploadPic";

        // A new endpoint field needs its assignment inside this block, after the ServerAddress.of
        // calls, to be built on the rewritten roots.
        categoryListUrl = customerBaseUrl + "/personal/getCategoryList";

    }
}
