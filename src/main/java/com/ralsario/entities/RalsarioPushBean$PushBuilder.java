package com.ralsario.entities;

import java.io.Serializable;

/**
 * Holds uid and cityid; build() can be called repeatedly and each call yields a new bean.
 */
public class RalsarioPushBean$PushBuilder implements Serializable{

    final String uid;
    final String cityid;

    public RalsarioPushBean$PushBuilder(String uid, String cityid){
        this.uid = uid;
        this.cityid = cityid;
    }

    public RalsarioPushBean build(){
        return new RalsarioPushBean(this);
    }

}
