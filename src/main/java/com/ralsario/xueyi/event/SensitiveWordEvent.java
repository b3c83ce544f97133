/*
 * Bundles a JSONObject result, a sensitive word and its masked replacement text.
 */
package com.ralsario.xueyi.event;

import org.json.JSONObject;

/**
 * 管理员给过虑敏感词之后，通知脚本删除此敏感词
 */
public class SensitiveWordEvent {
    public JSONObject json;//管理员回传的结果
    public String sensitiveWord;
    public String replacement;//用*号代替敏感词之后的文字
}
