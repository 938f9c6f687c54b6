/*
 * Orders ad loaders by eCPM. compare casts both raw arguments to AdLoader and hands them to
 * compareLoaders, which reads each eCPM and leaves the numeric ordering to compare2 from
 * DoubleComparator. Each method prints its elapsed milliseconds with a decoded suffix when they
 * pass a fixed threshold.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class LoaderEcpmComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startTime2 = System.currentTimeMillis();
        // The raw Comparator cast fails with ClassCastException for any non-AdLoader argument,
        // while null passes the cast and reaches the null handling in compareLoaders.
        int res = compareLoaders((AdLoader) o1, (AdLoader) o2);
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

    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        long startTime2 = System.currentTimeMillis();
        // A null loader is given eCPM -1, so it is compared as a price instead of throwing.
        double p1 = loader1 != null ? loader1.getEcpmByProperty() : -1;
        double p2 = loader2 != null ? loader2.getEcpmByProperty() : -1;
        // Identity is tested after the prices are read, so the same loader twice, or null against
        // null, returns 0 without calling compare2.
        if (loader1 == loader2) {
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
