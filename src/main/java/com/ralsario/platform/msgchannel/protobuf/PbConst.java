/*
 * Two public int codes, C2C_REQ = 1 and C2C_ACK = 2.
 */
package com.ralsario.platform.msgchannel.protobuf;

public class PbConst {
	
	public static final int C2C_REQ = 1;
	public static final int C2C_ACK = 2;
}
