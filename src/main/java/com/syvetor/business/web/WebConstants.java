/*
 * Holds shared constants in nested interfaces: four int codes and three groups of strings for
 * errors, links and scripts. The int codes are compile-time constants and are copied into the code
 * that uses them. Each string is produced by StringDecoder.decode at run time, once, when its
 * nested interface is first initialized.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * Plain numeric codes one to four; changing a value here only takes effect in callers after
     * they are recompiled, because the values are inlined.
     */
    interface IntCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    /**
     * Error strings, decoded when this interface is first initialized rather than written as
     * literals.
     */
    interface ErrorStrings {
        String errorA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String errorB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String errorC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Link strings, decoded when this interface is first initialized.
     */
    interface LinkStrings {
        String linkA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String linkB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String linkC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Thirteen script strings, decoded the first time any of them is read.
     */
    interface ScriptStrings {
        String scriptA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String scriptM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
