package com.ralsario.platform.logcollector.androidsdk.handler;

class LogFileManger$SingleInstance {

    private LogFileManger$SingleInstance() {
    }

    static LogFileManger instance = new LogFileManger();
}
