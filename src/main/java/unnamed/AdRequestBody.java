/*
 * Describes a request payload that fastjson serializes under the same key names: a token string
 * plus a list of impression entries, each entry holding one position id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdRequestBody {

    /**
     * sdkToken
     */
    @JSONField(name = "sdkToken")
    public String sdkToken;

    /**
     * adImpInfo
     */
    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;
    public static class AdImpInfo {

        /**
         * posId
         */
        @JSONField(name = "posId")
        public String posId;
    }
}
