/*
 * A public-field user record in which most profile values, including sex and education, are
 * strings, while cityId and customId are longs. Logo flags, albums and SellerMessageBean entries
 * hang off nested beans.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class UserBean extends BaseBean {

    public String loginName, localAddr, passwd, location, name, portraitUrl,
            sex, introduce, contactNumber, seriority, education, graduate, major, identity,
            workCycleContent, birth, validStatus, customPhone;
    public long cityId, customId;
    public LogoFlagsBean logoFlags;
    public ArrayList<AlbumBean> albumDtoList;
    public ArrayList<SellerMessageBean> exprDtoList;

}
