package com.ralsario.updatelib.bean;

/**
 * 检查更新失败
 */

public class CheckUpdateError {
}
