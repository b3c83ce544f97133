/*
 * Defines the request message C2SReq with an optional 64-bit timestamp (field 1) and an optional
 * string content (field 2), along with its builder, its parser and a read-only interface that both
 * the message and the builder implement. The static initializer must finish before anything else
 * here works. It builds a FileDescriptor from the embedded serialized data, and
 * C2SDescriptorAssigner writes that result back into the descriptor field. Only after that does it
 * read the message descriptor and the reflection accessor table. Incoming bytes go through PARSER
 * into the private stream constructor, and outgoing bytes come from writeTo, which emits only the
 * fields whose presence bit in bitField0_ is set.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import com.google.protobuf.MessageOrBuilder;

public final class C2S {
  /**
   * Never instantiated; everything useful is static or nested.
   */
  private C2S() {}
  /**
   * Leaves the registry unchanged, so calling it has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Descriptor of C2SReq, taken as the first message type of the file descriptor during static
   * initialization; both the message and its builder return it.
   */
  static final Descriptors.Descriptor
    internal_static_c2s_C2SReq_descriptor;
  /**
   * Reflection table built from that descriptor and the property names Timestamp and Content; its
   * accessors are bound lazily by ensureFieldAccessorsInitialized.
   */
  static GeneratedMessage.FieldAccessorTable
      internal_static_c2s_C2SReq_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns null until the assigner in the static initializer has run; after class
    // initialization it returns the built file descriptor.
    return descriptor;
  }
  /**
   * Non-final and package-visible because C2SDescriptorAssigner sets it from inside
   * internalBuildGeneratedFileFrom instead of a direct assignment here.
   */
  static Descriptors.FileDescriptor
      descriptor;
  static {
    // A single array element joined with Java string concatenation; its escapes stand for raw
    // descriptor bytes, so it has to stay byte-for-byte intact for the build to succeed.
    String[] descriptorData = {
      "\n\tc2s.proto\022\003c2s\",\n\006C2SReq\022\021\n\ttimestamp\030" +
      "\001 \001(\003\022\017\n\007content\030\002 \001(\tB0\n)com.ralsario.p" +
      "latform.msgchannel.protobufB\003C2S"
    };
    // The assigner is the only path by which the built descriptor reaches C2S.descriptor.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new C2SDescriptorAssigner();
    // Builds with an empty dependency array and hands the result to the assigner; the assigner
    // returning null means no extension registry is needed.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
      }, assigner);
    // Depends on the assigner having already run; otherwise getDescriptor() returns null and this
    // line throws NullPointerException.
    internal_static_c2s_C2SReq_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These names have to match the accessor suffixes such as getTimestamp and hasContent, because
    // the table finds those methods by reflection.
    internal_static_c2s_C2SReq_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_c2s_C2SReq_descriptor,
        new String[] { "Timestamp", "Content", });
  }

  // @@protoc_insertion_point(outer_class_scope)

    /**
     * Protobuf type {@code c2s.C2SReq}
     * 
     * <pre>
     * client发送给服务器
     * </pre>
     */
    public static final class C2SReq extends GeneratedMessage
        implements C2S.C2SReqOrBuilder {
      // Use C2S.C2SReq.newBuilder() to construct.
      private C2SReq(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Used by buildPartial; the message takes over whatever unknown fields the builder
        // collected.
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Only used for the default instance; the flag is ignored and field values are left to
       * initFields in the static block.
       */
      private C2SReq(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared instance with both fields unset; Builder.mergeFrom recognizes it by identity and
       * skips it.
       */
      private static final C2S.C2SReq defaultInstance;
      public static C2S.C2SReq getDefaultInstance() {
        return defaultInstance;
      }

      public C2S.C2SReq getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Wire fields this message has no case for, kept so writeTo can emit them again unchanged.
       */
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Parses one message straight from the stream, setting presence bits as fields arrive; if a
       * field number appears twice, the later value overwrites the earlier one.
       */
      private C2SReq(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Sets defaults first so fields absent from the input read as 0 and the empty string.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // A tag is the field number shifted left by 3 and ORed with the wire type; readTag
            // returns 0 at the end of the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Stores any unrecognized field in unknownFields; parseUnknownField returns false
                // on an end-group tag, which also ends the loop.
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // 8 = (1 << 3) | 0, meaning field 1 with varint encoding; field 1 arriving with any
              // other wire type falls to default and is kept as unknown.
              case 8: {
                bitField0_ |= 0x00000001;
                timestamp_ = input.readInt64();
                break;
              }
              // 18 = (2 << 3) | 2, meaning field 2 as length-delimited bytes; they are stored raw
              // and decoded as UTF-8 only when getContent asks.
              case 18: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                content_ = bs;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly filled message so Builder.mergeFrom can still recover the fields
          // read before the error.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Other I/O failures are wrapped, so the constructor only ever throws
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure, so an unfinished message still carries the unknown
          // fields gathered before the error.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return C2S.internal_static_c2s_C2SReq_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the accessors against these two classes on first use and returns the shared table.
        return C2S.internal_static_c2s_C2SReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(C2S.C2SReq.class, C2S.C2SReq.Builder.class);
      }

      /**
       * The one parser behind every parseFrom and parseDelimitedFrom overload and behind
       * Builder.mergeFrom.
       */
      public static Parser<C2S.C2SReq> PARSER =
          new C2SReqParser();

      @Override
      public Parser<C2S.C2SReq> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x1 marks timestamp as set and 0x2 marks content as set; the getters return
       * values whether or not the bit is set.
       */
      int bitField0_;
      public static final int TIMESTAMP_FIELD_NUMBER = 1;
      /**
       * 0 when unset; read and written as a signed 64-bit varint.
       */
      long timestamp_;
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public long getTimestamp() {
        return timestamp_;
      }

      public static final int CONTENT_FIELD_NUMBER = 2;
      /**
       * Holds either a String or a ByteString; each getter converts to its own form on demand and
       * caches it here.
       */
      Object content_;
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 2;</code>
       */
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 2;</code>
       */
      public String getContent() {
        // Example: right after parsing, content_ is a ByteString; the first call decodes it and,
        // if the bytes are valid UTF-8, stores the String so later calls skip decoding.
        Object ref = content_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Invalid bytes are decoded again on every call and the ByteString is kept, so
          // getContentBytes still returns the exact received bytes.
          if (bs.isValidUtf8()) {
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
       * <code>optional string content = 2;</code>
       */
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          // Encodes once and caches the ByteString, so getSerializedSize and writeTo reuse it.
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Called by the stream constructor and for the default instance; the Builder relies on its
       * own field initializers instead.
       */
      private void initFields() {
        timestamp_ = 0L;
        content_ = "";
      }
      /**
       * -1 means not yet computed, 1 means true and 0 means false.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the computed answer is always true.
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        // Fills the size cache before writing; through getContentBytes it also leaves content_ in
        // ByteString form.
        getSerializedSize();
        // Presence decides what is written, not the value: a timestamp set to 0 is written, while
        // an unset one is not.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt64(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getContentBytes());
        }
        // Unknown fields kept from parsing are written after the known ones.
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 means the size has not been computed yet; after the first call the cached value is
       * returned.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Example: timestamp 5 costs 1 tag byte plus 1 varint byte, which is 2; any negative
          // timestamp needs 10 varint bytes, which makes 11.
          size += CodedOutputStream
            .computeInt64Size(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Tag byte, varint length, then the UTF-8 bytes; content "hi" gives 1 + 1 + 2 = 4.
          size += CodedOutputStream
            .computeBytesSize(2, getContentBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      /**
       * Java serialization uses the replacement object supplied by GeneratedMessage instead of
       * this class's fields.
       */
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static C2S.C2SReq parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        // AbstractParser also checks isInitialized, which is always true here, so only malformed
        // input makes these overloads fail.
        return PARSER.parseFrom(data);
      }
      public static C2S.C2SReq parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static C2S.C2SReq parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static C2S.C2SReq parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static C2S.C2SReq parseFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static C2S.C2SReq parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static C2S.C2SReq parseDelimitedFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then exactly that many bytes as one message; it returns
        // null if the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
      }
      public static C2S.C2SReq parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static C2S.C2SReq parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static C2S.C2SReq parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static C2S.C2SReq.Builder newBuilder() { return C2S.C2SReq.Builder.create(); }
      public C2S.C2SReq.Builder newBuilderForType() { return newBuilder(); }
      public static C2S.C2SReq.Builder newBuilder(C2S.C2SReq prototype) {
        // Starts empty and takes over only the prototype's set fields and its unknown fields.
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Returns a new builder seeded from this message; the message itself is not changed.
       */
      public Message.Builder toBuilder() { return toBuilderCopy(); }
      public C2S.C2SReq.Builder toBuilderCopy() { return newBuilder(this); }

      /**
       * Builder attached to a parent for nested editing; unlike newBuilder(prototype) it starts
       * empty.
       */
      @Override
      protected C2S.C2SReq.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        C2S.C2SReq.Builder builder = new C2S.C2SReq.Builder(parent);
        return builder;
      }

      static {
        // The noInit constructor plus initFields yield empty unknown fields, timestamp 0, content
        // "" and no presence bits.
        defaultInstance = new C2SReq(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:c2s.C2SReq)

      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          C2S.C2SReqOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return C2S.internal_static_c2s_C2SReq_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return C2S.internal_static_c2s_C2SReq_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  C2S.C2SReq.class, C2S.C2SReq.Builder.class);
        }

        /**
         * Starts from the field initializers: no bits set, timestamp 0, content "".
         */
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
         * The superclass clears the unknown fields; both values are then reset and both presence
         * bits cleared.
         */
        public Builder clear() {
          super.clear();
          timestamp_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        public Builder clone() {
          // Goes through buildPartial, so the clone shares the same immutable content_ object,
          // whether String or ByteString.
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return C2S.internal_static_c2s_C2SReq_descriptor;
        }

        public C2S.C2SReq getDefaultInstanceForType() {
          return C2S.C2SReq.getDefaultInstance();
        }

        /**
         * isInitialized always returns true here, so this never throws the uninitialized
         * exception.
         */
        public C2S.C2SReq build() {
          C2S.C2SReq result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Values are copied unconditionally but presence bits only where set, so an unset field
         * carries its default and reads as absent.
         */
        public C2S.C2SReq buildPartial() {
          C2S.C2SReq result = new C2S.C2SReq(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.timestamp_ = timestamp_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.content_ = content_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        /**
         * A C2SReq takes the field-by-field path below; any other message goes through the
         * superclass's reflection-based merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof C2S.C2SReq) {
            return mergeFrom((C2S.C2SReq)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(C2S.C2SReq other) {
          // Merging the default instance would change nothing, so it returns early.
          if (other == C2S.C2SReq.getDefaultInstance()) return this;
          // Only fields set on other are copied; they overwrite the builder's values, and unset
          // ones leave the builder as it was.
          if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
          }
          if (other.hasContent()) {
            bitField0_ |= 0x00000002;
            // Copies the raw String or ByteString without converting it.
            content_ = other.content_;
            onChanged();
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * No field is required, so a builder can always be built.
         */
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses into a temporary message and merges it in; if parsing fails, the partly read
         * message is merged in the finally block before the exception propagates, so the builder
         * keeps what was read.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          C2S.C2SReq parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (C2S.C2SReq) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same bit layout as the message: 0x1 for timestamp, 0x2 for content.
         */
        private int bitField0_;

        private long timestamp_ = 0L;
        public boolean hasTimestamp() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getTimestamp() {
          return timestamp_;
        }
        /**
         * Sets the value and its presence bit; onChanged notifies a parent builder, if there is
         * one.
         */
        public Builder setTimestamp(long value) {
          bitField0_ |= 0x00000001;
          timestamp_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears the bit and resets the value to 0, so hasTimestamp becomes false.
         */
        public Builder clearTimestamp() {
          bitField0_ = (bitField0_ & ~0x00000001);
          timestamp_ = 0L;
          onChanged();
          return this;
        }

        /**
         * Same String-or-ByteString caching scheme as the message field.
         */
        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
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
         * Rejects null with NullPointerException; an empty string is accepted and still marks the
         * field as present.
         */
        public Builder setContent(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          content_ = value;
          onChanged();
          return this;
        }
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000002);
          // Taken from the default instance, whose content is the empty string.
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes without a UTF-8 check; getContent decodes them later and caches a
         * String only if they are valid.
         */
        public Builder setContentBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          content_ = value;
          onChanged();
          return this;
        }
      }

      /**
       * Its parsePartialFrom is where messages are built from streams; AbstractParser layers the
       * byte array, ByteString, InputStream and delimited entry points on top of it.
       */
      private static final class C2SReqParser extends com.google.protobuf.AbstractParser<C2S.C2SReq> {
        public C2S.C2SReq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new C2S.C2SReq(input, extensionRegistry);
        }
      }
    }

    /**
     * Read-only view implemented by both C2SReq and its Builder, so code can read fields from
     * either one.
     */
    public interface C2SReqOrBuilder extends
        MessageOrBuilder {

      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      boolean hasTimestamp();
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      long getTimestamp();

      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 2;</code>
       */
      boolean hasContent();
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 2;</code>
       */
      String getContent();
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 2;</code>
       */
      ByteString
          getContentBytes();
    }
}
