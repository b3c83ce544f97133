package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class C2S {
  private C2S() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  static final Descriptors$Descriptor
    internal_static_c2s_C2SReq_descriptor;
  static GeneratedMessage$FieldAccessorTable
      internal_static_c2s_C2SReq_fieldAccessorTable;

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
        new C2SDescriptorAssigner();
    Descriptors$FileDescriptor.a(descriptorData, new Descriptors$FileDescriptor[] {
      }, assigner);
    internal_static_c2s_C2SReq_descriptor =
      getDescriptor().g().get(0);
    internal_static_c2s_C2SReq_fieldAccessorTable = new
      GeneratedMessage$FieldAccessorTable(
        internal_static_c2s_C2SReq_descriptor,
        new String[] { "Timestamp", "Content", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
