package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface KickOut$KickOutMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
  boolean hasContent();
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
  String getContent();
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 1;</code>
   */
  ByteString
      getContentBytes();
}
