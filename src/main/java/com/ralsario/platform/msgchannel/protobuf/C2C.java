package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class C2C {

    private C2C() {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }


    public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors$FileDescriptor descriptor;

    static final Descriptors$Descriptor
        internal_static_c2c_C2CReq_descriptor;

    static
    GeneratedMessage$FieldAccessorTable
            internal_static_c2c_C2CReq_fieldAccessorTable;

    static final Descriptors$Descriptor
        internal_static_c2c_C2CNotify_descriptor;

    static
    GeneratedMessage$FieldAccessorTable
            internal_static_c2c_C2CNotify_fieldAccessorTable;

    static {
        String[] descriptorData = {
            ""
        };
        Descriptors$FileDescriptor$InternalDescriptorAssigner assigner =
            new Descriptors$FileDescriptor$InternalDescriptorAssigner() {
                public ExtensionRegistry assignDescriptors(
                        Descriptors$FileDescriptor root) {
                    descriptor = root;
                    return null;
                }
            };
            Descriptors$FileDescriptor
                .a(descriptorData,
                  new Descriptors$FileDescriptor[] {
                  }, assigner);
            internal_static_c2c_C2CReq_descriptor =
                    (Descriptors$Descriptor) getDescriptor().g().get(0);
            internal_static_c2c_C2CReq_fieldAccessorTable = new
                    GeneratedMessage$FieldAccessorTable(
                        internal_static_c2c_C2CReq_descriptor,
                        new String[] { "ToUid", "ToAppCode", "Timestamp", "Content", "Type", });
            internal_static_c2c_C2CNotify_descriptor =
                    (Descriptors$Descriptor) getDescriptor().g().get(1);
            internal_static_c2c_C2CNotify_fieldAccessorTable = new
                    GeneratedMessage$FieldAccessorTable(
                        internal_static_c2c_C2CNotify_descriptor,
                        new String[] { "FromUid", "FromAppCode", "Content", });
    }
}
