package com.ralsario.updatelib.bean;

/**
 * app更新类型
 */
public enum UpdateType {
    /**
     * FORCE uses the forced dialogs and may finish the host activity when dismissed.
     */
    FORCE,//强制更新升级
    CHOOSE//选择性升级
}
