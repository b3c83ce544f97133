package com.ralsario.xueyi.bean;

/*"cityId": 1,
"cityName": "北"*/
public class ServiceCityBean {
    /**
     * Here cityId is an int, while UserBean holds cityId as a long.
     */
    public int cityId;
    public String cityName;

}
