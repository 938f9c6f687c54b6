/*
 * Orders ValidCache entries by their ecpm field in the same way as the loader comparator. compare
 * casts both arguments to ValidCache and delegates to compareCaches, which returns 0 for the same
 * object and otherwise defers to compare2 from DoubleComparator.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

import java.util.Comparator;

public class ValidCacheComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startTime2 = System.currentTimeMillis();
        int res = compareCaches((ValidCache) o1, (ValidCache) o2);
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626609744L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return res;
    }

    public int compareCaches(ValidCache cache1, ValidCache cache2) {
        long startTime2 = System.currentTimeMillis();
        // There is no null guard here, and the fields are read before the identity check. A null
        // argument, even null against null, throws NullPointerException, so callers must pass
        // non-null caches.
        double p1 = cache1.ecpm;
        double p2 = cache2.ecpm;
        if (cache1 == cache2) {
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626609744L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return 0;
        }
        int ret = compare2(p1, p2);
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626609744L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

}
