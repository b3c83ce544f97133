/*
 * A public-field holder for profile page data: name and portrait, three ManagerBean lists, three
 * IconBean entries, and int status flags. Their meanings for customType, contractType and
 * contractStatus are noted beside those fields.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 接单人主页
 */
public class PersonDataBean extends BaseBean {

    public String name, portraitUrl;
    public ArrayList<ManagerBean> basePropList;
    /**
     * Unlike the String identityStatusDesc, finishOrderDesc is stored as an int.
     */
    public int finishOrderDesc, addrCount;
    public ArrayList<ManagerBean> manageList;
    public IconBean shopManage, customManage, otherManage;
    public ArrayList<ManagerBean> otherList;
    public String customPhone, modifyCpTip, noAuthMcpTip;
    public int customFlagStatus, previewFlagStatus, commentType;
    public String previewUri;
    public String rateOfPositive;
    public int identityStatus;
    public String identityStatusDesc;

    public int customType;  //客服管理显示的标志：0 客服未审核，1 审核通过，2 审核未通过

    public int contractType;  //合同类型：0 非线上，1 线上
    public int contractStatus;  //合同签约状态：0 未签约 1 已签约

}
