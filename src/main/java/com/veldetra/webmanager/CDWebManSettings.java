/*
 * Holds public, mutable configuration fields: a name-to-class map, four class slots and a mode
 * that starts at zero.
 */
package com.veldetra.webmanager;

import java.util.Map;

/**
 * Settings 类，配置管理的类
 */
public class CDWebManSettings {
    public Map<String, Class> classMap = null;
    public Class firstClass = null;
    public Class secondClass = null;
    public Class thirdClass = null;
    public Class fourthClass = null;
    public int mode = 0;

    public CDWebManSettings() {
    }
}
