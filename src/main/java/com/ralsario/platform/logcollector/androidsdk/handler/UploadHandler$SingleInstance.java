package com.ralsario.platform.logcollector.androidsdk.handler;

class UploadHandler$SingleInstance {

    private UploadHandler$SingleInstance() {
    }

    static UploadHandler instance = new UploadHandler();
}
