package com.syvetor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server (the API host behind RequestHelper.getBaseHost), which can't be had.
 * It listens on 127.0.0.1 only; the app reaches it through its own debug setting: IpConfig reads the
 * host from the properties file StoragePaths.IP_FILE, and RequestHelper.getBaseHost(true) uses it.
 *
 * It answers the JSON POSTs that JsonObjectApiRequest sends, in the envelope that
 * JsonObjectApiRequest.deliverResponse checks:
 *   response[RESULT] = { STATUS: 1 (JsonObjectApiRequest.STATUS_SUCCESS), ERROR_CODE: 0, MESSAGE: "" }
 *   response[DATA]   = what the called function returns.
 * The request body is the JSON that RequestHelper.wrapJsonBody builds (a body that is not JSON gets 400).
 * Every key below is the key the app's code uses at that place, hidden the same way as there. While the
 * hidden keys are all the same, they overwrite one another, in the app's requests and in these replies alike.
 *
 * Functions answered:
 * - device activation (the core SDK's DeviceActivateNetController.requestActivate, a POST through the
 *   core's NetRequest to NetConfig.getBaseUrl(), which the app sets from RequestHelper.getBaseHost, whose one
 *   value is the permission state, a number; read by DeviceActivateManager):
 *   data = { IS_NATURE, ACTIVITY_CHANNEL, ATTRIBUTION_COUNT }. The stand-in holds no ad-click
 *   attribution records, so no install can be matched to an ad: every device is a natural one, with no
 *   activity channel and no attribution.
 * - the ad core's configs, event uploads and the ad bid clients' server-to-server bids: see AdRoutes.
 * - the users' device ids, coins, withdrawals and WeChat / Alipay authorizations: see UserRoutes.
 * - the anti-addiction game accounts (the core's GameAccountRegisterWorker / GameAccountLoginWorker through
 *   JsonRequester, which posts its parameters as a JSON string under PARAMS): register {userName, password,
 *   realname, idcard} keeps the account (409 if the name is taken); login {userName, password} and auto-login
 *   {userName, token} answer {token, isAdult, juvenilesPlayGameMaxHour} (401 for a wrong password or token).
 *   Adult = 18 or older by the birth date in the ID number; minors may play juvenilesPlayGameMaxHour (1) hour.
 *   The paths of these functions are hidden as well and come out as the same string as the others, so the
 *   stand-in tells them apart by the fields that the request carries.
 * - the core's cached statistics ("statistics/cache", JsonRequestHelper's POST of StatHelper's batch): the batch's
 *   events are kept in {@link #statEvents()} and the reply's data says how many arrived.
 * - file downloads (the update pipeline's DownloadTask, a GET): /files/NAME answers the file NAME from the
 *   server's file folder (stubs/com/syvetor/server/files, beside this class), 404 when it holds none.
 * Any other path gets HTTP 404.
 *
 * A body that the app sends gzipped as Base64 text (GZEncodeUtils: ServerRequest, StringApiRequest) is read
 * unzipped. Each request is printed as it arrives ("server: METHOD PATH [gzip] BODY") and kept in
 * {@link #requests()}.
 *
 * setDown(true) makes it answer every request with HTTP 503 and no body, as a host whose service is down;
 * stop() closes the port, so connections are refused.
 */
public class AppServerStandIn {

    // ---- keys of the envelope (JsonObjectApiRequest.deliverResponse / buildServerError) ----
    private static final String RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ERROR_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ---- device activation (DeviceActivateNetController: service name + function; DeviceActivateManager: data keys) ----
    private static final String ACTIVATE_PATH = "/" + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    // the request's one value: the permission state, 1 or 2
    private static final String ACTIVATE_STATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String IS_NATURE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTIVITY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ATTRIBUTION_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ---- JsonRequester: the request's parameters, a JSON string ----
    private static final String PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int STATUS_SUCCESS = 1;
    private static final double JUVENILES_MAX_HOURS = 1;

    /** Game accounts by user name: {password, idcard, token}. */
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

    // ---- files the server holds for download ----
    private static final String FILES_PATH = "/files/";
    private static final File FILES = new File("stubs/com/syvetor/server/files");

    private final int requestedPort;
    private static final String STAT_CACHE_PATH = "/statistics/cache";

    private final AdRoutes adRoutes = new AdRoutes();
    private final UserRoutes userRoutes = new UserRoutes();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<JSONObject> statEvents = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean down;

    /**
     * @param port port on 127.0.0.1; 0 = any free port
     */
    public AppServerStandIn(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "app-server-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The port it listens on (the free port picked when started with 0). */
    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** The host value for the app's IpConfig entry: the app appends its paths to it. */
    public String host() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The decoded ecpm uploads that arrived (RewardAdLoader through RequestClient). */
    public List<String> ecpmUploads() {
        return adRoutes.ecpmUploads;
    }

    /** The device ids (cdid) kept on users, by user id. */
    public Map<String, String> cdids() {
        return userRoutes.cdids;
    }

    /** Coins by account. */
    public Map<String, Double> coins() {
        return userRoutes.coins;
    }

    /** The withdrawals asked for. */
    public List<JSONObject> withdrawals() {
        return userRoutes.withdrawals;
    }

    /** Each request that arrived: "METHOD PATH [gzip] BODY". */
    public List<String> requests() {
        return requests;
    }

    /** The events of the cached-statistics batches that arrived ("statistics/cache"). */
    public List<JSONObject> statEvents() {
        return statEvents;
    }

    /** While down, every request is answered with HTTP 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (down) {
                send(exchange, 503, null);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            boolean gzip = false;
            if (body.length > 0 && body[0] != '{') {
                byte[] unzipped = gunzipBase64(body);
                if (unzipped != null) {
                    body = unzipped;
                    gzip = true;
                }
            }
            String text = new String(body, StandardCharsets.UTF_8);
            String line = exchange.getRequestMethod() + " " + path + (gzip ? " gzip " : " ")
                    + (text.chars().anyMatch(c -> c < 9) ? "(" + body.length + " bytes)" : text.replaceAll("\\s+", " "));
            requests.add(line);
            System.out.println("   server: " + (line.length() > 160 ? line.substring(0, 160) + "…" : line));
            if (path.startsWith(FILES_PATH)) {
                sendFile(exchange, new File(FILES, path.substring(FILES_PATH.length())));
                return;
            }
            AdRoutes.Reply adReply = adRoutes.handle(path, body, host());
            if (adReply != null) {
                send(exchange, adReply);
                return;
            }
            JSONObject request = body.length > 0 ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
            if (path.equals(STAT_CACHE_PATH)) {
                send(exchange, 200, success(statBatch(request)));
                return;
            }
            JSONObject account = gameAccountParams(request);
            AdRoutes.Reply userReply;
            if (account != null) {
                gameAccount(exchange, account);
            } else if ((userReply = userRoutes.handle(path, request)) != null) {
                send(exchange, userReply);
            } else if (path.equals(ACTIVATE_PATH) && request.length() == 1 && request.opt(ACTIVATE_STATE) instanceof Integer) {
                send(exchange, 200, success(activate()));
            } else {
                send(exchange, 404, null);
            }
        } catch (JSONException e) {
            // 请求体不是 JSON
            send(exchange, 400, null);
        } finally {
            exchange.close();
        }
    }

    /**
     * Device activation: natural device (no attribution record here), so no activity channel and
     * no attribution count.
     */
    private static JSONObject activate() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(ACTIVITY_CHANNEL, "");
        data.put(ATTRIBUTION_COUNT, 0);
        // last: while the hidden keys are the same, the last value is the one each of them reads
        data.put(IS_NATURE, true);
        return data;
    }

    /**
     * A batch of cached statistics (StatHelper.buildUploadJson, which JsonRequestHelper wraps in the request's
     * object): its events are the items of the arrays it holds; the reply tells how many arrived.
     */
    private JSONObject statBatch(JSONObject batch) throws JSONException {
        int received = 0;
        for (java.util.Iterator<String> keys = batch.keys(); keys.hasNext(); ) {
            Object value = batch.get(keys.next());
            if (value instanceof JSONObject) {
                received += statBatch((JSONObject) value).getInt("received");
            }
            for (int i = 0; value instanceof JSONArray && i < ((JSONArray) value).length(); i++) {
                statEvents.add(((JSONArray) value).getJSONObject(i));
                received++;
            }
        }
        return new JSONObject().put("received", received);
    }

    /** JsonRequester's parameters when they are a game account's (they name a user), else null. */
    private static JSONObject gameAccountParams(JSONObject request) {
        Object params = request.opt(PARAMS);
        if (!(params instanceof String)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject((String) params);
            return json.has("userName") ? json : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private void gameAccount(HttpExchange exchange, JSONObject params) throws IOException, JSONException {
        String userName = params.optString("userName");
        JSONObject account = accounts.get(userName);
        if (params.has("idcard")) {
            if (account != null) {
                send(exchange, 409, null);
                return;
            }
            account = new JSONObject();
            account.put("password", params.optString("password"));
            account.put("idcard", params.optString("idcard"));
            accounts.put(userName, account);
            send(exchange, 200, new JSONObject());
            return;
        }
        boolean known = account != null && (params.has("token")
                ? params.optString("token").equals(account.optString("token"))
                : params.optString("password").equals(account.optString("password")));
        if (!known) {
            send(exchange, 401, null);
            return;
        }
        account.put("token", UUID.randomUUID().toString());
        JSONObject reply = new JSONObject();
        reply.put("token", account.getString("token"));
        reply.put("isAdult", isAdult(account.optString("idcard")));
        reply.put("juvenilesPlayGameMaxHour", JUVENILES_MAX_HOURS);
        send(exchange, 200, reply);
    }

    /** 18 or older today, by the birth date in an 18-digit (or 15-digit, 19yy) ID number. */
    static boolean isAdult(String idCard) {
        String birth = idCard.length() == 18 ? idCard.substring(6, 14)
                : idCard.length() == 15 ? "19" + idCard.substring(6, 12) : null;
        if (birth == null || !birth.matches("\\d{8}")) {
            return false;
        }
        try {
            LocalDate born = LocalDate.of(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(4, 6)),
                    Integer.parseInt(birth.substring(6, 8)));
            return !born.plusYears(18).isAfter(LocalDate.now());
        } catch (DateTimeException e) {
            return false;
        }
    }

    static JSONObject success(Object data) throws JSONException {
        JSONObject result = new JSONObject();
        result.put(STATUS, STATUS_SUCCESS);
        result.put(ERROR_CODE, 0);
        result.put(MESSAGE, "");
        JSONObject response = new JSONObject();
        response.put(RESULT, result);
        response.put(DATA, data);
        return response;
    }

    private static void send(HttpExchange exchange, AdRoutes.Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file the server holds, as application/octet-stream with its length; 404 when there is none. */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, null);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /** The body unzipped when it is gzip carried as Base64 text, else null. */
    private static byte[] gunzipBase64(byte[] body) {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(
                Base64.getMimeDecoder().decode(new String(body, StandardCharsets.UTF_8).trim())))) {
            return readAll(in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
