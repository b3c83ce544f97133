/*
 * Protocol buffer code for one message, ServerMessage, with an optional enum type, an int32 code,
 * an int64 timestamp and a bytes pbContent, and for the MessageType enum it uses. The static block
 * at the end builds the file descriptor from the embedded serialized definition, and the
 * descriptor and reflection accessors of the nested types read from it. Parsing goes from PARSER
 * to the stream constructor, which fills the fields and their has-bits. A Builder fills the same
 * fields through setters, and buildPartial copies them into a message that does not change
 * afterwards. The has-bits in bitField0_ decide which fields writeTo emits, so a field that was
 * explicitly set to its default is still written.
 */
package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * A frame from the message server: its type, result code, time and the protocol message it carries.
 */
public final class BaseMessage {
  /**
   * Private because the class only holds nested types and static descriptors.
   */
  private BaseMessage() {}

  /**
   * The file declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /** What a server frame carries: the answer to a request, or a notification. */
  public enum MessageType
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * Each constant holds its position in the declaration and its wire number; here the two
     * coincide.
     */
    RESPONSE(0, 0),
    NOTIFY(1, 1),
    ;

    public static final int RESPONSE_VALUE = 0;
    public static final int NOTIFY_VALUE = 1;

    public final int getNumber() { return value; }

    /**
     * Maps a wire number to a constant and returns null for any number other than 0 or 1, which
     * lets the parser keep such values as unknown fields.
     */
    public static MessageType valueOf(int value) {
      switch (value) {
        case 0: return RESPONSE;
        case 1: return NOTIFY;
        default: return null;
      }
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks the value up by its declaration index, not by its wire number.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum at index 0 of the file descriptor.
      return BaseMessage.getDescriptor().getEnumTypes().get(0);
    }

    private static final MessageType[] VALUES = values();

