// Stand-in for the app's backend (the real server cannot be had), used by the tests and the start
// command. An HTTP server on 127.0.0.1 that keeps users, OTPs, tokens and other records in memory and
// answers only from what was posted or seeded. Endpoints are listed in routes(), one line each.
package stubs.backend;

import static stubs.backend.Router.Reply.message;
import static stubs.backend.Router.Reply.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class BackendStub {
    public static final int TUTOR = 1, STUDENT = 2, PARENT = 3;
    private static final Duration TOKEN_LIFETIME = Duration.ofHours(1);

    private record Token(int userId, Instant expiry) { }

    private final Router router = new Router();
    private final SecureRandom random = new SecureRandom();
    // All state below is guarded by this object's lock; handlers run while holding it.
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();              // mobile -> pending OTP
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();    // refresh token -> user id
    private final Map<String, JsonObject> forceUpdates = new HashMap<>();  // orgCode -> record
    private final Map<String, String> surveyHashes = new HashMap<>();      // orgCode -> hash
    private String storeClosedMessage;                                     // set: the store answers 406
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendStub() {
        router.add("POST", "users/check", false, this::checkUser);
        router.add("POST", "otp/generate", false, this::generateOtp);
        router.add("POST", "otp/retry", false, this::generateOtp);
        router.add("POST", "users/login", false, this::login);
        router.add("POST", "users/register", false, this::register);
        router.add("POST", "users/leads", false, this::addLead);
        router.add("GET", "users/details", true, c -> ok(account(byId("users", c.userId))));
        router.add("POST", "users/refreshAccessToken", false, this::refresh);
        router.add("POST", "users/devices", true, this::addDevice);
        router.add("DELETE", "users/devices", true, this::deleteDevice);
        router.add("GET", "orgs/{orgCode}/forceUpdate", true, c -> ok(wrap("forceUpdate", forceUpdates.get(c.param("orgCode")))));
        router.add("GET", "v2/org/monkey", true, this::surveyHash);
        router.add("GET", "v2/batches/details", true, this::tutorBatches);
        router.add("GET", "v2/course/coursesTabList", true, this::courseTabs);
        router.add("GET", "v2/courses", true, this::courses);
        // chat (issue 7)
        router.add("GET", "conversations/all", true, this::conversations);
        router.add("GET", "conversations/users/{userId}", true, this::userConversation);
        router.add("GET", "conversations/{conversationId}", true, this::conversationMessages);
        router.add("POST", "conversations/{conversationId}", true, this::sendChatMessage);
        router.add("GET", "conversationContacts", true, this::chatContacts);
        router.add("PATCH", "tutor/conversations/{conversationId}", true, this::toggleReplies);
        router.add("POST", "uploads", false, this::upload);
        router.add("POST", "pusher/auth", true, this::pusherAuth);
    }

    // ---- server ----

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1", e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Adds an endpoint; with auth, requests need an issued, unexpired x-access-token (else 401). */
    public void route(String method, String pattern, boolean auth, Router.Handler handler) {
        router.add(method, pattern, auth, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Router.Reply reply;
        try {
            RecordedRequest req = record(ex);
            Map<String, String> params = new HashMap<>();
            Router.Route route = router.find(req.method(), req.path(), params);
            synchronized (this) {
                Token token = accessTokens.get(String.valueOf(req.header("x-access-token")));
                boolean valid = token != null && Instant.now().isBefore(token.expiry());
                if (route == null) {
                    reply = message(404, "not found");
                } else if (route.auth() && !valid) {
                    reply = message(401, "token expired");
                } else {
                    reply = route.handler().handle(new Router.Call(req, params, valid ? token.userId() : null));
                }
            }
        } catch (RuntimeException e) {
            reply = message(500, String.valueOf(e));
        }
        byte[] out = String.valueOf(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private RecordedRequest record(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = null;
        try {
            JsonElement e = JsonParser.parseString(raw);
            body = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            // kept as rawBody only
        }
        Map<String, String> query = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String path = Router.normalize(ex.getRequestURI().getPath());
        RecordedRequest req = new RecordedRequest(ex.getRequestMethod().toUpperCase(), path, query, headers, body, raw);
        synchronized (this) {
            requests.add(req);
            counts.merge(path, 1, Integer::sum);
        }
        return req;
    }

    // ---- what tests read ----

    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to that path ("users/check" or "/users/check"), or null. */
    public RecordedRequest lastRequest(String path) {
        List<RecordedRequest> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path().equals(Router.normalize(path))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** How many requests reached that path. */
    public synchronized int count(String path) {
        return counts.getOrDefault(Router.normalize(path), 0);
    }

    // ---- seeding ----

    /** Adds a user (type 1 tutor, 2 student, 3 parent) and returns its id. */
    public int seedUser(String mobile, int countryCode, int type, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("mobile", mobile);
        u.addProperty("countryCode", countryCode);
        u.addProperty("type", type);
        return insert("users", u).get("id").getAsInt();
    }

    /** Makes a parent user the parent of a student user (shown in the login/details of both). */
    public void linkParent(int parentUserId, int studentUserId) {
        JsonObject link = new JsonObject();
        link.addProperty("parentId", parentUserId);
        link.addProperty("studentId", studentUserId);
        insert("parentLinks", link);
    }

    /** The OTP the SMS to that mobile would carry; null when none is pending (a login uses it up). */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    /** Every access token issued so far stops being accepted (401); refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.replaceAll((t, token) -> new Token(token.userId(), Instant.EPOCH));
    }

    public synchronized void seedForceUpdate(String orgCode, JsonObject record) {
        forceUpdates.put(orgCode, record.deepCopy());
    }

    public synchronized void seedSurveyHash(String orgCode, String hash) {
        surveyHashes.put(orgCode, hash);
    }

    /**
     * Adds a batch of a tutor (by the tutor's user id): batchType 1 is a classroom batch, 2 an
     * online one. Returns the stored record.
     */
    public JsonObject seedBatch(int tutorId, String batchCode, String name, String courseName, String subjectName, int batchType) {
        JsonObject b = new JsonObject();
        b.addProperty("tutorId", tutorId);
        b.addProperty("batchCode", batchCode);
        b.addProperty("name", name);
        b.addProperty("courseName", courseName);
        b.addProperty("subjectName", subjectName);
        b.addProperty("batchType", batchType);
        return insert("batches", b);
    }

    /** Puts a student in a batch, or, with requested, records the student's request to join it. */
    public JsonObject seedBatchStudent(String batchCode, int studentId, String name, boolean requested) {
        JsonObject s = new JsonObject();
        s.addProperty("batchCode", batchCode);
        s.addProperty("studentId", studentId);
        s.addProperty("name", name);
        s.addProperty("status", requested ? "requested" : "active");
        return insert("batchStudents", s);
    }

    /**
     * A store tab: {tabName, tabCategory, sortData: [{id, name, field, order}], filters: [{id, name}],
     * categories: [{id, name}]}. A sort entry sorts the tab's courses by its course field, "asc" or
     * "desc" (field and order are the stand-in's own; the app reads id and name).
     */
    public JsonObject seedCourseTab(JsonObject tab) {
        return insert("courseTabs", tab);
    }

    /**
     * A course as the store lists it (the CourseBaseModel fields) plus the stand-in's own tabCategory,
     * filterIds and categoryIds, which the course list's query matches against. isPurchased is not
     * stored: it is 1 for a user who has a record in "coursePurchases" ({userId, courseId}), else 0.
     */
    public JsonObject seedCourse(JsonObject course) {
        return insert("courses", course);
    }

    /** While set, the store's endpoints answer 406 with this message (the institute's store is off). */
    public synchronized void closeStore(String message) {
        storeClosedMessage = message;
    }

    // ---- generic JSON store: collections of records with an int "id" ----

    /** Stores a copy of the record, giving it the collection's next "id" when it has none. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        JsonObject copy = record.deepCopy();
        int next = nextIds.getOrDefault(collection, 1);
        int id = copy.has("id") ? copy.get("id").getAsInt() : next;
        copy.addProperty("id", id);
        nextIds.put(collection, Math.max(id + 1, next));
        collections.computeIfAbsent(collection, k -> new ArrayList<>()).add(copy);
        return copy;
    }

    /** The stored records that match, in insertion order (the live objects, not copies). */
    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        return collections.getOrDefault(collection, List.of()).stream().filter(filter).toList();
    }

    public JsonObject byId(String collection, int id) {
        return find(collection, o -> o.get("id").getAsInt() == id).stream().findFirst().orElse(null);
    }

    public synchronized int remove(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> list = collections.getOrDefault(collection, new ArrayList<>());
        int before = list.size();
        list.removeIf(filter);
        return before - list.size();
    }

    // ---- handlers ----

    private Router.Reply checkUser(Router.Call c) {
        JsonObject u = findUser(c.str("mobile"), c.num("countryCode", -1), 0);
        if (u == null) {
            return message(404, "user not found");
        }
        JsonObject check = new JsonObject();
        // a user that someone else added (a student of a tutor's batch, ...) has not signed up yet
        check.addProperty("signedUp", u.has("signedUp") ? u.get("signedUp").getAsInt() : 1);
        check.add("type", u.get("type"));
        return ok(wrap("checkUser", check));
    }

    private Router.Reply generateOtp(Router.Call c) {
        if (c.str("mobile") == null) {
            return message(400, "mobile is required");
        }
        otps.put(c.str("mobile"), String.format("%04d", random.nextInt(10000)));
        return message(200, "OTP sent");
    }

    private Router.Reply login(Router.Call c) {
        String mobile = c.str("mobile");
        if (mobile == null || c.str("otp") == null || !c.str("otp").equals(otps.get(mobile))) {
            return message(400, "Invalid OTP");
        }
        JsonObject u = findUser(mobile, c.num("countryCode", -1), c.num("type", 0));
        if (u == null) {
            return message(404, "user not found");
        }
        otps.remove(mobile);
        return ok(withTokens(account(u), u.get("id").getAsInt()));
    }

    private Router.Reply register(Router.Call c) {
        // the app sends {"contact": {"mobile", "countryCode"}}
        JsonObject contact = c.body().has("contact") ? c.body().getAsJsonObject("contact") : c.body();
        String mobile = contact.has("mobile") ? contact.get("mobile").getAsString() : null;
        int countryCode = contact.has("countryCode") ? contact.get("countryCode").getAsInt() : -1;
        int type = c.num("type", 0);
        if (mobile == null || c.str("name") == null || type < TUTOR || type > PARENT) {
            return message(400, "name, mobile and type are required");
        }
        if (c.str("otp") != null && !c.str("otp").equals(otps.get(mobile))) {
            return message(400, "Invalid OTP");
        }
        JsonObject u = findUser(mobile, countryCode, type);
        if (u != null && !u.has("signedUp")) {
            return message(409, "user already exists");
        }
        if (u == null) {
            u = byId("users", seedUser(mobile, countryCode, type, c.str("name")));
        }
        u.addProperty("name", c.str("name"));
        u.remove("signedUp");
        if (c.str("email") != null) {
            u.addProperty("email", c.str("email"));
        }
        otps.remove(mobile);
        return ok(withTokens(account(u), u.get("id").getAsInt()));
    }

    private Router.Reply addLead(Router.Call c) {
        if (c.str("mobile") == null || c.str("name") == null || c.str("name").isEmpty()) {
            return message(400, "name and mobile are required");
        }
        insert("leads", c.body());
        return message(200, "lead added");
    }

    private Router.Reply refresh(Router.Call c) {
        Integer userId = refreshTokens.get(String.valueOf(c.str("refreshToken")));
        if (userId == null) {
            return message(401, "invalid refresh token");
        }
        String token = issueAccessToken(userId);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        auth.addProperty("tokenExpiryTime", accessTokens.get(token).expiry().toString());
        return ok(wrap("authToken", auth));
    }

    private Router.Reply addDevice(Router.Call c) {
        remove("devices", d -> d.get("userId").getAsInt() == c.userId && sameFields(c.body(), d));
        JsonObject device = c.body().deepCopy();
        device.remove("id");
        device.addProperty("userId", c.userId);
        insert("devices", device);
        return message(200, "ok");
    }

    private Router.Reply deleteDevice(Router.Call c) {
        remove("devices", d -> d.get("userId").getAsInt() == c.userId && sameFields(c.body(), d));
        return message(200, "ok");
    }

    private Router.Reply surveyHash(Router.Call c) {
        String hash = surveyHashes.get(c.query("orgCode"));
        if (hash == null) {
            return ok(wrap("data", null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("surveyHash", hash);
        return ok(wrap("data", data));
    }

    /**
     * The caller's batches (a tutor's), split into classroom and online ones (only the type that
     * batchType names, when it names one); each with its current students and the counts of
     * current students and of join requests.
     */
    private Router.Reply tutorBatches(Router.Call c) {
        String type = c.query("batchType");
        JsonArray classroom = new JsonArray();
        JsonArray online = new JsonArray();
        for (JsonObject b : find("batches", b -> b.get("tutorId").getAsInt() == c.userId)) {
            int batchType = b.get("batchType").getAsInt();
            if (type != null && !type.equals(String.valueOf(batchType))) {
                continue;
            }
            JsonObject row = b.deepCopy();
            JsonArray students = new JsonArray();
            int requested = 0;
            for (JsonObject s : find("batchStudents", s -> s.get("batchCode").equals(b.get("batchCode")))) {
                if ("requested".equals(s.get("status").getAsString())) {
                    requested++;
                } else {
                    students.add(s.deepCopy());
                }
            }
            row.add("students", students);
            row.addProperty("currentStudentsCount", students.size());
            row.addProperty("requestedStudentsCount", requested);
            (batchType == 2 ? online : classroom).add(row);
        }
        JsonObject total = new JsonObject();
        total.add("batchesList", classroom);
        total.add("onlineBatchList", online);
        return ok(wrap("totalBatches", total));
    }

    private Router.Reply courseTabs(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        JsonArray tabs = new JsonArray();
        find("courseTabs", t -> true).forEach(t -> tabs.add(t.deepCopy()));
        JsonObject data = new JsonObject();
        data.add("tabs", tabs);
        return ok(wrap("tabsData", data));
    }

    /**
     * A page (limit, offset) of the courses of a tab category. A search matches the name (any case);
     * filterId / categoryId ("[3,5]") keep the courses that carry any of those ids; sortId sorts by
     * the tab's sort entry of that id. totalCount counts the matches before paging.
     */
    private Router.Reply courses(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        String category = c.query("tabCategoryId");
        String search = c.query("search");
        List<Integer> filterIds = ids(c.query("filterId"));
        List<Integer> categoryIds = ids(c.query("categoryId"));
        List<JsonObject> matches = new ArrayList<>(find("courses", o -> (category == null || category.equals(str(o, "tabCategory")))
                && (search == null || String.valueOf(str(o, "name")).toLowerCase().contains(search.toLowerCase()))
                && (filterIds.isEmpty() || ids(o.get("filterIds")).stream().anyMatch(filterIds::contains))
                && (categoryIds.isEmpty() || ids(o.get("categoryIds")).stream().anyMatch(categoryIds::contains))));
        String sortId = c.query("sortId");
        JsonObject tab = find("courseTabs", t -> category != null && category.equals(str(t, "tabCategory"))).stream().findFirst().orElse(null);
        if (sortId != null && tab != null && tab.has("sortData")) {
            for (JsonElement e : tab.getAsJsonArray("sortData")) {
                JsonObject sort = e.getAsJsonObject();
                if (sortId.equals(str(sort, "id"))) {
                    String field = str(sort, "field");
                    java.util.Comparator<JsonObject> order = java.util.Comparator.comparing(o -> o.get(field).getAsDouble());
                    matches.sort("desc".equals(str(sort, "order")) ? order.reversed() : order);
                }
            }
        }
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "10" : c.query("limit"));
        JsonArray page = new JsonArray();
        for (JsonObject o : matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size()))) {
            JsonObject course = o.deepCopy();
            int courseId = o.get("id").getAsInt();
            course.addProperty("isPurchased", find("coursePurchases", p -> p.get("userId").getAsInt() == c.userId
                    && p.get("courseId").getAsInt() == courseId).isEmpty() ? 0 : 1);
            page.add(course);
        }
        JsonObject list = new JsonObject();
        list.add("courses", page);
        list.addProperty("totalCount", matches.size());
        return ok(wrap("courseList", list));
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The ids of a JSON array, or of its text form "[3,5]"; empty for null. */
    private static List<Integer> ids(Object value) {
        List<Integer> out = new ArrayList<>();
        if (value == null || value instanceof JsonNull) {
            return out;
        }
        JsonElement e = value instanceof JsonElement ? (JsonElement) value : JsonParser.parseString((String) value);
        e.getAsJsonArray().forEach(id -> out.add(id.getAsInt()));
        return out;
    }

    private JsonObject findUser(String mobile, int countryCode, int type) {
        return find("users", u -> u.get("mobile").getAsString().equals(mobile) && u.get("countryCode").getAsInt() == countryCode
                && (type == 0 || u.get("type").getAsInt() == type)).stream().findFirst().orElse(null);
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "email", "mobile", "imageUrl", "bio", "dob", "type"}) {
            o.add(k, u.has(k) ? u.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        return o;
    }

    /** The login/details JSON of a user: the user object plus the fields of its role. */
    private JsonObject account(JsonObject u) {
        int id = u.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.add("user", userJson(u));
        int type = u.get("type").getAsInt();
        if (type == TUTOR) {
            o.addProperty("tutorId", id);
            o.add("premiumStatus", u.has("premiumStatus") ? u.get("premiumStatus") : new JsonPrimitive(0));
            o.add("premiumExpiry", u.has("premiumExpiry") ? u.get("premiumExpiry") : JsonNull.INSTANCE);
        } else if (type == STUDENT) {
            o.addProperty("studentId", id);
            JsonArray parents = new JsonArray();
            find("parentLinks", l -> l.get("studentId").getAsInt() == id)
                    .forEach(l -> parents.add(userJson(byId("users", l.get("parentId").getAsInt()))));
            o.add("parents", parents);
        } else {
            o.addProperty("parentId", id);
            JsonArray children = new JsonArray();
            for (JsonObject l : find("parentLinks", l -> l.get("parentId").getAsInt() == id)) {
                JsonObject child = byId("users", l.get("studentId").getAsInt());
                JsonObject entry = new JsonObject();
                entry.add("id", child.get("id"));
                entry.add("name", child.get("name"));
                entry.add("studentId", child.get("id"));
                children.add(entry);
            }
            o.add("children", children);
        }
        // the side-menu items of the organisation for this role (collection "drawerOptions":
        // {title, deeplink:{screen, paramOne, paramTwo}, role?})
        JsonArray drawer = new JsonArray();
        find("drawerOptions", d -> !d.has("role") || d.get("role").getAsInt() == type).forEach(drawer::add);
        o.add("drawerOptions", drawer);
        return o;
    }

    private JsonObject withTokens(JsonObject account, int userId) {
        String access = issueAccessToken(userId);
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, userId);
        account.addProperty("accessToken", access);
        account.addProperty("refreshToken", refresh);
        account.addProperty("tokenExpiryTime", accessTokens.get(access).expiry().toString());
        return account;
    }

    private String issueAccessToken(int userId) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, new Token(userId, Instant.now().plus(TOKEN_LIFETIME).truncatedTo(ChronoUnit.MILLIS)));
        return token;
    }

    // ---- chat (issue 7): conversations {conversationId, type 1 one-to-one / 2 group, name,
    // replyStatus, participantIds}, messages {conversationId, messageId, messageText, messageType,
    // attachmentUrl, senderId, messageCreatedAt}; a message's messageId is its record id ----

    /** Adds a conversation between the users (type 1 one-to-one, 2 group); returns its conversationId. */
    public String seedConversation(int type, String name, int... userIds) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        if (name != null) c.addProperty("name", name);
        c.addProperty("replyStatus", 1);
        JsonArray ids = new JsonArray();
        for (int id : userIds) ids.add(id);
        c.add("participantIds", ids);
        JsonObject stored = insert("conversations", c);
        stored.addProperty("conversationId", "c" + stored.get("id").getAsInt());
        return stored.get("conversationId").getAsString();
    }

    /** Stores a text message of that user in the conversation, as if sent now (and published); returns it. */
    public JsonObject seedChatMessage(String conversationId, int senderId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("messageType", "text");
        m.addProperty("messageText", text);
        JsonObject stored = storeMessage(conversationId, senderId, m);
        JsonObject event = chatMessage(stored);
        event.addProperty("conversationId", conversationId);
        publish(conversationId, "new-message", event);
        return stored;
    }

    /** The messages of a conversation, oldest first. */
    public List<JsonObject> chatMessages(String conversationId) {
        return find("messages", m -> m.get("conversationId").getAsString().equals(conversationId));
    }

    public JsonObject conversation(String conversationId) {
        return find("conversations", c -> c.get("conversationId").getAsString().equals(conversationId)).stream().findFirst().orElse(null);
    }

    private JsonObject storeMessage(String conversationId, int senderId, JsonObject fields) {
        JsonObject m = fields.deepCopy();
        m.addProperty("conversationId", conversationId);
        m.addProperty("senderId", senderId);
        m.addProperty("messageCreatedAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.now()));
        JsonObject stored = insert("messages", m);
        stored.addProperty("messageId", stored.get("id").getAsInt());
        return stored;
    }

    private static boolean hasParticipant(JsonObject c, int userId) {
        for (JsonElement id : c.getAsJsonArray("participantIds")) if (id.getAsInt() == userId) return true;
        return false;
    }

    private JsonObject chatMessage(JsonObject m) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"messageId", "messageText", "messageType", "attachmentUrl", "messageCreatedAt", "senderId"}) {
            if (m.has(k)) out.add(k, m.get(k));
        }
        JsonObject sender = byId("users", m.get("senderId").getAsInt());
        out.addProperty("senderName", sender == null ? "" : sender.get("name").getAsString());
        out.addProperty("senderUserId", m.get("senderId").getAsInt());
        return out;
    }

    private Router.Reply conversations(Router.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject conv : find("conversations", o -> hasParticipant(o, c.userId))) {
            JsonObject out = new JsonObject();
            out.add("id", conv.get("conversationId"));
            out.add("type", conv.get("type"));
            out.add("replyStatus", conv.get("replyStatus"));
            if (conv.has("name")) out.add("name", conv.get("name"));
            JsonArray participants = new JsonArray();
            for (JsonElement id : conv.getAsJsonArray("participantIds")) {
                JsonObject u = byId("users", id.getAsInt());
                JsonObject p = new JsonObject();
                p.addProperty("id", id.getAsInt());
                p.add("name", u == null ? JsonNull.INSTANCE : u.get("name"));
                participants.add(p);
            }
            out.add("participants", participants);
            List<JsonObject> messages = chatMessages(conv.get("conversationId").getAsString());
            out.add("lastMessage", messages.isEmpty() ? new JsonObject() : chatMessage(messages.get(messages.size() - 1)));
            list.add(out);
        }
        return ok(wrap("conversations", list));
    }

    /** With afterMessageId: the newer messages, oldest first; else a page of limit from offset, newest first. */
    private Router.Reply conversationMessages(Router.Call c) {
        JsonObject conv = conversation(c.param("conversationId"));
        if (conv == null || !hasParticipant(conv, c.userId)) return message(404, "conversation not found");
        List<JsonObject> all = new ArrayList<>(chatMessages(c.param("conversationId")));
        JsonArray page = new JsonArray();
        if (c.query("afterMessageId") != null) {
            int after = Integer.parseInt(c.query("afterMessageId"));
            all.stream().filter(m -> m.get("messageId").getAsInt() > after).forEach(m -> page.add(chatMessage(m)));
        } else {
            java.util.Collections.reverse(all);
            int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
            int limit = Integer.parseInt(c.query("limit") == null ? "15" : c.query("limit"));
            all.stream().skip(offset).limit(limit).forEach(m -> page.add(chatMessage(m)));
        }
        return ok(wrap("messages", page));
    }

    private Router.Reply sendChatMessage(Router.Call c) {
        JsonObject conv = conversation(c.param("conversationId"));
        if (conv == null || !hasParticipant(conv, c.userId)) return message(404, "conversation not found");
        JsonObject sender = byId("users", c.userId);
        boolean tutor = sender != null && sender.get("type").getAsInt() == TUTOR;
        if (!tutor && conv.get("replyStatus").getAsInt() == 0) return message(403, "replies are turned off");
        JsonObject fields = new JsonObject();
        for (String k : new String[]{"messageType", "messageText", "attachmentUrl"}) if (c.body().has(k)) fields.add(k, c.body().get(k));
        JsonObject delivered = chatMessage(storeMessage(c.param("conversationId"), c.userId, fields));
        JsonObject event = delivered.deepCopy();
        event.addProperty("conversationId", c.param("conversationId"));
        publish(c.param("conversationId"), "new-message", event);
        return ok(wrap("deliveredMessage", delivered));
    }

    /** The user's one-to-one conversation with that user, made on first ask. */
    private Router.Reply userConversation(Router.Call c) {
        int other = Integer.parseInt(c.param("userId"));
        if (byId("users", other) == null) return message(404, "user not found");
        JsonObject conv = find("conversations", o -> o.get("type").getAsInt() == 1 && hasParticipant(o, c.userId) && hasParticipant(o, other))
                .stream().findFirst().orElse(null);
        String id = conv != null ? conv.get("conversationId").getAsString() : seedConversation(1, null, c.userId, other);
        JsonObject channel = new JsonObject();
        channel.addProperty("conversationId", id);
        return ok(wrap("channelName", channel));
    }

    /** People who share a batch with the user: a tutor's students, a student's tutors. */
    private Router.Reply chatContacts(Router.Call c) {
        Map<Integer, List<String>> shared = new LinkedHashMap<>();
        for (JsonObject b : find("batches", o -> true)) {
            String code = b.get("batchCode").getAsString();
            int tutorId = b.get("tutorId").getAsInt();
            List<JsonObject> students = find("batchStudents", s -> s.get("batchCode").getAsString().equals(code) && "active".equals(s.get("status").getAsString()));
            if (tutorId == c.userId) {
                students.forEach(s -> shared.computeIfAbsent(s.get("studentId").getAsInt(), k -> new ArrayList<>()).add(b.get("name").getAsString()));
            } else if (students.stream().anyMatch(s -> s.get("studentId").getAsInt() == c.userId)) {
                shared.computeIfAbsent(tutorId, k -> new ArrayList<>()).add(b.get("name").getAsString());
            }
        }
        JsonArray contacts = new JsonArray();
        shared.forEach((id, batches) -> {
            JsonObject u = byId("users", id);
            JsonObject contact = new JsonObject();
            contact.addProperty("userId", id);
            contact.add("name", u == null ? JsonNull.INSTANCE : u.get("name"));
            contact.addProperty("batchData", String.join(", ", batches));
            contacts.add(contact);
        });
        return ok(wrap("contacts", contacts));
    }

    /** What the tutor's toggle does, done by that user without the app (e.g. from another device). */
    public synchronized void toggleRepliesAs(int userId, String conversationId) {
        toggleReplies(new Router.Call(new RecordedRequest("PATCH", "tutor/conversations/" + conversationId, Map.of(), Map.of(), null, ""),
                Map.of("conversationId", conversationId), userId));
    }

    /** The tutor flips whether the others may reply. */
    private Router.Reply toggleReplies(Router.Call c) {
        JsonObject conv = conversation(c.param("conversationId"));
        JsonObject user = byId("users", c.userId);
        if (conv == null || !hasParticipant(conv, c.userId)) return message(404, "conversation not found");
        if (user.get("type").getAsInt() != TUTOR) return message(403, "only the tutor");
        conv.addProperty("replyStatus", 1 - conv.get("replyStatus").getAsInt());
        JsonObject event = new JsonObject();
        event.addProperty("conversationId", c.param("conversationId"));
        event.add("replyStatus", conv.get("replyStatus"));
        publish(c.param("conversationId"), "reply-status", event);
        return message(200, conv.get("replyStatus").getAsInt() == 1 ? "Replies are on" : "Replies are off");
    }

    /** Keeps an uploaded file's bytes and answers where it is, as the upload service does. */
    private Router.Reply upload(Router.Call c) {
        JsonObject f = new JsonObject();
        f.addProperty("fileName", c.query("fileName"));
        f.addProperty("content", c.request.rawBody());
        JsonObject stored = insert("uploads", f);
        String name = c.query("fileName");
        JsonObject out = new JsonObject();
        out.addProperty("url", url() + "uploads/" + stored.get("id").getAsInt() + "/" + name);
        out.addProperty("fileName", name);
        out.addProperty("format", name.substring(name.lastIndexOf('.') + 1));
        out.addProperty("public_id", "upload" + stored.get("id").getAsInt());
        return ok(out);
    }

    /** Where the stand-in's chat events go: the realtime stand-in's channels. */
    public interface Publisher {
        void publish(String channel, String event, String data);
    }

    private String realtimeKey;
    private String realtimeSecret;
    private Publisher publisher;

    /** Signs channel authorisations with this key and secret and publishes chat events to the publisher. */
    public synchronized void connectRealtime(String appKey, String secret, Publisher publisher) {
        this.realtimeKey = appKey;
        this.realtimeSecret = secret;
        this.publisher = publisher;
    }

    private void publish(String conversationId, String event, JsonObject data) {
        if (publisher != null) publisher.publish("private-conversation-" + conversationId, event, data.toString());
    }

    /** Authorises a private-conversation channel for a participant (form body socket_id, channel_name). */
    private Router.Reply pusherAuth(Router.Call c) {
        Map<String, String> form = new HashMap<>();
        for (String pair : String.valueOf(c.request.rawBody()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String channel = form.getOrDefault("channel_name", "");
        JsonObject conv = channel.startsWith("private-conversation-") ? conversation(channel.substring("private-conversation-".length())) : null;
        if (realtimeSecret == null || conv == null || !hasParticipant(conv, c.userId)) return message(403, "forbidden");
        JsonObject out = new JsonObject();
        out.addProperty("auth", stubs.realtime.RealtimeStub.sign(realtimeKey, realtimeSecret, form.get("socket_id"), channel));
        return ok(out);
    }

    private static boolean sameFields(JsonObject wanted, JsonObject record) {
        return wanted.entrySet().stream().allMatch(e -> e.getValue().equals(record.get(e.getKey())));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        return o;
    }
}
