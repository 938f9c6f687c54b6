package com.syvetor.server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.syvetor.base.utils.QuickLz;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad part of the app's server stand-in (AppServerStandIn hands these requests over):
 * - the core's ad configs: "ad/globalConfig" and "ad/positionConfig" (body {"adPosId": id}), answered from the
 *   server's data file /server/ad-server.json ("global" and "positions"); a position it doesn't hold gets an
 *   empty source list;
 * - the core's event uploads ("ad/statistics"), answered as received;
 * - the server-to-server bids that the bid clients send to the host's root (their paths are hidden, so the
 *   bid kind is told by the body): protobuf requests of CSJ (BidClient), GDT (GdtBidClient) and Kuaishou
 *   (ProtoBidClient) in the NetProtobuf envelope, and Sigmob's json request (ReportClient). A bid is made for
 *   a code id that the data file's "bids" prices (fen; each protocol's own unit in the reply); other code ids
 *   get no bid. Its win and loss notice URLs
 *   point back here ("notice/win", "notice/loss"), where the notices that arrive are answered "ok";
 * - the ecpm upload of a loaded reward ad (RewardAdLoader → RequestClient, also to the root): the body is the
 *   app's wrapped request, whose payload is QuickLz-compressed json in Base64; it is decoded, kept in
 *   {@link #ecpmUploads} and answered in the app's envelope.
 */
final class AdRoutes {

    static final class Reply {
        final int code;
        final byte[] body;
        final String contentType;

        Reply(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }
    }

    final List<String> ecpmUploads = new CopyOnWriteArrayList<>();

    private final JSONObject data;
    private int bidCount;

    AdRoutes() {
        try (InputStream in = AdRoutes.class.getResourceAsStream("/server/ad-server.json")) {
            data = new JSONObject(new String(AppServerStandIn.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException | NullPointerException e) {
            throw new IllegalStateException("the server's data file /server/ad-server.json", e);
        }
    }

    /**
     * @return the reply, or null when the request is not one of these
     */
    Reply handle(String path, byte[] body, String host) throws JSONException {
        if (path.endsWith("ad/globalConfig")) {
            return json(AppServerStandIn.success(data.getJSONObject("global")));
        }
        if (path.endsWith("ad/positionConfig")) {
            String id = new JSONObject(text(body)).optString("adPosId");
            JSONObject position = data.getJSONObject("positions").optJSONObject(id);
            if (position == null) {
                position = new JSONObject().put("adPosId", id).put("adConfig", new JSONArray());
            }
            return json(AppServerStandIn.success(position));
        }
        if (path.endsWith("ad/statistics")) {
            return json(AppServerStandIn.success(new JSONObject()));
        }
        if (path.contains("notice/")) {
            return new Reply(200, "ok".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        if (body.length == 0) {
            return null;
        }
        JSONObject jsonBody = jsonOrNull(body);
        if (jsonBody == null) {
            return protobufBid(body, host);
        }
        if (jsonBody.has("sdktoken")) {
            return sigmobBid(jsonBody, host);
        }
        String payload = wrappedPayload(jsonBody);
        if (payload != null) {
            ecpmUploads.add(new String(QuickLz.decompress(Base64.getDecoder().decode(payload)), StandardCharsets.UTF_8));
            return json(AppServerStandIn.success(new JSONObject()));
        }
        return null;
    }

    private int price(String codeId) {
        JSONObject bids = data.optJSONObject("bids");
        return bids != null ? bids.optInt(codeId, 0) : 0;
    }

    private synchronized String nextBidId() {
        return "bid-" + (++bidCount);
    }

    private static String notice(String host, String kind, String codeId) {
        return host + "notice/" + kind + "?id=" + codeId;
    }

    /** Sigmob (ReportClient): OpenRTB-like json, answered raw. */
    private Reply sigmobBid(JSONObject request, String host) throws JSONException {
        JSONArray imps = request.optJSONArray("imp");
        String codeId = imps != null && imps.length() > 0 ? imps.getJSONObject(0).optString("placementid") : "";
        JSONObject reply = new JSONObject().put("bidid", nextBidId());
        int price = price(codeId);
        if (price > 0) {
            JSONObject bid = new JSONObject().put("price", String.valueOf(price / 100.0))
                    .put("nurl", notice(host, "win", codeId)).put("lurl", notice(host, "loss", codeId));
            reply.put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))));
        } else {
            reply.put("nbr", "no bid for " + codeId);
        }
        return json(reply);
    }

    /** CSJ, GDT and Kuaishou: protobuf, in the NetProtobuf envelope. The request kind is told by its fields. */
    private Reply protobufBid(byte[] body, String host) {
        Message reply = null;
        try {
            GDTS2SBiddingBean.Req gdt = GDTS2SBiddingBean.Req.parseFrom(body);
            if (gdt.hasDevice() && gdt.getImpCount() > 0) {
                reply = gdtBid(gdt, host);
            }
        } catch (InvalidProtocolBufferException notGdt) {
            // another bid kind
        }
        try {
            KuaiShouS2SBiddingBean.Req ks = KuaiShouS2SBiddingBean.Req.parseFrom(body);
            if (reply == null && ks.getAdImpInfoCount() > 0 && ks.getAdImpInfo(0).getPosId() != 0) {
                reply = kuaishouBid(ks, host);
            }
        } catch (InvalidProtocolBufferException notKuaishou) {
            // another bid kind
        }
        try {
            if (reply == null) {
                reply = csjBid(CSJS2SBiddingBean.Req.parseFrom(body), host);
            }
        } catch (InvalidProtocolBufferException e) {
            return new Reply(400, new byte[0], "text/plain");
        }
        byte[] bytes = NetProtobuf.Response.newBuilder().setCode(0).setData(reply.toByteString()).build().toByteArray();
        return new Reply(200, bytes, "application/x-protobuf");
    }

    private Message gdtBid(GDTS2SBiddingBean.Req request, String host) {
        String codeId = request.getImp(0).getTagid();
        GDTS2SBiddingBean.Resp.Builder reply = GDTS2SBiddingBean.Resp.newBuilder().setId(nextBidId())
                .setToken("gdt-bid-" + codeId + "-" + request.getExt().getBuyerId());
        int price = price(codeId);
        if (price > 0) {
            reply.addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                    .setPrice(price).setImpid(codeId)
                    .setNurl(notice(host, "win", codeId)).setLurl(notice(host, "loss", codeId))));
        } else {
            reply.setNbr("no bid for " + codeId);
        }
        return reply.build();
    }

    private Message kuaishouBid(KuaiShouS2SBiddingBean.Req request, String host) {
        String codeId = String.valueOf(request.getAdImpInfo(0).getPosId());
        KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder();
        int price = price(codeId);
        if (price > 0) {
            origin.setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(price).setBidEcpm(price)
                    .setWinNoticeUrl(notice(host, "win", codeId)).setLossNoticeUrl(notice(host, "loss", codeId)));
        } else {
            origin.setResult(0).setErrorMsg("no bid for " + codeId);
        }
        return KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(nextBidId()).setKsOriginResponse(origin).build();
    }

    private Message csjBid(CSJS2SBiddingBean.Req request, String host) {
        // the CSJ stand-in's bidding token carries the code id: csj-<codeId>-<type>-...
        String token = request.getToken();
        String codeId = token.startsWith("csj-") ? token.substring(4, Math.max(4, token.indexOf('-', 4))) : "";
        int price = price(codeId);
        CSJS2SBiddingBean.Resp.Builder reply = CSJS2SBiddingBean.Resp.newBuilder();
        if (price > 0) {
            reply.setStatusCode(0).setPrice(price / 100.0).setAdm("adm-" + codeId + "-" + nextBidId())
                    .addWinNoticeUrl(notice(host, "win", codeId)).addLossNoticeUrl(notice(host, "loss", codeId));
        } else {
            reply.setStatusCode(1).setDesc("no bid for " + codeId);
        }
        return reply.build();
    }

    /**
     * RequestClient's body: RequestHelper.wrapJsonBody around the wrapped params, whose entry is the encoded
     * payload (their keys are hidden, so each level holds one entry); null for any other body.
     */
    private static String wrappedPayload(JSONObject body) {
        for (java.util.Iterator<String> it = body.keys(); it.hasNext(); ) {
            Object content = body.opt(it.next());
            if (content instanceof JSONObject) {
                for (java.util.Iterator<String> inner = ((JSONObject) content).keys(); inner.hasNext(); ) {
                    Object payload = ((JSONObject) content).opt(inner.next());
                    if (payload instanceof String && !((String) payload).isEmpty()) {
                        return (String) payload;
                    }
                }
            }
        }
        return null;
    }

    static Reply json(JSONObject json) {
        return new Reply(200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JSONObject jsonOrNull(byte[] body) {
        try {
            return new JSONObject(text(body));
        } catch (JSONException e) {
            return null;
        }
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
