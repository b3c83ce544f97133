package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

    public interface C2C$C2CNotifyOrBuilder extends
        MessageOrBuilder {
      
      /**
       *发送者Uid
       */
      boolean hasFromUid();
      /**
       *发送者Uid
       */
      long getFromUid();
      
      /**
       *发送者appcode
       */
      boolean hasFromAppCode();
      /**
       *发送者appcode
       */
      int getFromAppCode();
      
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
    }
