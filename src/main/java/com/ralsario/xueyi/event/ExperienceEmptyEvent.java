package com.ralsario.xueyi.event;

/**
 *清除新增工作经历的数据
 */
public class ExperienceEmptyEvent {
}
