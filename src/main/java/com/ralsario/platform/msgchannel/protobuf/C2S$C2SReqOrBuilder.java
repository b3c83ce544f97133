package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface C2S$C2SReqOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>optional uint64 timestamp = 1;</code>
   */
  boolean hasTimestamp();
  /**
   * <code>optional uint64 timestamp = 1;</code>
   */
  long getTimestamp();

  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 2;</code>
   */
  boolean hasContent();
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 2;</code>
   */
  String getContent();
  /**
   * <pre>
   * 实际内容数据
   * </pre>
   *
   * <code>optional string content = 2;</code>
   */
  ByteString
      getContentBytes();
}
