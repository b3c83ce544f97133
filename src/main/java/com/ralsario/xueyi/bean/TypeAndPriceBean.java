package com.ralsario.xueyi.bean;

public class TypeAndPriceBean extends BaseBean {

/*		"price": "",
		"desc": "外派",*/

    public String desc, price;

}
