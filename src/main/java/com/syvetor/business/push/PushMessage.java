/*
 * Message type built on BaseMessage with a String payload; DEFAULT_WHAT supplies 1 as the usual
 * what code.
 */
package com.syvetor.business.push;

import com.telmeno.core.base.common.BaseMessage;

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
