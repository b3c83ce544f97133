/*
 * Callback that stores the built file descriptor in KickOut.descriptor and asks for no extension
 * registry.
 */
package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class KickOutDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
		KickOut.descriptor = root;
		return null;
	}
}
