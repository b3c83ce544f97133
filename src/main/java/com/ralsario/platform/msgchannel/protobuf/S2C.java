/*
 * Defines the wire message S2CMsg, which carries one optional string field, content, as field
 * number 1. The outer class's static block builds the file descriptor from embedded serialized
 * data, then derives the message descriptor and the reflection accessor table that S2CMsg and its
 * Builder return. Messages are read through PARSER, which runs the private stream constructor, or
 * assembled through Builder, whose buildPartial copies its presence bit and content into a new
 * S2CMsg. Both hold content as either a String or a ByteString and switch lazily between the two
 * forms, caching whichever form was last requested.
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
import com.google.protobuf.MessageOrBuilder;

public final class S2C {
	private S2C() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Descriptor of the message type at index 0 of the file; set once in the static block below
	 * and returned by the getDescriptor methods of both S2CMsg and Builder.
	 */
	static final Descriptors.Descriptor internal_static_s2c_S2CMsg_descriptor;
	/**
	 * Maps the field named Content to accessor methods by reflection; it is bound to the concrete
	 * classes lazily in internalGetFieldAccessorTable.
	 */
	static GeneratedMessage.FieldAccessorTable internal_static_s2c_S2CMsg_fieldAccessorTable;
	static Descriptors.FileDescriptor descriptor;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		descriptor = null;
		// Serialized descriptor of the schema, split across string literals; it declares no
		// dependencies, hence the empty array passed to the build call below.
		String[] descriptorData = {
      "\n\ts2c.proto\022\003s2c\"\031\n\006S2CMsg\022\017\n\007content\030\001 " +
      "\001(\tB0\n)com.ralsario.platform.msgchannel." +
      "protobufB\003S2C"
    };

		// The library calls back with the built descriptor, and storing it here is what makes
		// getDescriptor non-null for the lookup that follows. Returning null means no extension
		// registry is needed.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				S2C.descriptor = root;
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
		// Must run after the build call above, because getDescriptor returns null until the
		// assigner has stored the root.
		internal_static_s2c_S2CMsg_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
		internal_static_s2c_S2CMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				internal_static_s2c_S2CMsg_descriptor, new String[] { "Content" });
	}

    /**
     * Message holding the optional content field; its fields are set only by the parsing
     * constructor and Builder.buildPartial, apart from the form caching done in the getters.
     */
    public static final class S2CMsg extends GeneratedMessage implements S2C.S2CMsgOrBuilder {
    	private S2CMsg(GeneratedMessage.Builder<?> builder) {
    		super(builder);
    		// Takes the builder's unknown fields so that unrecognised data survives a parse,
    		// modify and build round trip.
    		unknownFields = builder.getUnknownFields();
    	}

    	/**
    	 * Used for the default instance; its content is set later by the static initFields call,
    	 * so the flag value itself is ignored.
    	 */
    	private S2CMsg(boolean noInit) {
    		unknownFields = UnknownFieldSet.getDefaultInstance();
    	}

    	/**
    	 * Initialised before the static block at the end of this class runs, so content_ stays
    	 * null until initFields in that block sets it to the empty string.
    	 */
    	private static final S2C.S2CMsg defaultInstance = new S2CMsg(true);

    	public static S2C.S2CMsg getDefaultInstance() {
    		return defaultInstance;
    	}

    	public S2C.S2CMsg getDefaultInstanceForType() {
    		return defaultInstance;
    	}

    	private final UnknownFieldSet unknownFields;

    	public final UnknownFieldSet getUnknownFields() {
    		return unknownFields;
    	}

    	/**
    	 * Reads tags until the input ends. Tag 10 is field 1 with wire type 2, since (1 << 3) | 2
    	 * = 10, and its bytes are kept raw as a ByteString. Any other tag goes into the unknown
    	 * field set, and parsing stops early when parseUnknownField returns false, such as on an
    	 * end-group tag.
    	 */
    	private S2CMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		initFields();
    		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    		boolean done = false;
    		try {
    			while (!done) {
    				// readTag yields 0 at the end of the input, which ends the loop.
    				int tag = input.readTag();
    				switch (tag) {
    				case 0:
    					done = true;
    					break;
    				default:
    					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
    						done = true;
    					break;

    				case 10:
    					ByteString bs = input.readBytes();

    					// Marks content as present, so an explicitly sent empty string stays
    					// distinct from an absent field.
    					bitField0_ |= 1;
    					content_ = bs;
    				}
    			}
    		} catch (InvalidProtocolBufferException e) {
    			// Attaches this partly read message so that callers such as Builder.mergeFrom can
    			// keep what was read before the failure.
    			throw e.setUnfinishedMessage(this);
    		} catch (IOException e) {
    			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    		} finally {
    			// Runs on success and on failure, so the unfinished message carried by the
    			// exception also has its unknown fields.
    			this.unknownFields = unknownFields.build();
    			makeExtensionsImmutable();
    		}
    	}

    	public static final Descriptors.Descriptor getDescriptor() {
    		return S2C.internal_static_s2c_S2CMsg_descriptor;
    	}

    	/**
    	 * ensureFieldAccessorsInitialized binds the shared table to the message and builder
    	 * classes on first use; later calls return the same table.
    	 */
    	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    		return S2C.internal_static_s2c_S2CMsg_fieldAccessorTable
    				.ensureFieldAccessorsInitialized(S2C.S2CMsg.class, S2C.S2CMsg.Builder.class);
    	}

    	public static Parser<S2C.S2CMsg> PARSER = new S2CMsgParser();

    	public Parser<S2C.S2CMsg> getParserForType() {
    		return PARSER;
    	}

    	int bitField0_;
    	public static final int CONTENT_FIELD_NUMBER = 1;
    	/**
    	 * Holds either a String or a ByteString; the getters convert between the two and overwrite
    	 * this field with the converted form.
    	 */
    	Object content_;

    	/**
    	 * Tests bit 0 of bitField0_, which is set by the parser, buildPartial or mergeFrom when
    	 * content was present.
    	 */
    	public boolean hasContent() {
    		return (bitField0_ & 0x1) == 1;
    	}

    	/**
    	 * A ByteString is decoded to a String, but the decoded form is cached only when the bytes
    	 * are valid UTF-8. Invalid bytes therefore stay stored and are decoded again on each call,
    	 * and getContentBytes still returns them unchanged.
    	 */
    	public String getContent() {
    		Object ref = content_;
    		if ((ref instanceof String)) {
    			return (String) ref;
    		}
    		ByteString bs = (ByteString) ref;
    		String s = bs.toStringUtf8();

    		if (bs.isValidUtf8())
    			content_ = s;

    		return s;
    	}

    	/**
    	 * Encodes a cached String as UTF-8 and caches the result in place of the String, so
    	 * repeated serialisation does not re-encode it.
    	 */
    	public ByteString getContentBytes() {
    		Object ref = content_;
    		if ((ref instanceof String)) {
    			ByteString b = ByteString.copyFromUtf8((String) ref);

    			content_ = b;
    			return b;
    		}
    		return (ByteString) ref;
    	}

    	private void initFields() {
    		content_ = "";
    	}

    	/**
    	 * Tri-state cache: -1 means not yet computed, 1 means true and 0 means false. The message
    	 * has no required fields, so the first computation stores 1.
    	 */
    	private byte memoizedIsInitialized = -1;

    	public final boolean isInitialized() {
    		byte isInitialized = memoizedIsInitialized;

    		if (isInitialized == 1) {
    			return true;
    		}
    		if (isInitialized == 0) {
    			return false;
    		}
    		memoizedIsInitialized = 1;

    		return true;
    	}

    	private int memoizedSerializedSize = -1;

    	public void writeTo(CodedOutputStream output) throws IOException {
    		// Fills memoizedSerializedSize before writing; the returned value is not used here.
    		getSerializedSize();

    		// Only a present field is written, so an unset content produces no bytes for field 1.
    		if ((bitField0_ & 0x1) == 1) {
    			output.writeBytes(1, getContentBytes());
    		}
    		getUnknownFields().writeTo(output);
    	}

    	/**
    	 * Computed once and cached, which relies on the message not changing after construction.
    	 * For content "hi" the field costs 4 bytes (1 tag byte, 1 length byte and 2 data bytes),
    	 * plus whatever the unknown fields need.
    	 */
    	public int getSerializedSize() {
    		int size = memoizedSerializedSize;

    		if (size != -1) {
    			return size;
    		}
    		size = 0;

    		if ((bitField0_ & 0x1) == 1) {
    			size = size + CodedOutputStream.computeBytesSize(1,
    					getContentBytes());
    		}
    		size += getUnknownFields().getSerializedSize();

    		memoizedSerializedSize = size;
    		return size;
    	}

    	private static final long serialVersionUID = 0L;

    	/**
    	 * Defers Java serialisation to the replacement object supplied by the superclass.
    	 */
    	protected Object writeReplace() throws ObjectStreamException {
    		return super.writeReplace();
    	}

    	/**
    	 * Each parseFrom and parseDelimitedFrom overload delegates to PARSER. The parser's
    	 * isInitialized check never fails for this message, so only malformed input raises an
    	 * exception.
    	 */
    	public static S2C.S2CMsg parseFrom(ByteString data)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(data);
    	}

    	public static S2C.S2CMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(data, extensionRegistry);
    	}

    	public static S2C.S2CMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(data);
    	}

    	public static S2C.S2CMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(data, extensionRegistry);
    	}

    	public static S2C.S2CMsg parseFrom(InputStream input) throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(input);
    	}

    	public static S2C.S2CMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(input, extensionRegistry);
    	}

    	/**
    	 * Reads a varint length prefix first and then exactly that many bytes as one message, so
    	 * several messages can share one stream.
    	 */
    	public static S2C.S2CMsg parseDelimitedFrom(InputStream input)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseDelimitedFrom(input);
    	}

    	public static S2C.S2CMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseDelimitedFrom(input, extensionRegistry);
    	}

    	public static S2C.S2CMsg parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(input);
    	}

    	public static S2C.S2CMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return (S2C.S2CMsg) PARSER.parseFrom(input, extensionRegistry);
    	}

    	public static S2C.S2CMsg.Builder newBuilder() {
    		return S2C.S2CMsg.Builder.create();
    	}

    	public S2C.S2CMsg.Builder newBuilderForType() {
    		return newBuilder();
    	}

    	public static S2C.S2CMsg.Builder newBuilder(S2C.S2CMsg prototype) {
    		// Copies the prototype's content and unknown fields into a fresh builder.
    		return newBuilder().mergeFrom(prototype);
    	}

    	public S2C.S2CMsg.Builder toBuilder() {
    		return newBuilder(this);
    	}

    	/**
    	 * Used by the library when this message is edited inside a parent builder, so that changes
    	 * are reported to that parent.
    	 */
    	protected S2C.S2CMsg.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    		S2C.S2CMsg.Builder builder = new S2C.S2CMsg.Builder(parent);

    		return builder;
    	}

    	static {
    		defaultInstance.initFields();
    	}

      /**
       * Mutable builder with its own presence bit and content_ field, using the same
       * String/ByteString caching as the message.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          S2C.S2CMsgOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return S2C.internal_static_s2c_S2CMsg_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return S2C.internal_static_s2c_S2CMsg_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  S2C.S2CMsg.class, S2C.S2CMsg.Builder.class);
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
         * After the superclass clear, resets content to the empty string and clears its presence
         * bit.
         */
        public Builder clear() {
          super.clear();
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        public Builder clone() {
          // Copies by building a partial message and merging it into a new builder; the builder
          // parent is not carried over.
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return S2C.internal_static_s2c_S2CMsg_descriptor;
        }

        public S2C.S2CMsg getDefaultInstanceForType() {
          return S2C.S2CMsg.getDefaultInstance();
        }

        /**
         * The initialisation check always passes here, so build returns the same result as
         * buildPartial.
         */
        public S2C.S2CMsg build() {
          S2C.S2CMsg result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Transfers the presence bit and shares the content reference. String and ByteString are
         * both immutable, so later changes to the builder's content_ do not affect the result.
         */
        public S2C.S2CMsg buildPartial() {
          S2C.S2CMsg result = new S2C.S2CMsg(this);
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
         * Messages of any other type fall back to the reflective merge in the superclass.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof S2C.S2CMsg) {
            return mergeFrom((S2C.S2CMsg)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Merging the default instance does nothing. Content is overwritten only when the other
         * message has it set, so merging an unset message keeps this builder's value; unknown
         * fields are combined.
         */
        public Builder mergeFrom(S2C.S2CMsg other) {
          if (other == S2C.S2CMsg.getDefaultInstance()) return this;
          if (other.hasContent()) {
            bitField0_ |= 0x00000001;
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
         * On a parse error, the partial message taken from the exception is still merged in the
         * finally block before the exception propagates. The builder therefore keeps the fields
         * read before the failure.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          S2C.S2CMsg parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (S2C.S2CMsg) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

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
         * Null is rejected with a NullPointerException; an empty string is accepted and still
         * marks the field present.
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
          // Restores the default instance's empty-string content.
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * The bytes are stored as given, with no UTF-8 check; getContent later decodes them and
         * keeps the bytes if they are invalid.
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
       * Parses by running the message's stream constructor; the parse methods of AbstractParser
       * call parsePartialFrom and then check isInitialized.
       */
      private static final class S2CMsgParser extends com.google.protobuf.AbstractParser<S2C.S2CMsg> {
        public S2C.S2CMsg parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new S2C.S2CMsg(input, extensionRegistry);
        }
      }
    }

    /**
     * Read interface shared by S2CMsg and its Builder, so code can read content from either one
     * without building.
     */
    public abstract interface S2CMsgOrBuilder extends MessageOrBuilder
    {
      public abstract boolean hasContent();
  
      public abstract String getContent();
  
      public abstract ByteString getContentBytes();
    }
}
