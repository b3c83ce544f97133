/*
 * A public-field holder for an organisation's name, introduction, introduction tip and portrait
 * URL.
 */
package com.ralsario.xueyi.bean;

public class OrgBean extends BaseBean {
    public String introduce;
    public String orgName;
    public String portraitUrl;
    public String introduceTip;
}
