package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Pull$MsgOrBuilder
	extends MessageOrBuilder {
	long getFromUid();

	int getFromAppCode();

	boolean hasContent();

	String getContent();

	ByteString getContentBytes();

	long getTimestamp();

	boolean hasFromUid();

	boolean hasFromAppCode();

	boolean hasTimestamp();
}
