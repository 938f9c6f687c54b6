/*
 * Holds one ad click record: the clicked ad's package name, the click time in milliseconds and a
 * note. Gson's SerializedName maps each field to a JSON key, so Gson can fill and write the
 * record. Every accessor reads or writes its field between two clock readings, and prints the
 * elapsed time with a decoded message only when that time exceeds a fixed threshold.
 * isClickExpired compares the stored click time with the current clock to decide whether the click
 * is at least three days old.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickInfo {

    @SerializedName("adAppPackageName")
    private String packageName;
    /**
     * Milliseconds, compared directly against System.currentTimeMillis() by isClickExpired.
     */
    @SerializedName("clickTime")
    private long clickTime;
    @SerializedName("c")
    private String note;

    /**
     * Copies the field into a local so the timing check sits between the read and the return; the
     * same shape repeats in every accessor and setter below.
     */
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long clickTime = this.clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickTime;
    }

    public String getNote() {
        long startTime = System.currentTimeMillis();
        String note = this.note;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return note;
    }

    /**
     * 判断是否点击过期
     */
    public boolean isClickExpired() {
        long startTime = System.currentTimeMillis();
        // The window is 3*24*3600*1000 = 259,200,000 ms, which still fits in an int. A click made
        // exactly 72 hours ago counts as expired. A clickTime left at its default of 0 is expired
        // for any current time.
        boolean expired = System.currentTimeMillis() - clickTime >= 3 * 24 * 3600 * 1000;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setNote(String note) {
        long startTime = System.currentTimeMillis();
        this.note = note;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Joins two decoded labels with packageName, a quote, clickTime and a closing brace; note
        // does not appear in the text.
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + "'" +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626609844L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
