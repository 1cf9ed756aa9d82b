// Stand-in for the game's backend: a plain HTTP server on localhost that serves the REST API the
// app calls (users, cases, prizes and trades, top, quests, referrals, transactions, purchases,
// rock-paper-scissors) from in-memory state, with the JSON keys the app's models read.
// Paths live under BASE_PATH; item and avatar images are served as small PNGs under /static/.
// Every request is handled under the server's lock.
package stub.server;

import com.dravalin.iab.billing.IabBillingClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class GameServer {

    public static final String BASE_PATH = "/api/v1/";

    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static final long RESERVE_MS = DAY;              // a won item stays reserved this long
    private static final int TIME_TO_ACCEPT_TRADE_SEC = 600;
    private static final int WELCOME_BONUS_CENTS = 1000;     // a new user starts with 10 coins
    private static final int RPS_ROUNDS_TO_WIN = 2, RPS_ROUND_SEC = 15, RPS_GRACE_SEC = 10;
    private static final long RPS_RESEND_WINDOW_MS = 3000;   // same pick this soon after a round = resend
    private static final long[] TOP_PERIODS_SEC = {86400, 7 * 86400, 30 * 86400};
    private static final Pattern TRADE_URL = Pattern.compile(
            "^http[s]*://steamcommunity\\.com/tradeoffer/new/\\?partner=([0-9]+)&token=([a-zA-Z0-9-_]+)$");
    private static final List<String> RETRYABLE = Arrays.asList("invalid_items", "invalid", "user_declined",
            "cancelled_by_second_factor", "countered", "invalid_trade_url", "unknown_error", "private_inventory",
            "not_available_to_trade", "steam_unreachable", "bot_cancelled");
    private static final List<String> ORDER_STATUSES = Arrays.asList("waiting_processing", "sended", "accepted",
            "user_declined", "bot_cancelled", "invalid", "countered", "expired", "invalid_items", "needs_confirmation",
            "cancelled_by_second_factor", "in_escrow", "unknown", "reserved", "processing", "invalid_trade_url",
            "unknown_error", "private_inventory", "not_available_to_trade", "steam_unreachable");
    private static final List<String> PICKS = Arrays.asList("rock", "scissors", "paper");
    private static final Map<String, Integer> COIN_PACKS = new LinkedHashMap<>();
    private static final String[] BOT_NAMES = {"Alex", "Maria", "Dmitry", "Kate", "Ivan", "Olga"};
    private static final int[] BOT_DAY_SCORES = {9, 7, 4, 2, 1, 1};
    private static final float[] MEDAL_BONUS = {1f, 2f, 5f};   // coins for entering a referral code
    private static final int[] MEDAL_PERCENT = {5, 10, 15};     // referrer's share of purchases

    static {
        for (int n : new int[]{70, 145, 365, 755, 1925}) COIN_PACKS.put("coinspack" + n, n);
    }

    // ---- catalog -------------------------------------------------------------------------------

    private static final class Item {
        final int id; final String name; final float price; final String rarity; final boolean coins;
        Item(int id, String name, float price, String rarity, boolean coins) {
            this.id = id; this.name = name; this.price = price; this.rarity = rarity; this.coins = coins;
        }
    }

    private static final class Case {
        final int id; final String type, name; final int priceCents; final List<Item> items;
        Case(int id, String type, String name, int priceCents, Item... items) {
            this.id = id; this.type = type; this.name = name; this.priceCents = priceCents; this.items = Arrays.asList(items);
        }
    }

    private static final List<Case> CASES = Arrays.asList(
            new Case(1, "bronze", "Bronze case", 100,
                    new Item(1, "P250 | Sand Dune", 0.03f, "Rarity_Common", false),
                    new Item(2, "MP9 | Storm", 0.05f, "Rarity_Common", false),
                    new Item(3, "Glock-18 | Night", 0.4f, "Rarity_Uncommon", false),
                    new Item(4, "2 coins", 2f, "Rarity_Rare", true),
                    new Item(5, "AK-47 | Safari Mesh", 0.9f, "Rarity_Rare", false),
                    new Item(6, "USP-S | Guardian", 2.1f, "Rarity_Mythical", false)),
            new Case(2, "silver", "Silver case", 500,
                    new Item(7, "Nova | Predator", 0.12f, "Rarity_Common", false),
                    new Item(8, "FAMAS | Pulse", 1.3358926f, "Rarity_Uncommon", false),
                    new Item(9, "M4A1-S | Basilisk", 2.7f, "Rarity_Rare", false),
                    new Item(10, "10 coins", 10f, "Rarity_Mythical", true),
                    new Item(11, "Desert Eagle | Conspiracy", 6.4f, "Rarity_Mythical", false),
                    new Item(12, "AWP | Redline", 15f, "Rarity_Legendary", false)),
            new Case(3, "gold", "Gold case", 2500,
                    new Item(13, "SSG 08 | Abyss", 1.1f, "Rarity_Uncommon", false),
                    new Item(14, "AK-47 | Vulcan", 32f, "Rarity_Ancient", false),
                    new Item(15, "50 coins", 50f, "Rarity_Legendary", true),
                    new Item(16, "AWP | Asiimov", 48f, "Rarity_Immortal", false),
                    new Item(17, "M4A4 | Howl", 900f, "Rarity_Contraband", false),
                    new Item(18, "Butterfly Knife | Fade", 250f, "Rarity_Unusual", false)));

    // ---- state ---------------------------------------------------------------------------------

    private static final class Event {
        final String id = UUID.randomUUID().toString(); final String comment; final int cents; final long at;
        Event(String comment, int cents, long at) { this.comment = comment; this.cents = cents; this.at = at; }
    }

    private static final class Quest {
        int id; String type, value, description, rewardType, rewardName; int target, current, rewardValue;
        long createdAt; Long finishedAt;
    }

    private static final class User {
        long id; String firstName, lastName, tradeUrl, pushToken, fingerprint, referralCode;
        long balanceCents; boolean videoUnlocked;
        Long referrerId; int invitedCount; long incomeCents;
        final List<Long> caseOpens = new ArrayList<>();
        final Map<String, Integer> keys = new HashMap<>();
        final List<Event> events = new ArrayList<>();
        final Set<Long> loginDays = new HashSet<>();
        List<Quest> quests = new ArrayList<>(); long questDay = -1;
    }

    private static final class Prize {
        int id; long userId; Item item; long createdAt, expiresAt; String status;
    }

    private static final class Round {
        int id; String status = "in_progress", userPick, enemyPick; long createdAt, playedAt;
    }

    private static final class Match {
        int id, bet, userWon, enemyWon; long userId; String status = "in_progress", enemyName;
        final List<Round> rounds = new ArrayList<>();
    }

    /** A reply with an error status; a null code gives an empty body (as a maintenance reply has). */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code;
        ApiError(int status, String code, String description) { super(description); this.status = status; this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Random random = new Random();
    private HttpServer http;
    private ExecutorService executor;
    private long nextUserId = 1;
    private int nextPrizeId = 1, nextQuestId = 1, nextMatchId = 1, nextRoundId = 1;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<Integer, Prize> prizes = new LinkedHashMap<>();
    private final Map<Integer, Match> matches = new HashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private final Deque<String> enemyPicks = new ArrayDeque<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int failCount, failStatus;

    // ---- lifecycle -----------------------------------------------------------------------------

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public synchronized int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return root() + BASE_PATH; }

    private String root() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }

    public void stop() {
        HttpServer s;
        synchronized (this) { s = http; }
        if (s != null) {
            s.stop(0);
            executor.shutdown();
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- test hooks ----------------------------------------------------------------------------

    /** The id of the user the token belongs to, or -1. */
    public synchronized long userIdForToken(String token) { Long id = tokens.get(token); return id == null ? -1 : id; }

    /** The id of the user created or found by the latest login, or -1. */
    public synchronized long lastUserId() { return lastLoginUserId; }
    private long lastLoginUserId = -1;

    /** Sets the balance; the difference is recorded as a transaction. */
    public synchronized void setBalance(long userId, float coins) {
        User u = user(userId);
        credit(u, Math.round(coins * 100) - (int) u.balanceCents, "Balance adjustment");
    }

    public synchronized float balance(long userId) { return user(userId).balanceCents / 100f; }

    public synchronized void setKeys(long userId, String caseType, int count) { user(userId).keys.put(caseType, count); }

    /** Gives the user a prize of catalog item itemId (1..18) in the given order status; returns the prize id. */
    public synchronized int addPrize(long userId, int itemId, String orderStatus) {
        return newPrize(user(userId), findItem(itemId), checkStatus(orderStatus), System.currentTimeMillis()).id;
    }

    public synchronized String prizeStatus(int prizeId) { return prize(prizeId).status; }

    public synchronized String pushToken(long userId) { return user(userId).pushToken; }

    public synchronized void setVideoUnlocked(long userId, boolean unlocked) { user(userId).videoUnlocked = unlocked; }

    /**
     * The next count API requests fail with httpStatus: 401 with the unauthorized error, 5xx with
     * an empty body (maintenance), anything else with a `server_error` ServerError.
     */
    public synchronized void failNext(int count, int httpStatus) { failCount = count; failStatus = httpStatus; }

    /** The enemy's next RPS picks ("rock", "scissors", "paper"), used before random ones. */
    public synchronized void queueEnemyPicks(String... picks) {
        for (String p : picks) enemyPicks.add(checkPick(p));
    }

    public synchronized void setSeed(long seed) { random = new Random(seed); }

    /** Ages the current round of the user's RPS matches past its length and grace, as if the user had gone away. */
    public synchronized void expireRpsRound(long userId) {
        for (Match m : matches.values()) {
            if (m.userId == userId) m.rounds.get(m.rounds.size() - 1).createdAt -= (RPS_ROUND_SEC + RPS_GRACE_SEC + 1) * 1000L;
        }
    }

    /** Requests served so far, as "METHOD path" with the path relative to the base URL. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                reply = image(path);
                type = "image/png";
            } else if (!path.startsWith(BASE_PATH)) {
                throw new ApiError(404, "not_found", "Unknown path " + path);
            } else {
                Map<String, List<String>> params = parseForm(ex.getRequestURI().getRawQuery());
                for (Map.Entry<String, List<String>> e : parseForm(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    params.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
                }
                String route = path.substring(BASE_PATH.length());
                synchronized (this) {
                    requests.add(ex.getRequestMethod() + " " + route);
                    if (failCount > 0) {
                        failCount--;
                        if (failStatus == 401) throw new ApiError(401, "unauthorized", "Session expired");
                        throw new ApiError(failStatus, failStatus >= 501 ? null : "server_error", "Server error");
                    }
                    reply = dispatch(ex.getRequestMethod(), route, params, ex.getRequestHeaders().getFirst("Auth-Token"));
                }
            }
        } catch (ApiError e) {
            status = e.status;
            reply = e.code == null ? null : error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = error("server_error", String.valueOf(e));
        }
        byte[] out = reply == null ? new byte[0]
                : reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        if (out.length > 0) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String opt(Map<String, List<String>> p, String key) {
        List<String> v = p.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String req(Map<String, List<String>> p, String key) {
        String v = opt(p, key);
        if (v == null || v.isEmpty()) throw new ApiError(400, "invalid_params", "Missing parameter " + key);
        return v;
    }

    private static int intParam(Map<String, List<String>> p, String key, Integer def) {
        String v = def == null ? req(p, key) : opt(p, key);
        if (v == null) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid_params", "Bad number in " + key);
        }
    }

    private static Map<String, Object> error(String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", code);
        m.put("error_description", description);
        return m;
    }

    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- routing -------------------------------------------------------------------------------

    private static final Pattern RETRY = Pattern.compile("prizes/(\\d+)/retry");
    private static final Pattern RPS = Pattern.compile("rock_paper_scissors/(\\d+)/(info|pick)");

    private Object dispatch(String method, String route, Map<String, List<String>> p, String token) {
        long now = System.currentTimeMillis();
        String key = method + " " + route;
        switch (key) {
            case "POST users/google_login": return login(googleAccount(req(p, "id_token")), p, now);
            case "POST users/fb_login":
                req(p, "fbToken");
                return login(new String[]{"fb:" + req(p, "fbId"), "Player", null}, p, now);
            case "POST users/unique_identifier_login":
                return login(new String[]{"anon:" + req(p, "unique_identifier"), "Guest", null}, p, now);
            default:
        }
        Long uid = token == null ? null : tokens.get(token);
        if (uid == null) throw new ApiError(401, "unauthorized", "Invalid or missing auth token");
        User u = users.get(uid);
        switch (key) {
            case "POST users/user_info": return userJson(u, token);
            case "POST users/logout": tokens.remove(token); return obj();
            case "POST users/push_token": u.pushToken = req(p, "token"); return obj();
            case "POST users/set_trade_url": return setTradeUrl(u, req(p, "trade_url"), token);
            case "POST users/offerwall_impression": return offerwall(u, "true".equals(opt(p, "is_video")), now);
            case "GET referrals":
                return obj("code", u.referralCode, "invited_count", u.invitedCount, "income", u.incomeCents / 100f);
            case "POST activate_referral_code": return activateReferral(u, req(p, "code"), now);
            case "POST inapp/validate_android_purchase":
            case "POST inapp/validate_amazon_purchase":
                return validatePurchase(u, req(p, "sku"), req(p, "purchase_token"), route, now);
            case "GET user_transactions": return transactions(u, intParam(p, "limit", 20), intParam(p, "offset", 0));
            case "GET prizes":
                return listPrizes(u, intParam(p, "limit", 20), intParam(p, "offset", 0), !"false".equals(opt(p, "show_expired")), now);
            case "GET prizes/show": return prizeJson(touch(ownPrize(u, intParam(p, "id", null)), now));
            case "POST prizes/trade": return trade(u, p.containsKey("prize_ids[]") ? p.get("prize_ids[]") : p.get("prize_ids"));
            case "GET cases/list_types": return caseTypes(u, now);
            case "GET cases/show": return caseContent(findCase(opt(p, "case_type")));
            case "POST cases/open": return openCase(u, findCase(opt(p, "case_type")), token, now);
            case "GET top": return tops(u, now);
            case "GET quests": return questsJson(u, now);
            case "POST rock_paper_scissors/start": return rpsStart(u, intParam(p, "bet", null), now);
            default:
        }
        Matcher m = RETRY.matcher(route);
        if ("POST".equals(method) && m.matches()) return retry(u, ownPrize(u, Integer.parseInt(m.group(1))));
        m = RPS.matcher(route);
        if (m.matches()) {
            Match match = matches.get(Integer.parseInt(m.group(1)));
            if (match == null || match.userId != u.id) throw new ApiError(404, "not_found", "No such game");
            if ("GET".equals(method) && "info".equals(m.group(2))) return matchJson(u, rpsTimeout(match, now));
            if ("POST".equals(method) && "pick".equals(m.group(2))) return rpsPick(u, match, req(p, "pick"), now);
        }
        throw new ApiError(404, "not_found", "Unknown endpoint " + key);
    }

    // ---- users ---------------------------------------------------------------------------------

    /** Account key and names from a Google id token: the JWT claims sub/given_name/family_name when it is one. */
    private String[] googleAccount(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject c = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
                if (c != null && c.has("sub")) {
                    return new String[]{"google:" + c.get("sub").getAsString(),
                            c.has("given_name") ? c.get("given_name").getAsString() : "Player",
                            c.has("family_name") ? c.get("family_name").getAsString() : null};
                }
            } catch (RuntimeException ignored) {
                // not a JWT: the token itself names the account
            }
        }
        return new String[]{"google:" + idToken, "Player", null};
    }

    private Object login(String[] account, Map<String, List<String>> p, long now) {
        String fingerprint = req(p, "device_fingerprint");
        Long id = accounts.get(account[0]);
        User u;
        if (id == null) {
            u = new User();
            u.id = nextUserId++;
            u.firstName = account[1];
            u.lastName = account[2] != null ? account[2] : String.valueOf(u.id);
            u.referralCode = "REF" + Long.toString(u.id * 7919 + 1000, 36).toUpperCase(Locale.US);
            users.put(u.id, u);
            accounts.put(account[0], u.id);
            credit(u, WELCOME_BONUS_CENTS, "Welcome bonus");
        } else {
            u = users.get(id);
        }
        u.fingerprint = fingerprint;
        if (opt(p, "push_token") != null) u.pushToken = opt(p, "push_token");
        u.loginDays.add(now / DAY);
        progress(u, "QuestType::SignInsInARowQuestType", loginStreak(u, now), null, true, now);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        lastLoginUserId = u.id;
        return userJson(u, token);
    }

    private static int loginStreak(User u, long now) {
        int n = 0;
        for (long d = now / DAY; u.loginDays.contains(d); d--) n++;
        return n;
    }

    private Map<String, Object> userJson(User u, String token) {
        int opened = u.caseOpens.size(), rank = rank(u);
        Map<String, Object> medal = obj("tier", new String[]{"BRONZE", "SILVER", "GOLD"}[rank - 1], "rank", rank,
                "cases_opened", opened, "next_rank_cases", rank == 1 ? 10 : rank == 2 ? 50 : opened,
                "bonus", MEDAL_BONUS[rank - 1], "percent", MEDAL_PERCENT[rank - 1]);
        float balance = u.balanceCents / 100f;
        return obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "balance", balance,
                "available_coins", balance, "trade_url", u.tradeUrl, "auth_token", token,
                "referral_code", u.referralCode, "medal", medal,
                "is_video_unlocked", u.videoUnlocked);
    }

    /** Medal rank 1..3 (bronze, silver, gold) from the cases opened: 10 and 50 reach the next ones. */
    private static int rank(User u) {
        int opened = u.caseOpens.size();
        return opened >= 50 ? 3 : opened >= 10 ? 2 : 1;
    }

    private Object setTradeUrl(User u, String url, String token) {
        Matcher m = TRADE_URL.matcher(url);
        long partner = -1;
        if (m.matches()) {
            try {
                partner = Long.parseLong(m.group(1));
            } catch (NumberFormatException ignored) {
                // too long: stays invalid
            }
        }
        if (partner < 1 || partner > 0xFFFFFFFFL) throw new ApiError(422, "invalid_trade_url", "Invalid trade URL");
        u.tradeUrl = url;
        return userJson(u, null); // the user without auth_token: the app keeps the token it has
    }

    private void credit(User u, int cents, String comment) {
        if (cents == 0) return;
        u.balanceCents += cents;
        u.events.add(new Event(comment, cents, System.currentTimeMillis()));
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("No user " + id);
        return u;
    }

    private Object offerwall(User u, boolean video, long now) {
        credit(u, video ? 200 : 100, video ? "Video reward" : "Offerwall reward");
        progress(u, "QuestType::CompleteOfferwallTasksQuestType", 1, null, false, now);
        return obj();
    }

    private Object activateReferral(User u, String code, long now) {
        User owner = null;
        for (User o : users.values()) if (o.referralCode.equalsIgnoreCase(code.trim())) owner = o;
        if (owner == null) throw new ApiError(422, "invalid_referral_code", "Unknown referral code");
        if (owner == u) throw new ApiError(422, "own_referral_code", "You cannot enter your own code");
        if (u.referrerId != null) throw new ApiError(422, "referral_code_already_activated", "A referral code is already activated");
        u.referrerId = owner.id;
        owner.invitedCount++;
        credit(u, Math.round(MEDAL_BONUS[rank(u) - 1] * 100), "Referral code bonus");
        progress(u, "QuestType::EnterReferralCodeQuestType", 1, null, false, now);
        progress(owner, "QuestType::InviteFriendsQuestType", owner.invitedCount, null, true, now);
        return obj();
    }

    private Object validatePurchase(User u, String sku, String purchaseToken, String route, long now) {
        Integer coins = COIN_PACKS.get(sku);
        if (coins == null) throw new ApiError(422, "invalid_sku", "Unknown product " + sku);
        // As the real backend asks the store, this one asks the billing stand-in.
        if (!IabBillingClient.isPaid(sku, purchaseToken)) {
            throw new ApiError(422, "invalid_purchase", "No paid purchase of " + sku + " has this token");
        }
        if (!purchaseTokens.add(route + " " + purchaseToken)) return obj(); // validated before: nothing more to credit
        credit(u, coins * 100, "Purchase: " + coins + " coins");
        progress(u, "QuestType::InappPurchaseQuestType", 1, null, false, now);
        if (u.referrerId != null) {
            User owner = users.get(u.referrerId);
            int income = coins * MEDAL_PERCENT[rank(owner) - 1];  // coins * 100 cents * percent / 100
            owner.incomeCents += income;
            credit(owner, income, "Referral income");
        }
        return obj();
    }

    private Object transactions(User u, int limit, int offset) {
        List<Object> out = new ArrayList<>();
        for (int i = u.events.size() - 1 - offset; i >= 0 && out.size() < limit; i--) {
            Event e = u.events.get(i);
            out.add(obj("id", e.id, "comment", e.comment, "amount", e.cents, "created_at", date(e.at)));
        }
        return out;
    }

    // ---- cases and prizes ----------------------------------------------------------------------

    private static Case findCase(String type) {
        if (type == null) return CASES.get(0);
        for (Case c : CASES) if (c.type.equals(type)) return c;
        throw new ApiError(404, "unknown_case_type", "Unknown case type " + type);
    }

    private static Item findItem(int id) {
        for (Case c : CASES) for (Item i : c.items) if (i.id == id) return i;
        throw new IllegalArgumentException("No item " + id);
    }

    private Object caseTypes(User u, long now) {
        List<Quest> quests = quests(u, now);
        List<Object> out = new ArrayList<>();
        for (Case c : CASES) {
            boolean questForKey = false;
            for (Quest q : quests) questForKey |= q.finishedAt == null && q.rewardType.equals(c.type);
            out.add(obj("case_type", c.type, "open_price", c.priceCents, "icon_url", root() + "/static/case_" + c.type + ".png",
                    "display_name", c.name, "keys_count", u.keys.getOrDefault(c.type, 0), "has_quests_for_key", questForKey));
        }
        return out;
    }

    private Map<String, Object> itemJson(Item i) {
        return obj("id", i.id, "name", i.name, "icon_url", root() + "/static/item_" + i.id + ".png",
                "price", i.price, "is_coins", i.coins, "rarity", i.rarity);
    }

    private Object caseContent(Case c) {
        List<Object> items = new ArrayList<>();
        for (Item i : c.items) items.add(itemJson(i));
        return obj("id", c.id, "items", items, "open_case", c.priceCents);
    }

    private Object openCase(User u, Case c, String token, long now) {
        int keys = u.keys.getOrDefault(c.type, 0);
        if (keys > 0) {
            u.keys.put(c.type, keys - 1);
        } else if (u.balanceCents >= c.priceCents) {
            credit(u, -c.priceCents, "Opened " + c.name);
        } else {
            throw new ApiError(422, "insufficient_funds", "Not enough coins");
        }
        double total = 0;
        for (Item i : c.items) total += 1 / i.price;      // cheaper items come up more often
        double r = random.nextDouble() * total;
        Item won = c.items.get(c.items.size() - 1);
        for (Item i : c.items) {
            if ((r -= 1 / i.price) < 0) { won = i; break; }
        }
        u.caseOpens.add(now);
        Map<String, Object> reply = itemJson(won);
        if (won.coins) {
            credit(u, Math.round(won.price * 100), "Won " + won.name);
        } else {
            reply.put("expires_at", date(newPrize(u, won, "reserved", now).expiresAt));
        }
        progress(u, "QuestType::OpenCasesQuestType", 1, null, false, now);
        progress(u, "QuestType::BuyCaseQuestType", 1, c.type, false, now);
        progress(u, "QuestType::BuyCaseBetterThenQuestType", 1, String.valueOf(won.price), false, now);
        progress(u, "QuestType::BecameTopParticipantQuestType", 1, null, true, now);
        reply.put("user", userJson(u, token));
        return reply;
    }

    private Prize newPrize(User u, Item item, String status, long now) {
        Prize p = new Prize();
        p.id = nextPrizeId++;
        p.userId = u.id;
        p.item = item;
        p.createdAt = now;
        p.expiresAt = now + RESERVE_MS;
        p.status = status;
        prizes.put(p.id, p);
        return p;
    }

    private Prize prize(int id) {
        Prize p = prizes.get(id);
        if (p == null) throw new IllegalArgumentException("No prize " + id);
        return p;
    }

    private Prize ownPrize(User u, int id) {
        Prize p = prizes.get(id);
        if (p == null || p.userId != u.id) throw new ApiError(404, "not_found", "No such prize");
        return p;
    }

    private static String checkStatus(String s) {
        if (!ORDER_STATUSES.contains(s)) throw new IllegalArgumentException("Unknown order status " + s);
        return s;
    }

    /** One step per read: reserved expires after its time; waiting_processing → sended → accepted. */
    private Prize touch(Prize p, long now) {
        if ("reserved".equals(p.status) && now > p.expiresAt) {
            p.status = "expired";
        } else if ("waiting_processing".equals(p.status)) {
            p.status = "sended";
        } else if ("sended".equals(p.status)) {
            p.status = "accepted";
            progress(users.get(p.userId), "QuestType::WithdrawItemsQuestType", 1, null, false, now);
        }
        return p;
    }

    private Map<String, Object> prizeJson(Prize p) {
        return obj("id", p.id, "price", p.item.price, "name", p.item.name, "icon_url", root() + "/static/item_" + p.item.id + ".png",
                "created_at", date(p.createdAt), "order_status", p.status, "expires_at", date(p.expiresAt),
                "opened_at", date(p.createdAt), "rarity", p.item.rarity);
    }

    private Object listPrizes(User u, int limit, int offset, boolean showExpired, long now) {
        List<Prize> own = new ArrayList<>();
        for (Prize p : prizes.values()) {
            if (p.userId == u.id && (showExpired || !"expired".equals(touch(p, now).status))) own.add(p);
        }
        Collections.reverse(own); // newest first
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < own.size() && out.size() < limit; i++) out.add(prizeJson(own.get(i)));
        return out;
    }

    private Object trade(User u, List<String> ids) {
        if (ids == null || ids.isEmpty()) throw new ApiError(400, "invalid_params", "Missing parameter prize_ids[]");
        if (u.tradeUrl == null) throw new ApiError(422, "no_trade_url", "Set your trade URL first");
        List<Prize> list = new ArrayList<>();
        for (String id : ids) {
            Prize p;
            try {
                p = ownPrize(u, Integer.parseInt(id));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid_params", "Bad prize id " + id);
            }
            if ("reserved".equals(p.status) && System.currentTimeMillis() > p.expiresAt) p.status = "expired";
            if (!"reserved".equals(p.status)) {
                throw new ApiError(422, "prize_not_available", "Prize " + id + " is " + p.status);
            }
            list.add(p);
        }
        for (Prize p : list) p.status = "waiting_processing";
        return obj("time_to_accept_trade", TIME_TO_ACCEPT_TRADE_SEC);
    }

    private Object retry(User u, Prize p) {
        if (u.tradeUrl == null) throw new ApiError(422, "no_trade_url", "Set your trade URL first");
        if (!RETRYABLE.contains(p.status)) throw new ApiError(422, "prize_not_retryable", "Prize is " + p.status);
        p.status = "waiting_processing";
        return obj("time_to_accept_trade", TIME_TO_ACCEPT_TRADE_SEC);
    }

    // ---- top -----------------------------------------------------------------------------------

    private Object tops(User me, long now) {
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < TOP_PERIODS_SEC.length; k++) {
            long len = TOP_PERIODS_SEC[k] * 1000, start = now / len * len;
            List<Map<String, Object>> current = ranking(me, start, len, k);
            List<Map<String, Object>> previous = ranking(me, start - len, len, k);
            Item prize = CASES.get(Math.min(k + 1, CASES.size() - 1)).items.get(5);
            Map<String, Object> last = giveaway(TOP_PERIODS_SEC[k], start, previous, prize);
            last.put("my_entry", previous.get(0)); // the previous giveaway's winner (bots always score)
            out.add(obj("current", giveaway(TOP_PERIODS_SEC[k], start + len, current, prize),
                    "previous", last, "users", current));
        }
        return out;
    }

    private Map<String, Object> giveaway(long periodSec, long endsAt, List<Map<String, Object>> ranking, Item prize) {
        int ranked = 0;
        Object mine = null;
        for (Map<String, Object> e : ranking) {
            if (Boolean.TRUE.equals(e.get("is_ranked"))) ranked++;
            if (Boolean.TRUE.equals(e.get("is_current_user"))) mine = e;
        }
        return obj("period", periodSec, "ends_at", date(endsAt), "users_count", ranked,
                "prize", obj("name", prize.name, "icon_url", root() + "/static/item_" + prize.id + ".png",
                        "price", prize.price, "rarity", prize.rarity),
                "top_prize", obj("icon_url", root() + "/static/item_" + prize.id + ".png"), "my_entry", mine);
    }

    /** Users ranked by cases opened in [start, start+len); bots fill the list; the current user is always in. */
    private List<Map<String, Object>> ranking(User me, long start, long len, int periodIndex) {
        List<Object[]> rows = new ArrayList<>(); // id, first, last, score, current
        int factor = new int[]{1, 5, 20}[periodIndex];
        long window = start / len;
        for (int i = 0; i < BOT_NAMES.length; i++) {
            rows.add(new Object[]{900001L + i, BOT_NAMES[i], null, BOT_DAY_SCORES[i] * factor + (int) ((window + i) % 3), false});
        }
        for (User u : users.values()) {
            int score = 0;
            for (long t : u.caseOpens) if (t >= start && t < start + len) score++;
            if (score > 0 || u == me) rows.add(new Object[]{u.id, u.firstName, u.lastName, score, u == me});
        }
        rows.sort((a, b) -> a[3].equals(b[3]) ? Long.compare((Long) a[0], (Long) b[0]) : Integer.compare((Integer) b[3], (Integer) a[3]));
        List<Map<String, Object>> out = new ArrayList<>();
        int position = 0;
        for (Object[] r : rows) {
            boolean ranked = (Integer) r[3] > 0;
            out.add(obj("id", r[0], "is_ranked", ranked, "is_current_user", r[4], "first_name", r[1] == null ? "" : r[1],
                    "last_name", r[2], "avatar_url", root() + "/static/avatar_" + r[0] + ".png",
                    "position", ranked ? ++position : position + 1, "score", r[3])); // unranked (only you) come after the ranked
        }
        return out;
    }

    // ---- quests --------------------------------------------------------------------------------

    /** Today's quests of the user (a new set each UTC day). */
    private List<Quest> quests(User u, long now) {
        if (u.questDay != now / DAY) {
            u.questDay = now / DAY;
            u.quests = new ArrayList<>();
            addQuest(u, now, "QuestType::OpenCasesQuestType", null, "Open 3 cases", 3, "coins", 5);
            addQuest(u, now, "QuestType::BuyCaseQuestType", "bronze", "Open a Bronze case", 1, "silver", 1);
            addQuest(u, now, "QuestType::BuyCaseBetterThenQuestType", "5", "Win an item worth 5 coins or more", 1, "coins", 10);
            addQuest(u, now, "QuestType::SignInsInARowQuestType", null, "Sign in 3 days in a row", 3, "gold", 1);
            addQuest(u, now, "QuestType::WithdrawItemsQuestType", null, "Withdraw an item", 1, "coins", 10);
            addQuest(u, now, "QuestType::EnterReferralCodeQuestType", null, "Enter a friend's referral code", 1, "coins", 10);
            addQuest(u, now, "QuestType::InviteFriendsQuestType", null, "Invite 3 friends", 3, "coins", 20);
            addQuest(u, now, "QuestType::InappPurchaseQuestType", null, "Buy any coin pack", 1, "silver", 2);
            addQuest(u, now, "QuestType::CompleteOfferwallTasksQuestType", null, "Complete 5 offers", 5, "coins", 5);
            addQuest(u, now, "QuestType::BecameTopParticipantQuestType", null, "Get into the daily top", 1, "coins", 3);
            // progress that already holds today
            progress(u, "QuestType::SignInsInARowQuestType", loginStreak(u, now), null, true, now);
            progress(u, "QuestType::EnterReferralCodeQuestType", u.referrerId == null ? 0 : 1, null, true, now);
            progress(u, "QuestType::InviteFriendsQuestType", u.invitedCount, null, true, now);
        }
        return u.quests;
    }

    private void addQuest(User u, long now, String type, String value, String description, int target, String rewardType, int reward) {
        Quest q = new Quest();
        q.id = nextQuestId++;
        q.type = type;
        q.value = value;
        q.description = description;
        q.target = target;
        q.rewardType = rewardType;
        q.rewardValue = reward;
        q.rewardName = "coins".equals(rewardType) ? reward + " coins" : reward + " " + findCase(rewardType).name + " key" + (reward > 1 ? "s" : "");
        q.createdAt = now;
        u.quests.add(q);
    }

    /** Adds amount (or raises to it when absolute) on the user's open quests of the type; pays the reward on completion. */
    private void progress(User u, String type, int amount, String value, boolean absolute, long now) {
        for (Quest q : quests(u, now)) {
            if (q.finishedAt != null || !q.type.equals(type)) continue;
            if (q.value != null && type.endsWith("BuyCaseQuestType") && !q.value.equals(value)) continue;
            if (q.value != null && type.endsWith("BetterThenQuestType") && Float.parseFloat(value) < Float.parseFloat(q.value)) continue;
            q.current = Math.min(q.target, absolute ? Math.max(q.current, amount) : q.current + amount);
            if (q.current >= q.target) {
                q.finishedAt = now;
                if ("coins".equals(q.rewardType)) credit(u, q.rewardValue * 100, "Quest reward: " + q.description);
                else u.keys.merge(q.rewardType, q.rewardValue, Integer::sum);
            }
        }
    }

    private Object questsJson(User u, long now) {
        List<Object> out = new ArrayList<>();
        for (Quest q : quests(u, now)) {
            out.add(obj("id", q.id, "status", q.finishedAt == null ? "not_completed" : "completed",
                    "finished_at", q.finishedAt == null ? null : date(q.finishedAt), "progress_current", q.current,
                    "progress_target", q.target, "quest_type", q.type, "quest_value", q.value,
                    "quest_description", q.description, "quest_reward_type", q.rewardType,
                    "quest_reward_value", q.rewardValue, "quest_reward_display_name", q.rewardName,
                    "created_at", date(q.createdAt)));
        }
        return out;
    }

    // ---- rock paper scissors -------------------------------------------------------------------

    private static String checkPick(String p) {
        if (!PICKS.contains(p)) throw new ApiError(400, "invalid_params", "Unknown pick " + p);
        return p;
    }

    private Object rpsStart(User u, int bet, long now) {
        if (bet <= 0) throw new ApiError(400, "invalid_params", "Bet must be positive");
        if (u.balanceCents < bet * 100L) throw new ApiError(422, "insufficient_funds", "Not enough coins");
        credit(u, -bet * 100, "Rock paper scissors bet");
        Match m = new Match();
        m.id = nextMatchId++;
        m.userId = u.id;
        m.bet = bet;
        m.enemyName = BOT_NAMES[random.nextInt(BOT_NAMES.length)];
        newRound(m, now);
        matches.put(m.id, m);
        return matchJson(u, m);
    }

    private void newRound(Match m, long now) {
        Round r = new Round();
        r.id = nextRoundId++;
        r.createdAt = now;
        m.rounds.add(r);
    }

    /** A round left unanswered past its length (plus a grace) ends the match as user_left. */
    private Match rpsTimeout(Match m, long now) {
        Round r = m.rounds.get(m.rounds.size() - 1);
        if ("in_progress".equals(m.status) && now > r.createdAt + (RPS_ROUND_SEC + RPS_GRACE_SEC) * 1000L) {
            r.status = "user_left";
            m.status = "user_left";
        }
        return m;
    }

    private Object rpsPick(User u, Match m, String pick, long now) {
        checkPick(pick);
        rpsTimeout(m, now);
        Round last = m.rounds.get(m.rounds.size() - 1);
        Round played = last.userPick != null ? last : m.rounds.size() > 1 ? m.rounds.get(m.rounds.size() - 2) : null;
        boolean resend = played != null && pick.equals(played.userPick) && now - played.playedAt < RPS_RESEND_WINDOW_MS;
        if (resend) return matchJson(u, m);
        if (!"in_progress".equals(m.status)) throw new ApiError(422, "match_finished", "Match already finished");
        String enemy = enemyPicks.isEmpty() ? PICKS.get(random.nextInt(3)) : enemyPicks.poll();
        last.userPick = pick;
        last.enemyPick = enemy;
        last.playedAt = now;
        int diff = (PICKS.indexOf(enemy) - PICKS.indexOf(pick) + 3) % 3; // 1: pick beats enemy (rock > scissors > paper > rock)
        last.status = diff == 0 ? "draw" : diff == 1 ? "user_won" : "user_lost";
        if (diff == 1) m.userWon++;
        if (diff == 2) m.enemyWon++;
        if (m.userWon >= RPS_ROUNDS_TO_WIN) {
            m.status = "user_won";
            credit(u, m.bet * 200, "Rock paper scissors win");
        } else if (m.enemyWon >= RPS_ROUNDS_TO_WIN) {
            m.status = "user_lost";
        } else {
            newRound(m, now);
        }
        return matchJson(u, m);
    }

    private Object matchJson(User u, Match m) {
        Round lastPlayed = null;
        List<Object> rounds = new ArrayList<>();
        for (Round r : m.rounds) {
            if (r.userPick != null) lastPlayed = r;
            rounds.add(obj("id", r.id, "status", r.status, "user_pick", r.userPick, "fake_user_pick", r.enemyPick,
                    "created_at", date(r.createdAt)));
        }
        return obj("id", m.id,
                "enemy", obj("name", m.enemyName, "icon_url", root() + "/static/avatar_bot_" + m.enemyName + ".png"),
                "user", obj("name", u.firstName, "icon_url", root() + "/static/avatar_" + u.id + ".png"),
                "status", m.status, "bet", m.bet, "rounds_to_win", RPS_ROUNDS_TO_WIN, "user_won_rounds_count", m.userWon,
                "enemy_won_rounds_count", m.enemyWon, "round_length_seconds", RPS_ROUND_SEC,
                "last_round_user_pick", lastPlayed == null ? null : lastPlayed.userPick,
                "last_round_enemy_pick", lastPlayed == null ? null : lastPlayed.enemyPick,
                "rock_paper_scissors_rounds", rounds);
    }

    // ---- images --------------------------------------------------------------------------------

    /** A 32×32 PNG of one colour taken from the name, so each item or avatar looks different. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        int rgb = name.hashCode() | 0x404040;
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        images.put(name, png.toByteArray());
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }
}
