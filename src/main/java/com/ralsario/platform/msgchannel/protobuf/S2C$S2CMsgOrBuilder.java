package com.ralsario.platform.msgchannel.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface S2C$S2CMsgOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasContent();
  
  public abstract String getContent();
  
  public abstract ByteString getContentBytes();
}
