package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface Pull$PullReqOrBuilder
	extends MessageOrBuilder {
	long getOffset();

	int getLimit();

	boolean hasOffset();

	boolean hasLimit();
}
