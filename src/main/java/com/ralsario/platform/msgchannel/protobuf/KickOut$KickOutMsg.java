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
import com.google.protobuf.Message$Builder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

/**
 * Protobuf type {@code kickout.KickOutMsg}
 * 
 * <pre>
 *被踢下线消息
 * </pre>
 */
public final class KickOut$KickOutMsg extends GeneratedMessage
    implements KickOut$KickOutMsgOrBuilder {
  // Use KickOut$KickOutMsg.newBuilder() to construct.
  private KickOut$KickOutMsg(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private KickOut$KickOutMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.b(); }

  private static final KickOut$KickOutMsg defaultInstance;
  public static KickOut$KickOutMsg getDefaultInstance() {
    return defaultInstance;
  }

  public KickOut$KickOutMsg getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private KickOut$KickOutMsg(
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
          case 10: {
            ByteString bs = input.m();
            bitField0_ |= 0x00000001;
            content_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.a();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return KickOut.internal_static_kickout_KickOutMsg_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return KickOut.internal_static_kickout_KickOutMsg_fieldAccessorTable
        .a(KickOut$KickOutMsg.class, KickOut$KickOutMsg$Builder.class);
  }

  public static Parser<KickOut$KickOutMsg> PARSER =
      new KickOutMsgParser();

  @Override
  public Parser<KickOut$KickOutMsg> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int CONTENT_FIELD_NUMBER = 1;
  Object content_;
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
  public boolean hasContent() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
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
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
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

  private void initFields() {
    content_ = "";
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getContentBytes());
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
        .c(1, getContentBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() {
    return super.writeReplace();
  }

  public static KickOut$KickOutMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static KickOut$KickOutMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KickOut$KickOutMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static KickOut$KickOutMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KickOut$KickOutMsg parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static KickOut$KickOutMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static KickOut$KickOutMsg parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static KickOut$KickOutMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static KickOut$KickOutMsg parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static KickOut$KickOutMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static KickOut$KickOutMsg$Builder newBuilder() { return KickOut$KickOutMsg$Builder.create(); }
  public KickOut$KickOutMsg$Builder newBuilderForType() { return newBuilder(); }
  public static KickOut$KickOutMsg$Builder newBuilder(KickOut$KickOutMsg prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Message$Builder toBuilder() { return toBuilderCopy(); }
  public KickOut$KickOutMsg$Builder toBuilderCopy() { return newBuilder(this); }

  @Override
  protected KickOut$KickOutMsg$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    KickOut$KickOutMsg$Builder builder = new KickOut$KickOutMsg$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new KickOut$KickOutMsg(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:kickout.KickOutMsg)
}
