/*
 * Holds game-page settings read by fastjson; each JSONField name is the JSON key, which differs
 * from the Java name for pageUrlHead, delayLoad and closeAd.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class GameConfig {
    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlHead;
    @JSONField(name = "isDelayLoad")
    public boolean delayLoad;
    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;

    @JSONField(name = "isCloseAd")
    public boolean closeAd;

    @JSONField(name = "backAdInterval")
    public int backAdInterval;

    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;
}
