package com.ralsario.xueyi.bean;

public class UpdateBean  extends BaseBean {

    /*
            features:升级功能列表
            latestVersion:最新版本
            forceUpdate:0：不强制升级 1:强制升级
            appOs:系统类型 0：安卓 1：苹果
            latestUrl:下载地址
            id:渠道id
            publishTime:发布时间
            createTime:创建时间
            status:状态
    appCode:版本
    appType:类型customer 01;customgroup 02；engineermachine 03；engineerself 04；buyermachine 05；buyerself 06

    customAuthority：{
        custommanage:'',0-未认证，1-审核中，2-审核通过
        customflag:'',0-未认证，1-审核中，2-审核通过
        previewflag:'',0-未进行签约, 1-签约中, 2-签约失败，3-签约成功，4-身份审核未通过
        previewurl:''预览url地址
        commenttype:'',1-合同签约，2-自助签约
    }

         */
    public String features, latestVersion, appOs, latestUrl, id, publishTime,
            createTime, status, appCode, appType, updateDescribe;

    /**
     * The only int field here; 1 forces the upgrade and 0 leaves it optional.
     */
    public int forceUpdate;

    /**
     * Null when the server sends no authority block; callers must check before reading it.
     */
    public CustomAuthorityBean customAuthority;


}
