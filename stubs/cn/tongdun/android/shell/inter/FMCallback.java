package cn.tongdun.android.shell.inter;

/**
 * Stand-in for TongDun's device fingerprint SDK (not served): receives the device's black box once it is made.
 */
public interface FMCallback {

    void onEvent(String blackBox);
}
