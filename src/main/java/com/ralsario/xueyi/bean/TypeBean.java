/*
 * id is a String here, matching the quoted id in the sample comment.
 */
package com.ralsario.xueyi.bean;

public class TypeBean extends BaseBean {

    /*
			"id": "2",
			"name": "舞蹈",
     */
    public String id;
    public String name;
}
