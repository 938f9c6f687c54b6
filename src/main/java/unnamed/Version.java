/*
 * Holds a major.minor.patch version parsed from a dotted string and orders versions numerically,
 * one part at a time. Each field starts at 1.0.0, and parsing overwrites the parts in order.
 */
package unnamed;

public final class Version implements Comparable {

    private int major = 1;
    private int minor = 0;

    public int patch = 0;

    private Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public Version(String version) {
        try {
            String[] vs = version.split("\\.");
            major = Integer.parseInt(vs[0]);
            minor = Integer.parseInt(vs[1]);
            patch = Integer.parseInt(vs[2]);
        } catch (Exception e) {
            // 无法解析时保留当前值
        }
    }

    /**
     * @param version: 另一个version
     * @return : 两个version的major和minor均相同时返回true
     */
    private boolean isSameMajorMinor(Version version) {
        if (version == null) {
            return false;
        }
        return this.major == version.major && this.minor == version.minor;
    }

    /**
     * @param version: 另一个version
     * @return : 当前version大于参数时为正数，小于时为负数，相等时为0；参数为null时返回1
     */
    public final int compareVersion(Version version) {
        if (version == null) return 1;
        if (this.major != version.major) {
            return this.major - version.major;
        }
        if (this.minor != version.minor) {
            return this.minor - version.minor;
        }
        return this.patch - version.patch;
    }

    @Override
    public final int compareTo(Object another) {
        // The cast throws ClassCastException for a non-Version argument, while a null argument
        // reaches compareVersion and returns 1.
        return compareVersion((Version) another);
    }

    @Override
    public final String toString() {
        // Always prints all three parts, so a version parsed from "2.5" prints as "2.5.0".
        return major + "." + minor + "." + patch;
    }
}
