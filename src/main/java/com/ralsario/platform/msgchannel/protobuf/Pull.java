/*
 * Defines three wire messages for pulling a page of stored messages: a request with an offset and
 * a limit, a response with a next offset and a list of records, and the record itself with a
 * sender id, an app code, text content and a timestamp. The static initializer builds the file
 * descriptor from the embedded schema data. It then binds each message type by position to a field
 * accessor table used for reflective access. Each message is immutable and is created either
 * through its Builder or through its parsing constructor. A per-message bit mask records which
 * optional fields were set, and serialization writes only those fields.
 */
package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.MessageOrBuilder;

/**
 * Container for the descriptor state and the three nested message types; it cannot be instantiated
 * because its only constructor is private.
 */
public final class Pull {
	private Pull() {}

	/**
	 * No extensions are declared, so nothing is added to the given registry.
	 */
	public static void registerAllExtensions(
	      ExtensionRegistry registry) {
	  }
	  /**
	   * Set exactly once in the static block below, after the file descriptor exists; the message
	   * and builder classes read it through their getDescriptor methods.
	   */
	  static final Descriptors.Descriptor
	    internal_static_pull_PullReq_descriptor;
	  /**
	   * Built in the static block from a descriptor plus field names; the message and builder
	   * classes finish it lazily through ensureFieldAccessorsInitialized before reflective access.
	   */
	  static
	  GeneratedMessage.FieldAccessorTable
	    internal_static_pull_PullReq_fieldAccessorTable;
	  static final Descriptors.Descriptor
	    internal_static_pull_PullResp_descriptor;
	  static
	  GeneratedMessage.FieldAccessorTable
	    internal_static_pull_PullResp_fieldAccessorTable;
	  static final Descriptors.Descriptor
	    internal_static_pull_Msg_descriptor;
	  static
	  GeneratedMessage.FieldAccessorTable
	    internal_static_pull_Msg_fieldAccessorTable;

