/*
 * Hands out sequence numbers from one shared static counter; the first call returns 2.
 */
package com.ralsario.platform.msgchannel.util;

/**
 * 序列号产生类
 */
public final class GenerateSeq {

	private static int mSeq = 1;// 序列号

	private GenerateSeq(){}
	
	public static int getSeq(){
		
		// At Integer.MAX_VALUE the counter restarts at 1 and this call returns 2, so it never goes
		// negative.
		if (Integer.MAX_VALUE == mSeq) {
			mSeq = 1;
		}
		mSeq ++;
		return mSeq;
	}
	
}
