/*
 * Reads and writes the alliance authorization flag.
 */
package unnamed;

/**
 * 阿里妈妈联盟授权状态
 */
public interface AllianceAuthSettings {
    /**
     * Returns a boolean.
     */
    boolean setAllianceAuth(boolean auth);

    boolean isAllianceAuth();
}
