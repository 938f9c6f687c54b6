/*
 * Defines twenty-one public string constants for the statistics package. Each one is produced once
 * by StringDecoder.decode when the class is initialized.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsConstants {

    /**
     * None of these fields is a compile-time constant, because each is assigned from a method call
     * rather than a literal. Their values are therefore not inlined into other classes and cannot
     * serve as switch case labels. The first read of any field initializes the class, which runs
     * all twenty-one decode calls in declaration order.
     */
    public static final String firstValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String thirdValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fourthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fifthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sixthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String seventhValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eighthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ninthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eleventhValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String twelfthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String thirteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fourteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fifteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sixteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String seventeenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eighteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nineteenthValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String twentiethValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The field names give only each value's position in the list, so callers pick a value by name
     * alone.
     */
    public static final String twentyFirstValue = StringDecoder.decode(new byte[]{}, new byte[]{});

}
