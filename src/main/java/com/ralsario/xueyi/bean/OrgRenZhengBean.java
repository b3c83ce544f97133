/*
 * A public-field holder for an organisation record: text details, int orgIdentity and
 * approvalStatus codes, a long cityId, and pictures as string maps.
 */
package com.ralsario.xueyi.bean;

import java.util.List;
import java.util.Map;

public class OrgRenZhengBean extends BaseBean {

    public String name, orgCode, approvalStatusDesc, cityName, businessShopName,
            businessPersonName, contactName, idCard, orgMail, identityPhotoUrl;

    public int orgIdentity, approvalStatus;
    public long cityId;

    public List<Map<String, String>> pictureDtoList;


}
