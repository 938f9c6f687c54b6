/*
 * Immutable pair of push channel id and name. Equality and hash code both use the two fields,
 * nulls included, so instances behave consistently as HashMap keys or set members.
 */
package unnamed;

/**
 * 推送渠道
 */
public class PushChannel {

    public final String channelId;
    public final String channelName;

    public PushChannel(String pushChannelId, String pushChannelName) {
        this.channelId = pushChannelId;
        this.channelName = pushChannelName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PushChannel)) {
            return false;
        }

        PushChannel target = (PushChannel) obj;

        // A null field equals only a null field in the other instance; for example, two channels
        // with null ids and the same name are equal.
        return (channelId != null ? channelId.equals(target.channelId) : target.channelId == null)
                && (channelName != null ? channelName.equals(target.channelName) : target.channelName == null);
    }

    @Override
    public int hashCode() {
        int result = channelId != null ? channelId.hashCode() : 0;
        // Folds the two hashes with the usual multiplier 31, and a null field adds 0, which
        // matches the null handling in equals.
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        return result;
    }
}
