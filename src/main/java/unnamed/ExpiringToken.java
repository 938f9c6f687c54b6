/*
 * Mutable record of a key with a string value, an expiry time in milliseconds and an int state,
 * filled by setters after construction.
 */
package unnamed;

class ExpiringToken {

    String key;
    String value;
    long expireAt;
    int state;

    ExpiringToken(String ukey) {
        key = ukey;
    }

    void setState(int state) {
        this.state = state;
    }

    void setExpireAt(long time) {
        expireAt = time;
    }

    void setValue(String value) {
        this.value = value;
    }

    boolean isExpired() {
        return expireAt > System.currentTimeMillis();
    }

    void resetExpiry() {
        expireAt = 0L;
    }
}
