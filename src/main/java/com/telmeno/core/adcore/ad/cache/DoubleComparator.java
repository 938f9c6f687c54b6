/*
 * Orders two doubles from largest to smallest through compare2.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

public class DoubleComparator  {

    /**
     * Returns 0 for equal values, -1 when lhs is larger and 1 otherwise, which sorts in descending
     * order: compare2(3.0, 1.0) gives -1. Any pair containing NaN fails both tests and gives 1.
     */
    protected int compare2(double lhs, double rhs){
        long startMs = System.currentTimeMillis();
        if(lhs == rhs){
            long ret = System.currentTimeMillis() - startMs;
            if(ret> 1697626609744L){
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if(lhs>rhs){
            long ret = System.currentTimeMillis() - startMs;
            if(ret> 1697626609744L){
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        long ret = System.currentTimeMillis() - startMs;
        if(ret> 1697626609744L){
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
}
