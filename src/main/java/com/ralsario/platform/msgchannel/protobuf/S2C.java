package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class S2C {
	private S2C() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	static final Descriptors$Descriptor internal_static_s2c_S2CMsg_descriptor;
	static GeneratedMessage$FieldAccessorTable internal_static_s2c_S2CMsg_fieldAccessorTable;
	static Descriptors$FileDescriptor descriptor;

	public static Descriptors$FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		descriptor = null;
		String[] descriptorData = { "" };

		Descriptors$FileDescriptor$InternalDescriptorAssigner assigner = new Descriptors$FileDescriptor$InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors$FileDescriptor root) {
				S2C.descriptor = root;
				return null;
			}
		};
		Descriptors$FileDescriptor.a(descriptorData, new Descriptors$FileDescriptor[0], assigner);
		internal_static_s2c_S2CMsg_descriptor = (Descriptors$Descriptor) getDescriptor().g().get(0);
		internal_static_s2c_S2CMsg_fieldAccessorTable = new GeneratedMessage$FieldAccessorTable(
				internal_static_s2c_S2CMsg_descriptor, new String[] { "Content" });
	}
}
