package com.ralsario.xueyi.event;

/**
 * 地址管理侧滑控件，点击编辑，设置默认地址，删除事件
 */
public class FolderOnclickEvent {
}
