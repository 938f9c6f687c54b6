package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for TongDun's device fingerprint SDK (not served): the options FMAgent.Builder makes.
 */
public class TDOption {

    final boolean production;
    final boolean withPackages;
    final boolean withSensors;
    final FMCallback callback;

    TDOption(boolean production, boolean withPackages, boolean withSensors, FMCallback callback) {
        this.production = production;
        this.withPackages = withPackages;
        this.withSensors = withSensors;
        this.callback = callback;
    }
}
