/*
 * Holds the settings for one ad event in an AdConfig that is filled only through the nested
 * Builder. Callers create a Builder, chain its with-methods and putExtra in any order, then call
 * build, which hands the builder to the private constructor. The getters then return the stored
 * values unchanged. Text fields default to empty strings, except the slot and ad unit ids, which
 * default to null along with the enums and the flag.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * There are no setters, so each field keeps the value the builder held when build ran. Only the
 * extras map can still change, because it is shared rather than copied.
 */
public final class AdConfig {
    private String      slotId;
    private String      adUnitId;
    private String      scene;
    private UROIAdEnum.Operate     operate;
    private String      source;
    private String      pageName;
    private UROIAdEnum.ADN         adn;
    private String      placement;
    private UROIAdEnum.UnionType   unionType;
    private String      eventName;
    private UROIAdEnum.Channel     channel;
    private String      subChannel;
    private Boolean     flag;
    private Map<String, Object> extras;

    /**
     * Copies each field by plain assignment with no checks, so unset enums and ids stay null. The
     * extras reference is taken as is, so this config and its builder point at the same HashMap.
     */
    private AdConfig(Builder builder) {
        this.slotId     = builder.slotId;
        this.adUnitId   = builder.adUnitId;
        this.scene      = builder.scene;
        this.operate    = builder.operate;
        this.source     = builder.source;
        this.pageName   = builder.pageName;
        this.adn        = builder.adn;
        this.placement  = builder.placement;
        this.unionType  = builder.unionType;
        this.eventName  = builder.eventName;
        this.channel    = builder.channel;
        this.subChannel = builder.subChannel;
        this.flag       = builder.flag;
        this.extras     = builder.extras;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getScene() {
        return scene;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPageName() {
        return pageName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSource() {
        return source;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    /**
     * Returns the live map, not a copy. Puts made by a caller, or later putExtra calls on the
     * builder that built this config, show up here.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * The value is boxed, so it is null when withFlag was never called or was given null. Unboxing
     * it to boolean in that case throws NullPointerException.
     */
    public Boolean getFlag() {
        return flag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    /**
     * Each with-method overwrites one field and returns this same builder for chaining. Calling
     * one twice keeps the last value, and passing null replaces the empty-string default with
     * null.
     */
    public static final class Builder {
        private String slotId     = null;
        private String adUnitId   = null;
        /**
         * Optional text fields start empty rather than null, so a config built without them
         * returns "" from their getters.
         */
        private String scene      = "";
        private UROIAdEnum.Operate     operate    = null;
        private String source     = "";
        private String pageName   = "";
        private UROIAdEnum.ADN         adn        = null;
        private String placement  = "";
        private UROIAdEnum.UnionType   unionType  = null;
        private String eventName  = "";
        private UROIAdEnum.Channel     channel    = null;
        private String subChannel = "";
        private Boolean flag   = null;
        /**
         * Created once per builder, so every AdConfig built from this builder shares this instance
         * and sees extras put after its build.
         */
        private Map<String, Object> extras = new HashMap<>();

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder withChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder withSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder withAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder withOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder withScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder withPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder withPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        /**
         * Can be called more than once. Each call yields a new AdConfig with the current field
         * values but the same extras map.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }

        /**
         * Values are typed String although the map holds Object. HashMap lets a repeated key
         * replace the earlier value and accepts a null key or value.
         */
        public Builder putExtra(String key, String value) {
            this.extras.put(key, value);
            return this;
        }

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withFlag(Boolean b) {
            this.flag = b;
            return this;
        }
    }
}
