/*
 * Plain holder that fastjson fills from a JSON response. It has a top-level requestId and a nested
 * origin-response object whose adBids list holds per-bid values and notice URLs, all kept as
 * strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsAdResponse {
    public static class KsOriginResponse {
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        /**
         * Each element maps one JSON object in the "adBids" array; a missing array leaves the
         * field null.
         */
        @JSONField(name = "adBids")
        public List<KsAdBid> adBids;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;

        public static class KsAdBid {
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;


        }
    }

    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;
}
