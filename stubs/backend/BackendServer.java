/*
 * Stand-in for the app's own HTTP backend, which can't be had: the server behind
 * com.lansaza.mfp.mvp.model.api.service.UserService. It also answers the few Fitbit web API calls
 * that the app makes (body/log/weight.json and body/log/fat.json under /1/user/{id}/, the token
 * revoke and the token status), since a setting points those at this machine too.
 *
 * A small working server on the JDK's com.sun.net.httpserver and Gson. It listens on 127.0.0.1,
 * keeps everything in memory while it runs, and answers each path from what it was sent: accounts
 * (register, login with the password hash that the app sends, tokens and their refresh, third-party
 * login, reset codes, logout, delete), members, devices and binds, weight, height and girth
 * records, units, configs and settings, file and log uploads, feedback. Answers come in the app's
 * envelope {code, msg, data}: code 0 ok, 401 a session token that is unknown or expired (it comes
 * in the "token" header, or else in the body's "token"), 1 any other refusal.
 *
 * Start: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (port 0 = any free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** Envelope codes, read by the app's RxUtils.errorDispatch. */
    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_TOKEN_INVALID = 401;

    private static final String SETTING_FITBIT = "FitbitSetting";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private long nextId = 1;
    private long tokenLifetime = 24 * 3600 * 1000L;

    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byThirdId = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byRefreshToken = new HashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    private final Map<String, JsonObject> devicesByMac = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Account> fitbitUsers = new HashMap<>();
    private final Map<String, String> fitbitTokens = new HashMap<>();
    private final List<JsonObject> fitbitLogs = new ArrayList<>();
    private final List<JsonObject> thirdLogins = new ArrayList<>();
    private final JsonObject configs = new JsonObject();

    /** One account with everything that hangs on it. */
    static final class Account {
        JsonObject info = new JsonObject();
        String password;
        String token;
        long tokenIssued;
        String refreshToken;
        final Map<Long, JsonObject> users = new LinkedHashMap<>();
        final Map<String, JsonObject> binds = new LinkedHashMap<>();
        final Map<String, JsonObject> weights = new LinkedHashMap<>();
        final Map<String, JsonObject> balances = new LinkedHashMap<>();
        final Map<String, JsonObject> heights = new LinkedHashMap<>();
        final Map<String, JsonObject> rulers = new LinkedHashMap<>();
        final Map<String, JsonObject> settings = new LinkedHashMap<>();

        long uid() {
            return info.get("uid").getAsLong();
        }
    }

    /** A password reset in progress: the emailed code and whether it was confirmed. */
    static final class Reset {
        Account account;
        int code;
        boolean verified;
    }

    /** Thrown by a handler to answer with a failed envelope. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        configs.add("name_maps", new JsonObject());
        configs.add("icon_maps", new JsonObject());
        configs.add("audio_maps", new JsonObject());
        configs.add("translations", new JsonArray());
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's base-URL setting takes, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code sent to this email's mailbox by the last getverifycode, or -1. */
    public synchronized int verificationCode(String email) {
        int code = -1;
        for (Reset reset : resets.values()) {
            if (email.equals(reset.account.info.get("email").getAsString())) {
                code = reset.code;
            }
        }
        return code;
    }

    /**
     * What the server keeps for the account of this email, or null: "account" (its info),
     * "password" (the hash it takes), "token" (the session token, null once logged out), "users",
     * "binds", "weights", "heights" and "rulers".
     */
    public synchronized JsonObject kept(String email) {
        Account account = byEmail.get(email);
        if (account == null) {
            return null;
        }
        JsonObject copy = new JsonObject();
        copy.add("account", account.info.deepCopy());
        copy.addProperty("password", account.password);
        copy.addProperty("token", byToken.containsKey(account.token) ? account.token : null);
        copy.add("users", list(account.users));
        copy.add("binds", list(account.binds));
        copy.add("weights", list(account.weights));
        copy.add("heights", list(account.heights));
        copy.add("rulers", list(account.rulers));
        return copy;
    }

    /** Feedback received so far. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The account registered with this email: its units and ids, as the server keeps them. */
    public synchronized JsonObject account(String email) {
        return byEmail.get(email).info.deepCopy();
    }

    /** The members of the account of this email, deleted ones too (is_deleted 1). */
    public synchronized List<JsonObject> members(String email) {
        return copies(byEmail.get(email).users);
    }

    /** The girth records of the account registered with this email, deleted ones marked is_deleted 1. */
    public synchronized List<JsonObject> rulers(String email) {
        return copies(byEmail.get(email).rulers);
    }

    /** Logs received by the Fitbit web API stand-in. */
    public synchronized List<JsonObject> fitbitLogs() {
        return new ArrayList<>(fitbitLogs);
    }

    /** Third-party logins received: {openId, accessToken, platform}. */
    public synchronized List<JsonObject> thirdLogins() {
        return new ArrayList<>(thirdLogins);
    }

    /**
     * The configs that getConfigs hands out: "name_maps", "icon_maps" (name to text), "audio_maps"
     * (name to an object) and "translations" (a list of {language, key, value}). Edit under
     * synchronization on this server.
     */
    public JsonObject configs() {
        return configs;
    }

    /**
     * The weight records of the account with this email, by data_id; a deleted one is kept, marked
     * is_deleted 1. Edit under synchronization on this server.
     */
    public Map<String, JsonObject> weights(String email) {
        return byEmail.get(email).weights;
    }

    /** How long a session token is taken from its issue on; a refresh token does not expire. */
    public synchronized void setTokenLifetime(long millis) {
        tokenLifetime = millis;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("backend listening on " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            JsonObject body = parse(exchange, raw);
            if (path.startsWith("/1/user/")) {
                fitbitLog(exchange, path, body);
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("fitTokenRevoke") || name.equals("getFitbitTokenStatus")) {
                fitbitToken(exchange, name, body);
                return;
            }
            if (name.equals("getUsers")) {
                sendJson(exchange, 200, getUsers(exchange, body));
                return;
            }
            if (name.equals("exchangeInstagramToken")) {
                // Instagram's sign-in is not rebuilt: it hands back an empty device response.
                sendJson(exchange, 200, new JsonObject());
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = route(name, exchange, body);
                }
                envelope.addProperty("code", CODE_OK);
                envelope.addProperty("msg", "ok");
                envelope.add("data", data);
            } catch (Failure failure) {
                envelope.addProperty("code", failure.code);
                envelope.addProperty("msg", failure.getMessage());
            }
            sendJson(exchange, 200, envelope);
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String name, HttpExchange exchange, JsonObject body) {
        switch (name) {
            case "register": return register(body);
            case "login": return login(body);
            case "thirdLogin": return thirdLogin(body);
            case "getverifycode": return getverifycode(body);
            case "verifycode": return verifycode(body);
            case "resetPsw": return resetPsw(exchange, body);
            case "refreshtoken": return refreshtoken(body);
            default: break;
        }
        Account account = authorize(exchange, body);
        switch (name) {
            case "logout": return logout(account);
            case "deleteAccount": return deleteAccount(account, body);
            case "syncFromServer": return syncFromServer(account, body);
            case "addsub": return addsub(account, body);
            case "modifysub": return modifysub(account, body);
            case "delsub": return delsub(account, body);
            case "activeuser": return activeuser(account, body);
            case "setUnit": return setUnit(account, body);
            case "updateBfaType": return updateBfaType(account, body);
            case "uploadweightdata": return saveRecords(account, account.weights, body);
            case "updateWeightData": saveRecords(account, account.weights, body); return new JsonObject();
            case "delWeightData": return deleteRecords(account.weights, body);
            case "uploadHeightData": return saveRecords(account, account.heights, body);
            case "updateHeightData": saveRecords(account, account.heights, body); return new JsonObject();
            case "delHeightDatas": return deleteRecords(account.heights, body);
            case "getUnKnownHeightDatas": return unknownHeights(account);
            case "uploadRulersData": saveRecords(account, account.rulers, body); return new JsonObject();
            case "deleteRulersData": return deleteRecords(account.rulers, body);
            case "bindDevice": return bindDevice(account, body);
            case "getDeviceList": return deviceList(account);
            case "modifyname": return modifyname(account, body);
            case "delbind": return delbind(account, body);
            case "updateDevice": return updateDevice(account, body);
            case "getConfigs": return configs.deepCopy();
            case "bind": return fitbitSetting(account, body.get("ext_data"), 1);
            case "unbind": return fitbitSetting(account, null, 0);
            case "getsetting": return getsetting(account, body);
            case "uploadMultiFile":
            case "uploadLog": return upload(account, body);
            case "feedback": return feedback(account, body);
            default: throw new Failure(CODE_FAILED, "no such path: " + name);
        }
    }

    // ---- accounts ----

    private JsonObject register(JsonObject body) {
        String email = text(body, "email");
        String password = text(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw new Failure(CODE_FAILED, "email and password are required");
        }
        if (byEmail.containsKey(email)) {
            throw new Failure(CODE_FAILED, "email already registered");
        }
        Account account = newAccount(email);
        account.password = password;
        byEmail.put(email, account);
        return session(account);
    }

    private JsonObject login(JsonObject body) {
        Account account = byEmail.get(text(body, "email"));
        if (account == null || !account.password.equals(text(body, "password"))) {
            throw new Failure(CODE_FAILED, "wrong email or password");
        }
        return session(account);
    }

    private JsonObject thirdLogin(JsonObject body) {
        // The platform's own sign-in is not rebuilt: the open id alone names the account.
        String key = text(body, "platform") + ":" + text(body, "openId");
        if (text(body, "openId").isEmpty()) {
            throw new Failure(CODE_FAILED, "openId is required");
        }
        thirdLogins.add(body);
        Account account = byThirdId.get(key);
        if (account == null) {
            account = newAccount("");
            byThirdId.put(key, account);
        }
        return session(account);
    }

    private JsonObject getverifycode(JsonObject body) {
        Account account = byEmail.get(text(body, "email"));
        if (account == null) {
            throw new Failure(CODE_FAILED, "no account with this email");
        }
        Reset reset = new Reset();
        reset.account = account;
        reset.code = 100000 + random.nextInt(900000);
        String verifyToken = UUID.randomUUID().toString();
        resets.put(verifyToken, reset);
        JsonObject data = new JsonObject();
        data.addProperty("verify_token", verifyToken);
        return data;
    }

    private JsonObject verifycode(JsonObject body) {
        String verifyToken = text(body, "verify_token");
        Reset reset = resets.get(verifyToken);
        if (reset == null || reset.code != number(body, "code")) {
            throw new Failure(CODE_FAILED, "wrong verification code");
        }
        reset.verified = true;
        JsonObject token = new JsonObject();
        token.addProperty("verify_token", verifyToken);
        JsonObject data = new JsonObject();
        data.add("verify_token", token);
        return data;
    }

    private JsonObject resetPsw(HttpExchange exchange, JsonObject body) {
        String password = text(body, "password");
        if (password.isEmpty()) {
            throw new Failure(CODE_FAILED, "password is required");
        }
        if (number(body, "type") == 1) {
            Account account = authorize(exchange, body);
            if (!account.password.equals(text(body, "old_password"))) {
                throw new Failure(CODE_FAILED, "wrong old password");
            }
            account.password = password;
        } else {
            Reset reset = resets.get(text(body, "verify_token"));
            if (reset == null || !reset.verified) {
                throw new Failure(CODE_FAILED, "the code was not verified");
            }
            resets.remove(text(body, "verify_token"));
            reset.account.password = password;
        }
        return new JsonObject();
    }

    private JsonObject refreshtoken(JsonObject body) {
        Account account = byRefreshToken.get(text(body, "refresh_token"));
        if (account == null) {
            throw new Failure(CODE_FAILED, "refresh token is not valid");
        }
        issueTokens(account);
        JsonObject data = new JsonObject();
        data.addProperty("token", account.token);
        data.addProperty("refresh_token", account.refreshToken);
        return data;
    }

    private JsonObject logout(Account account) {
        dropTokens(account);
        return new JsonObject();
    }

    private JsonObject deleteAccount(Account account, JsonObject body) {
        if (account.password == null || !account.password.equals(text(body, "password"))) {
            throw new Failure(CODE_FAILED, "wrong password");
        }
        dropTokens(account);
        byEmail.values().remove(account);
        byThirdId.values().remove(account);
        resets.values().removeIf(reset -> reset.account == account);
        fitbitUsers.values().remove(account);
        return new JsonObject();
    }

    private Account newAccount(String email) {
        Account account = new Account();
        account.info.addProperty("uid", nextId++);
        account.info.addProperty("email", email);
        account.info.addProperty("active_suid", 0L);
        account.info.addProperty("msuid", 0L);
        account.info.addProperty("weight_unit", 0);
        account.info.addProperty("ruler_unit", 0);
        account.info.addProperty("kitchen_unit", 0);
        account.info.addProperty("bfa_type", 0);
        return account;
    }

    /** Issues new tokens and answers with everything the account holds. */
    private JsonObject session(Account account) {
        issueTokens(account);
        JsonObject data = new JsonObject();
        data.addProperty("token", account.token);
        data.addProperty("refresh_token", account.refreshToken);
        data.add("account", account.info.deepCopy());
        data.add("users", list(account.users));
        data.add("bind_device", list(account.binds));
        JsonArray devices = new JsonArray();
        for (JsonObject bind : account.binds.values()) {
            devices.add(device(account, bind.get("device_id").getAsString()));
        }
        data.add("devices", devices);
        data.add("users_setting", list(account.settings));
        data.add("name_maps", configs.get("name_maps").deepCopy());
        return data;
    }

    private void issueTokens(Account account) {
        dropTokens(account);
        account.token = UUID.randomUUID().toString();
        account.refreshToken = UUID.randomUUID().toString();
        account.tokenIssued = System.currentTimeMillis();
        byToken.put(account.token, account);
        byRefreshToken.put(account.refreshToken, account);
    }

    private void dropTokens(Account account) {
        byToken.remove(account.token);
        byRefreshToken.remove(account.refreshToken);
    }

    /** The account whose token came in the "token" header, a bearer header or the body. */
    private Account authorize(HttpExchange exchange, JsonObject body) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null && bearer != null && bearer.startsWith("Bearer ")) {
            token = bearer.substring(7);
        }
        if (token == null) {
            token = text(body, "token");
        }
        Account account = byToken.get(token);
        if (account == null || System.currentTimeMillis() - account.tokenIssued >= tokenLifetime) {
            throw new Failure(CODE_TOKEN_INVALID, "token is not valid");
        }
        return account;
    }

    // ---- members ----

    private JsonObject addsub(Account account, JsonObject body) {
        JsonObject user = new JsonObject();
        long suid = nextId++;
        user.addProperty("uid", account.uid());
        user.addProperty("suid", suid);
        copyUser(body, user);
        user.addProperty("created_at", now());
        user.addProperty("is_deleted", 0);
        account.users.put(suid, user);
        if (account.info.get("msuid").getAsLong() == 0) {
            account.info.addProperty("msuid", suid);
        }
        account.info.addProperty("active_suid", suid);
        return usersReply(user);
    }

    private JsonObject modifysub(Account account, JsonObject body) {
        JsonObject user = member(account, body);
        copyUser(body, user);
        return usersReply(user);
    }

    private JsonObject delsub(Account account, JsonObject body) {
        JsonObject user = member(account, body);
        if (user.get("suid").getAsLong() == account.info.get("msuid").getAsLong()) {
            throw new Failure(CODE_FAILED, "the main member can't be deleted");
        }
        user.addProperty("is_deleted", 1);
        if (user.get("suid").getAsLong() == account.info.get("active_suid").getAsLong()) {
            account.info.add("active_suid", account.info.get("msuid"));
        }
        return usersReply(user);
    }

    private JsonObject activeuser(Account account, JsonObject body) {
        JsonObject user = member(account, body);
        account.info.add("active_suid", user.get("suid"));
        return usersReply(user);
    }

    private JsonObject member(Account account, JsonObject body) {
        JsonObject user = body.has("suid") ? account.users.get(body.get("suid").getAsLong()) : null;
        if (user == null || user.get("is_deleted").getAsInt() != 0) {
            throw new Failure(CODE_FAILED, "no such member");
        }
        return user;
    }

    private static void copyUser(JsonObject from, JsonObject to) {
        for (String key : new String[]{"nickname", "sex", "birthday", "height", "target_weight", "people_type", "photo"}) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static JsonObject usersReply(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("users", user.deepCopy());
        return data;
    }

    private JsonArray getUsers(HttpExchange exchange, JsonObject body) {
        synchronized (this) {
            Account account = byToken.get(exchange.getRequestHeaders().getFirst("token"));
            String query = exchange.getRequestURI().getRawQuery();
            JsonObject params = form(query == null ? "" : query);
            long since = number(params, "lastId");
            int perPage = params.has("perPage") ? params.get("perPage").getAsInt() : 10;
            JsonArray page = new JsonArray();
            if (account != null) {
                for (JsonObject user : account.users.values()) {
                    if (user.get("suid").getAsLong() > since && page.size() < perPage) {
                        page.add(user.deepCopy());
                    }
                }
            }
            return page;
        }
    }

    private JsonObject setUnit(Account account, JsonObject body) {
        for (String key : new String[]{"weight_unit", "ruler_unit", "kitchen_unit"}) {
            if (body.has(key)) {
                account.info.add(key, body.get(key));
            }
        }
        return new JsonObject();
    }

    private JsonObject updateBfaType(Account account, JsonObject body) {
        account.info.add("bfa_type", body.get("bfa_type"));
        return new JsonObject();
    }

    // ---- records ----

    /** Stores each of body.datas by data_id, and answers with the last one stored. */
    private JsonObject saveRecords(Account account, Map<String, JsonObject> records, JsonObject body) {
        JsonObject last = new JsonObject();
        for (JsonElement element : body.getAsJsonArray("datas")) {
            JsonObject data = element.getAsJsonObject();
            String dataId = text(data, "data_id");
            if (dataId.isEmpty()) {
                throw new Failure(CODE_FAILED, "data_id is required");
            }
            JsonObject record = records.containsKey(dataId) ? records.get(dataId) : new JsonObject();
            if (!record.has("created_at")) {
                record.addProperty("created_at", now());
            }
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                record.add(entry.getKey(), entry.getValue());
            }
            if (record.has("neck")) {
                record.add("neckgirth", record.remove("neck"));
            }
            if (data.has("balance")) {
                JsonObject balance = record.remove("balance").getAsJsonObject();
                balance.addProperty("uid", account.uid());
                balance.add("suid", record.get("suid"));
                balance.addProperty("is_deleted", 0);
                account.balances.put(text(balance, "data_id"), balance);
                record.add("balance_data_id", balance.get("data_id"));
            }
            record.addProperty("uid", account.uid());
            record.addProperty("updated_at", now());
            record.addProperty("is_deleted", 0);
            records.put(dataId, record);
            last = record;
        }
        return last.deepCopy();
    }

    /** Marks deleted the record named by data_id, or each of body.datas. */
    private JsonObject deleteRecords(Map<String, JsonObject> records, JsonObject body) {
        List<JsonObject> targets = new ArrayList<>();
        if (body.has("datas")) {
            for (JsonElement element : body.getAsJsonArray("datas")) {
                targets.add(element.getAsJsonObject());
            }
        } else {
            targets.add(body);
        }
        for (JsonObject target : targets) {
            JsonObject record = records.get(text(target, "data_id"));
            if (record == null) {
                throw new Failure(CODE_FAILED, "no record " + text(target, "data_id"));
            }
            record.addProperty("is_deleted", 1);
            record.addProperty("updated_at", now());
        }
        return new JsonObject();
    }

    private JsonObject syncFromServer(Account account, JsonObject body) {
        long start = number(body, "start_time");
        long end = number(body, "end_time");
        JsonObject data = new JsonObject();
        data.add("account", account.info.deepCopy());
        data.add("weight_list", inRange(account.weights, start, end));
        data.add("height_list", inRange(account.heights, start, end));
        data.add("rulers_list", inRange(account.rulers, start, end));
        JsonArray balances = new JsonArray();
        for (JsonObject weight : account.weights.values()) {
            JsonObject balance = account.balances.get(text(weight, "balance_data_id"));
            long time = number(weight, "measured_time");
            if (balance != null && time >= start && time <= end) {
                balances.add(balance.deepCopy());
            }
        }
        data.add("balance_list", balances);
        return data;
    }

    private static JsonArray inRange(Map<String, JsonObject> records, long start, long end) {
        JsonArray list = new JsonArray();
        for (JsonObject record : records.values()) {
            long time = number(record, "measured_time");
            if (time >= start && time <= end) {
                list.add(record.deepCopy());
            }
        }
        return list;
    }

    /** Heights that a ruler measured for no member yet (suid 0). */
    private JsonObject unknownHeights(Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject height : account.heights.values()) {
            if (number(height, "suid") == 0 && number(height, "is_deleted") == 0) {
                list.add(height.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("height_list", list);
        return data;
    }

    // ---- devices ----

    private JsonObject bindDevice(Account account, JsonObject body) {
        String mac = text(body, "mac");
        if (mac.isEmpty()) {
            throw new Failure(CODE_FAILED, "mac is required");
        }
        JsonObject device = devicesByMac.get(mac);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_id", String.valueOf(nextId++));
            devicesByMac.put(mac, device);
        }
        for (String key : new String[]{"mac", "name", "model", "sn", "firmware_ver", "hardware_ver",
                "ext_data", "device_type", "communication_type"}) {
            if (body.has(key)) {
                device.add(key, body.get(key));
            }
        }
        String deviceId = device.get("device_id").getAsString();
        JsonObject bind = account.binds.get(deviceId);
        if (bind == null) {
            bind = new JsonObject();
            bind.addProperty("id", nextId++);
            bind.addProperty("device_id", deviceId);
            bind.addProperty("uid", account.uid());
            bind.addProperty("remark_name", "");
            bind.addProperty("created_at", now());
            account.binds.put(deviceId, bind);
        }
        bind.add("name", device.get("name"));
        bind.addProperty("is_deleted", 0);
        bind.addProperty("updated_at", now());
        return deviceReply(account, bind);
    }

    private JsonObject deviceList(Account account) {
        for (JsonObject bind : account.binds.values()) {
            if (bind.get("is_deleted").getAsInt() == 0) {
                return deviceReply(account, bind);
            }
        }
        return new JsonObject();
    }

    private JsonObject modifyname(Account account, JsonObject body) {
        JsonObject bind = bound(account, body);
        bind.add("remark_name", body.get("remark_name"));
        bind.addProperty("updated_at", now());
        return deviceReply(account, bind);
    }

    private JsonObject delbind(Account account, JsonObject body) {
        JsonObject bind = bound(account, body);
        bind.addProperty("is_deleted", 1);
        bind.addProperty("updated_at", now());
        return deviceReply(account, bind);
    }

    private JsonObject updateDevice(Account account, JsonObject body) {
        JsonObject device = devicesByMac.get(text(body, "mac"));
        if (device == null) {
            throw new Failure(CODE_FAILED, "no such device");
        }
        for (String key : new String[]{"name", "ext_data", "device_type", "communication_type"}) {
            if (body.has(key)) {
                device.add(key, body.get(key));
            }
        }
        JsonObject data = new JsonObject();
        data.add("devices", device(account, device.get("device_id").getAsString()));
        return data;
    }

    private JsonObject bound(Account account, JsonObject body) {
        JsonObject bind = account.binds.get(text(body, "device_id"));
        if (bind == null || bind.get("is_deleted").getAsInt() != 0) {
            throw new Failure(CODE_FAILED, "the device is not bound");
        }
        return bind;
    }

    private JsonObject deviceReply(Account account, JsonObject bind) {
        JsonObject data = new JsonObject();
        data.add("devices", device(account, bind.get("device_id").getAsString()));
        data.add("bind_device", bind.deepCopy());
        return data;
    }

    /** The device with this id, as the account sees it. */
    private JsonObject device(Account account, String deviceId) {
        for (JsonObject device : devicesByMac.values()) {
            if (device.get("device_id").getAsString().equals(deviceId)) {
                JsonObject copy = device.deepCopy();
                copy.addProperty("uid", account.uid());
                return copy;
            }
        }
        throw new Failure(CODE_FAILED, "no such device");
    }

    // ---- settings, files, feedback ----

    /** Stores the account's Fitbit setting: enabled with the token bean in ext_data, or off. */
    private JsonObject fitbitSetting(Account account, JsonElement extData, int enable) {
        JsonObject setting = account.settings.get(SETTING_FITBIT);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("id", nextId++);
            setting.addProperty("uid", account.uid());
            setting.addProperty("cls_name", SETTING_FITBIT);
            setting.addProperty("is_deleted", 0);
            account.settings.put(SETTING_FITBIT, setting);
        }
        fitbitUsers.values().remove(account);
        fitbitTokens.values().removeIf(user -> !fitbitUsers.containsKey(user));
        setting.addProperty("content", "{\"enable\":" + enable + "}");
        setting.addProperty("ext_data", extData == null ? "" : extData.getAsString());
        if (extData != null) {
            JsonObject access = JsonParser.parseString(extData.getAsString()).getAsJsonObject();
            fitbitUsers.put(text(access, "user_id"), account);
            fitbitTokens.put(text(access, "access_token"), text(access, "user_id"));
        }
        return new JsonObject();
    }

    private JsonObject getsetting(Account account, JsonObject body) {
        String clsName = body.has("cls_name") ? text(body, "cls_name") : SETTING_FITBIT;
        JsonObject data = new JsonObject();
        JsonObject setting = account.settings.get(clsName);
        if (setting != null) {
            data.add("app_set", setting.deepCopy());
        }
        return data;
    }

    private JsonObject upload(Account account, JsonObject body) {
        if (!body.has("files")) {
            throw new Failure(CODE_FAILED, "no file part \"files\"");
        }
        JsonObject part = body.getAsJsonObject("files");
        String path = "/files/" + account.uid() + "/" + (nextId++) + "/" + text(part, "filename");
        files.put(path, part.get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1));
        JsonObject data = new JsonObject();
        data.addProperty("path", baseUrl() + path.substring(1));
        return data;
    }

    private JsonObject feedback(Account account, JsonObject body) {
        if (text(body, "content").isEmpty()) {
            throw new Failure(CODE_FAILED, "content is required");
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("uid", account.uid());
        entry.addProperty("created_at", now());
        feedback.add(entry);
        return new JsonObject();
    }

    // ---- Fitbit web API ----

    /**
     * POST /1/user/{id}/body/log/weight.json or fat.json, form-encoded as Fitbit takes them, with
     * the Fitbit token of that user as "Authorization: Bearer".
     */
    private void fitbitLog(HttpExchange exchange, String path, JsonObject body) throws IOException {
        String[] parts = path.split("/");
        String kind = path.endsWith("/body/log/weight.json") ? "weight"
                : path.endsWith("/body/log/fat.json") ? "fat" : null;
        String bearer = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject log = new JsonObject();
        synchronized (this) {
            String user = bearer.startsWith("Bearer ") ? fitbitTokens.get(bearer.substring(7)) : null;
            // Fitbit refuses a request missing the value or the date with a 400 validation error;
            // here a missing value gets 401 invalid_token, and a missing date is not checked and
            // is stored as JSON null.
            if (parts.length < 4 || kind == null || !body.has(kind) || user == null
                    || !(parts[3].equals(user) || parts[3].equals("-"))) {
                sendJson(exchange, kind == null ? 404 : 401, fitbitError("invalid_token"));
                return;
            }
            log.addProperty("logId", nextId++);
            log.addProperty(kind, Double.parseDouble(text(body, kind)));
            log.add("date", body.get("date"));
            log.add("time", body.get("time"));
            // Fitbit's weight log reply also carries bmi; this one holds only logId, the value,
            // date, time and source.
            log.addProperty("source", "API");
            JsonObject stored = log.deepCopy();
            stored.addProperty("user", user);
            fitbitLogs.add(stored);
        }
        JsonObject reply = new JsonObject();
        reply.add(kind + "Log", log);
        sendJson(exchange, 201, reply);
    }

    /** Fitbit's token revoke and token status, both form-encoded with the Fitbit token. */
    private void fitbitToken(HttpExchange exchange, String name, JsonObject body) throws IOException {
        String token = text(body, "token");
        synchronized (this) {
            if (!fitbitTokens.containsKey(token)) {
                sendJson(exchange, 401, fitbitError("invalid_token"));
                return;
            }
            JsonObject reply = new JsonObject();
            if (name.equals("fitTokenRevoke")) {
                fitbitTokens.remove(token);
            } else {
                // Fitbit's token introspection also returns fields such as user_id, scope and exp
                // for an active token; here the reply holds only active.
                reply.addProperty("active", true);
            }
            sendJson(exchange, 200, reply);
        }
    }

    private static JsonObject fitbitError(String type) {
        JsonObject error = new JsonObject();
        // Fitbit's error entries also carry a message field, which is absent here.
        error.addProperty("errorType", type);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        reply.addProperty("success", false);
        return reply;
    }

    // ---- plumbing ----

    /** Reads a JSON, form or multipart body into one object; a file part becomes {filename, bytes}. */
    private JsonObject parse(HttpExchange exchange, byte[] raw) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            return multipart(raw, type.substring(type.indexOf("boundary=") + 9));
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            return form(text);
        }
        JsonElement element = text.isBlank() ? null : JsonParser.parseString(text);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject form(String text) {
        JsonObject object = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                object.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return object;
    }

    private static JsonObject multipart(byte[] raw, String boundary) {
        JsonObject object = new JsonObject();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(headers, "name=\"");
            String filename = between(headers, "filename=\"");
            if (name == null) {
                continue;
            }
            if (filename == null) {
                object.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename);
                file.addProperty("bytes", content);
                object.add(name, file);
            }
        }
        return object;
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }

    private static long number(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static List<JsonObject> copies(Map<?, JsonObject> map) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject object : map.values()) {
            copies.add(object.deepCopy());
        }
        return copies;
    }

    private static JsonArray list(Map<?, JsonObject> map) {
        JsonArray array = new JsonArray();
        copies(map).forEach(array::add);
        return array;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(exchange, status, gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
