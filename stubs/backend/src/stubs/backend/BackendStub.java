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
        router.add("GET", "v2/batches/details", true, c -> isTutor(c) ? tutorBatches(c) : studentBatches(c));
        router.add("GET", "v2/course/coursesTabList", true, this::courseTabs);
        router.add("GET", "v2/courses", true, this::courses);
        // settings, counselling, tags and study material
        router.add("PATCH", "users/settings", true, this::updateSettings);
        router.add("GET", "v2/changemakers", true, this::counselling);
        router.add("GET", "v2/tags", true, this::tags);
        router.add("POST", "v2/tags", true, this::addTag);
        router.add("GET", "v2/folders", true, this::folders);
        router.add("POST", "v2/folders", true, this::addFolder);
        router.add("DELETE", "v2/folders", true, this::deleteFolders);
        router.add("GET", "v2/attachments/{folderId}", true, this::folderDetail);
        router.add("POST", "v2/attachments", true, this::addAttachments);
        router.add("DELETE", "v2/attachments", true, this::deleteAttachments);
        router.add("POST", "files", true, this::uploadFile);
        router.add("GET", "files/{id}/{name}", false, this::file);
        // course detail, overview, buying (issue 9)
        router.add("GET", "v2/course/courseTabList/{courseId}", true, this::courseTabOrder);
        router.add("GET", "v2/course/{courseId}", true, this::courseOverview);
        router.add("POST", "v2/course/subscribe", true, this::subscribeCourse);
        router.add("POST", "v2/course/shared/addCourseToLibrary", true, this::addCourseToLibrary);
        // credits
        router.add("GET", "credits/info", true, c -> ok(wrap("creditInfo", find("creditInfo", i -> true).stream().findFirst().orElse(null))));
        router.add("GET", "credits", true, this::credits);
        // timetable, dashboards, parent linking (issue 14)
        router.add("GET", "events", true, this::timetable);
        router.add("POST", "tutors/events", true, this::addEvent);
        router.add("PATCH", "tutors/events", true, this::updateEvent);
        router.add("DELETE", "tutors/events/{id}", true, this::deleteEvent);
        router.add("GET", "students/tests/{batchTestId}/appear", true, this::testLink);
        router.add("GET", "tutors/batches", true, this::tutorBatchList);
        router.add("GET", "tutors/dashboard", true, this::tutorDashboard);
        router.add("GET", "students/dashboard", true, this::studentDashboard);
        router.add("GET", "students/dashboard/batches/{batchCode}", true, this::studentBatchTests);
        router.add("POST", "parents/students/search", true, this::searchStudents);
        router.add("POST", "parents/students", true, this::linkStudent);
        // batch lists, batch details, attendance (issue 11)
        router.add("POST", "students/batches/{batchCode}/requests", true, this::requestBatchJoin);
        router.add("GET", "v2/batch/tabs/{batchCode}", true, this::batchTabs);
        router.add("GET", "batches/{batchCode}/details", true, this::batchDetails);
        router.add("GET", "students/batches/{batchCode}/details", true, this::batchDetails);
        router.add("POST", "v2/batches/{batchCode}/study-material", true, this::setStudyMaterial);
        router.add("POST", "batches/{batchCode}/attendance", true, this::markAttendance);
        router.add("PATCH", "batches/{batchCode}/attendance", true, this::updateAttendance);
        router.add("GET", "batches/{batchCode}/attendanceDates", true, this::attendanceDates);
        router.add("GET", "v2/batches/{batchCode}/attendance", true, this::attendanceOfDate);
        router.add("GET", "students/attendance/batches/{batchCode}/months", true, this::studentAttendanceMonths);
        router.add("GET", "students/attendance/batches/{batchCode}", true, this::studentMonthAttendance);
        router.add("GET", "batches/{batchCode}/attendance/months", true, this::tutorStudentMonths);
        router.add("GET", "batches/{batchCode}/attendance/students/{studentId}/months", true, this::tutorStudentMonthAttendance);
        router.add("POST", "v2/students/feedbacks", true, this::addFeedback);
        // enquiries and sign-ups (issue 18)
        router.add("GET", "v2/enquiries", true, this::enquiries);
        router.add("POST", "enquiries", true, this::addEnquiry);
        router.add("PATCH", "enquiries/{enquiryId}", true, this::updateEnquiry);
        router.add("DELETE", "enquiries/{enquiryId}", true, this::deleteEnquiry);
        router.add("GET", "v2/enquiries/{enquiryId}/activities", true, this::enquiryActivities);
        router.add("POST", "enquiries/{enquiryId}/activities", true, this::addEnquiryActivity);
        router.add("PATCH", "enquiries/{enquiryId}/activities/{activityId}", true, this::updateEnquiryActivity);
        router.add("GET", "enquiries/{enquiryId}/history", true, this::enquiryHistory);
        router.add("GET", "v2/enquiry/caretaker/tutors", true, this::caretakerTutors);
        router.add("GET", "tutors/batches", true, this::filteredBatches);
        router.add("POST", "batches/students/multiple", true, this::addStudentToBatches);
        router.add("POST", "batches/{batchCode}/students", true, this::addContactsToBatch);
        router.add("GET", "v2/users", true, this::signUps);
        // course content, updates, online batch settings, players (issue 10)
        router.add("GET", "v2/course/content/get", true, this::courseContent);
        router.add("GET", "v2/course/content/updates/get/{courseId}", true, this::courseUpdates);
        router.add("POST", "v2/course/content/updates/accept/{courseId}", true, this::acceptCourseUpdates);
        router.add("DELETE", "batches/{batchCode}", true, this::deleteOnlineBatch);
        router.add("PATCH", "v2/batch/tabs/{batchCode}", true, this::updateBatchTabs);
        router.add("GET", "v2/course/content/getJWUrl", true, this::jwVideoUrl);
        router.add("GET", "v2/course/content/testStats/{courseId}/{testId}/{contentId}", true, this::courseTestStats);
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

    /**
     * The tabs of a course's screen, each {tabName, tabType ("overview", "content", "updates",
     * "homework"), order}; the screen shows them by order.
     */
    public JsonObject seedCourseTabOrder(int courseId, JsonArray tabs) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", courseId);
        o.add("tabs", tabs);
        return insert("courseTabOrders", o);
    }

    /** While set, the store's endpoints answer 406 with this message (the institute's store is off). */
    public synchronized void closeStore(String message) {
        storeClosedMessage = message;
    }

    /** What credits are worth (GET /credits/info answers the last one seeded): {creditValue, description}. */
    public JsonObject seedCreditInfo(String creditValue, String description) {
        remove("creditInfo", i -> true);
        JsonObject info = new JsonObject();
        info.addProperty("creditValue", creditValue);
        info.addProperty("description", description);
        return insert("creditInfo", info);
    }

    /** A credit earned (positive) or spent (negative) by a user, createdAt as "2020-01-31T10:00:00.000Z". */
    public JsonObject seedCredit(int userId, String title, int credits, String createdAt) {
        JsonObject credit = new JsonObject();
        credit.addProperty("userId", userId);
        credit.addProperty("title", title);
        credit.addProperty("credits", credits);
        credit.addProperty("createdAt", createdAt);
        return insert("credits", credit);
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
        // the app names the device by its deviceId (and sends active: false)
        remove("devices", d -> d.get("userId").getAsInt() == c.userId && c.body().get("deviceId").equals(d.get("deviceId")));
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

    // ---- settings, counselling, tags and study material ----

    /** The caller's notification settings (email, sms, contentStore: 1 or 0), kept on the user. */
    private Router.Reply updateSettings(Router.Call c) {
        JsonObject user = byId("users", c.userId);
        for (String key : c.body().keySet()) {
            int value = c.num(key, -1);
            if (!List.of("email", "sms", "contentStore").contains(key) || (value != 0 && value != 1)) {
                return message(400, "invalid setting " + key);
            }
            user.addProperty(key + "Setting", value);
        }
        return message(200, "Settings updated");
    }

    /** A page (limit, offset) of the seeded counselling videos. */
    private Router.Reply counselling(Router.Call c) {
        JsonObject data = new JsonObject();
        data.add("videosList", page(find("counsellingVideos", v -> true), c));
        return ok(wrap("counsellingData", data));
    }

    /** The tags: the default ones (seeded) and the caller's own. */
    private Router.Reply tags(Router.Call c) {
        JsonObject list = new JsonObject();
        list.add("list", copies(find("tags", t -> !t.has("userId") || t.get("userId").getAsInt() == c.userId)));
        return ok(wrap("tagsList", list));
    }

    private Router.Reply addTag(Router.Call c) {
        String name = c.str("name");
        if (name == null || name.isBlank()) {
            return message(400, "name is required");
        }
        if (!find("tags", t -> name.equalsIgnoreCase(str(t, "name"))).isEmpty()) {
            return message(400, "tag already exists");
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        tag.addProperty("userId", c.userId);
        return ok(wrap("tag", insert("tags", tag)));
    }

    /**
     * A page of the caller's folders: tags "[1,2]" keeps those carrying any of them, search matches
     * the name (any case), sortBy name or createdAt; each folder with its tags' names.
     */
    private Router.Reply folders(Router.Call c) {
        List<Integer> tagIds = ids(c.query("tags"));
        String search = c.query("search");
        List<JsonObject> matches = new ArrayList<>(find("folders", f -> f.get("userId").getAsInt() == c.userId
                && (tagIds.isEmpty() || ids(f.get("tagIds")).stream().anyMatch(tagIds::contains))
                && (search == null || str(f, "name").toLowerCase().contains(search.toLowerCase()))));
        String sortBy = c.query("sortBy");
        if ("name".equals(sortBy) || "createdAt".equals(sortBy)) {
            matches.sort(java.util.Comparator.comparing(f -> str(f, sortBy).toLowerCase()));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : page(matches, c)) {
            JsonObject folder = e.getAsJsonObject();
            JsonArray tags = new JsonArray();
            ids(folder.remove("tagIds")).forEach(id -> {
                JsonObject tag = byId("tags", id);
                if (tag != null) {
                    tags.add(tag.deepCopy());
                }
            });
            folder.add("tags", tags);
            folder.remove("userId");
            rows.add(folder);
        }
        JsonObject data = new JsonObject();
        data.add("foldersList", rows);
        return ok(wrap("foldersData", data));
    }

    /** A new folder of the caller: {name, tags:[id], attachments:[{fileName, format, public_id, url}]}. */
    private Router.Reply addFolder(Router.Call c) {
        String name = c.str("name");
        if (name == null || name.isBlank()) {
            return message(400, "name is required");
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("name", name);
        folder.addProperty("userId", c.userId);
        folder.addProperty("createdAt", Instant.now().toString());
        folder.add("tagIds", c.body().has("tags") ? c.body().get("tags") : new JsonArray());
        int folderId = insert("folders", folder).get("id").getAsInt();
        addFiles(folderId, c.body().getAsJsonArray("attachments"));
        return message(200, "Folder created");
    }

    private Router.Reply deleteFolders(Router.Call c) {
        List<Integer> folderIds = ids(c.body().get("folderIdColl"));
        int removed = remove("folders", f -> f.get("userId").getAsInt() == c.userId && folderIds.contains(f.get("id").getAsInt()));
        if (removed == 0) {
            return message(404, "folder not found");
        }
        remove("attachments", a -> folderIds.contains(a.get("folderId").getAsInt()));
        return message(200, "Deleted");
    }

    private Router.Reply folderDetail(Router.Call c) {
        JsonObject folder = ownFolder(c, Integer.parseInt(c.param("folderId")));
        if (folder == null) {
            return message(404, "folder not found");
        }
        JsonObject detail = new JsonObject();
        detail.add("id", folder.get("id"));
        detail.add("name", folder.get("name"));
        detail.add("attachments", copies(find("attachments", a -> a.get("folderId").equals(folder.get("id")))));
        return ok(wrap("folderDetail", detail));
    }

    private Router.Reply addAttachments(Router.Call c) {
        if (ownFolder(c, c.num("folderId", -1)) == null) {
            return message(404, "folder not found");
        }
        addFiles(c.num("folderId", -1), c.body().getAsJsonArray("attachments"));
        return message(200, "Added");
    }

    private Router.Reply deleteAttachments(Router.Call c) {
        int folderId = c.num("folderId", -1);
        List<Integer> fileIds = ids(c.body().get("attachmentsIdColl"));
        if (ownFolder(c, folderId) == null || remove("attachments", a -> a.get("folderId").getAsInt() == folderId
                && fileIds.contains(a.get("id").getAsInt())) == 0) {
            return message(404, "file not found");
        }
        return message(200, "Deleted");
    }

    /** The file host: stores the posted bytes (as text) and answers where they are. */
    private Router.Reply uploadFile(Router.Call c) {
        String fileName = c.query("fileName");
        JsonObject file = new JsonObject();
        file.addProperty("content", c.request.rawBody());
        int id = insert("files", file).get("id").getAsInt();
        JsonObject stored = new JsonObject();
        stored.addProperty("fileName", fileName);
        stored.addProperty("format", fileName.substring(fileName.lastIndexOf('.') + 1));
        stored.addProperty("public_id", c.query("folder") + "/" + id + "_" + fileName);
        stored.addProperty("url", url() + "files/" + id + "/" + fileName);
        return ok(stored);
    }

    /** A stored file (its record, with the content). */
    private Router.Reply file(Router.Call c) {
        JsonObject file = byId("files", Integer.parseInt(c.param("id")));
        return file == null ? message(404, "no such file") : ok(file);
    }

    public JsonObject seedCounsellingVideo(String title, String url) {
        JsonObject video = new JsonObject();
        video.addProperty("title", title);
        video.addProperty("url", url);
        return insert("counsellingVideos", video);
    }

    /** A default tag, offered to every user. */
    public JsonObject seedTag(String name) {
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        return insert("tags", tag);
    }

    /** A folder of the user (created at the given time, e.g. "2026-01-05T10:00:00Z"), with tag ids. */
    public JsonObject seedFolder(int userId, String name, String createdAt, int... tagIds) {
        JsonObject folder = new JsonObject();
        folder.addProperty("name", name);
        folder.addProperty("userId", userId);
        folder.addProperty("createdAt", createdAt);
        JsonArray tags = new JsonArray();
        for (int id : tagIds) {
            tags.add(id);
        }
        folder.add("tagIds", tags);
        return insert("folders", folder);
    }

    /** A file in a folder, its content served at its url. */
    public JsonObject seedFile(int folderId, String fileName, String content) {
        JsonObject file = new JsonObject();
        file.addProperty("content", content);
        int id = insert("files", file).get("id").getAsInt();
        JsonObject attachment = new JsonObject();
        attachment.addProperty("folderId", folderId);
        attachment.addProperty("fileName", fileName);
        attachment.addProperty("format", fileName.substring(fileName.lastIndexOf('.') + 1));
        attachment.addProperty("public_id", "ValmeraFreeResources/" + id + "_" + fileName);
        attachment.addProperty("url", url() + "files/" + id + "/" + fileName);
        return insert("attachments", attachment);
    }

    private JsonObject ownFolder(Router.Call c, int folderId) {
        JsonObject folder = byId("folders", folderId);
        return folder != null && folder.get("userId").getAsInt() == c.userId ? folder : null;
    }

    private void addFiles(int folderId, JsonArray files) {
        for (JsonElement e : files == null ? new JsonArray() : files) {
            JsonObject attachment = e.getAsJsonObject().deepCopy();
            attachment.remove("id");
            attachment.addProperty("folderId", folderId);
            insert("attachments", attachment);
        }
    }

    private static JsonArray copies(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        records.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** The limit/offset page (limit 10 unless given) of the records, as copies. */
    private static JsonArray page(List<JsonObject> records, Router.Call c) {
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "10" : c.query("limit"));
        return copies(records.subList(Math.min(offset, records.size()), Math.min(offset + limit, records.size())));
    }

    // ---- course detail, overview, buying (issue 9) ----

    private Router.Reply courseTabOrder(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        int courseId = Integer.parseInt(c.param("courseId"));
        JsonObject order = find("courseTabOrders", o -> o.get("courseId").getAsInt() == courseId).stream().findFirst().orElse(null);
        if (order == null) {
            return message(404, "course not found");
        }
        return ok(wrap("batchTabs", wrap("tabs", order.get("tabs"))));
    }

    private JsonObject purchaseOf(int userId, int courseId) {
        return find("coursePurchases", p -> p.get("userId").getAsInt() == userId && p.get("courseId").getAsInt() == courseId)
                .stream().findFirst().orElse(null);
    }

    private boolean inLibrary(int userId, int courseId) {
        return !find("courseLibrary", p -> p.get("userId").getAsInt() == userId && p.get("courseId").getAsInt() == courseId).isEmpty();
    }

    private static long payable(JsonObject course) {
        return course.has("priceDetails") && course.getAsJsonObject("priceDetails").has("totalPayableAmount")
                ? course.getAsJsonObject("priceDetails").get("totalPayableAmount").getAsLong() : 0;
    }

    /**
     * A course as its overview (overviewModel) and the older detail page (courseData) read it. The
     * price shows while the course is not the user's; a purchase adds its payment summary.
     */
    private Router.Reply courseOverview(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        JsonObject course = byId("courses", Integer.parseInt(c.param("courseId")));
        if (course == null) {
            return message(404, "course not found");
        }
        int courseId = course.get("id").getAsInt();
        JsonObject purchase = purchaseOf(c.userId, courseId);
        boolean owned = purchase != null || inLibrary(c.userId, courseId);

        JsonObject details = new JsonObject();
        for (String k : new String[] {"thumbnail", "name", "shareUrl", "strip", "shareStatus", "courseExpiresAt", "duration", "tncUrl"}) {
            if (course.has(k)) {
                details.add(k, course.get(k).deepCopy());
            }
        }
        details.add("description", course.get("courseDescription"));
        JsonObject overview = new JsonObject();
        overview.add("details", details);
        for (String k : new String[] {"resources", "createdBy", "alert", "chatUser"}) {
            if (course.has(k)) {
                overview.add(k, course.get(k).deepCopy());
            }
        }
        if (!owned && course.has("priceDetails")) {
            overview.add("priceDetails", course.get("priceDetails").deepCopy());
        }
        if (purchase != null) {
            JsonObject summary = new JsonObject();
            summary.addProperty("amount", purchase.get("totalAmount").getAsLong() / 100.0);
            summary.add("receiptDate", purchase.get("receiptDate"));
            summary.add("receiptUrl", purchase.get("receiptUrl"));
            overview.add("paymentSummary", summary);
        }

        JsonObject detail = new JsonObject();
        detail.add("name", course.get("name"));
        detail.add("description", course.get("courseDescription"));
        detail.addProperty("totalPayableAmount", payable(course));
        detail.addProperty("isPurchased", owned ? 1 : 0);
        for (String k : new String[] {"tncUrl", "shareUrl", "batches"}) {
            if (course.has(k)) {
                detail.add(k, course.get(k).deepCopy());
            }
        }
        if (purchase != null) {
            detail.add("receiptUrl", purchase.get("receiptUrl"));
        }

        JsonObject o = wrap("overviewModel", wrap("overViewCourseModel", overview));
        o.add("courseData", wrap("courseDetailModel", detail));
        return ok(o);
    }

    /**
     * Records a paid purchase: the payment's id and the course's payable amount (paise) must come
     * with it, and a course is bought once.
     */
    private Router.Reply subscribeCourse(Router.Call c) {
        JsonObject course = byId("courses", c.num("courseId", -1));
        if (course == null) {
            return message(404, "course not found");
        }
        int courseId = course.get("id").getAsInt();
        if (c.str("paymentTransactionId") == null || c.str("paymentTransactionId").isEmpty()) {
            return message(400, "payment missing");
        }
        if (payable(course) <= 0 || c.str("totalAmount") == null || Long.parseLong(c.str("totalAmount")) != payable(course)) {
            return message(400, "The amount paid does not match the course's price");
        }
        if (purchaseOf(c.userId, courseId) != null) {
            return message(409, "Course already purchased");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", c.userId);
        p.addProperty("courseId", courseId);
        p.addProperty("paymentTransactionId", c.str("paymentTransactionId"));
        p.addProperty("totalAmount", payable(course));
        p.addProperty("receiptDate", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)));
        JsonObject stored = insert("coursePurchases", p);
        stored.addProperty("receiptUrl", url() + "receipts/" + stored.get("id").getAsInt());
        return message(200, "Course purchased successfully");
    }

    /** Adds a course that costs nothing to pay (free, or resold at no charge) to the user's library. */
    private Router.Reply addCourseToLibrary(Router.Call c) {
        JsonObject course = byId("courses", c.num("courseId", -1));
        if (course == null) {
            return message(404, "course not found");
        }
        int courseId = course.get("id").getAsInt();
        if (payable(course) > 0) {
            return message(400, "This course must be bought");
        }
        if (!inLibrary(c.userId, courseId)) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", c.userId);
            l.addProperty("courseId", courseId);
            insert("courseLibrary", l);
        }
        return message(200, "Course added to your library");
    }

    /** The caller's total credits and a page (limit, offset) of their history, in the order stored. */
    private Router.Reply credits(Router.Call c) {
        List<JsonObject> all = find("credits", o -> o.get("userId").getAsInt() == c.userId);
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "20" : c.query("limit"));
        JsonArray page = new JsonArray();
        all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())).forEach(o -> page.add(o.deepCopy()));
        JsonObject credit = new JsonObject();
        credit.addProperty("totalCredits", String.valueOf(all.stream().mapToInt(o -> o.get("credits").getAsInt()).sum()));
        credit.add("creditsHistory", page);
        return ok(wrap("credit", credit));
    }

    // ---- timetable, dashboards, parent linking (issue 14) ----

    /**
     * A tutor's timetable event (by the tutor's user id) for some of the tutor's batches, starting
     * at startMillis (epoch ms), as POST tutors/events stores one.
     */
    public JsonObject seedEvent(int tutorId, String name, long startMillis, String... batchCodes) {
        JsonObject e = new JsonObject();
        e.addProperty("tutorId", tutorId);
        e.addProperty("name", name);
        e.addProperty("startTime", startMillis);
        JsonArray codes = new JsonArray();
        for (String code : batchCodes) {
            codes.add(code);
        }
        e.add("batchCodes", codes);
        return insert("events", e);
    }

    /**
     * A test of a batch: testType "online" (taken at testUrl) or "offline", at startMillis, out of
     * maxMarks.
     */
    public JsonObject seedBatchTest(String batchCode, String testName, String testType, long startMillis, double maxMarks, String testUrl) {
        JsonObject t = new JsonObject();
        t.addProperty("batchCode", batchCode);
        t.addProperty("testName", testName);
        t.addProperty("testType", testType);
        t.addProperty("startTime", startMillis);
        t.addProperty("maxMarks", maxMarks);
        t.addProperty("testUrl", testUrl);
        return insert("batchTests", t);
    }

    /** A student's (user id) marks in a batch test. */
    public JsonObject seedTestMarks(int batchTestId, int studentId, double scoredMarks) {
        JsonObject m = new JsonObject();
        m.addProperty("batchTestId", batchTestId);
        m.addProperty("studentId", studentId);
        m.addProperty("scoredMarks", scoredMarks);
        return insert("testMarks", m);
    }

    private int typeOf(int userId) {
        return byId("users", userId).get("type").getAsInt();
    }

    /**
     * The student whose data the caller asks for: a student always gets their own; a parent names
     * a linked child in studentId; null for anyone else.
     */
    private Integer viewedStudent(Router.Call c) {
        int type = typeOf(c.userId);
        if (type == STUDENT) {
            return c.userId;
        }
        String asked = c.query("studentId");
        if (type == PARENT && asked != null && asked.matches("\\d+")) {
            int id = Integer.parseInt(asked);
            if (!find("parentLinks", l -> l.get("parentId").getAsInt() == c.userId && l.get("studentId").getAsInt() == id).isEmpty()) {
                return id;
            }
        }
        return null;
    }

    private List<String> studentBatchCodes(int studentId) {
        return find("batchStudents", s -> s.get("studentId").getAsInt() == studentId && "active".equals(str(s, "status")))
                .stream().map(s -> s.get("batchCode").getAsString()).toList();
    }

    private List<String> tutorBatchCodes(int tutorId) {
        return find("batches", b -> b.get("tutorId").getAsInt() == tutorId).stream().map(b -> b.get("batchCode").getAsString()).toList();
    }

    private JsonObject batchByCode(String batchCode) {
        return find("batches", b -> b.get("batchCode").getAsString().equals(batchCode)).stream().findFirst().orElse(null);
    }

    private String batchNames(List<String> codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            JsonObject b = batchByCode(code);
            names.add(b != null ? b.get("name").getAsString() : code);
        }
        return String.join(", ", names);
    }

    private static java.time.ZonedDateTime local(long millis) {
        return Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault());
    }

    /**
     * The events and batch tests of one day (date yyyy-MM-dd, device zone) for the caller: a
     * tutor's own events and the tests of the tutor's batches; a student's (or a parent's linked
     * child's) events and tests of the batches the student is in. Ordered by start time.
     */
    private Router.Reply timetable(Router.Call c) {
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(String.valueOf(c.query("date")));
        } catch (RuntimeException e) {
            return message(400, "date must be yyyy-MM-dd");
        }
        boolean tutor = typeOf(c.userId) == TUTOR;
        Integer student = tutor ? null : viewedStudent(c);
        if (!tutor && student == null) {
            return message(403, "not your student");
        }
        List<String> codes = tutor ? tutorBatchCodes(c.userId) : studentBatchCodes(student);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : find("events", e -> tutor ? e.get("tutorId").getAsInt() == c.userId
                : e.getAsJsonArray("batchCodes").asList().stream().anyMatch(b -> codes.contains(b.getAsString())))) {
            List<String> eventCodes = e.getAsJsonArray("batchCodes").asList().stream().map(JsonElement::getAsString).toList();
            rows.add(timetableRow(e.get("id").getAsInt(), e.get("name").getAsString(), "event", null, e.get("startTime").getAsLong(), eventCodes));
        }
        for (JsonObject t : find("batchTests", t -> codes.contains(t.get("batchCode").getAsString()))) {
            rows.add(timetableRow(t.get("id").getAsInt(), t.get("testName").getAsString(), "test", str(t, "testType"),
                    t.get("startTime").getAsLong(), List.of(t.get("batchCode").getAsString())));
        }
        JsonArray events = new JsonArray();
        rows.stream().filter(r -> local(r.get("startTime").getAsLong()).toLocalDate().equals(day))
                .sorted(java.util.Comparator.comparingLong(r -> r.get("startTime").getAsLong()))
                .forEach(events::add);
        return ok(wrap("timetableEvents", events));
    }

    private JsonObject timetableRow(int id, String name, String type, String testType, long start, List<String> codes) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("detail1", batchNames(codes));
        row.addProperty("detail2", local(start).format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US)));
        row.addProperty("type", type);
        row.addProperty("testType", testType);
        row.addProperty("startTime", start);
        return row;
    }

    private static Long epoch(String value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A tutor adds an event: {name, sendSMS, batchCode: [codes of the tutor's batches], startTime}. */
    private Router.Reply addEvent(Router.Call c) {
        Long start = epoch(c.str("startTime"));
        JsonArray codes = c.body().has("batchCode") && c.body().get("batchCode").isJsonArray() ? c.body().getAsJsonArray("batchCode") : new JsonArray();
        if (typeOf(c.userId) != TUTOR) {
            return message(403, "only tutors add events");
        }
        if (c.str("name") == null || c.str("name").isEmpty() || start == null || codes.isEmpty()) {
            return message(400, "name, startTime and batchCode are required");
        }
        List<String> own = tutorBatchCodes(c.userId);
        String[] picked = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            picked[i] = codes.get(i).getAsString();
            if (!own.contains(picked[i])) {
                return message(403, "not your batch: " + picked[i]);
            }
        }
        JsonObject e = seedEvent(c.userId, c.str("name"), start, picked);
        e.addProperty("sendSMS", c.num("sendSMS", 0));
        return message(200, "Event added");
    }

    private JsonObject ownEvent(Router.Call c, int id) {
        return find("events", e -> e.get("id").getAsInt() == id && e.get("tutorId").getAsInt() == c.userId).stream().findFirst().orElse(null);
    }

    /** A tutor changes an event's name and start: {id, name, startTime, sendSMS}. */
    private Router.Reply updateEvent(Router.Call c) {
        JsonObject e = ownEvent(c, c.num("id", -1));
        Long start = epoch(c.str("startTime"));
        if (e == null) {
            return message(404, "event not found");
        }
        if (c.str("name") == null || c.str("name").isEmpty() || start == null) {
            return message(400, "name and startTime are required");
        }
        e.addProperty("name", c.str("name"));
        e.addProperty("startTime", start);
        e.addProperty("sendSMS", c.num("sendSMS", 0));
        return message(200, "Event updated");
    }

    private Router.Reply deleteEvent(Router.Call c) {
        int id = Integer.parseInt(c.param("id"));
        if (ownEvent(c, id) == null) {
            return message(404, "event not found");
        }
        remove("events", e -> e.get("id").getAsInt() == id);
        return message(200, "Event deleted");
    }

    /** Only a student of the test's batch gets the link of an online test. */
    private Router.Reply testLink(Router.Call c) {
        JsonObject test = byId("batchTests", Integer.parseInt(c.param("batchTestId")));
        if (test == null) {
            return message(404, "test not found");
        }
        if (typeOf(c.userId) != STUDENT || !studentBatchCodes(c.userId).contains(test.get("batchCode").getAsString())) {
            return message(403, "Only students of the batch can take this test");
        }
        if (!"online".equals(str(test, "testType")) || str(test, "testUrl") == null) {
            return message(400, "This test is not taken online");
        }
        JsonObject link = new JsonObject();
        link.addProperty("url", str(test, "testUrl"));
        return ok(wrap("testLink", link));
    }

    /** The tutor's batches of batchType (all types when absent); the filter is not modelled. */
    private Router.Reply tutorBatchList(Router.Call c) {
        String type = c.query("batchType");
        JsonArray data = new JsonArray();
        for (JsonObject b : find("batches", b -> b.get("tutorId").getAsInt() == c.userId
                && (type == null || type.equals(String.valueOf(b.get("batchType").getAsInt()))))) {
            data.add(b.deepCopy());
        }
        return ok(wrap("data", data));
    }

    /** The tutor's figures: batches, their current students, join requests and upcoming events. */
    private Router.Reply tutorDashboard(Router.Call c) {
        if (typeOf(c.userId) != TUTOR) {
            return message(403, "only tutors have this dashboard");
        }
        List<String> codes = tutorBatchCodes(c.userId);
        List<JsonObject> members = find("batchStudents", s -> codes.contains(s.get("batchCode").getAsString()));
        long students = members.stream().filter(s -> "active".equals(str(s, "status"))).map(s -> s.get("studentId").getAsInt()).distinct().count();
        long requests = members.stream().filter(s -> "requested".equals(str(s, "status"))).count();
        long upcoming = find("events", e -> e.get("tutorId").getAsInt() == c.userId && e.get("startTime").getAsLong() >= Instant.now().toEpochMilli()).size();
        JsonArray elements = new JsonArray();
        elements.add(element("Batches", codes.size()));
        elements.add(element("Students", students));
        elements.add(element("Join requests", requests));
        elements.add(element("Upcoming events", upcoming));
        return ok(wrap("elements", elements));
    }

    private static JsonObject element(String title, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", String.valueOf(value));
        return o;
    }

    /** A student's batches, tests with marks and average score in percent (null without marks). */
    private Router.Reply studentDashboard(Router.Call c) {
        Integer student = viewedStudent(c);
        if (student == null) {
            return message(403, "not your student");
        }
        JsonArray batches = new JsonArray();
        for (String code : studentBatchCodes(student)) {
            JsonObject b = batchByCode(code);
            if (b != null) {
                batches.add(b.deepCopy());
            }
        }
        List<JsonObject> marks = find("testMarks", m -> m.get("studentId").getAsInt() == student);
        JsonObject dashboard = new JsonObject();
        dashboard.add("batches", batches);
        dashboard.addProperty("testsTaken", marks.size());
        dashboard.addProperty("averagePercentage", marks.isEmpty() ? null : marks.stream().mapToDouble(m ->
                m.get("scoredMarks").getAsDouble() * 100 / byId("batchTests", m.get("batchTestId").getAsInt()).get("maxMarks").getAsDouble()).average().getAsDouble());
        return ok(wrap("studentDashboard", dashboard));
    }

    /** The tests of one of the student's batches, with the student's marks (null while none). */
    private Router.Reply studentBatchTests(Router.Call c) {
        Integer student = viewedStudent(c);
        String code = c.param("batchCode");
        if (student == null || !studentBatchCodes(student).contains(code)) {
            return message(403, "not your batch");
        }
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
        JsonArray tests = new JsonArray();
        for (JsonObject t : find("batchTests", t -> t.get("batchCode").getAsString().equals(code))) {
            JsonObject row = new JsonObject();
            row.add("testName", t.get("testName"));
            row.addProperty("testTime", iso.format(Instant.ofEpochMilli(t.get("startTime").getAsLong())));
            row.add("maxMarks", t.get("maxMarks"));
            find("testMarks", m -> m.get("batchTestId").getAsInt() == t.get("id").getAsInt() && m.get("studentId").getAsInt() == student)
                    .stream().findFirst().ifPresent(m -> row.add("scoredMarks", m.get("scoredMarks")));
            tests.add(row);
        }
        return ok(wrap("testsList", tests));
    }

    /** A parent finds students by a part of the name (any case) or of the mobile. */
    private Router.Reply searchStudents(Router.Call c) {
        String keyword = c.str("keyword");
        if (typeOf(c.userId) != PARENT) {
            return message(403, "only parents link students");
        }
        if (keyword == null || keyword.trim().length() < 3) {
            return message(400, "keyword needs 3 characters or more");
        }
        String k = keyword.trim().toLowerCase();
        JsonArray students = new JsonArray();
        for (JsonObject u : find("users", u -> u.get("type").getAsInt() == STUDENT
                && (u.get("name").getAsString().toLowerCase().contains(k) || u.get("mobile").getAsString().contains(k)))) {
            JsonObject s = new JsonObject();
            s.add("id", u.get("id"));
            s.add("studentId", u.get("id"));
            s.add("name", u.get("name"));
            s.add("mobile", u.get("mobile"));
            students.add(s);
        }
        return ok(wrap("studentsList", students));
    }

    /** A parent links a student with the OTP that went to the student's mobile: {studentId, otp}. */
    private Router.Reply linkStudent(Router.Call c) {
        JsonObject student = byId("users", c.num("studentId", -1));
        if (typeOf(c.userId) != PARENT) {
            return message(403, "only parents link students");
        }
        if (student == null || student.get("type").getAsInt() != STUDENT) {
            return message(404, "student not found");
        }
        String mobile = student.get("mobile").getAsString();
        if (c.str("otp") == null || !c.str("otp").equals(otps.get(mobile))) {
            return message(400, "Invalid OTP");
        }
        otps.remove(mobile);
        int studentId = student.get("id").getAsInt();
        if (find("parentLinks", l -> l.get("parentId").getAsInt() == c.userId && l.get("studentId").getAsInt() == studentId).isEmpty()) {
            linkParent(c.userId, studentId);
        }
        return message(200, "Student linked");
    }

    // ---- enquiries and sign-ups (issue 18) ----

    /**
     * An enquiry of a tutor (by the tutor's user id): name, mobile, subject, source, notes,
     * status (an "enquiryStatuses" value), createdAt ("yyyy-MM-ddTHH:mm:ss.SSSZ"), sendSms, and
     * optionally recentFollowUpType / recentFollowUpTime.
     */
    public JsonObject seedEnquiry(int tutorId, JsonObject enquiry) {
        JsonObject e = enquiry.deepCopy();
        e.addProperty("tutorId", tutorId);
        return insert("enquiries", e);
    }

    /** An enquiry status of the institute: {value, name, colorCode}. */
    public JsonObject seedEnquiryStatus(int value, String name, String colorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        o.addProperty("colorCode", colorCode);
        return insert("enquiryStatuses", o);
    }

    /** A follow-up type of the institute: {value, name, icon}. */
    public JsonObject seedEnquiryFollowup(int value, String name, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        o.addProperty("icon", icon);
        return insert("enquiryFollowups", o);
    }

    /** The caretaker tutor (user id) takes care of the enquiries of the other tutor (user id). */
    public void seedCaretaker(int caretakerId, int tutorId) {
        JsonObject o = new JsonObject();
        o.addProperty("caretakerId", caretakerId);
        o.addProperty("tutorId", tutorId);
        insert("caretakers", o);
    }

    /** The tutor whose enquiries a request is about: the tutorId query (a tutor the caller takes care of), else the caller. */
    private Integer enquiryOwner(Router.Call c) {
        String tutorId = c.query("tutorId");
        if (tutorId == null) {
            return c.userId;
        }
        int id = Integer.parseInt(tutorId);
        boolean caretaker = !find("caretakers", o -> o.get("caretakerId").getAsInt() == c.userId && o.get("tutorId").getAsInt() == id).isEmpty();
        return caretaker ? id : null;
    }

    private JsonObject ownEnquiry(Router.Call c) {
        Integer owner = enquiryOwner(c);
        JsonObject e = byId("enquiries", Integer.parseInt(c.param("enquiryId")));
        return owner == null || e == null || e.get("tutorId").getAsInt() != owner ? null : e;
    }

    private void addHistory(int enquiryId, String text) {
        JsonObject h = new JsonObject();
        h.addProperty("enquiryId", enquiryId);
        h.addProperty("text", text);
        h.addProperty("createdAt", Instant.now().toString());
        insert("enquiryHistory", h);
    }

    private static boolean inList(String commaList, JsonObject o, String key) {
        return commaList == null || java.util.Arrays.asList(commaList.split(",")).contains(str(o, key));
    }

    /**
     * A page of the owner's enquiries: search matches name or mobile, status and followUpType are
     * comma lists, startDate/endDate ("yyyy-MM-dd") bound the creation day, sort is field_order.
     */
    private Router.Reply enquiries(Router.Call c) {
        Integer owner = enquiryOwner(c);
        if (owner == null) {
            return message(403, "not a caretaker of that tutor");
        }
        String search = c.query("search");
        String start = c.query("startDate");
        String end = c.query("endDate");
        List<JsonObject> matches = new ArrayList<>(find("enquiries", e -> e.get("tutorId").getAsInt() == owner
                && (search == null || (str(e, "name") + " " + str(e, "mobile")).toLowerCase().contains(search.toLowerCase()))
                && inList(c.query("status"), e, "status")
                && inList(c.query("followUpType"), e, "recentFollowUpType")
                && (start == null || day(e).compareTo(start) >= 0)
                && (end == null || day(e).compareTo(end) <= 0)));
        String sort = c.query("sort");
        if (sort != null) {
            String field = sort.substring(0, sort.indexOf('_')).replace("followUpAt", "recentFollowUpTime");
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparing(o -> String.valueOf(str(o, field)));
            matches.sort(sort.endsWith("_desc") ? order.reversed() : order);
        }
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "30" : c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(e -> page.add(e.deepCopy()));
        JsonObject model = new JsonObject();
        model.add("enquiries", page);
        model.add("statuses", all("enquiryStatuses"));
        model.add("followUps", all("enquiryFollowups"));
        JsonArray sources = new JsonArray();
        find("enquiries", e -> e.get("tutorId").getAsInt() == owner && str(e, "source") != null).stream()
                .map(e -> str(e, "source")).distinct().forEach(sources::add);
        model.add("sources", sources);
        return ok(wrap("enquiryModel", model));
    }

    private static String day(JsonObject enquiry) {
        String created = str(enquiry, "createdAt");
        return created == null || created.length() < 10 ? "" : created.substring(0, 10);
    }

    private JsonArray all(String collection) {
        JsonArray out = new JsonArray();
        find(collection, o -> true).forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    private Router.Reply addEnquiry(Router.Call c) {
        Integer owner = enquiryOwner(c);
        if (owner == null) {
            return message(403, "not a caretaker of that tutor");
        }
        if (c.str("name") == null || c.str("mobile") == null) {
            return message(400, "name and mobile are required");
        }
        JsonObject e = c.body().deepCopy();
        e.remove("id");
        e.remove("followUpType");
        e.remove("followUpAt");
        e.addProperty("tutorId", owner);
        if (c.str("followUpAt") != null) {
            e.add("recentFollowUpType", c.body().get("followUpType"));
            e.add("recentFollowUpTime", c.body().get("followUpAt"));
        }
        int id = insert("enquiries", e).get("id").getAsInt();
        if (c.str("followUpAt") != null) {
            JsonObject a = new JsonObject();
            a.addProperty("enquiryId", id);
            a.add("type", c.body().get("followUpType"));
            a.add("endTime", c.body().get("followUpAt"));
            a.addProperty("status", "created");
            insert("enquiryActivities", a);
        }
        addHistory(id, "Enquiry created");
        return message(200, "Enquiry added");
    }

    private Router.Reply updateEnquiry(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        if (e == null) {
            return message(404, "enquiry not found");
        }
        c.body().entrySet().forEach(f -> e.add(f.getKey(), f.getValue().deepCopy()));
        addHistory(e.get("id").getAsInt(), c.body().size() == 1 && c.body().has("status") ? "Status changed" : "Enquiry edited");
        return message(200, "Enquiry updated");
    }

    private Router.Reply deleteEnquiry(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        if (e == null) {
            return message(404, "enquiry not found");
        }
        int id = e.get("id").getAsInt();
        remove("enquiries", o -> o.get("id").getAsInt() == id);
        remove("enquiryActivities", o -> o.get("enquiryId").getAsInt() == id);
        return message(200, "Enquiry deleted");
    }

    /** The enquiry's open follow-ups (status created), with the statuses and follow-up types. */
    private Router.Reply enquiryActivities(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        if (e == null) {
            return message(404, "enquiry not found");
        }
        String status = c.query("status");
        JsonArray activities = new JsonArray();
        find("enquiryActivities", a -> a.get("enquiryId").equals(e.get("id")) && (status == null || status.equals(str(a, "status"))))
                .forEach(a -> activities.add(a.deepCopy()));
        JsonObject o = new JsonObject();
        o.add("activities", activities);
        o.add("statuses", all("enquiryStatuses"));
        o.add("followUps", all("enquiryFollowups"));
        return ok(o);
    }

    private Router.Reply addEnquiryActivity(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        if (e == null) {
            return message(404, "enquiry not found");
        }
        JsonObject a = new JsonObject();
        a.add("enquiryId", e.get("id"));
        a.add("type", c.body().get("type"));
        a.add("endTime", c.body().get("time"));
        a.addProperty("status", "created");
        insert("enquiryActivities", a);
        e.add("recentFollowUpType", c.body().get("type"));
        e.add("recentFollowUpTime", c.body().get("time"));
        addHistory(e.get("id").getAsInt(), "Follow-up added");
        return message(200, "Activity added");
    }

    private Router.Reply updateEnquiryActivity(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        JsonObject a = e == null ? null : byId("enquiryActivities", Integer.parseInt(c.param("activityId")));
        if (a == null || !a.get("enquiryId").equals(e.get("id"))) {
            return message(404, "activity not found");
        }
        a.add("status", c.body().get("status"));
        addHistory(e.get("id").getAsInt(), "Follow-up " + c.str("status"));
        return message(200, "Activity updated");
    }

    /** A page of the enquiry's history, newest first. */
    private Router.Reply enquiryHistory(Router.Call c) {
        JsonObject e = ownEnquiry(c);
        if (e == null) {
            return message(404, "enquiry not found");
        }
        List<JsonObject> lines = new ArrayList<>(find("enquiryHistory", h -> h.get("enquiryId").equals(e.get("id"))));
        java.util.Collections.reverse(lines);
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "25" : c.query("limit"));
        JsonArray page = new JsonArray();
        lines.subList(Math.min(offset, lines.size()), Math.min(offset + limit, lines.size())).forEach(h -> page.add(h.deepCopy()));
        return ok(wrap("enquiryHistoryList", page));
    }

    private Router.Reply caretakerTutors(Router.Call c) {
        JsonArray tutors = new JsonArray();
        for (JsonObject o : find("caretakers", o -> o.get("caretakerId").getAsInt() == c.userId)) {
            JsonObject t = new JsonObject();
            t.add("tutorId", o.get("tutorId"));
            t.add("name", byId("users", o.get("tutorId").getAsInt()).get("name"));
            tutors.add(t);
        }
        return ok(wrap("tutors", tutors));
    }

    /** The caller's batches of a type (batchType); every filter is met by a batch's own tutor. */
    private Router.Reply filteredBatches(Router.Call c) {
        String type = c.query("batchType");
        JsonArray data = new JsonArray();
        find("batches", b -> b.get("tutorId").getAsInt() == c.userId && (type == null || type.equals(str(b, "batchType"))))
                .forEach(b -> data.add(b.deepCopy()));
        return ok(wrap("data", data));
    }

    /**
     * Puts the person of that mobile ("91" + 10 digits) in the batch as a current student, adding
     * a student user (not signed up) when there is none; false when already a student there.
     */
    private boolean addToBatch(String batchCode, String name, String mobile) {
        String local = mobile.substring(mobile.length() - 10);
        int countryCode = Integer.parseInt(mobile.substring(0, mobile.length() - 10));
        JsonObject u = findUser(local, countryCode, STUDENT);
        if (u == null) {
            u = byId("users", seedUser(local, countryCode, STUDENT, name));
            u.addProperty("signedUp", 0);
        }
        int studentId = u.get("id").getAsInt();
        if (!find("batchStudents", s -> s.get("batchCode").getAsString().equals(batchCode) && s.get("studentId").getAsInt() == studentId).isEmpty()) {
            return false;
        }
        seedBatchStudent(batchCode, studentId, u.get("name").getAsString(), false);
        return true;
    }

    private boolean ownBatch(Router.Call c, String batchCode) {
        return !find("batches", b -> b.get("tutorId").getAsInt() == c.userId && batchCode.equals(str(b, "batchCode"))).isEmpty();
    }

    /** {name, mobile, batchCodeColl, enquiryId?}: one person into the caller's batches. */
    private Router.Reply addStudentToBatches(Router.Call c) {
        String mobile = c.str("mobile");
        if (c.str("name") == null || mobile == null || !mobile.matches("\\d{11,13}")) {
            return message(400, "name and a valid mobile are required");
        }
        JsonArray codes = c.body().has("batchCodeColl") ? c.body().getAsJsonArray("batchCodeColl") : new JsonArray();
        if (codes.isEmpty()) {
            return message(400, "choose a batch");
        }
        for (JsonElement code : codes) {
            if (!ownBatch(c, code.getAsString())) {
                return message(403, "not your batch");
            }
        }
        codes.forEach(code -> addToBatch(code.getAsString(), c.str("name"), mobile));
        if (c.body().has("enquiryId")) {
            addHistory(c.num("enquiryId", 0), "Added as a student");
        }
        return message(200, "Student added");
    }

    /** {studentContacts: [{name, mobile}]}: the answer lists the contacts already in the batch. */
    private Router.Reply addContactsToBatch(Router.Call c) {
        String batchCode = c.param("batchCode");
        if (!ownBatch(c, batchCode)) {
            return message(403, "not your batch");
        }
        JsonArray duplicates = new JsonArray();
        JsonArray contacts = c.body().has("studentContacts") ? c.body().getAsJsonArray("studentContacts") : new JsonArray();
        for (JsonElement e : contacts) {
            JsonObject contact = e.getAsJsonObject();
            if (!addToBatch(batchCode, contact.get("name").getAsString(), contact.get("mobile").getAsString())) {
                duplicates.add(contact.deepCopy());
            }
        }
        if (duplicates.isEmpty()) {
            return ok(wrap("addStudentError", null));
        }
        JsonObject error = new JsonObject();
        error.add("duplicateStudents", duplicates);
        error.add("invalidContacts", new JsonArray());
        return ok(wrap("addStudentError", error));
    }

    /**
     * The institute's app users: type 1 (the server's kind for students) lists student users;
     * signedUp=1 keeps those who signed up themselves; search matches name or mobile; paged when
     * limit is sent.
     */
    private Router.Reply signUps(Router.Call c) {
        boolean signedUpOnly = "1".equals(c.query("signedUp"));
        String search = c.query("search");
        List<JsonObject> matches = find("users", u -> u.get("type").getAsInt() == STUDENT
                && (!signedUpOnly || !u.has("signedUp") || u.get("signedUp").getAsInt() == 1)
                && (search == null || (str(u, "name") + " " + str(u, "mobile")).toLowerCase().contains(search.toLowerCase())));
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = c.query("limit") == null ? matches.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(u -> page.add(userJson(u)));
        return ok(wrap("signUps", wrap("usersList", page)));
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

    private static boolean sameFields(JsonObject wanted, JsonObject record) {
        return wanted.entrySet().stream().allMatch(e -> e.getValue().equals(record.get(e.getKey())));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        return o;
    }

    // ---- batch lists, batch details, attendance (issue 11) ----
    // Collections: "batchTabs" {batchCode, tabName, order}; "attendance" {batchCode, attendanceDate
    // (yyyy-MM-dd), attendanceList [{studentId, isPresent}], topicName, sendSMS}; "feedbacks"
    // {batchCode, attendanceDate, studentId, rating, feedback}; "announcements" {batchCode, notice,
    // tutorName, time}; a batch's "timings" [{day, start, end}] and "batchStudyMaterialUrl".

    /** The tabs a batch shows, in the order set for it (collection "batchTabs"). */
    public JsonObject seedBatchTab(String batchCode, String tabName, int order) {
        JsonObject t = new JsonObject();
        t.addProperty("batchCode", batchCode);
        t.addProperty("tabName", tabName);
        t.addProperty("order", order);
        return insert("batchTabs", t);
    }

    private boolean isTutor(Router.Call c) {
        return byId("users", c.userId).get("type").getAsInt() == TUTOR;
    }

    /**
     * The student a student's or parent's request is about: the studentId asked for (a user id), else
     * the caller (a student's app sends none, or its unset 0).
     */
    private int studentOf(Router.Call c) {
        String id = c.query("studentId");
        int asked = id != null && !id.isEmpty() ? Integer.parseInt(id) : 0;
        return asked > 0 ? asked : c.userId;
    }

    private JsonObject batch(String batchCode) {
        return find("batches", b -> b.get("batchCode").getAsString().equalsIgnoreCase(batchCode)).stream().findFirst().orElse(null);
    }

    private List<JsonObject> activeStudents(String batchCode) {
        return find("batchStudents", s -> s.get("batchCode").getAsString().equals(batchCode) && "active".equals(s.get("status").getAsString()));
    }

    private Router.Reply studentBatches(Router.Call c) {
        int student = studentOf(c);
        JsonArray classroom = new JsonArray();
        JsonArray online = new JsonArray();
        for (JsonObject s : find("batchStudents", s -> s.get("studentId").getAsInt() == student && "active".equals(s.get("status").getAsString()))) {
            JsonObject b = batch(s.get("batchCode").getAsString());
            JsonObject row = b.deepCopy();
            row.add("tutorName", byId("users", b.get("tutorId").getAsInt()).get("name"));
            (b.get("batchType").getAsInt() == 2 ? online : classroom).add(row);
        }
        JsonObject data = new JsonObject();
        data.add("batchesList", classroom);
        data.add("onlineBatchList", online);
        return ok(wrap("studentBatchList", data));
    }

    private Router.Reply requestBatchJoin(Router.Call c) {
        JsonObject b = batch(c.param("batchCode"));
        if (b == null) {
            return message(404, "No batch has the code " + c.param("batchCode"));
        }
        int student = studentOf(c);
        String code = b.get("batchCode").getAsString();
        if (!find("batchStudents", s -> s.get("batchCode").getAsString().equals(code) && s.get("studentId").getAsInt() == student).isEmpty()) {
            return message(409, "Already asked to join " + b.get("name").getAsString());
        }
        seedBatchStudent(code, student, byId("users", student).get("name").getAsString(), true);
        return message(200, "Asked to join " + b.get("name").getAsString());
    }

    private Router.Reply batchTabs(Router.Call c) {
        if (batch(c.param("batchCode")) == null) {
            return message(404, "no such batch");
        }
        JsonArray tabs = new JsonArray();
        List<JsonObject> set = find("batchTabs", t -> t.get("batchCode").getAsString().equals(c.param("batchCode")));
        if (set.isEmpty()) {
            // the server's default order until the tutor sets one
            String[] names = {"overview", "attendance", "tests", "homework", "resources", "announcements"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("tabName", names[i]);
                t.addProperty("order", i + 1);
                tabs.add(t);
            }
        } else {
            set.forEach(t -> tabs.add(t.deepCopy()));
        }
        JsonObject data = new JsonObject();
        data.add("tabs", tabs);
        return ok(wrap("batchTabs", data));
    }

    private Router.Reply batchDetails(Router.Call c) {
        JsonObject b = batch(c.param("batchCode"));
        if (b == null) {
            return message(404, "no such batch");
        }
        String code = b.get("batchCode").getAsString();
        JsonObject d = b.deepCopy();
        JsonArray students = new JsonArray();
        activeStudents(code).forEach(s -> students.add(s.deepCopy()));
        d.add("students", students);
        // the totals of the last marked date
        JsonObject last = find("attendance", a -> a.get("batchCode").getAsString().equals(code)).stream()
                .max((x, y) -> x.get("attendanceDate").getAsString().compareTo(y.get("attendanceDate").getAsString())).orElse(null);
        int present = 0, absent = 0;
        if (last != null) {
            for (JsonElement m : last.getAsJsonArray("attendanceList")) {
                if (m.getAsJsonObject().get("isPresent").getAsInt() == 1) present++; else absent++;
            }
        }
        d.addProperty("totalPresent", present);
        d.addProperty("totalAbsent", absent);
        List<JsonObject> notices = find("announcements", n -> n.get("batchCode").getAsString().equals(code));
        if (!notices.isEmpty()) {
            d.add("lastAnnouncement", notices.get(notices.size() - 1).deepCopy());
        }
        return ok(wrap("batchDetails", d));
    }

    private Router.Reply setStudyMaterial(Router.Call c) {
        JsonObject b = batch(c.param("batchCode"));
        if (b == null) {
            return message(404, "no such batch");
        }
        b.addProperty("batchStudyMaterialUrl", c.str("batchStudyMaterialUrl"));
        return message(200, "Study material saved");
    }

    private JsonObject attendanceOf(String batchCode, String date) {
        return find("attendance", a -> a.get("batchCode").getAsString().equals(batchCode)
                && a.get("attendanceDate").getAsString().equals(date)).stream().findFirst().orElse(null);
    }

    private Router.Reply markAttendance(Router.Call c) {
        if (batch(c.param("batchCode")) == null) {
            return message(404, "no such batch");
        }
        JsonObject body = c.body();
        String date = c.str("attendanceDate");
        if (attendanceOf(c.param("batchCode"), date) != null) {
            return message(409, "Attendance of " + date + " is already marked");
        }
        JsonObject a = new JsonObject();
        a.addProperty("batchCode", c.param("batchCode"));
        a.addProperty("attendanceDate", date);
        a.add("attendanceList", body.get("attendanceList"));
        a.add("sendSMS", body.get("sendSMS"));
        insert("attendance", a);
        return message(200, "Attendance marked");
    }

    private Router.Reply updateAttendance(Router.Call c) {
        JsonObject body = c.body();
        JsonObject a = attendanceOf(c.param("batchCode"), c.str("attendanceDate"));
        if (a == null) {
            return message(404, "Attendance of " + c.str("attendanceDate") + " is not marked yet");
        }
        if (body.has("attendanceList")) {
            a.add("attendanceList", body.get("attendanceList"));
            a.add("sendSMS", body.get("sendSMS"));
        }
        if (body.has("topicName")) {
            a.add("topicName", body.get("topicName"));
        }
        return message(200, "Attendance updated");
    }

    private Router.Reply attendanceDates(Router.Call c) {
        JsonArray dates = new JsonArray();
        find("attendance", a -> a.get("batchCode").getAsString().equals(c.param("batchCode"))).forEach(a -> dates.add(a.get("attendanceDate")));
        return ok(wrap("markedDates", dates));
    }

    private Router.Reply attendanceOfDate(Router.Call c) {
        String code = c.param("batchCode");
        String date = c.query("date");
        JsonObject a = attendanceOf(code, date);
        if (a == null) {
            return message(404, "Attendance of " + date + " is not marked");
        }
        JsonArray items = new JsonArray();
        for (JsonElement m : a.getAsJsonArray("attendanceList")) {
            JsonObject item = m.getAsJsonObject().deepCopy();
            int id = item.get("studentId").getAsInt();
            activeStudents(code).stream().filter(s -> s.get("studentId").getAsInt() == id).findFirst()
                    .ifPresent(s -> item.add("name", s.get("name")));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("attendanceItems", items);
        data.add("topicName", a.get("topicName"));
        List<JsonObject> rated = find("feedbacks", f -> f.get("batchCode").getAsString().equals(code) && f.get("attendanceDate").getAsString().equals(date));
        if (!rated.isEmpty()) {
            data.addProperty("averageRating", rated.stream().mapToDouble(f -> f.get("rating").getAsDouble()).average().getAsDouble());
        }
        return ok(wrap("data", data));
    }

    /** The marked dates of a batch with this student in their list, oldest first. */
    private List<JsonObject> classesOf(String batchCode, int student) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : find("attendance", a -> a.get("batchCode").getAsString().equals(batchCode))) {
            for (JsonElement m : a.getAsJsonArray("attendanceList")) {
                if (m.getAsJsonObject().get("studentId").getAsInt() == student) {
                    JsonObject row = new JsonObject();
                    row.addProperty("attendanceDate", a.get("attendanceDate").getAsString() + "T00:00:00.000Z");
                    row.add("isPresent", m.getAsJsonObject().get("isPresent"));
                    row.add("topicName", a.get("topicName"));
                    find("feedbacks", f -> f.get("batchCode").getAsString().equals(batchCode) && f.get("studentId").getAsInt() == student
                            && f.get("attendanceDate").getAsString().equals(a.get("attendanceDate").getAsString())).forEach(f -> {
                        row.add("rating", f.get("rating"));
                        row.add("feedback", f.get("feedback"));
                    });
                    out.add(row);
                }
            }
        }
        out.sort((x, y) -> x.get("attendanceDate").getAsString().compareTo(y.get("attendanceDate").getAsString()));
        return out;
    }

    private static JsonArray months(List<JsonObject> classes) {
        JsonArray months = new JsonArray();
        classes.stream().map(r -> r.get("attendanceDate").getAsString().substring(0, 7)).distinct().forEach(months::add);
        return months;
    }

    private static JsonArray inMonth(List<JsonObject> classes, String month) {
        JsonArray list = new JsonArray();
        classes.stream().filter(r -> r.get("attendanceDate").getAsString().startsWith(String.valueOf(month))).forEach(list::add);
        return list;
    }

    private Router.Reply studentAttendanceMonths(Router.Call c) {
        List<JsonObject> classes = classesOf(c.param("batchCode"), studentOf(c));
        JsonObject data = new JsonObject();
        data.add("attendanceMonths", months(classes));
        data.addProperty("classesAttended", classes.stream().filter(r -> r.get("isPresent").getAsInt() == 1).count());
        data.addProperty("totalClasses", classes.size());
        return ok(wrap("studentAttendanceMonths", data));
    }

    private Router.Reply studentMonthAttendance(Router.Call c) {
        JsonObject data = new JsonObject();
        data.add("studentAttendances", inMonth(classesOf(c.param("batchCode"), studentOf(c)), c.query("month")));
        return ok(wrap("attendanceData", data));
    }

    private Router.Reply tutorStudentMonths(Router.Call c) {
        return ok(wrap("studentAttendanceMonths", months(classesOf(c.param("batchCode"), Integer.parseInt(c.query("studentId"))))));
    }

    private Router.Reply tutorStudentMonthAttendance(Router.Call c) {
        return ok(wrap("studentAttendances", inMonth(classesOf(c.param("batchCode"), Integer.parseInt(c.param("studentId"))), c.query("month"))));
    }

    private Router.Reply addFeedback(Router.Call c) {
        JsonObject f = new JsonObject();
        f.addProperty("batchCode", c.str("batchCode"));
        f.addProperty("attendanceDate", c.str("attendanceDate").substring(0, 10));
        f.addProperty("studentId", c.userId);
        f.add("rating", c.body().get("rating"));
        f.add("feedback", c.body().get("feedback"));
        remove("feedbacks", o -> o.get("batchCode").equals(f.get("batchCode")) && o.get("attendanceDate").equals(f.get("attendanceDate"))
                && o.get("studentId").equals(f.get("studentId")));
        insert("feedbacks", f);
        return message(200, "Thanks for the feedback");
    }

    // ---- course content, updates, online batch settings, players (issue 10) ----

    /**
     * An item of a course's content (the ContentBaseModel fields: name, type 1 folder, 2 video,
     * 3 document, 4 test, locked, ...) in a folder (-1: the course's top level).
     */
    public JsonObject seedContent(int courseId, int folderId, JsonObject item) {
        JsonObject o = item.deepCopy();
        o.addProperty("courseId", courseId);
        o.addProperty("folderId", folderId);
        return insert("courseContent", o);
    }

    /**
     * A page (limit, offset) of a folder's content (no folderId: the top level) whose names hold the
     * search (any case). Nothing is locked for a user who bought the course.
     */
    private Router.Reply courseContent(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        int folderId = c.query("folderId") == null ? -1 : Integer.parseInt(c.query("folderId"));
        int courseId = c.query("courseId") == null ? -1 : Integer.parseInt(c.query("courseId"));
        String search = c.query("search") == null ? null : c.query("search").toLowerCase();
        boolean bought = purchaseOf(c.userId, courseId) != null;
        List<JsonObject> items = find("courseContent", o -> o.get("courseId").getAsInt() == courseId
                && o.get("folderId").getAsInt() == folderId
                && (search == null || str(o, "name").toLowerCase().contains(search)));
        int offset = Integer.parseInt(c.query("offset"));
        int limit = Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        for (JsonObject o : items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size()))) {
            JsonObject item = o.deepCopy();
            if (bought) {
                item.addProperty("locked", 0);
            }
            page.add(item);
        }
        return ok(wrap("batchContentModel", wrap("contentList", page)));
    }

    /**
     * A pending update of a course's content: the item (ContentBaseModel fields) with its actionType
     * ("add" or "delete") and the time it was made (lastModified, as the server writes dates).
     */
    public JsonObject seedCourseUpdate(int courseId, JsonObject item, String lastModified) {
        JsonObject o = item.deepCopy();
        o.addProperty("courseId", courseId);
        o.addProperty("lastModified", lastModified);
        return insert("courseUpdates", o);
    }

    /** The course's pending updates, with their counts by kind and the latest change's time. */
    private Router.Reply courseUpdates(Router.Call c) {
        int courseId = Integer.parseInt(c.param("courseId"));
        JsonArray updates = new JsonArray();
        int[] counts = new int[5];
        String last = null;
        for (JsonObject o : find("courseUpdates", u -> u.get("courseId").getAsInt() == courseId)) {
            updates.add(o.deepCopy());
            counts[o.get("type").getAsInt()]++;
            if (last == null || str(o, "lastModified").compareTo(last) > 0) {
                last = str(o, "lastModified");
            }
        }
        JsonObject resources = new JsonObject();
        resources.addProperty("videos", counts[2]);
        resources.addProperty("files", counts[3]);
        resources.addProperty("tests", counts[4]);
        JsonObject meta = new JsonObject();
        meta.addProperty("lastModified", last);
        meta.add("resources", resources);
        JsonObject model = wrap("contentUpdates", updates);
        model.add("metaData", meta);
        return ok(wrap("courseUpdateBaseModel", model));
    }

    /** Accepting applies the updates to the course's content (added items join its top level, deleted ones go). */
    private Router.Reply acceptCourseUpdates(Router.Call c) {
        int courseId = Integer.parseInt(c.param("courseId"));
        for (JsonObject o : new ArrayList<>(find("courseUpdates", u -> u.get("courseId").getAsInt() == courseId))) {
            JsonObject item = o.deepCopy();
            item.remove("id");
            item.remove("actionType");
            item.remove("lastModified");
            if ("delete".equalsIgnoreCase(str(o, "actionType"))) {
                remove("courseContent", x -> x.get("courseId").getAsInt() == courseId && str(x, "name").equals(str(o, "name")));
            } else {
                item.addProperty("folderId", -1);
                insert("courseContent", item);
            }
        }
        remove("courseUpdates", u -> u.get("courseId").getAsInt() == courseId);
        return message(200, "Updates accepted");
    }

    /** Only the batch's tutor deletes it; its students and tabs go with it. */
    private Router.Reply deleteOnlineBatch(Router.Call c) {
        JsonObject b = batch(c.param("batchCode"));
        if (b == null) {
            return message(404, "Batch not found");
        }
        if (b.get("tutorId").getAsInt() != c.userId) {
            return message(403, "Only the batch's tutor can delete it");
        }
        String code = b.get("batchCode").getAsString();
        remove("batches", x -> x.get("batchCode").getAsString().equals(code));
        remove("batchStudents", x -> x.get("batchCode").getAsString().equals(code));
        remove("batchTabs", x -> x.get("batchCode").getAsString().equals(code));
        return message(200, "Batch deleted");
    }

    /** The batch's tabs in the order posted ({tabs: [{tabName, order}]}) replace those it had. */
    private Router.Reply updateBatchTabs(Router.Call c) {
        JsonObject b = batch(c.param("batchCode"));
        if (b == null) {
            return message(404, "Batch not found");
        }
        String code = b.get("batchCode").getAsString();
        remove("batchTabs", x -> x.get("batchCode").getAsString().equals(code));
        for (com.google.gson.JsonElement e : c.body().getAsJsonArray("tabs")) {
            seedBatchTab(code, str(e.getAsJsonObject(), "tabName"), e.getAsJsonObject().get("order").getAsInt());
        }
        return message(200, "Tab order saved");
    }

    /** The stream of a JW-hosted video (collection "jwVideos" {vidKey, url}). */
    public JsonObject seedJwVideo(String vidKey, String url) {
        JsonObject v = new JsonObject();
        v.addProperty("vidKey", vidKey);
        v.addProperty("url", url);
        return insert("jwVideos", v);
    }

    private Router.Reply jwVideoUrl(Router.Call c) {
        if (storeClosedMessage != null) {
            return message(406, storeClosedMessage);
        }
        List<JsonObject> found = find("jwVideos", v -> str(v, "vidKey").equals(c.query("vidKey")));
        if (found.isEmpty()) {
            return message(404, "Video not found");
        }
        JsonObject details = new JsonObject();
        details.addProperty("url", str(found.get(0), "url"));
        return ok(wrap("jwVideoDetails", details));
    }

    /** A student's (user id's) marks in a course's test, with the test's solution page. */
    public JsonObject seedCourseTestResult(int courseId, String testId, int studentId, double scoredMarks, double maxMarks, String solutionUrl) {
        JsonObject r = new JsonObject();
        r.addProperty("courseId", courseId);
        r.addProperty("testId", testId);
        r.addProperty("studentId", studentId);
        r.addProperty("scoredMarks", scoredMarks);
        r.addProperty("maxMarks", maxMarks);
        r.addProperty("solutionUrl", solutionUrl);
        return insert("courseTestResults", r);
    }

    /** The student's result, ranked by marks among all who took the course's test. */
    private Router.Reply courseTestStats(Router.Call c) {
        int courseId = Integer.parseInt(c.param("courseId"));
        int student = studentOf(c);
        List<JsonObject> results = find("courseTestResults", r -> r.get("courseId").getAsInt() == courseId
                && str(r, "testId").equals(c.param("testId")));
        JsonObject own = results.stream().filter(r -> r.get("studentId").getAsInt() == student).findFirst().orElse(null);
        if (own == null) {
            return message(404, "This test has not been taken yet");
        }
        JsonObject stats = own.deepCopy();
        stats.addProperty("rank", 1 + results.stream().filter(r -> r.get("scoredMarks").getAsDouble() > own.get("scoredMarks").getAsDouble()).count());
        stats.addProperty("totalStudents", results.size());
        return ok(wrap("studentTestStats", stats));
    }
}