    public static MessageType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A value descriptor from another enum is rejected; otherwise its index picks the constant
      // from the cached values array.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private MessageType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * Does not change once built; each instance caches its serialized size and its initialization
   * check, both starting at -1.
   */
  public static final class ServerMessage extends GeneratedMessage
      implements BaseMessage.ServerMessageOrBuilder {
    /**
     * Used by buildPartial; it carries over the builder's unknown fields, and buildPartial sets
     * the known fields after this returns.
     */
    private ServerMessage(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only used for the default instance; the flag is ignored, and initFields in the static block
     * sets the values.
     */
    private ServerMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final BaseMessage.ServerMessage defaultInstance;
    public static BaseMessage.ServerMessage getDefaultInstance() {
      return defaultInstance;
    }

    public BaseMessage.ServerMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * The stream constructor behind PARSER. It reads tags until tag 0 or an end-group tag, setting
     * each known field and its has-bit; if a field number repeats, the later value overwrites the
     * earlier one.
     */
    private ServerMessage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 16 and
          // 24 are fields 2 and 3 as varints, and 34 is field 4 as length-delimited bytes.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Tags that are not recognised go into unknownFields; parseUnknownField returns
              // false for an end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              MessageType value = MessageType.valueOf(rawValue);
              // An enum number outside MessageType, say 7, is kept as unknown varint field 1 and
              // hasType stays false, so writing the message again still emits the 7.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              code_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              timestamp_ = input.readInt64();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              pbContent_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Both failure paths attach the partly read message, which Builder.mergeFrom uses to keep
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so an unfinished message also carries the unknown fields
        // read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BaseMessage.internal_static_basemessage_ServerMessage_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BaseMessage.internal_static_basemessage_ServerMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BaseMessage.ServerMessage.class, BaseMessage.ServerMessage.Builder.class);
    }

    /**
     * The parseFrom methods and Builder.mergeFrom all go through this one parser.
     */
    public static Parser<BaseMessage.ServerMessage> PARSER = new ServerMessageParser();

    @Override
    public Parser<BaseMessage.ServerMessage> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 is type, 0x2 code, 0x4 timestamp and 0x8 pbContent; a set bit means the field was
     * read or explicitly set.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private MessageType type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns RESPONSE when no type was read, so only hasType tells an absent type from RESPONSE.
     */
    public MessageType getType() {
      return type_;
    }

    public static final int CODE_FIELD_NUMBER = 2;
    private int code_;
    public boolean hasCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCode() {
      return code_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTimestamp() {
      return timestamp_;
    }

    public static final int PBCONTENT_FIELD_NUMBER = 4;
    private ByteString pbContent_;
    public boolean hasPbContent() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public ByteString getPbContent() {
      return pbContent_;
    }

    /**
     * The values an absent field reads as: RESPONSE, 0, 0 and an empty byte string.
     */
    private void initFields() {
      type_ = MessageType.RESPONSE;
      code_ = 0;
      timestamp_ = 0L;
      pbContent_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so after the first call the memo holds 1 and the answer is always
     * true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called only to fill memoizedSerializedSize before any bytes are written.
      getSerializedSize();
      // Only fields whose has-bit is set are written, in field-number order, followed by the
      // unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, code_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, timestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, pbContent_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Computed once and then memoized, which holds because the message does not change after it is
     * built. Example: a message with only code 5 set gives 2 bytes, one tag byte and one varint
     * byte.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeInt32Size(2, code_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeInt64Size(3, timestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeBytesSize(4, pbContent_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the parent's replacement object, which carries the message in
     * serialized form.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All four overloads parse without an extension registry and throw on malformed input.
     */
    public static BaseMessage.ServerMessage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseMessage.ServerMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseMessage.ServerMessage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static BaseMessage.ServerMessage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static BaseMessage.ServerMessage.Builder newBuilder() { return BaseMessage.ServerMessage.Builder.create(); }
    public BaseMessage.ServerMessage.Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder that holds prototype's present fields and unknown fields.
     */
    public static BaseMessage.ServerMessage.Builder newBuilder(BaseMessage.ServerMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public BaseMessage.ServerMessage.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected BaseMessage.ServerMessage.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      BaseMessage.ServerMessage.Builder builder = new BaseMessage.ServerMessage.Builder(parent);
      return builder;
    }

    /**
     * The mutable counterpart, with its own has-bits; every setter and clearer calls onChanged so
     * that a parent builder, if there is one, is told of the change.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        BaseMessage.ServerMessageOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return BaseMessage.internal_static_basemessage_ServerMessage_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return BaseMessage.internal_static_basemessage_ServerMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BaseMessage.ServerMessage.class, BaseMessage.ServerMessage.Builder.class);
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
       * Resets every field to its default and clears all four has-bits.
       */
      public Builder clear() {
        super.clear();
        type_ = MessageType.RESPONSE;
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        pbContent_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Copies the current fields into a new builder by way of a partial build.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return BaseMessage.internal_static_basemessage_ServerMessage_descriptor;
      }

      public BaseMessage.ServerMessage getDefaultInstanceForType() {
        return BaseMessage.ServerMessage.getDefaultInstance();
      }

      /**
       * The check here cannot fail, since isInitialized is always true for this message.
       */
      public BaseMessage.ServerMessage build() {
        BaseMessage.ServerMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value but only the has-bits that are set. For example, a builder with just
       * setCode(3) gives a message where hasCode is true and hasType is false, with type still
       * RESPONSE.
       */
      public BaseMessage.ServerMessage buildPartial() {
        BaseMessage.ServerMessage result = new BaseMessage.ServerMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.code_ = code_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.timestamp_ = timestamp_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.pbContent_ = pbContent_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Another ServerMessage is merged field by field; any other message type goes through the
       * generic reflective merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof BaseMessage.ServerMessage) {
          return mergeFrom((BaseMessage.ServerMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(BaseMessage.ServerMessage other) {
        // Merging the default instance changes nothing; otherwise only the fields present in other
        // overwrite this builder's values, and the unknown fields are merged in.
        if (other == BaseMessage.ServerMessage.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        if (other.hasPbContent()) {
          setPbContent(other.getPbContent());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses from the stream and merges the result; on a parse error, the finally block merges
       * the partial message before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        BaseMessage.ServerMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (BaseMessage.ServerMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * The builder's default, matching initFields and clear.
       */
      private MessageType type_ = MessageType.RESPONSE;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public MessageType getType() {
        return type_;
      }
      /**
       * Null is rejected; clearType is the way to mark the type absent.
       */
      public Builder setType(MessageType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value;
        onChanged();
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = MessageType.RESPONSE;
        onChanged();
        return this;
      }

      private int code_ = 0;
      public boolean hasCode() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCode() {
        return code_;
      }
      public Builder setCode(int value) {
        bitField0_ |= 0x00000002;
        code_ = value;
        onChanged();
        return this;
      }
      public Builder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000002);
        code_ = 0;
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

      private ByteString pbContent_ = ByteString.EMPTY;
      public boolean hasPbContent() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public ByteString getPbContent() {
        return pbContent_;
      }
      /**
       * Null is rejected as in setType; an empty ByteString is allowed and still marks the field
       * present.
       */
      public Builder setPbContent(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        pbContent_ = value;
        onChanged();
        return this;
      }
      public Builder clearPbContent() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets to the default instance's value, the empty byte string.
        pbContent_ = getDefaultInstance().getPbContent();
        onChanged();
        return this;
      }
    }

    /**
     * Each parse creates a new message through the stream constructor, so errors come out as
     * InvalidProtocolBufferException with the partial message attached.
     */
    private static final class ServerMessageParser extends com.google.protobuf.AbstractParser<BaseMessage.ServerMessage> {
      public BaseMessage.ServerMessage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BaseMessage.ServerMessage(input, extensionRegistry);
      }
    }

    static {
      // The default instance has default values and no has-bits set; getDefaultInstance returns
      // it, and mergeFrom skips it.
      defaultInstance = new ServerMessage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * A read-only view shared by the message and its builder, so code can read either one through a
   * single type.
   */
  public interface ServerMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
    boolean hasType();
    MessageType getType();
    boolean hasCode();
    int getCode();
    boolean hasTimestamp();
    long getTimestamp();
    boolean hasPbContent();
    ByteString getPbContent();
  }

  /**
   * Both are set once in the static block below; the nested types read them for descriptor and
   * reflection access.
   */
  static final Descriptors.Descriptor
    internal_static_basemessage_ServerMessage_descriptor;
  static
    GeneratedMessage.FieldAccessorTable
      internal_static_basemessage_ServerMessage_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file definition; its field numbers and types have to match those the parser
    // and writer above use, since the descriptors are built from it.
    String[] descriptorData = {
      "\n\021basemessage.proto\022\013basemessage\"k\n\rServ" +
      "erMessage\022&\n\004type\030\001 \001(\0162\030.basemessage.Me" +
      "ssageType\022\014\n\004code\030\002 \001(\005\022\021\n\ttimestamp\030\003 \001" +
      "(\003\022\021\n\tpbContent\030\004 \001(\014*\'\n\013MessageType\022\014\n\010" +
      "RESPONSE\020\000\022\n\n\006NOTIFY\020\001B8\n)com.ralsario.p" +
      "latform.msgchannel.protobufB\013BaseMessage"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // Called while the descriptor is built; it keeps the root and registers no extensions,
        // hence the null.
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The empty array means the definition depends on no other file.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_basemessage_ServerMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name, in field order, is matched to the hasX, getX and setX accessors that reflection
    // looks up, so each name has to stay in step with its accessor methods.
    internal_static_basemessage_ServerMessage_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_basemessage_ServerMessage_descriptor,
        new String[] { "Type", "Code", "Timestamp", "PbContent", });
  }
}
