package com.syvetor.business.push;

import unnamed.BaseMessage;

public class PushMessage extends BaseMessage<String>
{
    public static final int DEFAULT_WHAT = 1;

    public PushMessage()
    {
    }

    public PushMessage(int what)
    {
        super(what);
    }
}
