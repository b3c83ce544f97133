package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

    public interface C2C$C2CReqOrBuilder extends
        MessageOrBuilder {
      
      /**
       *发送到uid
       */
      boolean hasToUid();
      /**
       *发送到uid
       */
      long getToUid();
      
      /**
       *发送的appcode
       */
      boolean hasToAppCode();
      /**
       *发送的appcode
       */
      int getToAppCode();
      
      boolean hasTimestamp();
      long getTimestamp();
      
      /**
       *发送的内容
       */
      boolean hasContent();
      /**
       *发送的内容
       */
      String getContent();
      /**
       *发送的内容
       */
      ByteString
          getContentBytes();
      
      /**
       *自定义type
       */
      boolean hasType();
      /**
       *自定义type
       */
      int getType();
    }
