package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class Pull {
	private Pull() {}

	public static void registerAllExtensions(
	      ExtensionRegistry registry) {
	  }
	  static final Descriptors$Descriptor
	    internal_static_pull_PullReq_descriptor;
	  static
	  GeneratedMessage$FieldAccessorTable
	    internal_static_pull_PullReq_fieldAccessorTable;
	  static final Descriptors$Descriptor
	    internal_static_pull_PullResp_descriptor;
	  static
	  GeneratedMessage$FieldAccessorTable
	    internal_static_pull_PullResp_fieldAccessorTable;
	  static final Descriptors$Descriptor
	    internal_static_pull_Msg_descriptor;
	  static
	  GeneratedMessage$FieldAccessorTable
	    internal_static_pull_Msg_fieldAccessorTable;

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
	      new Descriptors$FileDescriptor$InternalDescriptorAssigner() {
	        public ExtensionRegistry assignDescriptors(
	            Descriptors$FileDescriptor root) {
	          descriptor = root;
	          return null;
	        }
	      };
	    Descriptors$FileDescriptor
	      .a(descriptorData, new Descriptors$FileDescriptor[] {
	      }, assigner);
	    internal_static_pull_PullReq_descriptor =
	      getDescriptor().g().get(0);
	    internal_static_pull_PullReq_fieldAccessorTable = new
	      GeneratedMessage$FieldAccessorTable(
	        internal_static_pull_PullReq_descriptor,
	        new String[] {"Offset", "Limit", });
	    internal_static_pull_PullResp_descriptor =
	      getDescriptor().g().get(1);
	    internal_static_pull_PullResp_fieldAccessorTable = new
	      GeneratedMessage$FieldAccessorTable(
	        internal_static_pull_PullResp_descriptor,
	        new String[] {"NextOffset", "MsgList", });
	    internal_static_pull_Msg_descriptor =
	      getDescriptor().g().get(2);
	    internal_static_pull_Msg_fieldAccessorTable = new
	      GeneratedMessage$FieldAccessorTable(
	        internal_static_pull_Msg_descriptor,
	        new String[] {"FromUid", "FromAppCode", "Content", "Timestamp", });
	  }
}
