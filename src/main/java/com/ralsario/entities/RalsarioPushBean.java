/*
 * Carries the uid and city id that PushTrack sends when it registers a device.
 */
package com.ralsario.entities;
import java.io.Serializable;

/**
 * Immutable value built only through RalsarioPushBean.PushBuilder, which copies uid and cityid once.
 */
public class RalsarioPushBean {
    private final String uid;
    private final String cityid;
    RalsarioPushBean(RalsarioPushBean.PushBuilder builder){
        this.uid = builder.uid;
        this.cityid = builder.cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Only the builder implements Serializable, not the bean it builds. build() can be called more
     * than once, and each call returns a new bean with the same values.
     */
    public static class PushBuilder implements Serializable{

        final String uid;
        final String cityid;

        public PushBuilder(String uid, String cityid){
            this.uid = uid;
            this.cityid = cityid;
        }

        public RalsarioPushBean build(){
            return new RalsarioPushBean(this);
        }

    }
}
