package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class KickOut {
  private KickOut() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  static final Descriptors$Descriptor
    internal_static_kickout_KickOutMsg_descriptor;
  static GeneratedMessage$FieldAccessorTable
      internal_static_kickout_KickOutMsg_fieldAccessorTable;

  public static Descriptors$FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static Descriptors$FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    Descriptors$FileDescriptor$InternalDescriptorAssigner assigner =
        new KickOutDescriptorAssigner();
    Descriptors$FileDescriptor.a(descriptorData, new Descriptors$FileDescriptor[] {
      }, assigner);
    internal_static_kickout_KickOutMsg_descriptor =
      getDescriptor().g().get(0);
    internal_static_kickout_KickOutMsg_fieldAccessorTable = new
      GeneratedMessage$FieldAccessorTable(
        internal_static_kickout_KickOutMsg_descriptor,
        new String[] { "Content", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
