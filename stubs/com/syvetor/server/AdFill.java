package com.syvetor.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in state shared by the ad SDK stand-ins (stubs/com/bytedance, com/qq, com/baidu, com/kwad,
 * com/sigmob, com/meishu): the ad networks themselves can't be had, so this says what they would answer.
 * A network fills every ad code id unless the host says it has no ad for it (-Dnofill=id1,id2 or
 * setFilled(id, false)); the price of a filled ad is what the host gives for that code id
 * (-Dprice.<id>=fen or setPrice), 0 when it gives none.
 */
public final class AdFill {

    private static final Set<String> UNFILLED = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> PRICES = new ConcurrentHashMap<>();

    static {
        String noFill = System.getProperty("nofill");
        if (noFill != null) {
            for (String id : noFill.split(",")) {
                UNFILLED.add(id.trim());
            }
        }
    }

    private AdFill() {
    }

    /** Whether the network has an ad for this code id. */
    public static boolean has(String codeId) {
        return codeId != null && !codeId.isEmpty() && !UNFILLED.contains(codeId);
    }

    public static void setFilled(String codeId, boolean filled) {
        if (filled) {
            UNFILLED.remove(codeId);
        } else {
            UNFILLED.add(codeId);
        }
    }

    /** The ad's price for this code id, in fen (cents of yuan) per thousand shows. */
    public static int price(String codeId) {
        Integer price = PRICES.get(codeId);
        if (price == null) {
            price = Integer.getInteger("price." + codeId, 0);
        }
        return price;
    }

    public static void setPrice(String codeId, int fen) {
        PRICES.put(codeId, fen);
    }
}
