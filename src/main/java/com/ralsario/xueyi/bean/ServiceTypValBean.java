/*
 * Pairs a parPrice string with an int serviceType that defaults to 0.
 */
package com.ralsario.xueyi.bean;

public class ServiceTypValBean extends BaseBean {
    public String parPrice;
    public int serviceType;
    /*
          "parPrice": "",
            "serviceType": "0"*/
}
