/*
 * Defines two protobuf message types with their builders and parsers: C2CReq, carrying toUid,
 * toAppCode, timestamp, content and type, and C2CNotify, carrying fromUid, fromAppCode and
 * content. The outer class's static block builds the file descriptor from an embedded serialized
 * form. From it, the block derives the per-message descriptors and reflection accessor tables that
 * each message and builder fetches through C2C. Inbound bytes go through a PARSER into a private
 * stream constructor, which fills the fields and a presence bit mask. Outbound messages are
 * assembled on a Builder, frozen by build, and written by writeTo. writeTo emits only the fields
 * whose presence bit is set, followed by any unknown fields kept from parsing.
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
import com.google.protobuf.MessageOrBuilder;

/**
 * Non-instantiable holder for the descriptor state and the nested message types. Its static block
 * must finish before any nested type can answer a descriptor or reflection call.
 */
public final class C2C {

    private C2C() {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }


    /**
     * Returns the descriptor stored by the assigner callback in the static block. The static block
     * itself calls this right after the build, to pick out the message types by index.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Not final, because it is assigned inside the anonymous assigner callback rather than
     * directly in the static initializer. Java does not let a nested class assign a static final
     * field.
     */
    static Descriptors.FileDescriptor descriptor;

    /**
     * Descriptor of the first message type in the file, taken by index 0 in the static block and
     * shared by C2CReq and its Builder.
     */
    static final Descriptors.Descriptor
        internal_static_c2c_C2CReq_descriptor;

    /**
     * Maps reflective field access for C2CReq onto its get/set/has methods. The binding to
     * concrete classes is done lazily, on the first internalGetFieldAccessorTable call.
     */
    static
    GeneratedMessage.FieldAccessorTable
            internal_static_c2c_C2CReq_fieldAccessorTable;

    /**
     * Descriptor of the second message type, taken by index 1 and shared by C2CNotify and its
     * Builder.
     */
    static final Descriptors.Descriptor
        internal_static_c2c_C2CNotify_descriptor;

    /**
     * Reflection table for C2CNotify, filled the same way as the C2CReq table.
     */
    static
    GeneratedMessage.FieldAccessorTable
            internal_static_c2c_C2CNotify_fieldAccessorTable;

