/*
 * Callback that receives network availability together with a VPN flag whenever the status
 * changes.
 */
package unnamed;

public interface StatusListener {

    void onStatusChanged(boolean networkAvailable, boolean isVpn);

}
