package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Pull$PullResp extends GeneratedMessage
  implements Pull$PullRespOrBuilder {
  // Use Pull$PullResp.newBuilder() to construct.
  private Pull$PullResp(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    unknownFields = builder.getUnknownFields();
  }
  private Pull$PullResp(boolean noInit) { 
	  this.memoizedIsInitialized = -1;
	  this.memoizedSerializedSize = -1;
	  unknownFields = UnknownFieldSet.b(); 
  }
  private static final Pull$PullResp defaultInstance;
  public static Pull$PullResp getDefaultInstance() {
    return defaultInstance;
  }

  public Pull$PullResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return unknownFields;
  }
  private Pull$PullResp(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
	this.memoizedIsInitialized = -1;
	this.memoizedSerializedSize = -1;  

	initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            nextOffset_ = input.f();
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            	msgList_ = new ArrayList<Pull$Msg>();
              mutable_bitField0_ |= 0x00000002;
            }
            msgList_.add(input.a(Pull$Msg.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
    	  msgList_ = Collections.unmodifiableList(msgList_);
      }      
      this.unknownFields = unknownFields.a();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return Pull.internal_static_pull_PullResp_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Pull.internal_static_pull_PullResp_fieldAccessorTable
      .a(Pull$PullResp.class, Pull$PullResp$Builder.class);
  }

  public static Parser<Pull$PullResp> PARSER = new Pull$PullResp$1();

  @Override
  public Parser<Pull$PullResp> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int NEXTOFFSET_FIELD_NUMBER = 1;
  long nextOffset_;
  public boolean hasNextOffset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getNextOffset() {
    return nextOffset_;
  }

  // repeated msgList = 2;
  public static final int MSGLIST_FIELD_NUMBER = 2;
  List<Pull$Msg> msgList_;
  public List<Pull$Msg> getMsgListList() {
    return msgList_;
  }
  public List<? extends Pull$MsgOrBuilder>
      getMsgListOrBuilderList() {
    return msgList_;
  }
  public int getMsgListCount() {
    return msgList_.size();
  }
  public Pull$Msg getMsgList(int index) {
    return msgList_.get(index);
  }
  public Pull$MsgOrBuilder getMsgListOrBuilder(
      int index) {
    return msgList_.get(index);
  }

  private void initFields() {
    nextOffset_ = 0L;
    msgList_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.b(1, nextOffset_);
    }
    for (int i = 0; i < msgList_.size(); i++) {
      output.b(2, msgList_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .e(1, nextOffset_);
    }
    for (int i = 0; i < msgList_.size(); i++) {
      size += CodedOutputStream
        .e(2, msgList_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Pull$PullResp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$PullResp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$PullResp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$PullResp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$PullResp parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$PullResp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Pull$PullResp parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Pull$PullResp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Pull$PullResp parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$PullResp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Pull$PullResp$Builder newBuilder() { return Pull$PullResp$Builder.create(); }
  public Pull$PullResp$Builder newBuilderForType() { return newBuilder(); }
  public static Pull$PullResp$Builder newBuilder(Pull$PullResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Pull$PullResp$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Pull$PullResp$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    Pull$PullResp$Builder builder = new Pull$PullResp$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new Pull$PullResp(true);
    defaultInstance.initFields();
  }
}
