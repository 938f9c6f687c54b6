// Stand-in for the UROI attribution SDK's UROIAdEnum: the ad-report value types AdConfig holds. The app
// names no constant of them, so they have none.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    public enum Operate {
    }

    public enum ADN {
    }

    public enum UnionType {
    }

    public enum Channel {
    }
}
