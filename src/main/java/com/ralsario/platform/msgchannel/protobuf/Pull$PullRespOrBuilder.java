package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Pull$PullRespOrBuilder
	extends MessageOrBuilder {
	long getNextOffset();

	List<Pull$Msg> getMsgListList();

	Pull$Msg getMsgList(int index);

	int getMsgListCount();

	List<? extends Pull$MsgOrBuilder> getMsgListOrBuilderList();

	Pull$MsgOrBuilder getMsgListOrBuilder(int index);

	boolean hasNextOffset();
}
