/*
 * A single callback reports whether the lookup succeeded and the resulting id.
 */
package unnamed;

/**
 * 设备 id（cdid）查询结果
 */
public interface DeviceIdCallback {

    void onResult(boolean success, String cdid);
}