	  /**
	   * Returns the file descriptor stored by the assigner callback; the static block calls this
	   * only after the callback has run.
	   */
	  public static Descriptors.FileDescriptor
	      getDescriptor() {
	    return descriptor;
	  }
	  /**
	   * Assigned from inside the assigner callback rather than from a return value, which is why
	   * it cannot be final.
	   */
	  static Descriptors.FileDescriptor
	      descriptor;
	  static {
	    // Serialized schema for the whole file. The tags handled by the parsing constructors and
	    // the names in the accessor tables below must agree with the fields this data declares.
	    String[] descriptorData = {
      "\n\npull.proto\022\004pull\",\n\007PullReq\022\016\n\006offset\030" +
      "\001 \001(\003\022\021\n\005limit\030\002 \001(\005:\00210\":\n\010PullResp\022\022\n\n" +
      "nextOffset\030\001 \001(\003\022\032\n\007msgList\030\002 \003(\0132\t.pull" +
      ".Msg\"O\n\003Msg\022\017\n\007fromUid\030\001 \001(\003\022\023\n\013fromAppC" +
      "ode\030\002 \001(\005\022\017\n\007content\030\003 \001(\t\022\021\n\ttimestamp\030" +
      "\004 \001(\003B1\n)com.ralsario.platform.msgchanne" +
      "l.protobufB\004Pull"
    };
	    // Receives the built root descriptor and stores it; returning null means this file needs
	    // no extension registry.
	    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
	      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
	        public ExtensionRegistry assignDescriptors(
	            Descriptors.FileDescriptor root) {
	          descriptor = root;
	          return null;
	        }
	      };
	    // Builds the file descriptor with an empty dependency array, so the schema imports no
	    // other file; the callback has stored the descriptor by the time this call returns.
	    Descriptors.FileDescriptor
	      .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
	      }, assigner);
	    // Message types are looked up by position: index 0 is bound as the request, 1 as the
	    // response and 2 as the record, so these indices must follow the order of declarations in
	    // the schema data.
	    internal_static_pull_PullReq_descriptor =
	      getDescriptor().getMessageTypes().get(0);
	    // Names are field names without the get, set or has prefix; reflection adds those prefixes
	    // to find the accessor methods, so renaming an accessor without updating this array breaks
	    // reflective access.
	    internal_static_pull_PullReq_fieldAccessorTable = new
	      GeneratedMessage.FieldAccessorTable(
	        internal_static_pull_PullReq_descriptor,
	        new String[] {"Offset", "Limit", });
	    internal_static_pull_PullResp_descriptor =
	      getDescriptor().getMessageTypes().get(1);
	    internal_static_pull_PullResp_fieldAccessorTable = new
	      GeneratedMessage.FieldAccessorTable(
	        internal_static_pull_PullResp_descriptor,
	        new String[] {"NextOffset", "MsgList", });
	    internal_static_pull_Msg_descriptor =
	      getDescriptor().getMessageTypes().get(2);
	    // Four names for the record's fields, in field-number order 1 to 4.
	    internal_static_pull_Msg_fieldAccessorTable = new
	      GeneratedMessage.FieldAccessorTable(
	        internal_static_pull_Msg_descriptor,
	        new String[] {"FromUid", "FromAppCode", "Content", "Timestamp", });
	  }

    /**
     * One stored message record. Presence of each optional field is kept in bitField0_: bit 0x1
     * for the sender id, 0x2 for the app code, 0x4 for the content and 0x8 for the timestamp.
     */
    public static final class Msg extends GeneratedMessage
      implements Pull.MsgOrBuilder {
      // Use Pull.Msg.newBuilder() to construct.
      private Msg(GeneratedMessage.Builder<?> builder) {
        // Takes over the builder's unknown fields so that fields this schema does not know survive
        // a parse and re-serialize round trip.
        super(builder);
        unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only to create the default instance; its fields are set by initFields afterwards in
       * the static block.
       */
      private Msg(boolean noInit) { unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared empty record with no presence bits set; Builder.mergeFrom compares against it by
       * identity and returns at once when merged with it.
       */
      private static final Pull.Msg defaultInstance;
      public static Pull.Msg getDefaultInstance() {
        return defaultInstance;
      }

      public Pull.Msg getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return unknownFields;
      }
      /**
       * Reads the record field by field until the end of input, setting each presence bit as its
       * tag is read. A repeated tag overwrites the earlier value, so the last occurrence wins. On
       * failure the partly filled record is attached to the thrown exception.
       */
      private Msg(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Defaults go in first so that fields absent from the input keep them; for example,
        // content stays the empty string.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // A tag packs the field number and wire type as number * 8 + type; readTag returns 0
            // at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Java matches cases by value regardless of order, so this default handles only tags
              // not listed below; such fields are kept in the unknown set, and a false return from
              // parseUnknownField ends the loop.
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with wire type 0, a varint: 1 * 8 + 0.
              case 8: {
                bitField0_ |= 0x00000001;
                fromUid_ = input.readInt64();
                break;
              }
              // Tag 16 is field 2 as a varint: 2 * 8 + 0.
              case 16: {
                bitField0_ |= 0x00000002;
                fromAppCode_ = input.readInt32();
                break;
              }
              // Tag 26 is field 3, length-delimited: 3 * 8 + 2. The raw bytes are kept and are
              // decoded as UTF-8 only when getContent is first called.
              case 26: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000004;
                content_ = bs;
                break;
              }
              // Tag 32 is field 4 as a varint: 4 * 8 + 0.
              case 32: {
                bitField0_ |= 0x00000008;
                timestamp_ = input.readInt64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaching the partial record lets callers recover it through getUnfinishedMessage,
          // which Builder.mergeFrom relies on.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Other I/O failures are converted, so this constructor throws only the protocol buffer
          // exception type.
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure alike, so the unknown fields read before an error are
          // kept in the record attached to the exception.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Pull.internal_static_pull_Msg_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Pull.internal_static_pull_Msg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(Pull.Msg.class, Pull.Msg.Builder.class);
      }

      /**
       * Shared parser behind every static parseFrom and parseDelimitedFrom overload; it creates
       * records through the parsing constructor above.
       */
      public static Parser<Pull.Msg> PARSER = new MsgParser();

      @Override
      public Parser<Pull.Msg> getParserForType() {
        return PARSER;
      }

      /**
       * Presence mask, one bit per field; it is written by the parsing constructor and by
       * Builder.buildPartial, and read by the has methods, writeTo and getSerializedSize.
       */
      int bitField0_;
      public static final int FROMUID_FIELD_NUMBER = 1;
      long fromUid_;
      public boolean hasFromUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * An absent field still reads as its default, here 0; only hasFromUid tells an explicit 0
       * apart from an absent value.
       */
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
      /**
       * Holds either a String or a ByteString; the two getters below convert between the forms and
       * cache the form last produced.
       */
      Object content_;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes bytes as UTF-8 on demand. The decoded String replaces the bytes only when they are
       * valid UTF-8, so invalid input keeps its original bytes for getContentBytes and is decoded
       * again on each call.
       */
      public String getContent() {
        Object ref = content_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            content_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a String once and caches the bytes. writeTo and getSerializedSize both read
       * content through this method, so they see the same encoded length.
       */
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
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

      /**
       * Defaults used by the default instance and by the parsing constructor before reading;
       * presence bits are left untouched here.
       */
      private void initFields() {
        fromUid_ = 0L;
        fromAppCode_ = 0;
        content_ = "";
        timestamp_ = 0L;
      }
      /**
       * Cache where -1 means not yet computed, 1 means true and 0 means false.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * No field is required, so this always ends up true and build never fails on initialization.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes only fields whose presence bit is set, in field-number order, and then any unknown
       * fields. A record with only fromUid set to 300 writes 3 bytes: one tag byte and a two-byte
       * varint.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Fills the size cache before output, so a later getSerializedSize call returns the stored
        // value.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt64(1, fromUid_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeInt32(2, fromAppCode_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getContentBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeInt64(4, timestamp_);
        }
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 means not yet computed; the value is computed once because the record cannot change
       * after it is built.
       */
      private int memoizedSerializedSize = -1;
      /**
       * Sums the encoded size of each present field plus the unknown fields. A negative
       * fromAppCode costs 11 bytes, one tag byte plus ten varint bytes, because int32 values are
       * sign-extended to 64 bits on the wire.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeInt64Size(1, fromUid_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeInt32Size(2, fromAppCode_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
            .computeBytesSize(3, getContentBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
            .computeInt64Size(4, timestamp_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      /**
       * Java serialization writes the superclass's replacement object in place of this object's
       * fields.
       */
      @Override
      protected Object writeReplace()
          throws ObjectStreamException {
        return super.writeReplace();
      }

      /**
       * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException on
       * malformed input.
       */
      public static Pull.Msg parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.Msg parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.Msg parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.Msg parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.Msg parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.Msg parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Delimited variants read a varint length prefix first, so several records can be read one
       * after another from the same stream.
       */
      public static Pull.Msg parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Pull.Msg parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Pull.Msg parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.Msg parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Pull.Msg.Builder newBuilder() { return Pull.Msg.Builder.create(); }
      public Pull.Msg.Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts a builder that holds the prototype's present fields and unknown fields.
       */
      public static Pull.Msg.Builder newBuilder(Pull.Msg prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Pull.Msg.Builder toBuilder() { return newBuilder(this); }

      /**
       * A builder created with a parent reports its changes to that parent through onChanged.
       */
      @Override
      protected Pull.Msg.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        Pull.Msg.Builder builder = new Pull.Msg.Builder(parent);
        return builder;
      }

      static {
        // Created without parsing and then given defaults; its presence mask stays 0, so every has
        // method on it returns false.
        defaultInstance = new Msg(true);
        defaultInstance.initFields();
      }

      /**
       * Mutable counterpart of the record. Its own presence mask uses the same bit layout, and
       * buildPartial copies both the values and the bits into a new record.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          Pull.MsgOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return Pull.internal_static_pull_Msg_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return Pull.internal_static_pull_Msg_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Pull.Msg.class, Pull.Msg.Builder.class);
        }

        private Builder() {
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Resets each field to its default and clears its presence bit; super.clear also drops the
         * unknown fields.
         */
        public Builder clear() {
          super.clear();
          fromUid_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          fromAppCode_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          timestamp_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }

        /**
         * Copies through a built record, so the clone shares no mutable state with this builder.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return Pull.internal_static_pull_Msg_descriptor;
        }

        public Pull.Msg getDefaultInstanceForType() {
          return Pull.Msg.getDefaultInstance();
        }

        /**
         * Because isInitialized is always true, this gives the same result as buildPartial.
         */
        public Pull.Msg build() {
          Pull.Msg result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies all four values whether or not they are set, but carries over only the bits that
         * are set, so an unset field keeps its default and is skipped on output.
         */
        public Pull.Msg buildPartial() {
          Pull.Msg result = new Pull.Msg(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.fromUid_ = fromUid_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.fromAppCode_ = fromAppCode_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.content_ = content_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.timestamp_ = timestamp_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        /**
         * A record of this type takes the field-by-field merge below; any other message falls back
         * to the superclass's reflective merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Pull.Msg) {
            return mergeFrom((Pull.Msg)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Present fields in other overwrite this builder's values, absent ones leave them
         * unchanged, and unknown fields are merged in.
         */
        public Builder mergeFrom(Pull.Msg other) {
          if (other == Pull.Msg.getDefaultInstance()) return this;
          if (other.hasFromUid()) {
            setFromUid(other.getFromUid());
          }
          if (other.hasFromAppCode()) {
            setFromAppCode(other.getFromAppCode());
          }
          if (other.hasContent()) {
            // The stored form, String or bytes, is copied as it is, so the merge performs no UTF-8
            // conversion.
            bitField0_ |= 0x00000004;
            content_ = other.content_;
            onChanged();
          }
          if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses a record from the stream and merges it. If parsing fails, the finally block still
         * merges whatever the partial record holds before the exception propagates, so the builder
         * keeps the fields read before the error.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Pull.Msg parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Pull.Msg) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private long fromUid_ = 0L;
        public boolean hasFromUid() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getFromUid() {
          return fromUid_;
        }
        /**
         * Sets the value and its presence bit; onChanged notifies a parent builder if there is
         * one.
         */
        public Builder setFromUid(long value) {
          bitField0_ |= 0x00000001;
          fromUid_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores 0 and drops the presence bit, so the field is no longer written.
         */
        public Builder clearFromUid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          fromUid_ = 0L;
          onChanged();
          return this;
        }

        private int fromAppCode_ = 0;
        public boolean hasFromAppCode() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getFromAppCode() {
          return fromAppCode_;
        }
        public Builder setFromAppCode(int value) {
          bitField0_ |= 0x00000002;
          fromAppCode_ = value;
          onChanged();
          return this;
        }
        public Builder clearFromAppCode() {
          bitField0_ = (bitField0_ & ~0x00000002);
          fromAppCode_ = 0;
          onChanged();
          return this;
        }

        /**
         * Same String-or-bytes dual form as in the record; a new builder starts with the empty
         * String.
         */
        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same conversion rule as the record getter: the decoded String is cached only when the
         * bytes are valid UTF-8.
         */
        public String getContent() {
          Object ref = content_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              content_ = s;
            }
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getContentBytes() {
          Object ref = content_;
          if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            content_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Null is rejected before any state changes, so a failed call leaves the builder as it
         * was.
         */
        public Builder setContent(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          content_ = value;
          onChanged();
          return this;
        }
        /**
         * Resets to the default instance's content, the empty string, and drops the presence bit.
         */
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000004);
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Bytes are stored without UTF-8 validation; an invalid sequence shows up only when
         * getContent decodes it.
         */
        public Builder setContentBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          content_ = value;
          onChanged();
          return this;
        }

        private long timestamp_ = 0L;
        public boolean hasTimestamp() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getTimestamp() {
          return timestamp_;
        }
        public Builder setTimestamp(long value) {
          bitField0_ |= 0x00000008;
          timestamp_ = value;
          onChanged();
          return this;
        }
        public Builder clearTimestamp() {
          bitField0_ = (bitField0_ & ~0x00000008);
          timestamp_ = 0L;
          onChanged();
          return this;
        }
      }

      /**
       * Creates records through the private parsing constructor; AbstractParser builds its
       * byte-array, ByteString and stream entry points on top of this method.
       */
      private static final class MsgParser extends com.google.protobuf.AbstractParser<Pull.Msg> {
        public Pull.Msg parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Pull.Msg(input, extensionRegistry);
        }
      }
    }

    /**
     * Request for one page: offset as field 1 (int64, presence bit 0x1) and limit as field 2
     * (int32, presence bit 0x2).
     */
    public static final class PullReq extends GeneratedMessage
      implements Pull.PullReqOrBuilder {
      // Use Pull.PullReq.newBuilder() to construct.
      private PullReq(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
      }
      private PullReq(boolean noInit) { unknownFields = UnknownFieldSet.getDefaultInstance(); }
      private static final Pull.PullReq defaultInstance;
      public static Pull.PullReq getDefaultInstance() {
        return defaultInstance;
      }

      public Pull.PullReq getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return unknownFields;
      }
      /**
       * Same parse loop as the record; tags 8 and 16 are fields 1 and 2 as varints, and any other
       * tag goes to the unknown set.
       */
      private PullReq(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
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
                offset_ = input.readInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                limit_ = input.readInt32();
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
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Pull.internal_static_pull_PullReq_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Pull.internal_static_pull_PullReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(Pull.PullReq.class, Pull.PullReq.Builder.class);
      }

      public static Parser<Pull.PullReq> PARSER = new PullReqParser();

      @Override
      public Parser<Pull.PullReq> getParserForType() {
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
      /**
       * An absent limit reads as 10, not 0; getLimit returns 10 while hasLimit reports false.
       */
      int limit_;
      public boolean hasLimit() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getLimit() {
        return limit_;
      }

      /**
       * The default limit of 10 set here must match Builder.clear and clearLimit, so that an
       * absent limit reads the same on every path.
       */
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

      /**
       * An unset limit is not written, so the receiver falls back on its own default. A request
       * with offset 0 and limit 20 both set encodes as the four bytes 08 00 10 14.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt64(1, offset_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeInt32(2, limit_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      /**
       * With only offset 1000 set, the size is 3: one tag byte plus two varint bytes, since 1000
       * lies between 128 and 16383.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeInt64Size(1, offset_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeInt32Size(2, limit_);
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

      public static Pull.PullReq parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.PullReq parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.PullReq parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.PullReq parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.PullReq parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.PullReq parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static Pull.PullReq parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Pull.PullReq parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Pull.PullReq parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.PullReq parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Pull.PullReq.Builder newBuilder() { return Pull.PullReq.Builder.create(); }
      public Pull.PullReq.Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts a builder holding the prototype's present fields and unknown fields.
       */
      public static Pull.PullReq.Builder newBuilder(Pull.PullReq prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Pull.PullReq.Builder toBuilder() { return newBuilder(this); }

      @Override
      protected Pull.PullReq.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        Pull.PullReq.Builder builder = new Pull.PullReq.Builder(parent);
        return builder;
      }

      static {
        defaultInstance = new PullReq(true);
        defaultInstance.initFields();
      }

      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          Pull.PullReqOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return Pull.internal_static_pull_PullReq_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return Pull.internal_static_pull_PullReq_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Pull.PullReq.class, Pull.PullReq.Builder.class);
        }

        private Builder() {
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Limit returns to 10 with its bit cleared, matching initFields.
         */
        public Builder clear() {
          super.clear();
          offset_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          limit_ = 10;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return Pull.internal_static_pull_PullReq_descriptor;
        }

        public Pull.PullReq getDefaultInstanceForType() {
          return Pull.PullReq.getDefaultInstance();
        }

        public Pull.PullReq build() {
          Pull.PullReq result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Both values are copied, but only their set bits are carried over, so an unset limit
         * stays 10 in the result and is not written.
         */
        public Pull.PullReq buildPartial() {
          Pull.PullReq result = new Pull.PullReq(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.offset_ = offset_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.limit_ = limit_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Pull.PullReq) {
            return mergeFrom((Pull.PullReq)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Set fields in other overwrite this builder's values; merging the shared default instance
         * returns at once.
         */
        public Builder mergeFrom(Pull.PullReq other) {
          if (other == Pull.PullReq.getDefaultInstance()) return this;
          if (other.hasOffset()) {
            setOffset(other.getOffset());
          }
          if (other.hasLimit()) {
            setLimit(other.getLimit());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * A parse error still merges the partial request before the exception propagates.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Pull.PullReq parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Pull.PullReq) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private long offset_ = 0L;
        public boolean hasOffset() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getOffset() {
          return offset_;
        }
        public Builder setOffset(long value) {
          bitField0_ |= 0x00000001;
          offset_ = value;
          onChanged();
          return this;
        }
        public Builder clearOffset() {
          bitField0_ = (bitField0_ & ~0x00000001);
          offset_ = 0L;
          onChanged();
          return this;
        }

        /**
         * A request built without setLimit reads 10 locally but sends no limit field.
         */
        private int limit_ = 10;
        public boolean hasLimit() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getLimit() {
          return limit_;
        }
        /**
         * Any int is stored as given, including 0 or a negative value; a negative limit encodes as
         * ten varint bytes.
         */
        public Builder setLimit(int value) {
          bitField0_ |= 0x00000002;
          limit_ = value;
          onChanged();
          return this;
        }
        public Builder clearLimit() {
          bitField0_ = (bitField0_ & ~0x00000002);
          limit_ = 10;
          onChanged();
          return this;
        }
      }

      /**
       * Creates requests through the private parsing constructor.
       */
      private static final class PullReqParser extends com.google.protobuf.AbstractParser<Pull.PullReq> {
        public Pull.PullReq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Pull.PullReq(input, extensionRegistry);
        }
      }
    }

    /**
     * Response page: next offset as field 1 (int64, presence bit 0x1) and a repeated list of
     * records as field 2. The list has no presence bit; in the parser and the builder, bit 0x2
     * instead tracks whether the list is a private mutable copy.
     */
    public static final class PullResp extends GeneratedMessage
      implements Pull.PullRespOrBuilder {
      // Use Pull.PullResp.newBuilder() to construct.
      private PullResp(GeneratedMessage.Builder<?> builder) {
        // These memo fields have no initializers in this class, so each constructor sets them to
        // -1. Left at the byte default 0, isInitialized would report false, build would throw, and
        // getSerializedSize would return 0.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
      }
      private PullResp(boolean noInit) { 
    	  this.memoizedIsInitialized = -1;
    	  this.memoizedSerializedSize = -1;
    	  unknownFields = UnknownFieldSet.getDefaultInstance(); 
      }
      private static final Pull.PullResp defaultInstance;
      public static Pull.PullResp getDefaultInstance() {
        return defaultInstance;
      }

      public Pull.PullResp getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return unknownFields;
      }
      /**
       * Parses the response; records are collected in wire order and the list is made read-only
       * before the constructor ends, on success or failure.
       */
      private PullResp(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    	this.memoizedIsInitialized = -1;
    	this.memoizedSerializedSize = -1;  

    	initFields();
        // Bit 0x2 is set once msgList_ has been replaced by a new ArrayList on the first record;
        // with no records the list stays the shared empty list from initFields.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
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
                nextOffset_ = input.readInt64();
                break;
              }
              // Tag 18 is field 2, length-delimited: 2 * 8 + 2. Each occurrence carries one
              // embedded record.
              case 18: {
                if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                	msgList_ = new ArrayList<Pull.Msg>();
                  mutable_bitField0_ |= 0x00000002;
                }
                // readMessage reads the length prefix and parses exactly that many bytes with the
                // record parser, then the record is appended.
                msgList_.add(input.readMessage(Pull.Msg.PARSER, extensionRegistry));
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
          // Only a list this constructor created is wrapped read-only; this also runs on failure,
          // so an unfinished response holds a read-only list too.
          if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        	  msgList_ = Collections.unmodifiableList(msgList_);
          }      
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Pull.internal_static_pull_PullResp_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Pull.internal_static_pull_PullResp_fieldAccessorTable
          .ensureFieldAccessorsInitialized(Pull.PullResp.class, Pull.PullResp.Builder.class);
      }

      public static Parser<Pull.PullResp> PARSER = new PullRespParser();

      @Override
      public Parser<Pull.PullResp> getParserForType() {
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
      /**
       * Read-only after construction, either the shared empty list or an unmodifiable wrapper, so
       * the getters below return it directly.
       */
      List<Pull.Msg> msgList_;
      public List<Pull.Msg> getMsgListList() {
        return msgList_;
      }
      public List<? extends Pull.MsgOrBuilder>
          getMsgListOrBuilderList() {
        return msgList_;
      }
      public int getMsgListCount() {
        return msgList_.size();
      }
      /**
       * An index outside the list throws IndexOutOfBoundsException from the list itself.
       */
      public Pull.Msg getMsgList(int index) {
        return msgList_.get(index);
      }
      public Pull.MsgOrBuilder getMsgListOrBuilder(
          int index) {
        return msgList_.get(index);
      }

      /**
       * The list starts as the shared empty list; the parsing constructor replaces it only when a
       * record arrives.
       */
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

      /**
       * Each record is written as its own field-2 entry with a length prefix, in list order; an
       * empty list writes nothing for field 2.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Computing the total first also fills each record's own size cache, so writeMessage below
        // reuses those sizes for the length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt64(1, nextOffset_);
        }
        for (int i = 0; i < msgList_.size(); i++) {
          output.writeMessage(2, msgList_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize;
      /**
       * Each record adds its tag byte, a varint length and its own size; a 3-byte record costs 1 +
       * 1 + 3 = 5 bytes.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeInt64Size(1, nextOffset_);
        }
        for (int i = 0; i < msgList_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(2, msgList_.get(i));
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

      public static Pull.PullResp parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.PullResp parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.PullResp parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Pull.PullResp parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Pull.PullResp parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.PullResp parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static Pull.PullResp parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Pull.PullResp parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Pull.PullResp parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static Pull.PullResp parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Pull.PullResp.Builder newBuilder() { return Pull.PullResp.Builder.create(); }
      public Pull.PullResp.Builder newBuilderForType() { return newBuilder(); }
      public static Pull.PullResp.Builder newBuilder(Pull.PullResp prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Pull.PullResp.Builder toBuilder() { return newBuilder(this); }

      @Override
      protected Pull.PullResp.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        Pull.PullResp.Builder builder = new Pull.PullResp.Builder(parent);
        return builder;
      }

      static {
        // Created without parsing and given defaults: no next offset and an empty list.
        defaultInstance = new PullResp(true);
        defaultInstance.initFields();
      }

      /**
       * Builder whose list uses copy-on-write: bit 0x2 of bitField0_ set means msgList_ is a
       * private ArrayList that may be changed in place.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          Pull.PullRespOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return Pull.internal_static_pull_PullResp_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return Pull.internal_static_pull_PullResp_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Pull.PullResp.class, Pull.PullResp.Builder.class);
        }

        private Builder() {
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Returns to the shared empty list and clears the mutable bit, so the next add copies into
         * a new ArrayList.
         */
        public Builder clear() {
          super.clear();
          nextOffset_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          msgList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return Pull.internal_static_pull_PullResp_descriptor;
        }

        public Pull.PullResp getDefaultInstanceForType() {
          return Pull.PullResp.getDefaultInstance();
        }

        public Pull.PullResp build() {
          Pull.PullResp result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Only bit 0x1 is carried into the result. A list owned by the builder is wrapped
         * read-only and handed over, and the mutable bit is cleared, so a later change on this
         * builder copies the list first and never alters the built response.
         */
        public Pull.PullResp buildPartial() {
          Pull.PullResp result = new Pull.PullResp(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.nextOffset_ = nextOffset_;
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            msgList_ = java.util.Collections.unmodifiableList(msgList_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.msgList_ = msgList_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Pull.PullResp) {
            return mergeFrom((Pull.PullResp)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * If this builder's list is empty, it adopts other's read-only list without copying and
         * marks it not mutable; otherwise it copies into a mutable list and appends other's
         * records after its own.
         */
        public Builder mergeFrom(Pull.PullResp other) {
          if (other == Pull.PullResp.getDefaultInstance()) return this;
          if (other.hasNextOffset()) {
            setNextOffset(other.getNextOffset());
          }
          if (!other.msgList_.isEmpty()) {
            if (msgList_.isEmpty()) {
              msgList_ = other.msgList_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureMsgListIsMutable();
              msgList_.addAll(other.msgList_);
            }
            onChanged();
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * A parse error still merges the records read so far before the exception propagates.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Pull.PullResp parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Pull.PullResp) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private long nextOffset_ = 0L;
        public boolean hasNextOffset() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getNextOffset() {
          return nextOffset_;
        }
        public Builder setNextOffset(long value) {
          bitField0_ |= 0x00000001;
          nextOffset_ = value;
          onChanged();
          return this;
        }
        public Builder clearNextOffset() {
          bitField0_ = (bitField0_ & ~0x00000001);
          nextOffset_ = 0L;
          onChanged();
          return this;
        }

        /**
         * Starts as the shared empty list with the mutable bit clear.
         */
        private java.util.List<Pull.Msg> msgList_ =
          java.util.Collections.emptyList();
        /**
         * Copies the current list into a new ArrayList the first time a change follows creation,
         * clear, adoption in mergeFrom or buildPartial.
         */
        private void ensureMsgListIsMutable() {
          if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            msgList_ = new java.util.ArrayList<Pull.Msg>(msgList_);
            bitField0_ |= 0x00000002;
           }
        }

        /**
         * Returns a read-only view, so callers cannot change the list without going through the
         * copy step.
         */
        public java.util.List<Pull.Msg> getMsgListList() {
          return java.util.Collections.unmodifiableList(msgList_);
        }
        public java.util.List<? extends Pull.MsgOrBuilder>
            getMsgListOrBuilderList() {
          return java.util.Collections.unmodifiableList(msgList_);
        }
        public int getMsgListCount() {
          return msgList_.size();
        }
        public Pull.Msg getMsgList(int index) {
          return msgList_.get(index);
        }
        public Pull.MsgOrBuilder getMsgListOrBuilder(int index) {
          return msgList_.get(index);
        }
        /**
         * The index must lie within the current list, or the ArrayList set call throws; null is
         * rejected first.
         */
        public Builder setMsgList(int index, Pull.Msg value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMsgListIsMutable();
          msgList_.set(index, value);
          onChanged();
          return this;
        }
        public Builder addMsgList(Pull.Msg value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMsgListIsMutable();
          msgList_.add(value);
          onChanged();
          return this;
        }
        /**
         * Makes the list mutable before appending, so an adopted or built list is never changed in
         * place.
         */
        public Builder addAllMsgList(
            java.lang.Iterable<? extends Pull.Msg> values) {
          ensureMsgListIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, msgList_);
          onChanged();
          return this;
        }
        /**
         * Drops the builder's list in favour of the shared empty one; a response built earlier
         * keeps its own list.
         */
        public Builder clearMsgList() {
          msgList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
          return this;
        }
      }

      /**
       * Creates responses through the private parsing constructor.
       */
      private static final class PullRespParser extends com.google.protobuf.AbstractParser<Pull.PullResp> {
        public Pull.PullResp parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Pull.PullResp(input, extensionRegistry);
        }
      }
    }

    /**
     * Read methods shared by the record and its builder, so code that only reads can accept
     * either.
     */
    public interface MsgOrBuilder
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

    /**
     * Read methods shared by the request and its builder.
     */
    public interface PullReqOrBuilder
    	extends MessageOrBuilder {
    	long getOffset();

    	int getLimit();

    	boolean hasOffset();

    	boolean hasLimit();
    }

    /**
     * Read methods shared by the response and its builder; the list has no has method because the
     * repeated field carries no presence bit.
     */
    public interface PullRespOrBuilder
    	extends MessageOrBuilder {
    	long getNextOffset();

    	List<Pull.Msg> getMsgListList();

    	Pull.Msg getMsgList(int index);

    	int getMsgListCount();

    	List<? extends Pull.MsgOrBuilder> getMsgListOrBuilderList();

    	Pull.MsgOrBuilder getMsgListOrBuilder(int index);

    	boolean hasNextOffset();
    }
}
