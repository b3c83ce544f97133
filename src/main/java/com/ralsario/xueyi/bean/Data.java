/*
 * Holds only a customId, read and written through its getter and setter.
 */
package com.ralsario.xueyi.bean;

public class Data {
	private long customId;

	public long getCustomId() {
		return customId;
	}

	public void setCustomId(long customId) {
		this.customId = customId;
	}

}
