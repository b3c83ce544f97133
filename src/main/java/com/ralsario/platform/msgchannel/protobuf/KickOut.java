/*
 * Defines KickOutMsg, a message with one optional string field content (field 1), together with
 * its builder, its parser and a read-only interface shared by the message and the builder. The
 * static initializer has to complete first. It builds the FileDescriptor from embedded serialized
 * data, and KickOutDescriptorAssigner stores it in the descriptor field. Only then are the message
 * descriptor and the reflection table read from it. Parsing runs from PARSER into the private
 * stream constructor, and writeTo emits content only when presence bit 0x1 is set.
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

public final class KickOut {
  /**
   * Never instantiated; only its static members and nested types are used.
   */
  private KickOut() {}
  /**
   * Leaves the registry unchanged, so calling it has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Descriptor of KickOutMsg, the first message type of the file descriptor, shared by the message
   * and its builder.
   */
  static final Descriptors.Descriptor
    internal_static_kickout_KickOutMsg_descriptor;
  /**
   * Reflection table over the single property Content, with its accessors bound lazily on first
   * use.
   */
  static GeneratedMessage.FieldAccessorTable
      internal_static_kickout_KickOutMsg_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns null until the assigner has run inside the static initializer.
    return descriptor;
  }
  /**
   * Non-final and package-visible so KickOutDescriptorAssigner can set it during the build call.
   */
  static Descriptors.FileDescriptor
      descriptor;
  static {
    // One array element joined with Java concatenation; the escapes stand for raw descriptor bytes
    // and must stay exact.
    String[] descriptorData = {
      "\n\rkickout.proto\022\007kickout\"\035\n\nKickOutMsg\022\017" +
      "\n\007content\030\001 \001(\tB4\n)com.ralsario.platform" +
      ".msgchannel.protobufB\007KickOut"
    };
    // The assigner is the only route by which the built descriptor reaches KickOut.descriptor.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new KickOutDescriptorAssigner();
    // Builds with no dependencies and passes the result to the assigner, whose null return means
    // no extension registry.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
      }, assigner);
    // Needs the assigner to have run already, or getDescriptor() returns null and this throws
    // NullPointerException.
    internal_static_kickout_KickOutMsg_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name must match the getContent, hasContent and setContent accessors, which the table
    // finds by reflection.
    internal_static_kickout_KickOutMsg_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_kickout_KickOutMsg_descriptor,
        new String[] { "Content", });
  }

  // @@protoc_insertion_point(outer_class_scope)

    /**
     * Protobuf type {@code kickout.KickOutMsg}
     * 
     * <pre>
     *被踢下线消息
     * </pre>
     */
    public static final class KickOutMsg extends GeneratedMessage
        implements KickOut.KickOutMsgOrBuilder {
      // Use KickOut.KickOutMsg.newBuilder() to construct.
      private KickOutMsg(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Used by buildPartial so the message keeps the builder's unknown fields.
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Reserved for the default instance; the flag is ignored and initFields sets the value
       * afterwards.
       */
      private KickOutMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared instance with content unset; Builder.mergeFrom returns early when handed it.
       */
      private static final KickOut.KickOutMsg defaultInstance;
      public static KickOut.KickOutMsg getDefaultInstance() {
        return defaultInstance;
      }

      public KickOut.KickOutMsg getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Wire fields without a case here, kept so writeTo can write them back out.
       */
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Reads one message from the stream; a repeated field 1 simply overwrites the earlier value.
       */
      private KickOutMsg(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Default first, so input without field 1 leaves content as the empty string.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input; otherwise the tag is the field number shifted
            // left by 3, ORed with the wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are collected; a false return, on an end-group tag, stops the
                // loop.
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2, meaning field 1 as length-delimited bytes; field 1 with another
              // wire type goes to default instead.
              case 10: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000001;
                content_ = bs;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Hands back the partly parsed message so the builder can still merge what was read.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Non-protobuf I/O errors are wrapped so the only exception type thrown is
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on every path, so even an unfinished message carries the unknown fields read so
          // far.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return KickOut.internal_static_kickout_KickOutMsg_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the accessors against these two classes on first use and returns the shared table.
        return KickOut.internal_static_kickout_KickOutMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(KickOut.KickOutMsg.class, KickOut.KickOutMsg.Builder.class);
      }

      /**
       * The parser behind every static parse overload and behind Builder.mergeFrom.
       */
      public static Parser<KickOut.KickOutMsg> PARSER =
          new KickOutMsgParser();

      @Override
      public Parser<KickOut.KickOutMsg> getParserForType() {
        return PARSER;
      }

      /**
       * Bit 0x1 records whether content was set; getContent returns a value either way.
       */
      int bitField0_;
      public static final int CONTENT_FIELD_NUMBER = 1;
      /**
       * Either a String or a ByteString; the two getters switch it to their own form and cache it.
       */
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
        // Example: a parsed message holds a ByteString; the first call decodes it and, for valid
        // UTF-8, keeps the String for later calls.
        Object ref = content_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Invalid UTF-8 is decoded on every call and the original bytes stay in place for
          // getContentBytes.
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
       * <code>optional string content = 1;</code>
       */
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          // Encodes once and caches the result, so size computation and writing do not encode
          // again.
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Used by the stream constructor and the default instance; the Builder has its own
       * initializer.
       */
      private void initFields() {
        content_ = "";
      }
      /**
       * -1 means not yet computed, 1 true, 0 false.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There is no required field, so the result is always true.
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        // Fills the size cache first; through getContentBytes it also leaves content_ as a
        // ByteString.
        getSerializedSize();
        // Only a set field is written, so content explicitly set to "" is written while an unset
        // one is not.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getContentBytes());
        }
        // Unknown fields from parsing are written last.
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 until the first computation, then the cached size is returned.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Tag byte, varint length, then the bytes: "bye" gives 1 + 1 + 3 = 5, and 200 bytes give
          // 1 + 2 + 200 = 203 because the length needs two varint bytes.
          size += CodedOutputStream
            .computeBytesSize(1, getContentBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      /**
       * Java serialization goes through the superclass's replacement object, not this class's
       * fields.
       */
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static KickOut.KickOutMsg parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        // Since isInitialized is always true, these overloads fail only on malformed input.
        return PARSER.parseFrom(data);
      }
      public static KickOut.KickOutMsg parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static KickOut.KickOutMsg parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static KickOut.KickOutMsg parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static KickOut.KickOutMsg parseFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static KickOut.KickOutMsg parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static KickOut.KickOutMsg parseDelimitedFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        // Reads a varint length, then exactly that many bytes as one message; it returns null when
        // the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
      }
      public static KickOut.KickOutMsg parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static KickOut.KickOutMsg parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static KickOut.KickOutMsg parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static KickOut.KickOutMsg.Builder newBuilder() { return KickOut.KickOutMsg.Builder.create(); }
      public KickOut.KickOutMsg.Builder newBuilderForType() { return newBuilder(); }
      public static KickOut.KickOutMsg.Builder newBuilder(KickOut.KickOutMsg prototype) {
        // Begins empty and merges only the prototype's set content and its unknown fields.
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Gives a new builder seeded from this message, which itself stays unchanged.
       */
      public Message.Builder toBuilder() { return toBuilderCopy(); }
      public KickOut.KickOutMsg.Builder toBuilderCopy() { return newBuilder(this); }

      /**
       * Builder bound to a parent for nested editing; it starts empty.
       */
      @Override
      protected KickOut.KickOutMsg.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        KickOut.KickOutMsg.Builder builder = new KickOut.KickOutMsg.Builder(parent);
        return builder;
      }

      static {
        // Yields empty unknown fields, content "" and no presence bit.
        defaultInstance = new KickOutMsg(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:kickout.KickOutMsg)

      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          KickOut.KickOutMsgOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return KickOut.internal_static_kickout_KickOutMsg_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return KickOut.internal_static_kickout_KickOutMsg_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  KickOut.KickOutMsg.class, KickOut.KickOutMsg.Builder.class);
        }

        /**
         * Starts with no bit set and content "".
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
         * The superclass clears the unknown fields; then content is reset and its bit cleared.
         */
        public Builder clear() {
          super.clear();
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        public Builder clone() {
          // The copy goes through buildPartial, so both builders share the same immutable content
          // object.
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return KickOut.internal_static_kickout_KickOutMsg_descriptor;
        }

        public KickOut.KickOutMsg getDefaultInstanceForType() {
          return KickOut.KickOutMsg.getDefaultInstance();
        }

        /**
         * isInitialized is always true, so the uninitialized exception is never thrown.
         */
        public KickOut.KickOutMsg build() {
          KickOut.KickOutMsg result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies content unconditionally but the bit only when set, so an unset field reads as
         * absent with value "".
         */
        public KickOut.KickOutMsg buildPartial() {
          KickOut.KickOutMsg result = new KickOut.KickOutMsg(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.content_ = content_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        /**
         * A KickOutMsg is merged field by field; any other message goes through the superclass's
         * reflection merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof KickOut.KickOutMsg) {
            return mergeFrom((KickOut.KickOutMsg)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(KickOut.KickOutMsg other) {
          // The default instance adds nothing, so it returns at once.
          if (other == KickOut.KickOutMsg.getDefaultInstance()) return this;
          // Content is copied only when set on other, and then it replaces the builder's value.
          if (other.hasContent()) {
            bitField0_ |= 0x00000001;
            // The raw String or ByteString is copied without conversion.
            content_ = other.content_;
            onChanged();
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * No field is required, so building always succeeds.
         */
        public final boolean isInitialized() {
          return true;
        }

        /**
         * On a parse error, the partly read message is merged in the finally block before the
         * exception is rethrown, so the builder keeps what was read.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          KickOut.KickOutMsg parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (KickOut.KickOutMsg) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bit 0x1 marks content as set, as in the message.
         */
        private int bitField0_;

        /**
         * Same String-or-ByteString caching as the message field.
         */
        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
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
         * Null throws NullPointerException; an empty string is accepted and marks the field as
         * present.
         */
        public Builder setContent(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          content_ = value;
          onChanged();
          return this;
        }
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000001);
          // The default instance's content is the empty string.
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes without a UTF-8 check; getContent caches a String only if they are
         * valid.
         */
        public Builder setContentBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          content_ = value;
          onChanged();
          return this;
        }
      }

      /**
       * parsePartialFrom builds messages from streams, and AbstractParser adds the other input
       * forms and delimited reading on top.
       */
      private static final class KickOutMsgParser extends com.google.protobuf.AbstractParser<KickOut.KickOutMsg> {
        public KickOut.KickOutMsg parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new KickOut.KickOutMsg(input, extensionRegistry);
        }
      }
    }

    /**
     * Read-only view shared by KickOutMsg and its Builder.
     */
    public interface KickOutMsgOrBuilder extends
        MessageOrBuilder {

      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      boolean hasContent();
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      String getContent();
      /**
       * <pre>
       * 实际内容数据
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      ByteString
          getContentBytes();
    }
}
