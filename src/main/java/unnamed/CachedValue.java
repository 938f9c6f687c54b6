/*
 * Pairs a string value and an int code with an expiry time one day after construction.
 */
package unnamed;

class CachedValue {
    public String value;
    public int code;
    public long expiredAt;


    public CachedValue(String value, int code) {
        this.value = value;
        this.code = code;
        // 24*60*60*1000 = 86,400,000 ms fits in an int; added to the long clock it gives, for
        // example, now + 86,400,000.
        final int day = 24 * 60 * 60 * 1000;
        this.expiredAt = System.currentTimeMillis() + day;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiredAt +
                '}';
    }
}
