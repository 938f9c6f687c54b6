/*
 * Plain data holder for the bid request: public fields and nested static types only, with no logic
 * or defaults. Anything GdtBidClient leaves unset stays null, or 0 for ints.
 */
package unnamed;

import java.util.List;

/**
 * 优量汇服务端竞价的 json 请求体（GdtBidClient 按字段填写，fastjson 转成 json）
 */
public class BidRequestBody {
    // 请求 id
    public String a;
    /**
     * Impression list; each Imp carries its code position in d and may carry a Video holding two
     * int values in c.
     */
    public List<Imp> b;
    public App c;
    public Device d;
    public RequestExt f;

    public static class Imp {
        public String a;
        public String b;
        public Video c;
        // 代码位
        public String d;

        public static class Video {
            public int a;
            public int b;
        }
    }

    public static class App {
        public String a;
        public String b;
        public String c;
    }

    public static class Device {
        public String a;
        public String b;
        public int d;
        public int e;
        public int f;
        public String g;
        public Geo h_3;
        public String i;
        public String j;
        public String k;
        public String l;
        public String m;
        public String n;
        public String o;
        public Ext p;

        public static class Geo {
            public String a;
        }

        public static class Ext {
            public String a;
            public String b;
        }
    }

    public static class RequestExt {
        public String a;
    }
}
