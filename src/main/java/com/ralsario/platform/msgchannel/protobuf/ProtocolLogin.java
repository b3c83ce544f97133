/*
 * Defines a protocol buffer message with three optional fields (a string vid, a string token and a
 * 64-bit timestamp), together with its builder, its parser and the descriptor that describes it.
 * Callers fill a Builder through its setters and call build to get an immutable PBLoginReq, whose
 * writeTo emits only the fields marked present in bitField0_. Incoming bytes go through PARSER,
 * which runs the stream-reading constructor. The Builder's stream merge reuses that same parser.
 * Descriptor lookups and reflective field access in both the message and the builder read the
 * descriptor and accessor table that the outer class's static initializer sets up.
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
 * The login request sent when the message channel connects.
 */
public final class ProtocolLogin {
  /**
   * Never instantiated; the class only holds nested types and static descriptor state.
   */
  private ProtocolLogin() {}

  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Field presence lives in bitField0_: bit 0x1 is vid, 0x2 is token and 0x4 is timestamp.
   * Instances come only from Builder.buildPartial, the parsing constructor or the static default
   * instance.
   */
  public static final class PBLoginReq extends GeneratedMessage
      implements ProtocolLogin.PBLoginReqOrBuilder {
    /**
     * Takes the builder's unknown fields, so unrecognised data merged into the builder survives
     * into the message. Field values and presence bits are assigned afterwards by buildPartial.
     */
    private PBLoginReq(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. Fields stay unset until the static block calls
     * initFields.
     */
    private PBLoginReq(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ProtocolLogin.PBLoginReq defaultInstance;
    public static ProtocolLogin.PBLoginReq getDefaultInstance() {
      return defaultInstance;
    }

    public ProtocolLogin.PBLoginReq getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Unrecognised
     * fields go into an UnknownFieldSet so that re-serialising the message keeps them. If a field
     * repeats, the later value overwrites the earlier one.
     */
    private PBLoginReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Must run before reading, so that absent string fields read as "" rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type. So 10 is field 1 length-delimited, 18 is
          // field 2 length-delimited, and 24 is field 3 varint.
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
            case 10: {
              // Keeps the raw bytes without validating them. UTF-8 decoding is deferred to getVid,
              // so malformed text does not fail parsing here.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              vid_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              token_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              timestamp_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so that Builder.mergeFrom can recover the fields read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other I/O failure so that the constructor only throws
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unknown fields collected so far are always
        // stored.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ProtocolLogin.internal_static_protocollogin_PBLoginReq_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProtocolLogin.internal_static_protocollogin_PBLoginReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtocolLogin.PBLoginReq.class, ProtocolLogin.PBLoginReq.Builder.class);
    }

    /**
     * Every parseFrom overload and Builder.mergeFrom(CodedInputStream, ...) go through this
     * parser.
     */
    public static Parser<ProtocolLogin.PBLoginReq> PARSER = new PBLoginReqParser();

    @Override
    public Parser<ProtocolLogin.PBLoginReq> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int VID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getters below convert lazily and cache the
     * converted form back into this field.
     */
    private Object vid_;
    public boolean hasVid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the bytes as UTF-8 but caches the String only when the bytes are valid. Otherwise
     * the original bytes stay available to getVidBytes, and each call decodes again.
     */
    public String getVid() {
      Object ref = vid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          vid_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and stores the ByteString, so getSerializedSize and writeTo
     * then reuse the same bytes.
     */
    public ByteString getVidBytes() {
      Object ref = vid_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        vid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TOKEN_FIELD_NUMBER = 2;
    private Object token_;
    public boolean hasToken() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decode-and-cache rule as getVid.
     */
    public String getToken() {
      Object ref = token_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          token_ = s;
        }
        return s;
      }
    }
    public ByteString getTokenBytes() {
      Object ref = token_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        token_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns 0 when the field is absent; hasTimestamp tells an absent value from an explicit 0.
     */
    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Sets default values only and leaves bitField0_ alone, so presence is unaffected.
     */
    private void initFields() {
      vid_ = "";
      token_ = "";
      timestamp_ = 0L;
    }
    /**
     * -1 means not yet computed. The field is private and only ever assigned 1, so every call
     * returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in field-number order, then any unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The result is discarded; the call only fills memoizedSerializedSize before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getVidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTokenBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, timestamp_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Caching is sound because field values never change after construction. The getters'
     * String/ByteString swaps keep the same bytes, since a String is cached only from valid UTF-8.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: vid "abc" plus timestamp 0 gives 1 tag byte + 1 length byte + 3 data bytes = 5,
      // plus 1 tag byte + 1 varint byte = 2, for 7 in total before unknown fields. A negative
      // timestamp's varint takes 10 bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeBytesSize(1, getVidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeBytesSize(2, getTokenBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeInt64Size(3, timestamp_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each overload delegates to PARSER. Malformed data surfaces as
     * InvalidProtocolBufferException, and stream reads may also throw IOException.
     */
    public static ProtocolLogin.PBLoginReq parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtocolLogin.PBLoginReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtocolLogin.PBLoginReq parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtocolLogin.PBLoginReq parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    /**
     * A fresh builder has every field unset. newBuilder(prototype) copies only the prototype's
     * present fields and its unknown fields.
     */
    public static ProtocolLogin.PBLoginReq.Builder newBuilder() { return ProtocolLogin.PBLoginReq.Builder.create(); }
    public ProtocolLogin.PBLoginReq.Builder newBuilderForType() { return newBuilder(); }
    public static ProtocolLogin.PBLoginReq.Builder newBuilder(ProtocolLogin.PBLoginReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public ProtocolLogin.PBLoginReq.Builder toBuilder() { return newBuilder(this); }

    /**
     * Ties the builder to a parent, so the parent is notified through onChanged when this builder
     * is edited.
     */
    @Override
    protected ProtocolLogin.PBLoginReq.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      ProtocolLogin.PBLoginReq.Builder builder = new ProtocolLogin.PBLoginReq.Builder(parent);
      return builder;
    }

    /**
     * Keeps its own field copies and presence bits. buildPartial snapshots them into a new
     * message, so later edits do not reach messages already built.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        ProtocolLogin.PBLoginReqOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ProtocolLogin.internal_static_protocollogin_PBLoginReq_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ProtocolLogin.internal_static_protocollogin_PBLoginReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtocolLogin.PBLoginReq.class, ProtocolLogin.PBLoginReq.Builder.class);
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
       * Resets every field to its default and clears its presence bit. super.clear also drops
       * unknown fields.
       */
      public Builder clear() {
        super.clear();
        vid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        token_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder, which carries over
       * present fields and unknown fields.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ProtocolLogin.internal_static_protocollogin_PBLoginReq_descriptor;
      }

      public ProtocolLogin.PBLoginReq getDefaultInstanceForType() {
        return ProtocolLogin.PBLoginReq.getDefaultInstance();
      }

      /**
       * isInitialized on the message returns true, so this never throws for this type.
       */
      public ProtocolLogin.PBLoginReq build() {
        ProtocolLogin.PBLoginReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bit is set, so unset fields carry the builder
       * defaults into the message. Only the presence bits decide what is serialised.
       */
      public ProtocolLogin.PBLoginReq buildPartial() {
        ProtocolLogin.PBLoginReq result = new ProtocolLogin.PBLoginReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.vid_ = vid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.token_ = token_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.timestamp_ = timestamp_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for PBLoginReq and falls back to the superclass's reflective merge
       * for other message types.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ProtocolLogin.PBLoginReq) {
          return mergeFrom((ProtocolLogin.PBLoginReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ProtocolLogin.PBLoginReq other) {
        // Compared by identity: the default instance has no fields present, so merging it would
        // change nothing.
        if (other == ProtocolLogin.PBLoginReq.getDefaultInstance()) return this;
        if (other.hasVid()) {
          bitField0_ |= 0x00000001;
          // Copies the raw String or ByteString as is, without any conversion.
          vid_ = other.vid_;
          onChanged();
        }
        if (other.hasToken()) {
          bitField0_ |= 0x00000002;
          token_ = other.token_;
          onChanged();
        }
        if (other.hasTimestamp()) {
          // Goes through the setter, which also sets the presence bit and calls onChanged.
          setTimestamp(other.getTimestamp());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Declares no required fields, so the builder always reports itself initialized.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ProtocolLogin.PBLoginReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partly parsed message. The finally block merges it before the exception
          // propagates, so the builder keeps the fields read before the failure.
          parsedMessage = (ProtocolLogin.PBLoginReq) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object vid_ = "";
      public boolean hasVid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Same lazy decode-and-cache rule as the message's getVid, applied to the builder's own
       * copy.
       */
      public String getVid() {
        Object ref = vid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            vid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getVidBytes() {
        Object ref = vid_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          vid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null with a NullPointerException before touching any state.
       */
      public Builder setVid(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        vid_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes the default instance's vid, which is "" after initFields, and clears presence.
       */
      public Builder clearVid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        vid_ = getDefaultInstance().getVid();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without UTF-8 validation. getVid decodes them later and caches the String
       * only if they are valid.
       */
      public Builder setVidBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        vid_ = value;
        onChanged();
        return this;
      }

      private Object token_ = "";
      public boolean hasToken() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getToken() {
        Object ref = token_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            token_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          token_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setToken(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        token_ = value;
        onChanged();
        return this;
      }
      public Builder clearToken() {
        bitField0_ = (bitField0_ & ~0x00000002);
        token_ = getDefaultInstance().getToken();
        onChanged();
        return this;
      }
      /**
       * Same as setVidBytes, but for the token field and presence bit 0x2.
       */
      public Builder setTokenBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        token_ = value;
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
      /**
       * Marks the field present even for 0, so a set 0 is still written (2 bytes on the wire).
       */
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
    }

    /**
     * Partial parsing builds the message through the stream constructor. The initialization check
     * for parseFrom is left to AbstractParser.
     */
    private static final class PBLoginReqParser extends com.google.protobuf.AbstractParser<ProtocolLogin.PBLoginReq> {
      public ProtocolLogin.PBLoginReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProtocolLogin.PBLoginReq(input, extensionRegistry);
      }
    }

    static {
      // Uses the no-init constructor and then applies defaults. bitField0_ stays 0, so every has
      // method returns false.
      defaultInstance = new PBLoginReq(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Implemented by both the message and its Builder, so reading code can accept either one.
   */
  public interface PBLoginReqOrBuilder extends com.google.protobuf.MessageOrBuilder {
    boolean hasVid();
    String getVid();
    ByteString getVidBytes();
    boolean hasToken();
    String getToken();
    ByteString getTokenBytes();
    boolean hasTimestamp();
    long getTimestamp();
  }

  /**
   * Assigned once by the static block below, and read by getDescriptor on both the message and the
   * builder.
   */
  static final Descriptors.Descriptor
    internal_static_protocollogin_PBLoginReq_descriptor;
  static
    GeneratedMessage.FieldAccessorTable
      internal_static_protocollogin_PBLoginReq_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialised file descriptor, parsed below into a FileDescriptor that has no dependencies.
    String[] descriptorData = {
      "\n\023protocollogin.proto\022\rprotocollogin\";\n\n" +
      "PBLoginReq\022\013\n\003vid\030\001 \001(\t\022\r\n\005token\030\002 \001(\t\022\021" +
      "\n\ttimestamp\030\003 \001(\003B:\n)com.ralsario.platfo" +
      "rm.msgchannel.protobufB\rProtocolLogin"
    };
    // Captures the built root descriptor. Returning null means no extensions need registering.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Takes the message type at index 0 of the file's message types.
    internal_static_protocollogin_PBLoginReq_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names are matched to the descriptor's fields by position. They drive
    // reflective access through the getVid/setVid-style methods, so their order must follow the
    // field order.
    internal_static_protocollogin_PBLoginReq_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_protocollogin_PBLoginReq_descriptor,
        new String[] { "Vid", "Token", "Timestamp", });
  }
}
