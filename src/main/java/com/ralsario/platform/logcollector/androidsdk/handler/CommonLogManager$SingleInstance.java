package com.ralsario.platform.logcollector.androidsdk.handler;

class CommonLogManager$SingleInstance {
    /**
     * Created when this holder class is first loaded, which gives lazy, thread-safe singleton
     * creation.
     */
    static CommonLogManager instance = new CommonLogManager();

    private CommonLogManager$SingleInstance() {
    }
}
