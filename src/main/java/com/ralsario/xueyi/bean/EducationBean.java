package com.ralsario.xueyi.bean;

/**
 * Education choice; checked marks the selected row. It has the fields of an identity choice and
 * is listed the same way.
 */
public class EducationBean extends IdentifyBean {
}
