package com.ralsario.entities;

/**
 * Immutable value built only through RalsarioPushBean$PushBuilder, which copies uid and cityid once.
 */
public class RalsarioPushBean {
    private final String uid;
    private final String cityid;
    RalsarioPushBean(RalsarioPushBean$PushBuilder builder){
        this.uid = builder.uid;
        this.cityid = builder.cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getUid() {
        return uid;
    }
}
