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

public final class C2C$C2CNotify extends
      GeneratedMessage
      implements C2C$C2CNotifyOrBuilder {
    private C2C$C2CNotify(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private C2C$C2CNotify(boolean noInit) { this.unknownFields = UnknownFieldSet.b(); }
    
    private static final C2C$C2CNotify defaultInstance;
    public static C2C$C2CNotify getDefaultInstance() {
      return defaultInstance;
    }
    
    public C2C$C2CNotify getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private C2C$C2CNotify(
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
      return C2C.internal_static_c2c_C2CNotify_descriptor;
    }
    
    protected GeneratedMessage$FieldAccessorTable
        internalGetFieldAccessorTable() {
      return C2C.internal_static_c2c_C2CNotify_fieldAccessorTable
          .a(
              C2C$C2CNotify.class, C2C$C2CNotify$Builder.class);
    }
    
    public static Parser<C2C$C2CNotify> PARSER = new C2C$C2CNotify$1();
    
    public Parser<C2C$C2CNotify> getParserForType() {
      return PARSER;
    }
    
    int bitField0_;
    public static final int FROMUID_FIELD_NUMBER = 1;
    long fromUid_;
    public boolean hasFromUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     *发送者Uid
     */
    public long getFromUid() {
      return fromUid_;
    }
    
    public static final int FROMAPPCODE_FIELD_NUMBER = 2;
    int fromAppCode_;
    public boolean hasFromAppCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     *发送者appcode
     */
    public int getFromAppCode() {
      return fromAppCode_;
    }
    
    public static final int CONTENT_FIELD_NUMBER = 3;
    Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     *发送的内容
     */
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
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
    
    private void initFields() {
      fromUid_ = 0L;
      fromAppCode_ = 0;
      content_ = "";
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
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static C2C$C2CNotify parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static C2C$C2CNotify parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static C2C$C2CNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static C2C$C2CNotify parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static C2C$C2CNotify parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static C2C$C2CNotify parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static C2C$C2CNotify parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static C2C$C2CNotify parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static C2C$C2CNotify parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static C2C$C2CNotify parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static C2C$C2CNotify$Builder newBuilder() { return C2C$C2CNotify$Builder.create(); }
    public C2C$C2CNotify$Builder newBuilderForType() { return newBuilder(); }
    public static C2C$C2CNotify$Builder newBuilder(C2C$C2CNotify prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public C2C$C2CNotify$Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected C2C$C2CNotify$Builder newBuilderForType(
        GeneratedMessage$BuilderParent parent) {
      C2C$C2CNotify$Builder builder = new C2C$C2CNotify$Builder(parent);
      return builder;
    }
    
    static {
      defaultInstance = new C2C$C2CNotify(true);
      defaultInstance.initFields();
    }
  }