    static {
        // Serialized file descriptor parsed by the library at class load. Reflection reads field
        // numbers and types from it, so it has to agree with the tag constants used by the parsing
        // constructors and writeTo.
        String[] descriptorData = {
      "\n\tc2c.proto\022\003c2c\"\\\n\006C2CReq\022\r\n\005toUid\030\001 \001(" +
      "\003\022\021\n\ttoAppCode\030\002 \001(\005\022\021\n\ttimestamp\030\003 \001(\003\022" +
      "\017\n\007content\030\004 \001(\t\022\014\n\004type\030\005 \001(\005\"B\n\tC2CNot" +
      "ify\022\017\n\007fromUid\030\001 \001(\003\022\023\n\013fromAppCode\030\002 \001(" +
      "\005\022\017\n\007content\030\003 \001(\tB0\n)com.ralsario.platf" +
      "orm.msgchannel.protobufB\003C2C"
    };
        // The callback receives the fully built FileDescriptor and stores it in the static field.
        // Returning null tells the library there is no extension registry to reparse with.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                public ExtensionRegistry assignDescriptors(
                        Descriptors.FileDescriptor root) {
                    descriptor = root;
                    return null;
                }
            };
            // The empty dependency array means the descriptor is built without referring to any
            // other file.
            Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                  new Descriptors.FileDescriptor[] {
                  }, assigner);
            // Index order follows the order of message types in the descriptor. Index 0 has to be
            // the message whose fields match the five accessor names below.
            internal_static_c2c_C2CReq_descriptor =
                    (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
            // Each camel-case name is resolved to methods such as getToUid, setToUid and hasToUid.
            // The names are listed in field-number order, matching the descriptor's fields one to
            // one.
            internal_static_c2c_C2CReq_fieldAccessorTable = new
                    GeneratedMessage.FieldAccessorTable(
                        internal_static_c2c_C2CReq_descriptor,
                        new String[] { "ToUid", "ToAppCode", "Timestamp", "Content", "Type", });
            // Index 1 has to be the three-field message matched by the accessor names that follow.
            internal_static_c2c_C2CNotify_descriptor =
                    (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
            internal_static_c2c_C2CNotify_fieldAccessorTable = new
                    GeneratedMessage.FieldAccessorTable(
                        internal_static_c2c_C2CNotify_descriptor,
                        new String[] { "FromUid", "FromAppCode", "Content", });
    }

    /**
     * Immutable message; the shown code never changes a field after construction. Fields are
     * filled either by the parsing constructor or by Builder.buildPartial, and bitField0_ records
     * which ones were explicitly present.
     */
    public static final class C2CReq extends
          GeneratedMessage
          implements C2C.C2CReqOrBuilder {
        /**
         * Used only by Builder.buildPartial, which copies the field values and presence bits in
         * after this returns. Only the builder's unknown fields are taken here.
         */
        private C2CReq(GeneratedMessage.Builder<?> builder) {
          super(builder);
          this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance. Fields keep their Java defaults, content_ included,
         * until the static block calls initFields.
         */
        private C2CReq(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
        /**
         * Shared empty message. No presence bits are set, so every has method returns false and
         * every getter returns 0 or "".
         */
        private static final C2C.C2CReq defaultInstance;
        public static C2C.C2CReq getDefaultInstance() {
          return defaultInstance;
        }
    
        public C2C.C2CReq getDefaultInstanceForType() {
          return defaultInstance;
        }
    
        /**
         * Fields with tags this message does not recognize are kept here, so writeTo emits them
         * again and a message passes through unchanged.
         */
        private final UnknownFieldSet unknownFields;
        public final UnknownFieldSet
            getUnknownFields() {
          return this.unknownFields;
        }
        /**
         * Reads tags until the end of input, or until parseUnknownField reports a group end. A
         * field that repeats in the input overwrites the earlier value, so the last occurrence
         * wins.
         */
        private C2CReq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Sets the defaults first, so fields absent from the input read as 0 or "" instead of
          // the Java default null for content_.
          initFields();
          UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
          try {
            boolean done = false;
            while (!done) {
              // A tag is (field number << 3) | wire type. For example, 34 is 4 << 3 | 2, meaning
              // field 4 stored as a length-prefixed value.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of the input, which is the normal way the loop
                // stops.
                case 0:
                  done = true;
                  break;
                // Placing default before the cases does not change matching in Java. Unrecognized
                // tags are stored in the unknown-field builder, and a false return, for an
                // end-group tag, stops the loop.
                default: {
                  if (!parseUnknownField(input, unknownFields,
                                         extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint. The presence bit is set before the read, so a
                // failed read leaves the bit set with the value still 0.
                case 8: {
                  bitField0_ |= 0x00000001;
                  toUid_ = input.readInt64();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  toAppCode_ = input.readInt32();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  timestamp_ = input.readInt64();
                  break;
                }
                // Tag 34 is field 4, length-prefixed. The raw bytes are kept, and UTF-8 decoding
                // is deferred until getContent is first called.
                case 34: {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 0x00000008;
                  content_ = bs;
                  break;
                }
                // Tag 40 is field 5 as a varint.
                case 40: {
                  bitField0_ |= 0x00000010;
                  type_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception. Builder.mergeFrom can then
            // keep whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            // Any other I/O failure is rethrown as a protocol error, so callers handle a single
            // exception type. The partial message is attached in the same way.
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          } finally {
            // Runs on both success and failure, so even an unfinished message attached to an
            // exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
          }
        }
        public static final Descriptors.Descriptor
            getDescriptor() {
          return C2C.internal_static_c2c_C2CReq_descriptor;
        }
    
        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          // ensureFieldAccessorsInitialized binds the table to this class and its Builder on the
          // first reflective use. Later calls reuse that binding.
          return C2C.internal_static_c2c_C2CReq_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  C2C.C2CReq.class, C2C.C2CReq.Builder.class);
        }
    
        /**
         * All the static parseFrom and parseDelimitedFrom overloads delegate here, and it ends in
         * the private parsing constructor.
         */
        public static Parser<C2C.C2CReq> PARSER = new C2CReqParser();
    
        public Parser<C2C.C2CReq> getParserForType() {
          return PARSER;
        }
    
        /**
         * Presence mask: 0x01 toUid, 0x02 toAppCode, 0x04 timestamp, 0x08 content, 0x10 type. A
         * message with only toUid and content present holds 0x09.
         */
        int bitField0_;
        public static final int TOUID_FIELD_NUMBER = 1;
        long toUid_;
        /**
         * Separates an explicitly sent 0 from an absent field, since getToUid returns 0L in both
         * cases.
         */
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
        /**
         * Holds either a String or a ByteString. Each getter converts on demand and may swap the
         * stored form.
         */
        Object content_;
        public boolean hasContent() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         *发送的内容
         */
        public String getContent() {
          // When the field holds bytes, they are decoded as UTF-8. The String is cached only if
          // the bytes are valid UTF-8, so invalid input stays stored as the original bytes and is
          // serialized back unchanged. The String returned in that case contains replacement
          // characters.
          Object ref = content_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs = 
                (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              content_ = s;
            }
            return s;
          }
        }
    
        public ByteString
            getContentBytes() {
          // Encodes a held String to UTF-8 and caches the ByteString. writeTo and
          // getSerializedSize go through here, so after serialization the field is stored as
          // bytes.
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
    
        /**
         * Resets every value to its zero or empty default. Presence bits are not touched.
         */
        private void initFields() {
          toUid_ = 0L;
          toAppCode_ = 0;
          timestamp_ = 0L;
          content_ = "";
          type_ = 0;
        }
        /**
         * -1 means not yet computed and 1 means initialized. The message has no required fields,
         * so the first call always stores 1 and returns true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized != -1) return isInitialized == 1;
      
          memoizedIsInitialized = 1;
          return true;
        }
    
        /**
         * Fields are written in field-number order and only when their presence bit is set, with
         * unknown fields appended last.
         */
        public void writeTo(CodedOutputStream output)
                            throws IOException {
          // The returned value is discarded. The call fills the memoized size and converts
          // content_ to bytes before anything is written.
          getSerializedSize();
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, toUid_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, toAppCode_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, timestamp_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getContentBytes());
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, type_);
          }
          getUnknownFields().writeTo(output);
        }
    
        private int memoizedSerializedSize = -1;
        /**
         * The result is cached in memoizedSerializedSize, with -1 meaning not yet computed. For
         * example, toUid 5 alone gives a 1-byte tag plus a 1-byte varint, 2 bytes in total. A
         * negative toAppCode, such as -1, costs 1 + 10 bytes, because int32 values are
         * sign-extended to ten varint bytes.
         */
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;
    
          size = 0;
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
              .computeInt64Size(1, toUid_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
              .computeInt32Size(2, toAppCode_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
              .computeInt64Size(3, timestamp_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
              .computeBytesSize(4, getContentBytes());
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
              .computeInt32Size(5, type_);
          }
          // Unknown fields kept from parsing count toward the size, since writeTo emits them too.
          size += getUnknownFields().getSerializedSize();
          memoizedSerializedSize = size;
          return size;
        }
    
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization goes through the superclass's replacement object rather than the raw
         * fields.
         */
        @java.lang.Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException {
          return super.writeReplace();
        }
    
        /**
         * Like every parseFrom overload, this delegates to PARSER. Malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static C2C.C2CReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static C2C.C2CReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static C2C.C2CReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static C2C.C2CReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static C2C.C2CReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static C2C.C2CReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream. It returns null when the stream is already at its end.
         */
        public static C2C.C2CReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
          return PARSER.parseDelimitedFrom(input);
        }
        public static C2C.C2CReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static C2C.C2CReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static C2C.C2CReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
    
        /**
         * A fresh builder starts with no presence bits set.
         */
        public static C2C.C2CReq.Builder newBuilder() { return C2C.C2CReq.Builder.create(); }
        public C2C.C2CReq.Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields that are present in the prototype, because it goes through
         * mergeFrom.
         */
        public static C2C.C2CReq.Builder newBuilder(C2C.C2CReq prototype) {
          return newBuilder().mergeFrom(prototype);
        }
        public C2C.C2CReq.Builder toBuilder() { return newBuilder(this); }
    
        /**
         * Builder attached to a parent builder, so its onChanged calls can notify that parent.
         */
        @java.lang.Override
        protected C2C.C2CReq.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
          C2C.C2CReq.Builder builder = new C2C.C2CReq.Builder(parent);
          return builder;
        }
    
        static {
          // Builds the shared default instance with initFields, so content_ is "" instead of null.
          defaultInstance = new C2CReq(true);
          defaultInstance.initFields();
        }

      /**
       * Mutable counterpart of C2CReq with its own value fields and presence mask. build and
       * buildPartial copy them into a new immutable message.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          C2C.C2CReqOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return C2C.internal_static_c2c_C2CReq_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return C2C.internal_static_c2c_C2CReq_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  C2C.C2CReq.class, C2C.C2CReq.Builder.class);
        }

        /**
         * Standalone builder with no parent to notify.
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
         * Resets each value to its default and clears its presence bit. Unknown fields are cleared
         * by the super.clear call.
         */
        public Builder clear() {
          super.clear();
          toUid_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          toAppCode_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          timestamp_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000004);
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }

        /**
         * Snapshots the current state through buildPartial, then merges it into a new builder, so
         * the copy carries the same presence bits.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return C2C.internal_static_c2c_C2CReq_descriptor;
        }

        public C2C.C2CReq getDefaultInstanceForType() {
          return C2C.C2CReq.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this message, so the uninitialized-message exception is
         * never thrown here.
         */
        public C2C.C2CReq build() {
          C2C.C2CReq result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Every value is copied, present or not, but only the set presence bits are carried over.
         * The result shares the content_ object, which is immutable in either of its forms.
         */
        public C2C.C2CReq buildPartial() {
          C2C.C2CReq result = new C2C.C2CReq(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.toUid_ = toUid_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.toAppCode_ = toAppCode_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.timestamp_ = timestamp_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.content_ = content_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.type_ = type_;
          result.bitField0_ = to_bitField0_;
          // Library hook that marks the builder as built, so the next change notifies a parent
          // builder again.
          onBuilt();
          return result;
        }

        /**
         * Any other Message type goes to the superclass's reflection-based merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof C2C.C2CReq) {
            return mergeFrom((C2C.C2CReq)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Fields present in other overwrite this builder, and absent ones leave it untouched. For
         * example, a builder with toUid 1 merged with a message carrying only type 3 ends with
         * toUid 1 and type 3. The identity check skips work for the empty default instance.
         */
        public Builder mergeFrom(C2C.C2CReq other) {
          if (other == C2C.C2CReq.getDefaultInstance()) return this;
          if (other.hasToUid()) {
            setToUid(other.getToUid());
          }
          if (other.hasToAppCode()) {
            setToAppCode(other.getToAppCode());
          }
          if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
          }
          if (other.hasContent()) {
            // content_ is copied in its stored form instead of through getContent, which avoids a
            // UTF-8 decode and keeps invalid bytes intact.
            bitField0_ |= 0x00000008;
            content_ = other.content_;
            onChanged();
          }
          if (other.hasType()) {
            setType(other.getType());
          }
          // Unknown fields are merged, not replaced, so fields kept from several inputs
          // accumulate.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * If parsing fails part way, the finally block still merges whatever was read before the
         * exception propagates.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          C2C.C2CReq parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (C2C.C2CReq) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Uses the same bit layout as the message's bitField0_, so buildPartial can copy the bits
         * directly.
         */
        private int bitField0_;

        private long toUid_ = 0L;
        public boolean hasToUid() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getToUid() {
          return toUid_;
        }
        /**
         * Every setter sets its presence bit, even for a zero value, so setToUid(0) makes hasToUid
         * true.
         */
        public Builder setToUid(long value) {
          bitField0_ |= 0x00000001;
          toUid_ = value;
          onChanged();
          return this;
        }
        /**
         * Clearing removes the presence bit as well as the value, so the field is left out of the
         * written output.
         */
        public Builder clearToUid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          toUid_ = 0L;
          onChanged();
          return this;
        }

        private int toAppCode_ = 0;
        public boolean hasToAppCode() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getToAppCode() {
          return toAppCode_;
        }
        public Builder setToAppCode(int value) {
          bitField0_ |= 0x00000002;
          toAppCode_ = value;
          onChanged();
          return this;
        }
        public Builder clearToAppCode() {
          bitField0_ = (bitField0_ & ~0x00000002);
          toAppCode_ = 0;
          onChanged();
          return this;
        }

        private long timestamp_ = 0L;
        public boolean hasTimestamp() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getTimestamp() {
          return timestamp_;
        }
        public Builder setTimestamp(long value) {
          bitField0_ |= 0x00000004;
          timestamp_ = value;
          onChanged();
          return this;
        }
        public Builder clearTimestamp() {
          bitField0_ = (bitField0_ & ~0x00000004);
          timestamp_ = 0L;
          onChanged();
          return this;
        }

        /**
         * Holds either a String or a ByteString, like the message's field. The default "" applies
         * only while no presence bit is set.
         */
        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Same lazy decoding as the message: the String is cached only when the bytes are valid
         * UTF-8.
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
         * A null value throws before any state changes, so a failed call leaves both the bit and
         * the value as they were.
         */
        public Builder setContent(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000008;
          content_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores "" taken from the default instance and clears the presence bit.
         */
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000008);
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Accepts any bytes without checking UTF-8. Invalid sequences only show up as replacement
         * characters when getContent is called.
         */
        public Builder setContentBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000008;
          content_ = value;
          onChanged();
          return this;
        }

        private int type_ = 0;
        public boolean hasType() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getType() {
          return type_;
        }
        public Builder setType(int value) {
          bitField0_ |= 0x00000010;
          type_ = value;
          onChanged();
          return this;
        }
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000010);
          type_ = 0;
          onChanged();
          return this;
        }
      }

      /**
       * Each call builds a new message straight from the stream through the private parsing
       * constructor.
       */
      private static final class C2CReqParser extends com.google.protobuf.AbstractParser<C2C.C2CReq> {
        public C2C.C2CReq parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new C2C.C2CReq(input, extensionRegistry);
        }
      }
    }

    /**
     * Three-field message built and parsed the same way as C2CReq. Its presence mask is 0x01
     * fromUid, 0x02 fromAppCode and 0x04 content.
     */
    public static final class C2CNotify extends
          GeneratedMessage
          implements C2C.C2CNotifyOrBuilder {
        /**
         * Used only by Builder.buildPartial, which sets the values and presence bits after this
         * returns.
         */
        private C2CNotify(GeneratedMessage.Builder<?> builder) {
          super(builder);
          this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Default-instance constructor. content_ stays null until the static block calls
         * initFields.
         */
        private C2CNotify(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
        private static final C2C.C2CNotify defaultInstance;
        public static C2C.C2CNotify getDefaultInstance() {
          return defaultInstance;
        }
    
        public C2C.C2CNotify getDefaultInstanceForType() {
          return defaultInstance;
        }
    
        private final UnknownFieldSet unknownFields;
        public final UnknownFieldSet
            getUnknownFields() {
          return this.unknownFields;
        }
        /**
         * Loops over tags until the end of input, or until parseUnknownField returns false.
         * Repeated fields keep their last value.
         */
        private C2CNotify(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          initFields();
          UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
          try {
            boolean done = false;
            while (!done) {
              // As in C2CReq, each tag is (field number << 3) | wire type.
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
                // Tag 8 is field 1 and tag 16 is field 2, both varints.
                case 8: {
                  bitField0_ |= 0x00000001;
                  fromUid_ = input.readInt64();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  fromAppCode_ = input.readInt32();
                  break;
                }
                // Tag 26 is 3 << 3 | 2, field 3 as a length-prefixed value. The bytes are decoded
                // only when getContent is called.
                case 26: {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 0x00000004;
                  content_ = bs;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception, so Builder.mergeFrom can keep the
            // fields already read.
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          } finally {
            // Unknown fields are frozen on both success and failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
          }
        }
        public static final Descriptors.Descriptor
            getDescriptor() {
          return C2C.internal_static_c2c_C2CNotify_descriptor;
        }
    
        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return C2C.internal_static_c2c_C2CNotify_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  C2C.C2CNotify.class, C2C.C2CNotify.Builder.class);
        }
    
        /**
         * Target of all the static parse overloads on C2CNotify.
         */
        public static Parser<C2C.C2CNotify> PARSER = new C2CNotifyParser();
    
        public Parser<C2C.C2CNotify> getParserForType() {
          return PARSER;
        }
    
        /**
         * Presence mask: 0x01 fromUid, 0x02 fromAppCode, 0x04 content. All three present gives
         * 0x07.
         */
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
          // Caches the decoded String only for valid UTF-8, so invalid bytes are written back
          // exactly as they were received.
          Object ref = content_;
          if (ref instanceof String) {
            return (String) ref;
          } else {
            ByteString bs = 
                (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              content_ = s;
            }
            return s;
          }
        }
    
        /**
         * Encodes and caches the UTF-8 bytes, which writeTo and getSerializedSize both use.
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
    
        private void initFields() {
          fromUid_ = 0L;
          fromAppCode_ = 0;
          content_ = "";
        }
        /**
         * No required fields, so the memo becomes 1 on the first call and the result is always
         * true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized != -1) return isInitialized == 1;
      
          memoizedIsInitialized = 1;
          return true;
        }
    
        /**
         * Writes the present fields in field-number order, then the unknown fields. The
         * getSerializedSize call first caches the size and the content bytes.
         */
        public void writeTo(CodedOutputStream output)
                            throws IOException {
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
          getUnknownFields().writeTo(output);
        }
    
        private int memoizedSerializedSize = -1;
        /**
         * Cached after the first call. For example, fromUid 300 costs a 1-byte tag plus a 2-byte
         * varint, content "abc" costs 1 + 1 + 3, so the total is 8 bytes with no unknown fields.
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
    
        public static C2C.C2CNotify parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static C2C.C2CNotify parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static C2C.C2CNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static C2C.C2CNotify parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static C2C.C2CNotify parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static C2C.C2CNotify parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
        public static C2C.C2CNotify parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
          // Length-prefixed read, which lets a stream hold one message after another. It returns
          // null once the stream is exhausted.
          return PARSER.parseDelimitedFrom(input);
        }
        public static C2C.C2CNotify parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static C2C.C2CNotify parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static C2C.C2CNotify parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
    
        public static C2C.C2CNotify.Builder newBuilder() { return C2C.C2CNotify.Builder.create(); }
        public C2C.C2CNotify.Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields present in the prototype, because it merges rather than assigns.
         */
        public static C2C.C2CNotify.Builder newBuilder(C2C.C2CNotify prototype) {
          return newBuilder().mergeFrom(prototype);
        }
        public C2C.C2CNotify.Builder toBuilder() { return newBuilder(this); }
    
        @java.lang.Override
        protected C2C.C2CNotify.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
          C2C.C2CNotify.Builder builder = new C2C.C2CNotify.Builder(parent);
          return builder;
        }
    
        static {
          // The shared empty instance gets "" for content_ through initFields and has no presence
          // bits set.
          defaultInstance = new C2CNotify(true);
          defaultInstance.initFields();
        }

      /**
       * Mutable counterpart of C2CNotify, with the same three fields and the same bit layout.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          C2C.C2CNotifyOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return C2C.internal_static_c2c_C2CNotify_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return C2C.internal_static_c2c_C2CNotify_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  C2C.C2CNotify.class, C2C.C2CNotify.Builder.class);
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
         * Resets values and presence bits. super.clear drops the unknown fields.
         */
        public Builder clear() {
          super.clear();
          fromUid_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          fromAppCode_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        /**
         * Copies through buildPartial, so the clone has the same presence bits and shares the
         * content_ object.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return C2C.internal_static_c2c_C2CNotify_descriptor;
        }

        public C2C.C2CNotify getDefaultInstanceForType() {
          return C2C.C2CNotify.getDefaultInstance();
        }

        /**
         * Never throws in practice, because isInitialized is always true for this message.
         */
        public C2C.C2CNotify build() {
          C2C.C2CNotify result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Carries every value over but only the set presence bits, then calls onBuilt so later
         * changes notify a parent builder.
         */
        public C2C.C2CNotify buildPartial() {
          C2C.C2CNotify result = new C2C.C2CNotify(this);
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
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof C2C.C2CNotify) {
            return mergeFrom((C2C.C2CNotify)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Only the fields present in other overwrite this builder, and nothing happens when other
         * is the default instance. content_ is copied in its stored form, which avoids decoding.
         */
        public Builder mergeFrom(C2C.C2CNotify other) {
          if (other == C2C.C2CNotify.getDefaultInstance()) return this;
          if (other.hasFromUid()) {
            setFromUid(other.getFromUid());
          }
          if (other.hasFromAppCode()) {
            setFromAppCode(other.getFromAppCode());
          }
          if (other.hasContent()) {
            bitField0_ |= 0x00000004;
            content_ = other.content_;
            onChanged();
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * On a parse error, the unfinished message is still merged in the finally block before the
         * exception is rethrown.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          C2C.C2CNotify parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (C2C.C2CNotify) e.getUnfinishedMessage();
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
         * Setting any value, zero included, marks the field present.
         */
        public Builder setFromUid(long value) {
          bitField0_ |= 0x00000001;
          fromUid_ = value;
          onChanged();
          return this;
        }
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

        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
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
         * Rejects null before changing any state.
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
         * Resets to the default instance's "" and clears bit 0x04, so the field is omitted from
         * output.
         */
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000004);
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes without a UTF-8 check. Decoding happens lazily in getContent.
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
      }

      /**
       * Builds each C2CNotify directly from the stream through the private parsing constructor.
       */
      private static final class C2CNotifyParser extends com.google.protobuf.AbstractParser<C2C.C2CNotify> {
        public C2C.C2CNotify parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new C2C.C2CNotify(input, extensionRegistry);
        }
      }
    }

    /**
     * Read-only view implemented by both C2CReq and its Builder, so code that only reads can
     * accept either one.
     */
    public interface C2CReqOrBuilder extends
            MessageOrBuilder {
      
          /**
           *发送到uid
           */
          boolean hasToUid();
          /**
           *发送到uid
           */
          long getToUid();
      
          /**
           *发送的appcode
           */
          boolean hasToAppCode();
          /**
           *发送的appcode
           */
          int getToAppCode();
      
          /**
           * hasTimestamp tells an absent timestamp apart from one explicitly set to 0.
           */
          boolean hasTimestamp();
          long getTimestamp();
      
          /**
           *发送的内容
           */
          boolean hasContent();
          /**
           *发送的内容
           */
          String getContent();
          /**
           *发送的内容
           */
          ByteString
              getContentBytes();
      
          /**
           *自定义type
           */
          boolean hasType();
          /**
           *自定义type
           */
          int getType();
        }

    /**
     * Read-only view implemented by both C2CNotify and its Builder.
     */
    public interface C2CNotifyOrBuilder extends
            MessageOrBuilder {
      
          /**
           *发送者Uid
           */
          boolean hasFromUid();
          /**
           *发送者Uid
           */
          long getFromUid();
      
          /**
           *发送者appcode
           */
          boolean hasFromAppCode();
          /**
           *发送者appcode
           */
          int getFromAppCode();
      
          /**
           *发送的内容
           */
          boolean hasContent();
          /**
           *发送的内容
           */
          String getContent();
          /**
           *发送的内容
           */
          ByteString
              getContentBytes();
        }
}
