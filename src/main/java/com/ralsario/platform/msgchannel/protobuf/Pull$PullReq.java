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

public final class Pull$PullReq extends GeneratedMessage
  implements Pull$PullReqOrBuilder {
  // Use Pull$PullReq.newBuilder() to construct.
  private Pull$PullReq(GeneratedMessage$Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  private Pull$PullReq(boolean noInit) { unknownFields = UnknownFieldSet.b(); }
  private static final Pull$PullReq defaultInstance;
  public static Pull$PullReq getDefaultInstance() {
    return defaultInstance;
  }

  public Pull$PullReq getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return unknownFields;
  }
  private Pull$PullReq(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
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
            offset_ = input.f();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            limit_ = input.g();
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
      this.unknownFields = unknownFields.a();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return Pull.internal_static_pull_PullReq_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Pull.internal_static_pull_PullReq_fieldAccessorTable
      .a(Pull$PullReq.class, Pull$PullReq$Builder.class);
  }

  public static Parser<Pull$PullReq> PARSER = new Pull$PullReq$1();

  @Override
  public Parser<Pull$PullReq> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int OFFSET_FIELD_NUMBER = 1;
  long offset_;
  public boolean hasOffset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getOffset() {
    return offset_;
  }

  public static final int LIMIT_FIELD_NUMBER = 2;
  int limit_;
  public boolean hasLimit() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getLimit() {
    return limit_;
  }

  private void initFields() {
    offset_ = 0L;
    limit_ = 10;
  }
  private byte memoizedIsInitialized = -1;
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
      output.b(1, offset_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, limit_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .e(1, offset_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .e(2, limit_);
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

  public static Pull$PullReq parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$PullReq parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$PullReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$PullReq parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$PullReq parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$PullReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Pull$PullReq parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Pull$PullReq parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Pull$PullReq parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$PullReq parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Pull$PullReq$Builder newBuilder() { return Pull$PullReq$Builder.create(); }
  public Pull$PullReq$Builder newBuilderForType() { return newBuilder(); }
  public static Pull$PullReq$Builder newBuilder(Pull$PullReq prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Pull$PullReq$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Pull$PullReq$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    Pull$PullReq$Builder builder = new Pull$PullReq$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new Pull$PullReq(true);
    defaultInstance.initFields();
  }
}
