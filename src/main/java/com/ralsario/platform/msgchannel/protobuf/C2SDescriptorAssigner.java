/*
 * Callback that stores the built file descriptor in C2S.descriptor and asks for no extension
 * registry.
 */
package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class C2SDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
		C2S.descriptor = root;
		return null;
	}
}
