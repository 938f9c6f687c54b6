// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.comm.managers.GDTAdSdk: the manager that answers the
// buyer id (bidding token) RewardVideoLoader sends to the bidding server.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class GDTAdSdk {

    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {

        private final AtomicInteger requests = new AtomicInteger();

        /** A token built from the request: a counter and the extra info the caller passes. */
        public String getBuyerId(Map<String, Object> extraInfo) {
            return "gdt-buyer-" + requests.incrementAndGet()
                    + (extraInfo == null || extraInfo.isEmpty() ? "" : "-" + extraInfo);
        }
    }
}
