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

public final class C2C$C2CReq extends
      GeneratedMessage
      implements C2C$C2CReqOrBuilder {
    private C2C$C2CReq(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private C2C$C2CReq(boolean noInit) { this.unknownFields = UnknownFieldSet.b(); }
    
    private static final C2C$C2CReq defaultInstance;
    public static C2C$C2CReq getDefaultInstance() {
      return defaultInstance;
    }
    
    public C2C$C2CReq getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private C2C$C2CReq(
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
              toUid_ = input.f();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              toAppCode_ = input.g();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              timestamp_ = input.f();
              break;
            }
            case 34: {
              ByteString bs = input.m();
              bitField0_ |= 0x00000008;
              content_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              type_ = input.g();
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
      return C2C.internal_static_c2c_C2CReq_descriptor;
    }
    
    protected GeneratedMessage$FieldAccessorTable
        internalGetFieldAccessorTable() {
      return C2C.internal_static_c2c_C2CReq_fieldAccessorTable
          .a(
              C2C$C2CReq.class, C2C$C2CReq$Builder.class);
    }
    
    public static Parser<C2C$C2CReq> PARSER = new C2C$C2CReq$1();
    
    public Parser<C2C$C2CReq> getParserForType() {
      return PARSER;
    }
    
    int bitField0_;
    public static final int TOUID_FIELD_NUMBER = 1;
    long toUid_;
    public boolean hasToUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     *发送到uid
     */
    public long getToUid() {
      return toUid_;
    }
    
    public static final int TOAPPCODE_FIELD_NUMBER = 2;
    int toAppCode_;
    public boolean hasToAppCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     *发送的appcode
     */
    public int getToAppCode() {
      return toAppCode_;
    }
    
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    long timestamp_;
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTimestamp() {
      return timestamp_;
    }
    
    public static final int CONTENT_FIELD_NUMBER = 4;
    Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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
    
    public static final int TYPE_FIELD_NUMBER = 5;
    int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     *自定义type
     */
    public int getType() {
      return type_;
    }
    
    private void initFields() {
      toUid_ = 0L;
      toAppCode_ = 0;
      timestamp_ = 0L;
      content_ = "";
      type_ = 0;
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
        output.b(1, toUid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, toAppCode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.b(3, timestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.a(4, getContentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.a(5, type_);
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
          .e(1, toUid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .e(2, toAppCode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .e(3, timestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .c(4, getContentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .e(5, type_);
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
    
    public static C2C$C2CReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static C2C$C2CReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static C2C$C2CReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static C2C$C2CReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static C2C$C2CReq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static C2C$C2CReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static C2C$C2CReq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static C2C$C2CReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static C2C$C2CReq parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static C2C$C2CReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static C2C$C2CReq$Builder newBuilder() { return C2C$C2CReq$Builder.create(); }
    public C2C$C2CReq$Builder newBuilderForType() { return newBuilder(); }
    public static C2C$C2CReq$Builder newBuilder(C2C$C2CReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public C2C$C2CReq$Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected C2C$C2CReq$Builder newBuilderForType(
        GeneratedMessage$BuilderParent parent) {
      C2C$C2CReq$Builder builder = new C2C$C2CReq$Builder(parent);
      return builder;
    }
    
    static {
      defaultInstance = new C2C$C2CReq(true);
      defaultInstance.initFields();
    }
  }
