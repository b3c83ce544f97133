/*
 * A serializable public-field holder for a person's profile. Most of its int codes, such as
 * education and major, have a matching String desc field, and it also keeps photo and introduction
 * count limits and an ExperienceBean list.
 */
package com.ralsario.xueyi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonZiLiaoBean implements Serializable {
    /**
     * Because no serialVersionUID is declared, Java computes one from the class shape, so adding
     * or removing fields stops older serialized copies from loading.
     */
    public int approvalStatus, photoMaxCount, introduceMinCount, introduceMaxCount,
            exprCount, major, seriority, graduate, education, identity;
    public String portraitUrl, seriorityDesc, educationDesc, approvalStatusDesc, graduateDesc,
            majorDesc, identityDesc, birth, albumCountDesc, name, exprCountDesc, introduce, introduceTip;
    public int customFlagStatus, sex;
    public String sexDesc;
    public ArrayList<ExperienceBean> exprList;
}
