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

public final class Pull$Msg extends GeneratedMessage
  implements Pull$MsgOrBuilder {
  // Use Pull$Msg.newBuilder() to construct.
  private Pull$Msg(GeneratedMessage$Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  private Pull$Msg(boolean noInit) { unknownFields = UnknownFieldSet.b(); }

  private static final Pull$Msg defaultInstance;
  public static Pull$Msg getDefaultInstance() {
    return defaultInstance;
  }

  public Pull$Msg getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return unknownFields;
  }
  private Pull$Msg(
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
            fromUid_ = input.f();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            fromAppCode_ = input.g();
            break;
          }
          case 26: {
            ByteString bs = input.m();
            bitField0_ |= 0x00000004;
            content_ = bs;
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            timestamp_ = input.f();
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
    return Pull.internal_static_pull_Msg_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Pull.internal_static_pull_Msg_fieldAccessorTable
      .a(Pull$Msg.class, Pull$Msg$Builder.class);
  }

  public static Parser<Pull$Msg> PARSER = new Pull$Msg$1();

  @Override
  public Parser<Pull$Msg> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int FROMUID_FIELD_NUMBER = 1;
  long fromUid_;
  public boolean hasFromUid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getFromUid() {
    return fromUid_;
  }

  public static final int FROMAPPCODE_FIELD_NUMBER = 2;
  int fromAppCode_;
  public boolean hasFromAppCode() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getFromAppCode() {
    return fromAppCode_;
  }

  public static final int CONTENT_FIELD_NUMBER = 3;
  Object content_;
  public boolean hasContent() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getContent() {
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.f();
      if (bs.g()) {
        content_ = s;
      }
      return s;
    }
  }
  public ByteString
      getContentBytes() {
    Object ref = content_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.a((String) ref);
      content_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  long timestamp_;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTimestamp() {
    return timestamp_;
  }

  private void initFields() {
    fromUid_ = 0L;
    fromAppCode_ = 0;
    content_ = "";
    timestamp_ = 0L;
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
      output.b(1, fromUid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, fromAppCode_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, getContentBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.b(4, timestamp_);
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
        .e(1, fromUid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .e(2, fromAppCode_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .c(3, getContentBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .e(4, timestamp_);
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

  public static Pull$Msg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$Msg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$Msg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Pull$Msg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Pull$Msg parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$Msg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Pull$Msg parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Pull$Msg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Pull$Msg parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Pull$Msg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Pull$Msg$Builder newBuilder() { return Pull$Msg$Builder.create(); }
  public Pull$Msg$Builder newBuilderForType() { return newBuilder(); }
  public static Pull$Msg$Builder newBuilder(Pull$Msg prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Pull$Msg$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Pull$Msg$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    Pull$Msg$Builder builder = new Pull$Msg$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new Pull$Msg(true);
    defaultInstance.initFields();
  }
}
