/*
 * Holds one order's details as a plain mutable bean of forty-five private fields, each with one
 * getter and one setter that read or assign the field directly, with no checks, conversion or
 * copying. Most values, including prices, times and income, are strings. Status, kind and count
 * values are ints whose meanings are not defined here. Nested data sits behind two references:
 * productTable points to a ProductTableEntity, and orderDetailList points to a list of ChildBean.
 * Nothing ties related fields together, so callers must set each one they need.
 */
package com.ralsario.xueyi.bean;

import java.util.List;

public class OrderDetailBean {
    /**
     * Income is kept as text, not as a number. Any sum or comparison has to parse it first and
     * must cope with null, which is its value until setActualIncome runs.
     */
    private String actualIncome;
    /**
     * address, addressDesc and location are three separate strings; setting one never fills or
     * checks another.
     */
    private String address;
    private String addressDesc;
    /**
     * expectTime, expectTimeDesc and the later expectTimeTitle are stored independently, so a
     * caller that changes the time must set each of them it relies on.
     */
    private String expectTime;
    private String expectTimeDesc;
    private String location;
    private String name;
    private String orderDesc;
    private String photo;
    private String productDesc;
    private String productDetail;
    /**
     * Null until setProductTable is called. getProductTable hands back this same
     * ProductTableEntity, so edits made through it change what this bean holds.
     */
    private ProductTableEntity productTable;
    private String productTitle;
    private String scale;
    /**
     * secheleProductDesc is one of several product text fields; like the rest, it has no link to
     * productTitle or productDetail.
     */
    private String secheleProductDesc;
    private String serviceTypeDesc;
    private String userPhone;
    /**
     * The fields from orderTitleDesc to serviceTypeTitle are all plain strings with no defaults,
     * so each reads as null until its setter is called.
     */
    private String orderTitleDesc;
    private String serviceUserName;
    private String serviceUserPhone;
    private String remark;
    private String productCover;
    private String userTitleDesc;
    private String serviceAddressTitle;
    private String expectTimeTitle;
    private String productTitleDesc;
    private String remarkTitle;
    /**
     * productPrice is text, like productPriceDesc, so the bean does no rounding or currency
     * formatting.
     */
    private String productPrice;
    private String productPriceDesc;
    private String serviceTypeTitle;
    private String accountName;
    /**
     * appcode and the other int fields default to 0 when never set, so an unset status cannot be
     * told apart from an explicit 0.
     */
    private int appcode;
    private int communicationStatus;
    private String uid;
    private String productKindDesc;
    /**
     * productKind and productKindDesc are set separately, so nothing keeps them in step.
     */
    private int productKind;
    private int operateEnable;
    /**
     * payStatus, serviceType and orderStatus are raw codes; this class defines no constants or
     * range checks for them.
     */
    private int payStatus;
    private int serviceType;
    /**
     * categoryId is a String, unlike the int codes around it, so it is compared as text.
     */
    private String categoryId;
    private int orderStatus;
    /**
     * Null until setOrderDetailList runs, so callers that loop over it need a null check.
     */
    private List<ChildBean> orderDetailList;
    private String childOrderId;
    private int productNum;
    private int isEditUpdate;

    public String getChildOrderId() {
        return childOrderId;
    }

    public void setChildOrderId(String childOrderId) {
        this.childOrderId = childOrderId;
    }

    /**
     * Returns productNum unchanged; the bean keeps no link between it and the size of
     * orderDetailList.
     */
    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getIsEditUpdate() {
        return isEditUpdate;
    }

    public void setIsEditUpdate(int isEditUpdate) {
        this.isEditUpdate = isEditUpdate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOrderTitleDesc() {
        return orderTitleDesc;
    }

    public void setOrderTitleDesc(String orderTitleDesc) {
        this.orderTitleDesc = orderTitleDesc;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public String getServiceUserPhone() {
        return serviceUserPhone;
    }

    public void setServiceUserPhone(String serviceUserPhone) {
        this.serviceUserPhone = serviceUserPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductCover() {
        return productCover;
    }

    public void setProductCover(String productCover) {
        this.productCover = productCover;
    }

    public String getUserTitleDesc() {
        return userTitleDesc;
    }

    public void setUserTitleDesc(String userTitleDesc) {
        this.userTitleDesc = userTitleDesc;
    }

    public String getServiceAddressTitle() {
        return serviceAddressTitle;
    }

    public void setServiceAddressTitle(String serviceAddressTitle) {
        this.serviceAddressTitle = serviceAddressTitle;
    }

    public String getExpectTimeTitle() {
        return expectTimeTitle;
    }

    public void setExpectTimeTitle(String expectTimeTitle) {
        this.expectTimeTitle = expectTimeTitle;
    }

    public String getProductTitleDesc() {
        return productTitleDesc;
    }

    public void setProductTitleDesc(String productTitleDesc) {
        this.productTitleDesc = productTitleDesc;
    }

    public String getRemarkTitle() {
        return remarkTitle;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPriceDesc() {
        return productPriceDesc;
    }

    public void setProductPriceDesc(String productPriceDesc) {
        this.productPriceDesc = productPriceDesc;
    }

    public String getServiceTypeTitle() {
        return serviceTypeTitle;
    }

    public void setServiceTypeTitle(String serviceTypeTitle) {
        this.serviceTypeTitle = serviceTypeTitle;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public int getCommunicationStatus() {
        return communicationStatus;
    }

    public void setCommunicationStatus(int communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductKindDesc() {
        return productKindDesc;
    }

    public void setProductKindDesc(String productKindDesc) {
        this.productKindDesc = productKindDesc;
    }

    public int getProductKind() {
        return productKind;
    }

    public void setProductKind(int productKind) {
        this.productKind = productKind;
    }

    public int getOperateEnable() {
        return operateEnable;
    }

    public void setOperateEnable(int operateEnable) {
        this.operateEnable = operateEnable;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The setters for the fields declared first start here, ahead of their getters further down.
     * Each stores its argument as given, null included.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setExpectTimeDesc(String expectTimeDesc) {
        this.expectTimeDesc = expectTimeDesc;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Accepts null, which clears the nested product table.
     */
    public void setProductTable(ProductTableEntity productTable) {
        this.productTable = productTable;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSecheleProductDesc(String secheleProductDesc) {
        this.secheleProductDesc = secheleProductDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public String getExpectTimeDesc() {
        return expectTimeDesc;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public ProductTableEntity getProductTable() {
        return productTable;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getScale() {
        return scale;
    }

    public String getSecheleProductDesc() {
        return secheleProductDesc;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this bean.
     */
    public List<ChildBean> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setOrderDetailList(List<ChildBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
