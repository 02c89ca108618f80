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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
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
    /** The server's timestamps, as the app reads them (its "date_format_Z_gmt"). */
    private static final java.time.format.DateTimeFormatter SERVER_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);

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
        // chat
        router.add("GET", "conversations/all", true, this::conversations);
        router.add("GET", "conversations/users/{userId}", true, this::userConversation);
        router.add("GET", "conversations/{conversationId}", true, this::conversationMessages);
        router.add("POST", "conversations/{conversationId}", true, this::sendChatMessage);
        router.add("GET", "conversationContacts", true, this::chatContacts);
        router.add("PATCH", "tutor/conversations/{conversationId}", true, this::toggleReplies);
        router.add("POST", "pusher/auth", true, this::pusherAuth);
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
        // no token needed: a new user's sign-up picture is uploaded before the user has one
        router.add("POST", "files", false, this::uploadFile);
        router.add("GET", "files/{id}/{name}", false, this::file);
        // course detail, overview, buying
        router.add("GET", "v2/course/courseTabList/{courseId}", true, this::courseTabOrder);
        router.add("GET", "v2/course/{courseId}", true, this::courseOverview);
        router.add("POST", "v2/course/subscribe", true, this::subscribeCourse);
        router.add("POST", "v2/course/shared/addCourseToLibrary", true, this::addCourseToLibrary);
        // credits
        router.add("GET", "credits/info", true, c -> ok(wrap("creditInfo", find("creditInfo", i -> true).stream().findFirst().orElse(null))));
        router.add("GET", "credits", true, this::credits);
        // timetable, dashboards, parent linking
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
        // batch lists, batch details, attendance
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
        // enquiries and sign-ups
        router.add("GET", "v2/enquiries", true, this::enquiries);
        router.add("POST", "enquiries", true, this::addEnquiry);
        router.add("PATCH", "enquiries/{enquiryId}", true, this::updateEnquiry);
        router.add("DELETE", "enquiries/{enquiryId}", true, this::deleteEnquiry);
        router.add("GET", "v2/enquiries/{enquiryId}/activities", true, this::enquiryActivities);
        router.add("POST", "enquiries/{enquiryId}/activities", true, this::addEnquiryActivity);
        router.add("PATCH", "enquiries/{enquiryId}/activities/{activityId}", true, this::updateEnquiryActivity);
        router.add("GET", "enquiries/{enquiryId}/history", true, this::enquiryHistory);
        router.add("GET", "v2/enquiry/caretaker/tutors", true, this::caretakerTutors);
        router.add("POST", "batches/students/multiple", true, this::addStudentToBatches);
        router.add("POST", "batches/{batchCode}/students", true, this::addContactsToBatch);
        // the sign-ups list asks with signedUp, the fee students list without it
        router.add("GET", "v2/users", true, c -> "1,2".equals(c.query("type")) ? usersForDeletion(c) : c.query("signedUp") != null ? signUps(c) : tutorStudentUsers(c));
        // fees: payments tabs, students, a student's fee details
        router.add("GET", "v2/fees/caretaker/tutors", true, this::feeCaretakerTutors);
        router.add("GET", "fees/summary", true, c -> feeSummary(c, tutorFees(c)));
        router.add("GET", "fees/transactions", true, c -> feeTransactions(c, tutorFees(c)));
        router.add("GET", "students/fees/summary", true, c -> feeSummary(c, ownFees(c)));
        router.add("GET", "students/fees/transactions", true, c -> feeTransactions(c, ownFees(c)));
        router.add("GET", "fees/student/{studentId}/summary", true, this::studentFeeSummary);
        router.add("GET", "fees/student/{studentId}/transactions", true, c -> feeTransactions(c, studentFees(c)));
        router.add("GET", "fees/record/{recordId}/instalment/{instalmentId}/reminder", true, this::feeReminder);
        router.add("GET", "tutors/students", true, this::caretakerTutorStudents);
        // students of a batch, join requests
        router.add("GET", "v2/batches/{batchCode}/students", true, this::batchStudents);
        router.add("PATCH", "batches/{batchCode}/requests", true, this::answerJoinRequest);
        // batch resources, resource folders, YouTube resources
        router.add("GET", "v2/batches/{batchCode}/resources", true, c -> batchResources(c, false));
        router.add("GET", "v2/students/{batchCode}/resources", true, c -> batchResources(c, true));
        router.add("POST", "batches/{batchCode}/resources", true, this::addBatchResource);
        router.add("PATCH", "batches/{batchCode}/resources/{videoId}", true, this::updateBatchResource);
        router.add("DELETE", "batches/{batchCode}/resources/{videoId}", true, this::deleteBatchResource);
        router.add("GET", "v2/resources/{batchCode}/{parentFolderId}", true, c -> resourceFolder(c, false));
        router.add("GET", "v2/students/resources/{batchCode}/{parentFolderId}", true, c -> resourceFolder(c, true));
        router.add("DELETE", "v2/resources/{batchCode}", true, this::deleteResourceFolders);
        router.add("POST", "v2/videos", true, this::addFreeVideo);
        // The key query parameter is never checked on this route, unlike the YouTube Data API,
        // which refuses a videos lookup that carries neither a valid API key nor an OAuth token.
        router.add("GET", "youtube/v3/videos", false, this::youtubeVideos);
        // compose: broadcasts and enquiry SMS
        router.add("GET", "tutors/batches/details", true, this::composeBatches);
        router.add("POST", "tutor/broadcast", true, this::addBroadcast);
        router.add("POST", "v2/enquiry/{enquiryId}/message", true, this::addEnquirySms);
        router.add("GET", "batches/{batchCode}/announcements", true, this::batchNotices);
        router.add("GET", "students/{batchCode}/announcements", true, this::batchNotices);
        router.add("GET", "v2/course/announcement/get/{courseId}", true, this::courseNotices);
        // course content, updates, online batch settings, players
        router.add("GET", "v2/course/content/get", true, this::courseContent);
        router.add("GET", "v2/course/content/updates/get/{courseId}", true, this::courseUpdates);
        router.add("POST", "v2/course/content/updates/accept/{courseId}", true, this::acceptCourseUpdates);
        // create and update batches
        router.add("GET", "tutors/courses", true, this::tutorCourses);
        router.add("POST", "tutors/courses", true, this::addTutorCourse);
        router.add("GET", "tutors/subjects", true, this::tutorSubjects);
        router.add("POST", "tutors/subjects", true, this::addTutorSubject);
        router.add("GET", "batches/{batchCode}/check", true, this::checkBatchCode);
        router.add("POST", "batches", true, this::createBatch);
        router.add("PATCH", "batches/{batchCode}/info", true, this::updateBatchInfo);
        router.add("PATCH", "batches/{batchCode}/timings", true, this::updateBatchTimings);
        // co-owners of a batch, fee and enquiry caretakers
        router.add("POST", "batches/{batchCode}/coowners", true, this::addCoowner);
        router.add("DELETE", "batches/{batchCode}/coowners", true, this::removeCoowner);
        router.add("GET", "v2/fees/caretakers", true, c -> caretakersOf(c, "feeCaretakers"));
        router.add("POST", "v2/fees/caretakers", true, c -> addCaretaker(c, "feeCaretakers"));
        router.add("DELETE", "v2/fees/caretakers/{caretakerTutorId}", true, c -> removeCaretaker(c, "feeCaretakers"));
        router.add("GET", "v2/enquiry/caretakers", true, c -> caretakersOf(c, "caretakers"));
        router.add("POST", "v2/enquiry/caretakers", true, c -> addCaretaker(c, "caretakers"));
        router.add("DELETE", "v2/enquiry/caretakers/{caretakerTutorId}", true, c -> removeCaretaker(c, "caretakers"));
        // batch tests
        router.add("GET", "tests/batches/{batchCode}", true, this::tutorBatchTests);
        router.add("GET", "students/batches/{batchCode}/tests/details", true, this::studentBatchTestList);
        router.add("DELETE", "batches/{batchCode}", true, this::deleteOnlineBatch);
        router.add("PATCH", "v2/batch/tabs/{batchCode}", true, this::updateBatchTabs);
        router.add("GET", "v2/course/content/getJWUrl", true, this::jwVideoUrl);
        router.add("GET", "v2/videos/folder", true, c -> videoFolder(c, 0));
        router.add("GET", "v2/videos/folder/{parentFolderId}", true, c -> videoFolder(c, Integer.parseInt(c.param("parentFolderId"))));
        router.add("DELETE", "v2/videos/folders", true, this::hideVideoFolders);
        router.add("DELETE", "v2/videos", true, this::deleteFreeVideos);
        router.add("GET", "v2/folder/{folderId}", true, this::multilevelFolder);
        router.add("POST", "batches/{batchCode}/announcements", true, this::addBatchNotice);
        router.add("POST", "v2/batches/announcements/multiple", true, this::addBatchesNotice);
        router.add("POST", "v2/course/announcement/add/{courseId}", true, this::addCourseNotice);
        router.add("POST", "v2/course/announcement/reseller/update/{courseId}/{announcementId}", true, this::answerCourseNotice);
        // unsigned upload under a preset (the app's FileUploader): no user token
        router.add("POST", "files/unsigned", false, this::uploadFile);
        // student details, parents, profiles, faculty
        router.add("GET", "students/{studentId}/batches/{batchCode}/details", true, this::studentBatchDetails);
        router.add("DELETE", "students/batches/{batchCode}/{studentId}", true, this::removeBatchStudent);
        router.add("PATCH", "v2/batches/student/changeStatus", true, this::changeBatchStudentStatus);
        router.add("POST", "tutors/update/profile", true, this::updateUserProfile);
        router.add("POST", "tutors/students/{studentId}/parents", true, this::addStudentParent);
        router.add("DELETE", "v2/tutors/remove/parent/{studentId}/{parentId}", true, this::removeStudentParent);
        router.add("POST", "v2/batches/coowners/{batchCode}", true, this::addBatchFaculty);
        router.add("DELETE", "v2/users", true, this::deleteUsers);
        // homework of a batch
        router.add("GET", "v2/homeworks/{batchCode}", true, this::batchHomeworks);
        router.add("GET", "v2/homeworks/{batchCode}/{homeworkId}", true, this::homeworkDetail);
        router.add("POST", "v2/homeworks", true, this::addHomework);
        router.add("PATCH", "v2/homeworks/edit", true, this::editHomework);
        router.add("DELETE", "v2/homeworks/{homeworkId}", true, this::deleteHomework);
        router.add("PATCH", "v2/homeworks/complete/{homeworkId}", true, this::completeHomework);
        router.add("GET", "v2/course/students/{courseId}", true, this::courseStudents);
        // fee records, instalments, structures, tax, reminders, paying
        router.add("GET", "fees/structure", true, this::feeStructures);
        router.add("POST", "fees/structure", true, c -> saveFeeStructure(c, false));
        router.add("PATCH", "fees/structure", true, c -> saveFeeStructure(c, true));
        router.add("DELETE", "fees/structure/{structureId}", true, this::deleteFeeStructure);
        router.add("POST", "fees/record", true, this::createFeeRecord);
        router.add("GET", "fees/record/{recordId}", true, this::feeRecord);
        router.add("PATCH", "fees/record", true, this::updateFeeRecord);
        router.add("DELETE", "fees/record/{recordId}", true, this::deleteFeeRecord);
        router.add("PATCH", "fees/settings", true, this::saveFeeSettings);
        router.add("GET", "fees/settings", true, this::feeSettings);
        router.add("GET", "v2/tutors/batches", true, this::feeTutorBatches);
        router.add("POST", "students/fees/transactions/pay", true, this::payFee);
        router.add("GET", "fees/receipts/{instalmentId}", false, this::feeReceipt);
        router.add("GET", "v2/batches/tests/students/{batchCode}/{batchTestId}", true, this::batchTestStudents);
        router.add("GET", "tutors/chapters", true, this::subjectChapters);
        router.add("GET", "tests/chapters/{chapterId}", true, this::chapterTests);
        router.add("POST", "v2/batches/tests", true, this::createBatchTest);
        router.add("GET", "v2/batches/tests/stats/{batchTestId}", true, this::batchTestStats);
        router.add("POST", "v2/batches/tests/stats", true, c -> saveMarks(c, false));
        router.add("PATCH", "v2/batches/tests/stats/update", true, c -> saveMarks(c, true));
        router.add("PATCH", "v2/batches/tests/sections", true, this::saveSections);
        router.add("PATCH", "v2/batches/tests/sections/marks", true, c -> saveMarks(c, true));
        router.add("DELETE", "tests/{batchTestId}", true, this::deleteBatchTest);
        router.add("PATCH", "v2/batches/tests/{batchTestId}", true, this::updateBatchTest);
        router.add("GET", "v2/students/batches/{batchCode}/tests/{batchTestId}/stats", true, this::studentTestStats);
        router.add("GET", "v2/course/content/testStats/{courseId}/{testId}/{contentId}", true, this::courseTestStats);
        // batch (co-owner) settings
        router.add("GET", "batches/{batchCode}/settings", true, this::batchSettings);
        router.add("PATCH", "batches/{batchCode}/permissions", true, this::updateBatchPermission);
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
        byte[] out = reply.bytes() != null ? reply.bytes() : String.valueOf(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.bytes() != null ? reply.contentType() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private RecordedRequest record(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String raw = new String(bytes, StandardCharsets.UTF_8);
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
        RecordedRequest req = new RecordedRequest(ex.getRequestMethod().toUpperCase(), path, query, headers, body, raw, bytes);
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

    /** The organisation's settings, in every login and user-details answer (1 = batches have a resources tab). */
    public JsonObject seedOrganization(int isResourcesFeature) {
        JsonObject org = new JsonObject();
        org.addProperty("isResourcesFeature", isResourcesFeature);
        return insert("organizations", org);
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
        if (c.str("imageUrl") != null) {
            u.addProperty("imageUrl", c.str("imageUrl"));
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
        // the model reads data.surveyHash; without a survey the hash is null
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
        for (JsonObject b : find("batches", b -> b.get("tutorId").getAsInt() == c.userId || coOwned(c.userId, b))) {
            int batchType = b.get("batchType").getAsInt();
            if (type != null && !type.equals(String.valueOf(batchType))) {
                continue;
            }
            JsonObject row = b.deepCopy();
            if (coOwned(c.userId, b)) {
                row.add("batchCoownerSettings", settingsOf(b.get("batchCode").getAsString()));
            }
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
        List<JsonObject> matches = new ArrayList<>(find("folders", f -> f.get("userId").getAsInt() == c.userId && !f.has("parentFolderId")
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
        folder.addProperty("createdAt", SERVER_TIME.format(Instant.now()));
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
        // a deleted folder's sub-folders, at any depth, go with it
        for (int i = 0; i < folderIds.size(); i++) {
            int parent = folderIds.get(i);
            find("folders", f -> parentOf(f) == parent).forEach(f -> folderIds.add(f.get("id").getAsInt()));
        }
        remove("folders", f -> f.get("userId").getAsInt() == c.userId && folderIds.contains(f.get("id").getAsInt()));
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

    /** The file host: stores the posted bytes and answers where they are. */
    private Router.Reply uploadFile(Router.Call c) {
        String fileName = c.query("fileName");
        int id = storeFile(fileName, c.request.bytes(), c.request.header("content-type"));
        JsonObject stored = new JsonObject();
        stored.addProperty("fileName", fileName);
        stored.addProperty("format", fileName.substring(fileName.lastIndexOf('.') + 1));
        stored.addProperty("public_id", c.query("folder") + "/" + id + "_" + fileName);
        stored.addProperty("url", url() + "files/" + id + "/" + fileName);
        return ok(stored);
    }

    /** A stored file: its bytes, unchanged, with its content type. */
    private Router.Reply file(Router.Call c) {
        JsonObject file = byId("files", Integer.parseInt(c.param("id")));
        return file == null ? message(404, "no such file")
                : Router.Reply.file(Base64.getDecoder().decode(file.get("content").getAsString()), file.get("contentType").getAsString());
    }

    /**
     * Keeps a file's bytes (Base64 in "content") with its content type: the one its name gives,
     * else the one it was posted with; returns its id.
     */
    private int storeFile(String fileName, byte[] bytes, String postedType) {
        JsonObject file = new JsonObject();
        file.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        String type = URLConnection.guessContentTypeFromName(fileName);
        file.addProperty("contentType", type != null ? type : postedType != null ? postedType : "application/octet-stream");
        return insert("files", file).get("id").getAsInt();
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

    /** A folder of the user (created at the given time, e.g. "2026-01-05T10:00:00.000Z"), with tag ids. */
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
        int id = storeFile(fileName, content.getBytes(StandardCharsets.UTF_8), null);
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

    // ---- course detail, overview, buying ----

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

    // ---- timetable, dashboards, parent linking ----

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

    // ---- enquiries and sign-ups ----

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
        h.addProperty("createdAt", SERVER_TIME.format(Instant.now()));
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
            // a follow-up's time is answered as the app posts a follow-up: local "yyyy-MM-dd HH:mm:ss"
            a.addProperty("endTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .withZone(java.time.ZoneId.systemDefault()).format(Instant.parse(c.str("followUpAt"))));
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
        // the list reads the enquiry's follow-up time in the server's format; "time" is posted local "yyyy-MM-dd HH:mm:ss"
        e.addProperty("recentFollowUpTime", SERVER_TIME.format(java.time.LocalDateTime.parse(c.str("time").replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault())));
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

    // ---- fees: payments tabs, students, a student's fee details ----

    /**
     * An instalment of a student's fee record (collection "fees"): userFeeId is its record's id,
     * isPaid 1 once paid on paidDate, else it is unpaid once dueDate ("yyyy-MM-dd") has come and
     * upcoming before that.
     */
    public JsonObject seedFee(int tutorId, int studentId, String studentName, int userFeeId, String name, double amount, String dueDate, String paidDate) {
        JsonObject f = new JsonObject();
        f.addProperty("tutorId", tutorId);
        f.addProperty("studentId", studentId);
        f.addProperty("studentName", studentName);
        f.addProperty("userFeeId", userFeeId);
        f.addProperty("name", name);
        f.addProperty("amount", amount);
        f.addProperty("dueDate", dueDate);
        f.addProperty("paidDate", paidDate);
        f.addProperty("isPaid", paidDate == null ? 0 : 1);
        return insert("fees", f);
    }

    /** Makes a user the fee caretaker of a tutor: the user may manage that tutor's fees. */
    public void seedFeeCaretaker(int caretakerUserId, int tutorId) {
        JsonObject link = new JsonObject();
        link.addProperty("caretakerId", caretakerUserId);
        link.addProperty("tutorId", tutorId);
        insert("feeCaretakers", link);
    }

    private Router.Reply feeCaretakerTutors(Router.Call c) {
        JsonArray tutors = new JsonArray();
        for (JsonObject l : find("feeCaretakers", l -> l.get("caretakerId").getAsInt() == c.userId)) {
            JsonObject t = new JsonObject();
            t.add("tutorId", l.get("tutorId"));
            t.add("name", byId("users", l.get("tutorId").getAsInt()).get("name"));
            tutors.add(t);
        }
        return ok(wrap("tutors", tutors));
    }

    /** The caller's batches of a type (batchType); every filter is met by a batch's own tutor. */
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

    /** The tutor whose fees a call asks for: tutorId, or the caller; null when not the caller's to see. */
    private Integer feeTutor(Router.Call c, String tutorParam) {
        int tutorId = tutorParam == null ? c.userId : Integer.parseInt(tutorParam);
        boolean allowed = tutorId == c.userId || !find("feeCaretakers", l -> l.get("caretakerId").getAsInt() == c.userId
                && l.get("tutorId").getAsInt() == tutorId).isEmpty();
        return allowed ? tutorId : null;
    }

    private List<JsonObject> tutorFees(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        return tutorId == null ? null : find("fees", f -> f.get("tutorId").getAsInt() == tutorId);
    }

    /** A student's own fees (studentId, or the caller), for the student or a linked parent. */
    private List<JsonObject> ownFees(Router.Call c) {
        int studentId = c.query("studentId") == null ? c.userId : Integer.parseInt(c.query("studentId"));
        boolean allowed = studentId == c.userId || !find("parentLinks", l -> l.get("parentId").getAsInt() == c.userId
                && l.get("studentId").getAsInt() == studentId).isEmpty();
        return allowed ? find("fees", f -> f.get("studentId").getAsInt() == studentId) : null;
    }

    private List<JsonObject> studentFees(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int studentId = Integer.parseInt(c.param("studentId"));
        return tutorId == null ? null : find("fees", f -> f.get("tutorId").getAsInt() == tutorId && f.get("studentId").getAsInt() == studentId);
    }

    /**
     * The fees of the kind that type names (paid, unpaid, upcoming; any when none), matching the
     * search (student or fee name) and, by paid date for paid ones else due date, the date range.
     */
    private static List<JsonObject> feesOfType(Router.Call c, List<JsonObject> fees) {
        String type = c.query("type") == null ? null : c.query("type").toLowerCase();
        String search = c.query("search") == null ? null : c.query("search").toLowerCase();
        String today = java.time.LocalDate.now().toString();
        return fees.stream().filter(f -> {
            boolean paid = f.get("isPaid").getAsInt() == 1;
            String due = str(f, "dueDate");
            String date = paid ? str(f, "paidDate") : due;
            boolean kind = type == null || (type.equals("paid") && paid) || (type.equals("unpaid") && !paid && due.compareTo(today) <= 0)
                    || (type.equals("upcoming") && !paid && due.compareTo(today) > 0);
            return kind && (search == null || (str(f, "studentName") + " " + str(f, "name")).toLowerCase().contains(search))
                    && (c.query("startDate") == null || date.compareTo(c.query("startDate")) >= 0)
                    && (c.query("endDate") == null || date.compareTo(c.query("endDate")) <= 0);
        }).toList();
    }

    private Router.Reply feeSummary(Router.Call c, List<JsonObject> fees) {
        if (fees == null) {
            return message(403, "not allowed");
        }
        List<JsonObject> matches = feesOfType(c, fees);
        JsonObject summary = new JsonObject();
        summary.addProperty("totalAmount", matches.stream().mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        summary.addProperty("count", matches.size());
        return ok(summary);
    }

    /** A page (limit, offset; all when no limit) of the fees of that type, in due date order. */
    private Router.Reply feeTransactions(Router.Call c, List<JsonObject> fees) {
        if (fees == null) {
            return message(403, "not allowed");
        }
        List<JsonObject> matches = new ArrayList<>(feesOfType(c, fees));
        matches.sort(java.util.Comparator.comparing(f -> str(f, "dueDate")));
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? matches.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(f -> page.add(f.deepCopy()));
        return ok(wrap("transactionList", page));
    }

    private Router.Reply studentFeeSummary(Router.Call c) {
        List<JsonObject> fees = studentFees(c);
        if (fees == null) {
            return message(403, "not allowed");
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalAmount", fees.stream().mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        summary.addProperty("paidAmount", fees.stream().filter(f -> f.get("isPaid").getAsInt() == 1).mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        summary.addProperty("dueAmount", fees.stream().filter(f -> f.get("isPaid").getAsInt() == 0).mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        return ok(wrap("studentPaymentSummary", summary));
    }

    /** Records a reminder (collection "feeReminders") for an unpaid instalment of the tutor's. */
    private Router.Reply feeReminder(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int recordId = Integer.parseInt(c.param("recordId"));
        int instalmentId = Integer.parseInt(c.param("instalmentId"));
        JsonObject fee = byId("fees", instalmentId);
        if (tutorId == null || fee == null || fee.get("userFeeId").getAsInt() != recordId || fee.get("tutorId").getAsInt() != tutorId) {
            return message(404, "instalment not found");
        }
        if (fee.get("isPaid").getAsInt() == 1) {
            return message(400, "instalment already paid");
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("instalmentId", instalmentId);
        reminder.add("studentId", fee.get("studentId"));
        reminder.addProperty("sentBy", c.userId);
        insert("feeReminders", reminder);
        return message(200, "Reminder sent");
    }

    /**
     * A page (limit, offset) of the caller's students: those in the caller's batches (only the
     * batches of batchIdColl "[3,7]" when given), once each, matching the search.
     */
    private Router.Reply tutorStudentUsers(Router.Call c) {
        JsonObject list = new JsonObject();
        list.add("studentsList", tutorStudents(c, c.userId));
        return ok(wrap("allStudents", list));
    }

    /** The same page of the students of tutorId, for the tutor or a fee caretaker of the tutor. */
    private Router.Reply caretakerTutorStudents(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        return tutorId == null ? message(403, "not allowed") : ok(wrap("studentsList", tutorStudents(c, tutorId)));
    }

    private JsonArray tutorStudents(Router.Call c, int tutorId) {
        List<Integer> batchIds = ids(c.query("batchIdColl"));
        String search = c.query("search") == null ? null : c.query("search").toLowerCase();
        Map<Integer, JsonObject> students = new LinkedHashMap<>();
        for (JsonObject b : find("batches", b -> b.get("tutorId").getAsInt() == tutorId
                && (batchIds.isEmpty() || batchIds.contains(b.get("id").getAsInt())))) {
            for (JsonObject s : find("batchStudents", s -> s.get("batchCode").equals(b.get("batchCode")) && "active".equals(str(s, "status")))) {
                if (search == null || str(s, "name").toLowerCase().contains(search)) {
                    JsonObject student = new JsonObject();
                    student.add("id", s.get("studentId"));
                    student.add("studentId", s.get("studentId"));
                    student.add("name", s.get("name"));
                    students.putIfAbsent(s.get("studentId").getAsInt(), student);
                }
            }
        }
        List<JsonObject> all = new ArrayList<>(students.values());
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? all.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())).forEach(page::add);
        return page;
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
        // the organisation's settings (seedOrganization), the one organisation it serves
        find("organizations", org -> true).stream().findFirst().ifPresent(org -> o.add("organization", org.deepCopy()));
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

    // ---- chat: conversations {conversationId, type 1 one-to-one / 2 group, name,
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

    /** People who share a batch with the user: a tutor's students, a student's (or a parent's children's) tutors. */
    private Router.Reply chatContacts(Router.Call c) {
        Map<Integer, List<String>> shared = new LinkedHashMap<>();
        for (JsonObject b : find("batches", o -> true)) {
            String code = b.get("batchCode").getAsString();
            int tutorId = b.get("tutorId").getAsInt();
            List<JsonObject> students = find("batchStudents", s -> s.get("batchCode").getAsString().equals(code) && "active".equals(s.get("status").getAsString()));
            if (tutorId == c.userId) {
                students.forEach(s -> shared.computeIfAbsent(s.get("studentId").getAsInt(), k -> new ArrayList<>()).add(b.get("name").getAsString()));
            } else if (students.stream().anyMatch(s -> s.get("studentId").getAsInt() == c.userId || !find("parentLinks", l -> l.get("parentId").getAsInt() == c.userId
                    && l.get("studentId").getAsInt() == s.get("studentId").getAsInt()).isEmpty())) {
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
        toggleReplies(new Router.Call(new RecordedRequest("PATCH", "tutor/conversations/" + conversationId, Map.of(), Map.of(), null, "", new byte[0]),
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

    // ---- batch lists, batch details, attendance ----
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
            // the server's default order until the tutor sets one (an online batch: its content and notices)
            String[] names = batch(c.param("batchCode")).get("batchType").getAsInt() == 2
                    ? new String[] {"content", "announcements"}
                    : new String[] {"overview", "attendance", "tests", "homework", "resources", "announcements"};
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
        d.add("coowners", coownersOf(code));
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

    // ---- students of a batch, join requests ----

    /**
     * A batch's students: type=requested lists the join requests, otherwise the current students;
     * search matches name or mobile (any case); limit/offset page in insertion order.
     * {studentsList: {students: [{id, studentId, name, mobile}]}}.
     */
    private Router.Reply batchStudents(Router.Call c) {
        String code = c.param("batchCode");
        if (batch(code) == null) {
            return message(404, "no such batch");
        }
        String status = "requested".equals(c.query("type")) ? "requested" : "active";
        String search = c.query("search");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject s : find("batchStudents", s -> s.get("batchCode").getAsString().equals(code) && status.equals(str(s, "status")))) {
            JsonObject u = byId("users", s.get("studentId").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("id", s.get("id").getAsInt());
            row.addProperty("studentId", s.get("studentId").getAsInt());
            row.addProperty("name", str(s, "name"));
            row.addProperty("mobile", u == null ? null : str(u, "mobile"));
            if (search == null || (str(row, "name") + " " + str(row, "mobile")).toLowerCase().contains(search.toLowerCase())) {
                matches.add(row);
            }
        }
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? matches.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(page::add);
        return ok(wrap("studentsList", wrap("students", page)));
    }

    /** {studentId, type: acceptTutor | rejectTutor}: the batch's tutor answers a join request. */
    private Router.Reply answerJoinRequest(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        int studentId = c.num("studentId", -1);
        String type = c.str("type");
        JsonObject request = find("batchStudents", s -> s.get("batchCode").getAsString().equals(code)
                && s.get("studentId").getAsInt() == studentId && "requested".equals(str(s, "status"))).stream().findFirst().orElse(null);
        if (request == null) {
            return message(404, "no such join request");
        }
        if ("acceptTutor".equals(type)) {
            request.addProperty("status", "active");
            return message(200, "Request accepted");
        } else if ("rejectTutor".equals(type)) {
            remove("batchStudents", s -> s == request);
            return message(200, "Request rejected");
        }
        return message(400, "type must be acceptTutor or rejectTutor");
    }

    // ---- batch resources, resource folders, YouTube resources ----

    /** A video of a batch (or, with batchCode null, of the free videos) in a folder (0 = top). */
    public JsonObject seedResource(String batchCode, int folderId, String title, String key, String createdAt, int... tagIds) {
        JsonObject r = new JsonObject();
        r.addProperty("batchCode", batchCode);
        r.addProperty("parentFolderId", folderId);
        r.addProperty("title", title);
        r.addProperty("key", key);
        r.addProperty("url", "https://youtu.be/" + key);
        r.addProperty("createdAt", createdAt);
        r.addProperty("isHidden", 0);
        JsonArray tags = new JsonArray();
        for (int id : tagIds) {
            tags.add(id);
        }
        r.add("tagIds", tags);
        return insert("resources", r);
    }

    /** A resource folder of a batch under parentId (0 = top). */
    public JsonObject seedResourceFolder(String batchCode, int parentId, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("batchCode", batchCode);
        f.addProperty("parentFolderId", parentId);
        f.addProperty("name", name);
        f.addProperty("createdAt", "2026-01-01T00:00:00.000Z");
        return insert("resourceFolders", f);
    }

    private static JsonObject resourceJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("tagIds");
        o.remove("batchCode");
        return o;
    }

    /**
     * A page of a batch's videos: tags "[1,2]" keeps those carrying any of them, search matches the
     * title, sortBy title or createdAt (oldest first); students see only the active ones.
     */
    private Router.Reply batchResources(Router.Call c, boolean student) {
        String code = c.param("batchCode");
        if (batch(code) == null || (!student && !ownBatch(c, code))) {
            return message(404, "no such batch");
        }
        List<Integer> tagIds = ids(c.query("tags"));
        String search = c.query("search");
        List<JsonObject> matches = new ArrayList<>(find("resources", r -> code.equals(str(r, "batchCode")) && r.get("parentFolderId").getAsInt() == 0
                && (!student || r.get("isHidden").getAsInt() == 0)
                && (tagIds.isEmpty() || ids(r.get("tagIds")).stream().anyMatch(tagIds::contains))
                && (search == null || str(r, "title").toLowerCase().contains(search.toLowerCase()))));
        if ("title".equals(c.query("sortBy"))) {
            matches.sort(java.util.Comparator.comparing(r -> str(r, "title").toLowerCase()));
        } else {
            matches.sort(java.util.Comparator.comparing(r -> str(r, "createdAt")));
        }
        JsonArray rows = new JsonArray();
        page(matches, c).forEach(e -> rows.add(resourceJson(e.getAsJsonObject())));
        JsonObject data = new JsonObject();
        data.add("resourceItems", rows);
        data.addProperty("totalCount", matches.size());
        return ok(wrap("resourceData", data));
    }

    /** {title, url, key, parentFolderId, type, duration, tags?}: a YouTube video into the caller's batch. */
    private Router.Reply addBatchResource(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(404, "no such batch");
        }
        if (c.str("key") == null || c.str("title") == null) {
            return message(400, "key and title are required");
        }
        JsonObject r = seedResource(code, c.num("parentFolderId", 0), c.str("title"), c.str("key"), SERVER_TIME.format(Instant.now()));
        r.add("tagIds", c.body().has("tags") ? c.body().get("tags") : new JsonArray());
        r.addProperty("duration", c.str("duration"));
        r.addProperty("type", c.str("type"));
        return message(200, "Resource added");
    }

    private JsonObject ownResource(Router.Call c) {
        String code = c.param("batchCode");
        int id = Integer.parseInt(c.param("videoId"));
        return ownBatch(c, code) ? find("resources", r -> code.equals(str(r, "batchCode")) && r.get("id").getAsInt() == id).stream().findFirst().orElse(null) : null;
    }

    /** {isHidden}: the video is made inactive (1) or active (0). */
    private Router.Reply updateBatchResource(Router.Call c) {
        JsonObject r = ownResource(c);
        if (r == null) {
            return message(404, "resource not found");
        }
        r.addProperty("isHidden", c.num("isHidden", r.get("isHidden").getAsInt()));
        return message(200, "Resource updated");
    }

    private Router.Reply deleteBatchResource(Router.Call c) {
        JsonObject r = ownResource(c);
        if (r == null) {
            return message(404, "resource not found");
        }
        remove("resources", x -> x == r);
        return message(200, "Deleted");
    }

    /** One folder level of a batch: its sub-folders and its videos (students: the active ones). */
    private Router.Reply resourceFolder(Router.Call c, boolean student) {
        String code = c.param("batchCode");
        if (batch(code) == null || (!student && !ownBatch(c, code))) {
            return message(404, "no such batch");
        }
        int parent = Integer.parseInt(c.param("parentFolderId"));
        JsonObject level = new JsonObject();
        level.add("folders", copies(find("resourceFolders", f -> code.equals(str(f, "batchCode")) && f.get("parentFolderId").getAsInt() == parent)));
        JsonArray videos = new JsonArray();
        find("resources", r -> code.equals(str(r, "batchCode")) && r.get("parentFolderId").getAsInt() == parent && parent != 0
                && (!student || r.get("isHidden").getAsInt() == 0)).forEach(r -> videos.add(resourceJson(r)));
        level.add("videos", videos);
        return ok(level);
    }

    /** {folderIdColl}: the caller's batch folders, with what they hold. */
    private Router.Reply deleteResourceFolders(Router.Call c) {
        String code = c.param("batchCode");
        List<Integer> folderIds = ids(c.body().get("folderIdColl"));
        if (!ownBatch(c, code) || remove("resourceFolders", f -> code.equals(str(f, "batchCode")) && folderIds.contains(f.get("id").getAsInt())) == 0) {
            return message(404, "folder not found");
        }
        remove("resources", r -> code.equals(str(r, "batchCode")) && folderIds.contains(r.get("parentFolderId").getAsInt()));
        return message(200, "Deleted");
    }

    /** {title, url, key, parentFolderId, type, duration, tags?}: a free YouTube video of the caller. */
    private Router.Reply addFreeVideo(Router.Call c) {
        if (c.str("key") == null || c.str("title") == null) {
            return message(400, "key and title are required");
        }
        JsonObject r = seedResource(null, c.num("parentFolderId", 0), c.str("title"), c.str("key"), SERVER_TIME.format(Instant.now()));
        r.addProperty("userId", c.userId);
        r.add("tagIds", c.body().has("tags") ? c.body().get("tags") : new JsonArray());
        r.addProperty("duration", c.str("duration"));
        r.addProperty("type", c.str("type"));
        return message(200, "Resource added");
    }

    /** A YouTube video the lookup can find (the Data API's shape; duration ISO-8601 as "PT4M13S"). */
    public JsonObject seedYoutubeVideo(String id, String title, String duration, String liveBroadcastContent) {
        JsonObject v = new JsonObject();
        v.addProperty("videoId", id);
        v.addProperty("title", title);
        v.addProperty("duration", duration);
        v.addProperty("liveBroadcastContent", liveBroadcastContent);
        return insert("youtubeVideos", v);
    }

    /** The YouTube Data API's videos lookup (id, key, part), answered from the seeded videos. */
    private Router.Reply youtubeVideos(Router.Call c) {
        // The part parameter is ignored, so every item always carries both snippet and
        // contentDetails. The YouTube Data API instead requires part and returns only the parts it
        // names.
        JsonArray items = new JsonArray();
        // The id query is compared as one whole string, so a comma-separated list of ids matches
        // nothing here. The YouTube Data API accepts such a list and returns an item for each id
        // it finds.
        find("youtubeVideos", v -> str(v, "videoId").equals(c.query("id"))).forEach(v -> {
            JsonObject item = new JsonObject();
            item.add("id", v.get("videoId"));
            JsonObject snippet = new JsonObject();
            snippet.add("title", v.get("title"));
            snippet.add("liveBroadcastContent", v.get("liveBroadcastContent"));
            // Only the medium thumbnail is given. A real snippet's thumbnails also hold at least
            // default and high, and for some videos standard and maxres as well.
            JsonObject medium = new JsonObject();
            medium.addProperty("url", "https://i.ytimg.com/vi/" + str(v, "videoId") + "/mqdefault.jpg");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("medium", medium);
            snippet.add("thumbnails", thumbnails);
            item.add("snippet", snippet);
            JsonObject details = new JsonObject();
            details.add("duration", v.get("duration"));
            item.add("contentDetails", details);
            items.add(item);
        });
        // The answer holds only items. The YouTube Data API response also carries kind, etag and
        // pageInfo beside them.
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return ok(answer);
    }

    // ---- compose: broadcasts and enquiry SMS ----

    /** The tutor's batches with their students: {data: [{batchCode, name, students: [...]}]}. */
    private Router.Reply composeBatches(Router.Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject b : find("batches", b -> b.get("tutorId").getAsInt() == c.userId)) {
            JsonObject row = b.deepCopy();
            JsonArray students = new JsonArray();
            find("batchStudents", s -> s.get("batchCode").equals(b.get("batchCode")) && "active".equals(s.get("status").getAsString()))
                    .forEach(s -> students.add(s.deepCopy()));
            row.add("students", students);
            data.add(row);
        }
        return ok(wrap("data", data));
    }

    /** Stores a broadcast {recipients, messageType, messageText?, attachmentUrl?} of the tutor. */
    private Router.Reply addBroadcast(Router.Call c) {
        JsonArray recipients = c.body().getAsJsonArray("recipients");
        if (recipients == null || recipients.size() == 0) {
            return message(400, "choose at least one recipient");
        }
        JsonObject b = c.body().deepCopy();
        b.addProperty("tutorId", c.userId);
        insert("broadcasts", b);
        return message(200, "Broadcast sent");
    }

    /** Stores an SMS {messageText, mobile} to an enquiry of the tutor (or of the caretaken tutor). */
    private Router.Reply addEnquirySms(Router.Call c) {
        int enquiryId = Integer.parseInt(c.param("enquiryId"));
        if (byId("enquiries", enquiryId) == null) {
            return message(404, "no such enquiry");
        }
        JsonObject m = c.body().deepCopy();
        m.addProperty("enquiryId", enquiryId);
        m.addProperty("senderId", c.userId);
        insert("enquirySms", m);
        return message(200, "Message sent");
    }

    // ---- announcements ----
    // "announcements" {batchCode | courseId, notice, tutorId, tutorName, time (yyyy-MM-ddTHH:mm:ss.SSSZ)}

    /** An announcement of a batch by a tutor, as a post would store it. */
    public JsonObject seedAnnouncement(String batchCode, int tutorId, String tutorName, String notice, String time) {
        JsonObject n = new JsonObject();
        n.addProperty("batchCode", batchCode);
        n.addProperty("notice", notice);
        n.addProperty("tutorId", tutorId);
        n.addProperty("tutorName", tutorName);
        n.addProperty("time", time);
        return insert("announcements", n);
    }

    /** The page (limit, offset) of the notices matching search, newest first. */
    private JsonArray noticePage(Router.Call c, Predicate<JsonObject> of) {
        String search = c.query("search");
        List<JsonObject> notices = new ArrayList<>(find("announcements", n -> of.test(n)
                && (search == null || str(n, "notice").toLowerCase().contains(search.toLowerCase()))));
        notices.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        int offset = Integer.parseInt(c.query("offset") == null ? "0" : c.query("offset"));
        int limit = Integer.parseInt(c.query("limit") == null ? "10" : c.query("limit"));
        JsonArray page = new JsonArray();
        notices.stream().skip(offset).limit(limit).forEach(n -> page.add(n.deepCopy()));
        return page;
    }

    private Router.Reply batchNotices(Router.Call c) {
        String code = c.param("batchCode");
        return ok(wrap("data", noticePage(c, n -> code.equals(str(n, "batchCode")))));
    }

    // ---- student details, parents, profiles, faculty ----

    private JsonObject batchStudent(String batchCode, int studentId) {
        return find("batchStudents", s -> s.get("batchCode").getAsString().equals(batchCode)
                && s.get("studentId").getAsInt() == studentId && "active".equals(str(s, "status"))).stream().findFirst().orElse(null);
    }

    /** A student of the caller's batch: {studentDetails: {studentId, name, mobile, isActive, parents}}. */
    private Router.Reply studentBatchDetails(Router.Call c) {
        String code = c.param("batchCode");
        int studentId = Integer.parseInt(c.param("studentId"));
        JsonObject s = batchStudent(code, studentId);
        if (!ownBatch(c, code) || s == null) {
            return message(404, "no such student in your batch");
        }
        JsonObject u = byId("users", studentId);
        JsonObject d = new JsonObject();
        d.addProperty("studentId", studentId);
        d.addProperty("name", str(s, "name"));
        d.addProperty("mobile", u == null ? null : str(u, "mobile"));
        d.addProperty("isActive", s.has("isActive") ? s.get("isActive").getAsInt() : 1);
        JsonArray parents = new JsonArray();
        for (JsonObject link : find("parentLinks", l -> l.get("studentId").getAsInt() == studentId)) {
            JsonObject p = byId("users", link.get("parentId").getAsInt());
            if (p != null) {
                JsonObject row = userJson(p);
                row.addProperty("parentId", p.get("id").getAsInt());
                parents.add(row);
            }
        }
        d.add("parents", parents);
        return ok(wrap("studentDetails", d));
    }

    private Router.Reply removeBatchStudent(Router.Call c) {
        String code = c.param("batchCode");
        int studentId = Integer.parseInt(c.param("studentId"));
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        JsonObject s = batchStudent(code, studentId);
        if (s == null) {
            return message(404, "no such student in the batch");
        }
        remove("batchStudents", r -> r == s);
        return message(200, "Student removed");
    }

    /** {batchCode, studentId, isActive: 1|0}. */
    private Router.Reply changeBatchStudentStatus(Router.Call c) {
        String code = c.str("batchCode");
        if (code == null || !ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        JsonObject s = batchStudent(code, c.num("studentId", -1));
        int active = c.num("isActive", -1);
        if (s == null || (active != 0 && active != 1)) {
            return message(400, "a student of the batch and isActive 1 or 0 are required");
        }
        s.addProperty("isActive", active);
        return message(200, "Status updated");
    }

    /** True when the user is a student of the caller's batches, or a parent of one. */
    private boolean tutorsPerson(Router.Call c, int userId) {
        java.util.function.IntPredicate ownStudent = id -> !find("batchStudents", s -> s.get("studentId").getAsInt() == id
                && ownBatch(c, s.get("batchCode").getAsString())).isEmpty();
        return ownStudent.test(userId) || find("parentLinks", l -> l.get("parentId").getAsInt() == userId).stream()
                .anyMatch(l -> ownStudent.test(l.get("studentId").getAsInt()));
    }

    /** {name, mobile?, userId, type, batchCode?}: a tutor renames a student (in that batch too) or a parent. */
    private Router.Reply updateUserProfile(Router.Call c) {
        int userId = c.num("userId", -1);
        JsonObject u = byId("users", userId);
        String name = c.str("name");
        String mobile = c.str("mobile");
        if (u == null || !tutorsPerson(c, userId)) {
            return message(403, "not your student or parent");
        }
        if (name == null || name.isBlank() || (mobile != null && !mobile.matches("\\d{10}"))) {
            return message(400, "a name and a 10-digit mobile are required");
        }
        u.addProperty("name", name);
        if (mobile != null) {
            u.addProperty("mobile", mobile);
        }
        String code = c.str("batchCode");
        if (code != null && batchStudent(code, userId) != null) {
            batchStudent(code, userId).addProperty("name", name);
        }
        return message(200, "Profile updated");
    }

    /** {name, mobile (10 digits), countryCode}: the parent user of that mobile (added when new) becomes a parent of the student. */
    private Router.Reply addStudentParent(Router.Call c) {
        int studentId = Integer.parseInt(c.param("studentId"));
        String mobile = c.str("mobile");
        if (!tutorsPerson(c, studentId) || byId("users", studentId).get("type").getAsInt() != STUDENT) {
            return message(403, "not your student");
        }
        if (mobile == null || c.str("countryCode") == null) {
            return message(400, "a 10-digit mobile and a country code are required");
        }
        int countryCode = Integer.parseInt(c.str("countryCode").replace("+", ""));
        JsonObject p = findUser(mobile, countryCode, PARENT);
        int parentId = p != null ? p.get("id").getAsInt() : seedUser(mobile, countryCode, PARENT, c.str("name"));
        if (!find("parentLinks", l -> l.get("parentId").getAsInt() == parentId && l.get("studentId").getAsInt() == studentId).isEmpty()) {
            return message(409, "already a parent of the student");
        }
        linkParent(parentId, studentId);
        return message(200, "Parent added");
    }

    private Router.Reply removeStudentParent(Router.Call c) {
        int studentId = Integer.parseInt(c.param("studentId"));
        int parentId = Integer.parseInt(c.param("parentId"));
        if (!tutorsPerson(c, studentId)) {
            return message(403, "not your student");
        }
        int removed = remove("parentLinks", l -> l.get("parentId").getAsInt() == parentId && l.get("studentId").getAsInt() == studentId);
        return removed == 0 ? message(404, "not a parent of the student") : message(200, "Parent removed");
    }

    /** {tutorContacts: [{name, mobile ("91" + 10 digits)}]}: co-owners of the batch; the answer lists those already one. */
    private Router.Reply addBatchFaculty(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        JsonArray duplicates = new JsonArray();
        JsonArray contacts = c.body().has("tutorContacts") ? c.body().getAsJsonArray("tutorContacts") : new JsonArray();
        for (JsonElement e : contacts) {
            JsonObject contact = e.getAsJsonObject();
            String mobile = contact.get("mobile").getAsString();
            String local = mobile.substring(mobile.length() - 10);
            int countryCode = Integer.parseInt(mobile.substring(0, mobile.length() - 10));
            JsonObject t = findUser(local, countryCode, TUTOR);
            int tutorId = t != null ? t.get("id").getAsInt() : seedUser(local, countryCode, TUTOR, contact.get("name").getAsString());
            if (!find("coowners", o -> o.get("batchCode").getAsString().equals(code) && o.get("tutorId").getAsInt() == tutorId).isEmpty()) {
                duplicates.add(contact.deepCopy());
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("batchCode", code);
            o.addProperty("tutorId", tutorId);
            insert("coowners", o);
        }
        if (duplicates.isEmpty()) {
            return ok(wrap("addFacultyError", null));
        }
        JsonObject error = new JsonObject();
        error.add("duplicateFaculty", duplicates);
        error.add("invalidContacts", new JsonArray());
        return ok(wrap("addFacultyError", error));
    }

    /** The users the caller may delete: students and parents of the caller's batches. */
    private List<JsonObject> deletableUsers(Router.Call c) {
        return find("users", u -> (u.get("type").getAsInt() == STUDENT || u.get("type").getAsInt() == PARENT) && tutorsPerson(c, u.get("id").getAsInt()));
    }

    /** type=1,2: {deleteUsersData: {users: [...]}}, search on name or mobile, paged by limit/offset. */
    private Router.Reply usersForDeletion(Router.Call c) {
        String search = c.query("search");
        List<JsonObject> matches = deletableUsers(c).stream()
                .filter(u -> search == null || (str(u, "name") + " " + str(u, "mobile")).toLowerCase().contains(search.toLowerCase())).toList();
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? matches.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(u -> page.add(userJson(u)));
        return ok(wrap("deleteUsersData", wrap("users", page)));
    }

    /** userIds=3,7,9: deletes those users with their batch places and parent links. */
    private Router.Reply deleteUsers(Router.Call c) {
        List<Integer> ids = c.query("userIds") == null ? List.of() : ids("[" + c.query("userIds") + "]");
        List<JsonObject> allowed = deletableUsers(c);
        if (ids.isEmpty() || !ids.stream().allMatch(id -> allowed.stream().anyMatch(u -> u.get("id").getAsInt() == id))) {
            return message(403, "not your users");
        }
        remove("batchStudents", s -> ids.contains(s.get("studentId").getAsInt()));
        remove("parentLinks", l -> ids.contains(l.get("studentId").getAsInt()) || ids.contains(l.get("parentId").getAsInt()));
        remove("users", u -> ids.contains(u.get("id").getAsInt()));
        return message(200, ids.size() == 1 ? "User deleted" : "Users deleted");
    }

    // ---- homework of a batch ----

    /** A homework of a batch, due at dueMillis, given to the students listed; returns the stored record. */
    public JsonObject seedHomework(String batchCode, String title, String description, long dueMillis, int... studentIds) {
        JsonObject h = new JsonObject();
        h.addProperty("batchCode", batchCode);
        h.addProperty("title", title);
        h.addProperty("description", description);
        h.addProperty("submissionDate", dueMillis);
        h.addProperty("sendSMS", 0);
        JsonArray students = new JsonArray();
        for (int id : studentIds) {
            students.add(id);
        }
        h.add("students", students);
        h.add("completed", new JsonArray());
        h.add("attachments", new JsonArray());
        return insert("homeworks", h);
    }

    /** Attaches a file (served at files/{id}/{name}) to a homework. */
    public void seedHomeworkFile(int homeworkId, String fileName, String content) {
        int id = storeFile(fileName, content.getBytes(StandardCharsets.UTF_8), null);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("fileName", fileName);
        attachment.addProperty("format", fileName.substring(fileName.lastIndexOf('.') + 1));
        attachment.addProperty("url", url() + "files/" + id + "/" + fileName);
        byId("homeworks", homeworkId).getAsJsonArray("attachments").add(attachment);
    }

    /** The homework as the app reads it: its students with names and isCompleted. */
    private JsonObject homeworkJson(JsonObject h) {
        JsonObject o = h.deepCopy();
        o.remove("completed");
        JsonArray students = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("students")) {
            JsonObject u = byId("users", id.getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("studentId", id.getAsInt());
            row.addProperty("name", u == null ? null : str(u, "name"));
            row.addProperty("isCompleted", h.getAsJsonArray("completed").contains(id) ? 1 : 0);
            students.add(row);
        }
        o.add("students", students);
        return o;
    }

    private JsonObject ownHomework(Router.Call c, int homeworkId) {
        JsonObject h = byId("homeworks", homeworkId);
        return h != null && ownBatch(c, h.get("batchCode").getAsString()) ? h : null;
    }

    private Router.Reply batchHomeworks(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        List<JsonObject> all = find("homeworks", h -> code.equals(str(h, "batchCode")));
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? all.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())).forEach(h -> page.add(homeworkJson(h)));
        return ok(wrap("homeworkData", wrap("homeworks", page)));
    }

    private Router.Reply homeworkDetail(Router.Call c) {
        JsonObject h = ownHomework(c, Integer.parseInt(c.param("homeworkId")));
        if (h == null || !c.param("batchCode").equals(str(h, "batchCode"))) {
            return message(404, "no such homework");
        }
        return ok(wrap("homeworkDetailData", wrap("homeworkDetail", homeworkJson(h))));
    }

    /** Checks and stores {title, description, submissionDate, students, sendSMS, attachments} into h. */
    private String fillHomework(Router.Call c, JsonObject h) {
        JsonObject b = c.body();
        if (c.str("title") == null || c.str("title").isBlank() || !b.has("submissionDate") || !b.has("students") || b.getAsJsonArray("students").isEmpty()) {
            return "title, submissionDate and students are required";
        }
        for (String k : new String[] {"title", "description", "submissionDate", "sendSMS", "students", "attachments"}) {
            if (b.has(k)) {
                h.add(k, b.get(k).deepCopy());
            }
        }
        return null;
    }

    private Router.Reply addHomework(Router.Call c) {
        String code = c.str("batchCode");
        if (code == null || !ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        JsonObject h = new JsonObject();
        h.addProperty("batchCode", code);
        h.add("completed", new JsonArray());
        h.add("attachments", new JsonArray());
        String error = fillHomework(c, h);
        if (error != null) {
            return message(400, error);
        }
        insert("homeworks", h);
        return message(200, "Homework added");
    }

    /** Stores a posted {description, attachments?, sendSMS} as an announcement of the batch or course. */
    private JsonObject postNotice(Router.Call c, String key, String value) {
        JsonObject n = new JsonObject();
        n.addProperty(key, value);
        n.addProperty("notice", str(c.body(), "description"));
        n.addProperty("tutorId", c.userId);
        n.addProperty("tutorName", str(byId("users", c.userId), "name"));
        n.addProperty("time", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)));
        n.add("attachments", c.body().has("attachments") ? c.body().get("attachments").deepCopy() : new JsonArray());
        n.addProperty("sendSMS", c.body().get("sendSMS").getAsInt());
        return insert("announcements", n);
    }

    private Router.Reply addBatchNotice(Router.Call c) {
        JsonArray data = new JsonArray();
        data.add(postNotice(c, "batchCode", c.param("batchCode")).deepCopy());
        return ok(wrap("data", data));
    }

    private Router.Reply addBatchesNotice(Router.Call c) {
        for (JsonElement code : c.body().getAsJsonArray("batchCodeColl")) {
            postNotice(c, "batchCode", code.getAsString());
        }
        return message(200, "Announcement added");
    }

    private Router.Reply addCourseNotice(Router.Call c) {
        postNotice(c, "courseId", c.param("courseId")).addProperty("status", 1);
        return message(200, "Announcement added");
    }

    /**
     * An announcement of a course by its owner, for the tutors who resell it: status 0 waits for the
     * reseller's answer, 1 accepted, 2 rejected.
     */
    public JsonObject seedCourseAnnouncement(int courseId, int ownerId, String ownerName, String notice, String time) {
        JsonObject n = seedAnnouncement(null, ownerId, ownerName, notice, time);
        n.remove("batchCode");
        n.addProperty("courseId", String.valueOf(courseId));
        n.addProperty("status", 0);
        return n;
    }

    /** The reseller's answer (?accept=1|0) to a course announcement still waiting for one. */
    private Router.Reply answerCourseNotice(Router.Call c) {
        JsonObject n = byId("announcements", Integer.parseInt(c.param("announcementId")));
        if (n == null || !c.param("courseId").equals(str(n, "courseId"))) {
            return message(404, "no such announcement");
        }
        if (n.get("status").getAsInt() != 0) {
            return message(409, "already answered");
        }
        n.addProperty("status", "1".equals(c.query("accept")) ? 1 : 2);
        return message(200, "Announcement updated");
    }

    private Router.Reply courseNotices(Router.Call c) {
        String course = c.param("courseId");
        return ok(wrap("announcementDataModel", wrap("announcements", noticePage(c, n -> course.equals(str(n, "courseId"))))));
    }
    // ---- course content, updates, online batch settings, players ----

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
    // ---- create and update batches ----

    /** A course of a tutor ({tutorId, categoryId, name}); returns the stored record. */
    public JsonObject seedTutorCourse(int tutorId, int categoryId, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tutorId", tutorId);
        o.addProperty("categoryId", categoryId);
        o.addProperty("name", name);
        return insert("tutorCourses", o);
    }

    /** A subject of a tutor's course ({tutorId, courseId, name}); returns the stored record. */
    public JsonObject seedTutorSubject(int tutorId, int courseId, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tutorId", tutorId);
        o.addProperty("courseId", courseId);
        o.addProperty("name", name);
        return insert("tutorSubjects", o);
    }

    private static JsonArray nameIds(List<JsonObject> records) {
        JsonArray data = new JsonArray();
        for (JsonObject r : records) {
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("name", r.get("name"));
            data.add(o);
        }
        return data;
    }

    private Router.Reply tutorCourses(Router.Call c) {
        String category = c.query("categoryId");
        return ok(wrap("data", nameIds(find("tutorCourses", o -> o.get("tutorId").getAsInt() == c.userId
                && (category == null || category.equals(String.valueOf(o.get("categoryId").getAsInt())))))));
    }

    private Router.Reply tutorSubjects(Router.Call c) {
        String course = c.query("courseId");
        return ok(wrap("data", nameIds(find("tutorSubjects", o -> o.get("tutorId").getAsInt() == c.userId
                && String.valueOf(o.get("courseId").getAsInt()).equals(course)))));
    }

    /** Adds a course ({name, categoryId}) and answers with the new course in data. */
    private Router.Reply addTutorCourse(Router.Call c) {
        if (c.str("name") == null || c.str("name").isBlank()) {
            return message(400, "name is required");
        }
        JsonObject o = seedTutorCourse(c.userId, c.num("categoryId", 0), c.str("name").trim());
        return ok(wrap("data", nameIds(List.of(o))));
    }

    /** Adds a subject ({name, courseId}) to one of the tutor's courses; answers with it in data. */
    private Router.Reply addTutorSubject(Router.Call c) {
        int courseId = c.num("courseId", -1);
        JsonObject course = byId("tutorCourses", courseId);
        if (course == null || course.get("tutorId").getAsInt() != c.userId) {
            return message(404, "course not found");
        }
        if (c.str("name") == null || c.str("name").isBlank()) {
            return message(400, "name is required");
        }
        JsonObject o = seedTutorSubject(c.userId, courseId, c.str("name").trim());
        return ok(wrap("data", nameIds(List.of(o))));
    }

    private boolean batchCodeTaken(String code) {
        return !find("batches", b -> b.get("batchCode").getAsString().equalsIgnoreCase(code)).isEmpty();
    }

    /** {data: {isAvailable: 1|0}}: a code is free when no batch has it (letters' case ignored). */
    private Router.Reply checkBatchCode(Router.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("isAvailable", batchCodeTaken(c.param("batchCode")) ? 0 : 1);
        return ok(wrap("data", data));
    }

    /**
     * A tutor's new classroom batch: {batchName, batchCode, subjectId, batchStartTS, timings[{day,
     * start, end}], students[]?}. The code must be free, the subject the tutor's own; the named
     * students are put in the batch.
     */
    private Router.Reply createBatch(Router.Call c) {
        if (typeOf(c.userId) != TUTOR) {
            return message(403, "only tutors create batches");
        }
        String code = c.str("batchCode");
        if (code == null || c.str("batchName") == null) {
            return message(400, "batchName and batchCode are required");
        }
        if (batchCodeTaken(code)) {
            return message(409, "batch code taken");
        }
        JsonObject subject = byId("tutorSubjects", c.num("subjectId", -1));
        if (subject == null || subject.get("tutorId").getAsInt() != c.userId) {
            return message(404, "subject not found");
        }
        JsonObject course = byId("tutorCourses", subject.get("courseId").getAsInt());
        JsonObject b = seedBatch(c.userId, code, c.str("batchName"), course != null ? str(course, "name") : null, str(subject, "name"), 1);
        b.add("subjectId", subject.get("id"));
        b.add("batchStartTS", c.body().get("batchStartTS"));
        b.add("timings", storedTimings(c.body().has("timings") ? c.body().getAsJsonArray("timings") : new JsonArray()));
        JsonArray students = c.body().has("students") ? c.body().getAsJsonArray("students") : new JsonArray();
        for (JsonElement id : students) {
            JsonObject user = byId("users", id.getAsInt());
            seedBatchStudent(code, id.getAsInt(), user != null ? str(user, "name") : null, false);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "batch created");
        return ok(answer);
    }

    /** The caller's own batch of that code, or null. */
    private JsonObject ownBatch(Router.Call c) {
        return find("batches", b -> b.get("batchCode").getAsString().equalsIgnoreCase(c.param("batchCode"))
                && b.get("tutorId").getAsInt() == c.userId).stream().findFirst().orElse(null);
    }

    /** {batchName, batchCode, subjectId, batchStartTS}: a new code must be free; students follow it. */
    private Router.Reply updateBatchInfo(Router.Call c) {
        JsonObject b = ownBatch(c);
        if (b == null) {
            return message(404, "no such batch");
        }
        String old = b.get("batchCode").getAsString();
        String code = c.str("batchCode") != null ? c.str("batchCode") : old;
        if (!code.equalsIgnoreCase(old) && batchCodeTaken(code)) {
            return message(409, "batch code taken");
        }
        JsonObject subject = byId("tutorSubjects", c.num("subjectId", -1));
        if (subject == null || subject.get("tutorId").getAsInt() != c.userId) {
            return message(404, "subject not found");
        }
        JsonObject course = byId("tutorCourses", subject.get("courseId").getAsInt());
        synchronized (this) {
            b.addProperty("batchCode", code);
            if (c.str("batchName") != null) {
                b.addProperty("name", c.str("batchName"));
            }
            b.add("subjectId", subject.get("id"));
            b.add("subjectName", subject.get("name"));
            b.add("courseName", course != null ? course.get("name") : JsonNull.INSTANCE);
            b.add("batchStartTS", c.body().get("batchStartTS"));
            find("batchStudents", s -> s.get("batchCode").getAsString().equals(old)).forEach(s -> s.addProperty("batchCode", code));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "batch updated");
        return ok(answer);
    }

    /** {timings[{day, start, end}]} replaces the batch's weekly timings. */
    private Router.Reply updateBatchTimings(Router.Call c) {
        JsonObject b = ownBatch(c);
        if (b == null) {
            return message(404, "no such batch");
        }
        if (!c.body().has("timings") || !c.body().get("timings").isJsonArray()) {
            return message(400, "timings are required");
        }
        synchronized (this) {
            b.add("timings", storedTimings(c.body().getAsJsonArray("timings")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "timings updated");
        return ok(answer);
    }

    /** Posted times are HH:mm:ss; a batch's timings are read back as timestamps of 1970-01-01. */
    private static JsonArray storedTimings(JsonArray posted) {
        JsonArray timings = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("start", "1970-01-01T" + str(t, "start") + ".000Z");
            t.addProperty("end", "1970-01-01T" + str(t, "end") + ".000Z");
            timings.add(t);
        }
        return timings;
    }
    // ---- batch tests ----
    // A "batchTests" record (seedBatchTest) may also carry "endTime" (epoch ms) and "tutorId" (the
    // tutor who set it; else the batch's tutor).

    /** The tests of a batch of the calling tutor, ongoing and past. */
    private Router.Reply tutorBatchTests(Router.Call c) {
        JsonObject batch = batch(c.param("batchCode"));
        if (typeOf(c.userId) != TUTOR || batch == null || batch.get("tutorId").getAsInt() != c.userId) {
            return message(403, "not your batch");
        }
        return ok(wrap("batchTests", batchTestLists(batch)));
    }

    /** The tests of a batch of the student (the caller, or a parent's linked child). */
    private Router.Reply studentBatchTestList(Router.Call c) {
        Integer student = viewedStudent(c);
        JsonObject batch = batch(c.param("batchCode"));
        if (student == null || batch == null || !studentBatchCodes(student).contains(batch.get("batchCode").getAsString())) {
            return message(403, "not your batch");
        }
        return ok(wrap("batchTests", batchTestLists(batch)));
    }

    /** {ongoingTests, pastTests}: a test is past once its end (else its start) has gone by. */
    private JsonObject batchTestLists(JsonObject batch) {
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
        JsonArray ongoing = new JsonArray();
        JsonArray past = new JsonArray();
        String code = batch.get("batchCode").getAsString();
        for (JsonObject t : find("batchTests", t -> t.get("batchCode").getAsString().equals(code))) {
            long start = t.get("startTime").getAsLong();
            long end = t.has("endTime") ? t.get("endTime").getAsLong() : start;
            int tutor = t.has("tutorId") ? t.get("tutorId").getAsInt() : batch.get("tutorId").getAsInt();
            JsonObject row = new JsonObject();
            row.add("batchTestId", t.get("id"));
            row.addProperty("batchCode", code);
            row.add("testName", t.get("testName"));
            row.addProperty("testType", "online".equals(str(t, "testType")) ? 2 : 1);
            row.addProperty("tutorId", tutor);
            row.add("tutorName", byId("users", tutor).get("name"));
            row.addProperty("startTime", iso.format(Instant.ofEpochMilli(start)));
            row.addProperty("endTime", iso.format(Instant.ofEpochMilli(end)));
            (end < System.currentTimeMillis() ? past : ongoing).add(row);
        }
        JsonObject lists = new JsonObject();
        lists.add("ongoingTests", ongoing);
        lists.add("pastTests", past);
        return lists;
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

    // ---- free folders as levels: sub-folders, free videos, files ----

    /** A free folder of the user inside another (parentId 0 = top). */
    public JsonObject seedSubFolder(int userId, int parentId, String name) {
        JsonObject folder = seedFolder(userId, name, "2026-01-01T00:00:00Z");
        folder.addProperty("parentFolderId", parentId);
        return folder;
    }

    /** A free video of the user in a free folder (0 = top). */
    public JsonObject seedFreeVideo(int userId, int folderId, String title, String key, String createdAt) {
        JsonObject r = seedResource(null, folderId, title, key, createdAt);
        r.addProperty("userId", userId);
        return r;
    }

    private static int parentOf(JsonObject folder) {
        return folder.has("parentFolderId") ? folder.get("parentFolderId").getAsInt() : 0;
    }

    private List<JsonObject> freeVideos(Router.Call c, int folderId) {
        return find("resources", r -> r.get("batchCode").isJsonNull() && r.has("userId") && r.get("userId").getAsInt() == c.userId
                && r.get("parentFolderId").getAsInt() == folderId);
    }

    /** One level of the caller's free folders: the folders shown (not hidden) and the free videos. */
    private Router.Reply videoFolder(Router.Call c, int parent) {
        JsonObject level = new JsonObject();
        JsonArray folders = new JsonArray();
        find("folders", f -> f.get("userId").getAsInt() == c.userId && parentOf(f) == parent && !f.has("isHidden"))
                .forEach(f -> folders.add(folderJson(f)));
        level.add("folders", folders);
        JsonArray videos = new JsonArray();
        freeVideos(c, parent).forEach(r -> videos.add(resourceJson(r)));
        level.add("videos", videos);
        return ok(level);
    }

    private JsonObject folderJson(JsonObject f) {
        JsonObject folder = new JsonObject();
        folder.add("id", f.get("id"));
        folder.add("name", f.get("name"));
        folder.add("createdAt", f.get("createdAt"));
        JsonArray tags = new JsonArray();
        ids(f.get("tagIds")).forEach(id -> {
            JsonObject tag = byId("tags", id);
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        });
        folder.add("tags", tags);
        return folder;
    }

    /** {folderIdColl}: the caller's free folders no longer shown among the videos. */
    private Router.Reply hideVideoFolders(Router.Call c) {
        List<Integer> folderIds = ids(c.body().get("folderIdColl"));
        List<JsonObject> own = find("folders", f -> f.get("userId").getAsInt() == c.userId && folderIds.contains(f.get("id").getAsInt()));
        if (own.isEmpty()) {
            return message(404, "folder not found");
        }
        own.forEach(f -> f.addProperty("isHidden", 1));
        return message(200, "Deleted");
    }

    /** {videosIdColl, parentFolderId?}: the caller's free videos. */
    private Router.Reply deleteFreeVideos(Router.Call c) {
        List<Integer> videoIds = ids(c.body().get("videosIdColl"));
        if (remove("resources", r -> r.get("batchCode").isJsonNull() && r.has("userId") && r.get("userId").getAsInt() == c.userId
                && videoIds.contains(r.get("id").getAsInt())) == 0) {
            return message(404, "video not found");
        }
        return message(200, "Deleted");
    }

    /** A free folder of the caller: itself (name, tags), its sub-folders and its files. */
    private Router.Reply multilevelFolder(Router.Call c) {
        JsonObject folder = ownFolder(c, Integer.parseInt(c.param("folderId")));
        if (folder == null) {
            return message(404, "folder not found");
        }
        int id = folder.get("id").getAsInt();
        JsonObject level = new JsonObject();
        level.add("folder", folderJson(folder));
        JsonArray folders = new JsonArray();
        find("folders", f -> parentOf(f) == id).forEach(f -> folders.add(folderJson(f)));
        level.add("folders", folders);
        level.add("attachments", copies(find("attachments", a -> a.get("folderId").getAsInt() == id)));
        return ok(level);
    }

    // ---- co-owners and caretakers ----

    /** Makes a tutor user a co-owner of a batch. */
    public void seedCoowner(String batchCode, int tutorId) {
        JsonObject o = new JsonObject();
        o.addProperty("batchCode", batchCode);
        o.addProperty("tutorId", tutorId);
        insert("coowners", o);
    }

    /** The user with that mobile, or a new tutor user of that name and mobile; null without both. */
    private Integer tutorUser(String name, String mobile, String countryCode) {
        if (name == null || name.isBlank() || mobile == null || !mobile.matches("\\d{10}")) {
            return null;
        }
        JsonObject u = find("users", o -> mobile.equals(str(o, "mobile"))).stream().findFirst().orElse(null);
        if (u != null) {
            return u.get("id").getAsInt();
        }
        int code = countryCode != null && countryCode.matches("\\d+") ? Integer.parseInt(countryCode) : 91;
        return seedUser(mobile, code, TUTOR, name.trim());
    }

    private JsonArray namedTutors(List<Integer> ids) {
        JsonArray tutors = new JsonArray();
        for (int id : ids) {
            JsonObject t = new JsonObject();
            t.addProperty("tutorId", id);
            t.add("name", byId("users", id).get("name"));
            tutors.add(t);
        }
        return tutors;
    }

    private JsonArray coownersOf(String batchCode) {
        return namedTutors(find("coowners", o -> batchCode.equals(str(o, "batchCode"))).stream()
                .map(o -> o.get("tutorId").getAsInt()).toList());
    }

    /** {name, mobile, countryCode}: the batch's owner adds a co-owner. */
    private Router.Reply addCoowner(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        Integer id = tutorUser(c.str("name"), c.str("mobile"), c.str("countryCode"));
        if (id == null) {
            return message(400, "name and a valid mobile are required");
        }
        if (id == c.userId || !find("coowners", o -> code.equals(str(o, "batchCode")) && o.get("tutorId").getAsInt() == id).isEmpty()) {
            return message(409, "already an owner of this batch");
        }
        seedCoowner(code, id);
        return message(200, "Co-owner added");
    }

    /** {coownerId}: the batch's owner removes a co-owner. */
    private Router.Reply removeCoowner(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        int id = c.num("coownerId", -1);
        if (remove("coowners", o -> code.equals(str(o, "batchCode")) && o.get("tutorId").getAsInt() == id) == 0) {
            return message(404, "not a co-owner of this batch");
        }
        return message(200, "Co-owner removed");
    }

    /** {caretakers: [{tutorId, name}]}: who takes care of the caller's fees or enquiries. */
    private Router.Reply caretakersOf(Router.Call c, String collection) {
        return ok(wrap("caretakers", namedTutors(find(collection, o -> o.get("tutorId").getAsInt() == c.userId).stream()
                .map(o -> o.get("caretakerId").getAsInt()).toList())));
    }

    /** {name, contact: {mobile, countryCode}}: the caller gets a caretaker. */
    private Router.Reply addCaretaker(Router.Call c, String collection) {
        JsonObject contact = c.body().has("contact") && c.body().get("contact").isJsonObject() ? c.body().getAsJsonObject("contact") : new JsonObject();
        Integer id = tutorUser(c.str("name"), str(contact, "mobile"), str(contact, "countryCode"));
        if (id == null) {
            return message(400, "name and a valid mobile are required");
        }
        if (id == c.userId || !find(collection, o -> o.get("tutorId").getAsInt() == c.userId && o.get("caretakerId").getAsInt() == id).isEmpty()) {
            return message(409, "already a caretaker");
        }
        JsonObject link = new JsonObject();
        link.addProperty("caretakerId", id);
        link.addProperty("tutorId", c.userId);
        insert(collection, link);
        return message(200, "Caretaker added");
    }

    private Router.Reply removeCaretaker(Router.Call c, String collection) {
        int id = Integer.parseInt(c.param("caretakerTutorId"));
        if (remove(collection, o -> o.get("tutorId").getAsInt() == c.userId && o.get("caretakerId").getAsInt() == id) == 0) {
            return message(404, "not your caretaker");
        }
        return message(200, "Caretaker removed");
    }

    private Router.Reply editHomework(Router.Call c) {
        JsonObject h = ownHomework(c, c.num("homeworkId", -1));
        if (h == null) {
            return message(404, "no such homework");
        }
        JsonObject copy = h.deepCopy();
        String error = fillHomework(c, copy);
        if (error != null) {
            return message(400, error);
        }
        copy.entrySet().forEach(e -> h.add(e.getKey(), e.getValue()));
        return message(200, "Homework updated");
    }

    private Router.Reply deleteHomework(Router.Call c) {
        JsonObject h = ownHomework(c, Integer.parseInt(c.param("homeworkId")));
        if (h == null) {
            return message(404, "no such homework");
        }
        remove("homeworks", r -> r == h);
        return message(200, "Homework deleted");
    }

    /** {sendSMS: 1|0, students: [ids]}: those students completed the homework. */
    private Router.Reply completeHomework(Router.Call c) {
        JsonObject h = ownHomework(c, Integer.parseInt(c.param("homeworkId")));
        if (h == null) {
            return message(404, "no such homework");
        }
        JsonArray ids = c.body().has("students") ? c.body().getAsJsonArray("students") : new JsonArray();
        for (JsonElement id : ids) {
            if (!h.getAsJsonArray("students").contains(id)) {
                return message(400, "not a student of the homework");
            }
            if (!h.getAsJsonArray("completed").contains(id)) {
                h.getAsJsonArray("completed").add(id);
            }
        }
        h.addProperty("sendSMS", c.num("sendSMS", 0));
        return message(200, "Status updated");
    }

    /** The students of an online course (who bought it or have it in their library), search on name or mobile, paged. */
    private Router.Reply courseStudents(Router.Call c) {
        int courseId = Integer.parseInt(c.param("courseId"));
        if (byId("courses", courseId) == null) {
            return message(404, "course not found");
        }
        String search = c.query("search");
        List<JsonObject> matches = find("users", u -> u.get("type").getAsInt() == STUDENT
                && (purchaseOf(u.get("id").getAsInt(), courseId) != null || inLibrary(u.get("id").getAsInt(), courseId))
                && (search == null || (str(u, "name") + " " + str(u, "mobile")).toLowerCase().contains(search.toLowerCase())));
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        int limit = c.query("limit") == null ? matches.size() : Integer.parseInt(c.query("limit"));
        JsonArray page = new JsonArray();
        matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size())).forEach(u -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", u.get("id").getAsInt());
            row.addProperty("studentId", u.get("id").getAsInt());
            row.addProperty("name", str(u, "name"));
            row.addProperty("mobile", str(u, "mobile"));
            page.add(row);
        });
        return ok(wrap("studentsList", wrap("students", page)));
    }

    // ---- fee records, instalments, structures, tax, reminders, paying ----
    // Collections: "feeStructures" {tutorId, amount, name, taxType, autoStructure, paymentType,
    // instalments [{instalmentAmount, triggerDate, triggerDateValue}], batchIds [id..]};
    // "feeRecords" {tutorId, studentId, structureId, name, discount, amount, dateOfJoining,
    // handlingFeePayerType, gstinType} whose instalments are "fees" rows with userFeeId = the
    // record's id (remarks, isActive added); "feeSettings" {tutorId, ..what was saved};
    // "feePayments" {studentId, amount, handlingFee, instalments, paymentTransactionId}.

    /** A structure of the caller's (or the cared-for tutor's) as the app reads it: batches by id and name. */
    private JsonObject structureJson(JsonObject st) {
        JsonObject out = st.deepCopy();
        JsonArray batches = new JsonArray();
        for (int id : ids(st.get("batchIds"))) {
            JsonObject b = byId("batches", id);
            JsonObject batch = new JsonObject();
            batch.addProperty("batchId", id);
            batch.add("name", b == null ? JsonNull.INSTANCE : b.get("name"));
            batches.add(batch);
        }
        out.add("batchIds", batches);
        return out;
    }

    private Router.Reply feeStructures(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        JsonArray list = new JsonArray();
        find("feeStructures", st -> st.get("tutorId").getAsInt() == tutorId).forEach(st -> list.add(structureJson(st)));
        return ok(wrap("structures", list));
    }

    /** Stores a new structure, or replaces the fields of the caller's structure of that id. */
    private Router.Reply saveFeeStructure(Router.Call c, boolean update) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        JsonObject body = c.body();
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        if (str(body, "name") == null || !body.has("instalments") || body.getAsJsonArray("instalments").isEmpty()) {
            return message(400, "name and instalments are required");
        }
        JsonObject st;
        if (update) {
            st = byId("feeStructures", c.num("id", -1));
            if (st == null || st.get("tutorId").getAsInt() != tutorId) {
                return message(404, "structure not found");
            }
            body.keySet().forEach(k -> st.add(k, body.get(k)));
            return message(200, "Structure updated");
        }
        JsonObject fresh = body.deepCopy();
        fresh.addProperty("tutorId", tutorId);
        return ok(wrap("feeStructure", structureJson(insert("feeStructures", fresh))));
    }

    private Router.Reply deleteFeeStructure(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int id = Integer.parseInt(c.param("structureId"));
        int removed = tutorId == null ? 0 : remove("feeStructures", st -> st.get("id").getAsInt() == id && st.get("tutorId").getAsInt() == tutorId);
        return removed == 0 ? message(404, "structure not found") : message(200, "Structure deleted");
    }

    private String studentName(int studentId) {
        return find("batchStudents", s -> s.get("studentId").getAsInt() == studentId).stream()
                .map(s -> str(s, "name")).findFirst().orElse(null);
    }

    /** One record (with its instalments) for each student picked. */
    private Router.Reply createFeeRecord(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        JsonObject body = c.body();
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        JsonObject st = byId("feeStructures", c.num("structureId", -1));
        if (st == null || st.get("tutorId").getAsInt() != tutorId) {
            return message(404, "structure not found");
        }
        List<Integer> students = ids(body.get("studentId"));
        if (students.isEmpty() || !body.has("instalments") || body.getAsJsonArray("instalments").isEmpty()) {
            return message(400, "students and instalments are required");
        }
        for (int studentId : students) {
            JsonObject record = new JsonObject();
            record.addProperty("tutorId", tutorId);
            record.addProperty("studentId", studentId);
            for (String k : List.of("structureId", "name", "discount", "amount", "dateOfJoining", "handlingFeePayerType", "gstinType")) {
                if (body.has(k)) {
                    record.add(k, body.get(k));
                }
            }
            int recordId = insert("feeRecords", record).get("id").getAsInt();
            for (JsonElement e : body.getAsJsonArray("instalments")) {
                JsonObject part = e.getAsJsonObject();
                JsonObject fee = seedFee(tutorId, studentId, studentName(studentId), recordId, str(body, "name"),
                        part.get("instalmentAmount").getAsDouble(), str(part, "dueDate"), null);
                fee.add("remarks", part.get("remarks"));
                fee.add("isActive", part.get("isActive"));
            }
        }
        return message(200, "Record created");
    }

    /** The record's instalments: the fees of that record id of the tutor's. */
    private List<JsonObject> recordFees(int tutorId, int recordId) {
        return find("fees", f -> f.get("userFeeId").getAsInt() == recordId && f.get("tutorId").getAsInt() == tutorId);
    }

    private Router.Reply feeRecord(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int recordId = Integer.parseInt(c.param("recordId"));
        List<JsonObject> fees = tutorId == null ? List.of() : recordFees(tutorId, recordId);
        JsonObject stored = byId("feeRecords", recordId);
        if (fees.isEmpty() && (stored == null || stored.get("tutorId").getAsInt() != tutorId)) {
            return message(404, "record not found");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", recordId);
        record.addProperty("name", stored != null ? str(stored, "name") : str(fees.get(0), "name"));
        JsonObject st = stored == null || !stored.has("structureId") ? null : byId("feeStructures", stored.get("structureId").getAsInt());
        record.addProperty("taxType", st == null ? 1 : st.get("taxType").getAsInt());
        record.addProperty("discount", stored == null || !stored.has("discount") ? 0 : stored.get("discount").getAsDouble());
        record.addProperty("dateOfJoining", stored == null ? null : str(stored, "dateOfJoining"));
        record.addProperty("handlingFeePayerType", stored == null || !stored.has("handlingFeePayerType") ? 1 : stored.get("handlingFeePayerType").getAsInt());
        record.addProperty("discountedAmount", fees.stream().mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        record.addProperty("discountedAmountPaid", fees.stream().filter(f -> f.get("isPaid").getAsInt() == 1).mapToDouble(f -> f.get("amount").getAsDouble()).sum());
        JsonArray instalments = new JsonArray();
        fees.stream().sorted(java.util.Comparator.comparing(f -> str(f, "dueDate"))).forEach(f -> {
            JsonObject i = new JsonObject();
            i.add("id", f.get("id"));
            i.add("isPaid", f.get("isPaid"));
            i.add("discountedAmount", f.get("amount"));
            i.add("remarks", f.get("remarks"));
            i.add("dueDate", f.get("dueDate"));
            i.addProperty("isActive", f.has("isActive") && !f.get("isActive").isJsonNull() ? f.get("isActive").getAsInt() : 1);
            i.addProperty("receiptUrl", f.get("isPaid").getAsInt() == 1 ? url() + "fees/receipts/" + f.get("id").getAsInt() : null);
            instalments.add(i);
        });
        record.add("instalments", instalments);
        return ok(wrap("feeRecord", record));
    }

    /**
     * The instalments sent replace the record's unpaid ones: those with an id are changed, those
     * without are added, unpaid ones left out are dropped; paid ones stay as they are.
     */
    private Router.Reply updateFeeRecord(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int recordId = c.num("id", -1);
        List<JsonObject> fees = tutorId == null ? List.of() : recordFees(tutorId, recordId);
        if (fees.isEmpty()) {
            return message(404, "record not found");
        }
        JsonArray sent = c.body().getAsJsonArray("instalments");
        if (sent == null || sent.isEmpty()) {
            return message(400, "Minimum 1 instalment required");
        }
        List<Integer> kept = new ArrayList<>();
        JsonObject first = fees.get(0);
        for (JsonElement e : sent) {
            JsonObject part = e.getAsJsonObject();
            JsonObject fee = part.has("id") ? byId("fees", part.get("id").getAsInt()) : null;
            if (fee == null) {
                fee = seedFee(tutorId, first.get("studentId").getAsInt(), str(first, "studentName"), recordId, str(first, "name"), 0, null, null);
            }
            if (fee.get("isPaid").getAsInt() == 0) {
                fee.add("amount", part.get("instalmentAmount"));
                fee.add("dueDate", part.get("dueDate"));
                fee.add("remarks", part.get("remarks"));
                fee.add("isActive", part.get("isActive"));
            }
            kept.add(fee.get("id").getAsInt());
        }
        remove("fees", f -> f.get("userFeeId").getAsInt() == recordId && f.get("tutorId").getAsInt() == tutorId
                && f.get("isPaid").getAsInt() == 0 && !kept.contains(f.get("id").getAsInt()));
        JsonObject stored = byId("feeRecords", recordId);
        if (stored != null) {
            for (String k : List.of("discount", "amount", "handlingFeePayerType")) {
                stored.add(k, c.body().get(k));
            }
        }
        return message(200, "Record updated");
    }

    private Router.Reply deleteFeeRecord(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        int recordId = Integer.parseInt(c.param("recordId"));
        int removed = tutorId == null ? 0 : remove("fees", f -> f.get("userFeeId").getAsInt() == recordId && f.get("tutorId").getAsInt() == tutorId);
        remove("feeRecords", r -> r.get("id").getAsInt() == recordId && tutorId != null && r.get("tutorId").getAsInt() == tutorId);
        return removed == 0 ? message(404, "record not found") : message(200, "Record deleted");
    }

    /** The saved settings of the tutor (the caller, or the cared-for tutor); null before any save. */
    private Router.Reply feeSettings(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        List<JsonObject> found = find("feeSettings", s -> s.get("tutorId").getAsInt() == tutorId);
        return ok(wrap("feeSettings", found.isEmpty() ? null : found.get(0)));
    }

    /**
     * Keeps what was sent of the settings of the tutor (the caller, or the cared-for tutor): a
     * sent id names the record it updates, id 0 the tutor's first save.
     */
    private Router.Reply saveFeeSettings(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        int id = c.num("id", 0);
        List<JsonObject> found = find("feeSettings", s -> s.get("tutorId").getAsInt() == tutorId && (id == 0 || s.get("id").getAsInt() == id));
        if (id != 0 && found.isEmpty()) {
            return message(404, "settings not found");
        }
        JsonObject settings = found.isEmpty() ? insert("feeSettings", wrap("tutorId", new JsonPrimitive(tutorId))) : found.get(0);
        c.body().keySet().stream().filter(k -> !k.equals("id")).forEach(k -> settings.add(k, c.body().get(k)));
        return message(200, "Settings saved");
    }

    /** The batches of the tutor (the caller, or the cared-for tutor). */
    private Router.Reply feeTutorBatches(Router.Call c) {
        Integer tutorId = feeTutor(c, c.query("tutorId"));
        if (tutorId == null) {
            return message(403, "not allowed");
        }
        JsonArray list = new JsonArray();
        find("batches", b -> b.get("tutorId").getAsInt() == tutorId).forEach(b -> list.add(b.deepCopy()));
        return ok(wrap("batchesModel", wrap("batches", list)));
    }

    /**
     * A student's (or a parent's child's) payment of due instalments, made at the gateway: the
     * instalments are marked paid today and the payment kept.
     */
    private Router.Reply payFee(Router.Call c) {
        List<JsonObject> own = ownFees(c);
        List<Integer> ids = ids(c.body().get("instalments"));
        if (own == null) {
            return message(403, "not allowed");
        }
        if (ids.isEmpty() || str(c.body(), "paymentTransactionId") == null) {
            return message(400, "instalments and paymentTransactionId are required");
        }
        List<JsonObject> paying = own.stream().filter(f -> ids.contains(f.get("id").getAsInt()) && f.get("isPaid").getAsInt() == 0).toList();
        if (paying.size() != ids.size()) {
            return message(400, "instalment not due");
        }
        paying.forEach(f -> {
            f.addProperty("isPaid", 1);
            f.addProperty("paidDate", java.time.LocalDate.now().toString());
        });
        insert("feePayments", c.body());
        return message(200, "Payment recorded");
    }

    /** The receipt of a paid instalment (a plain GET, as a download manager makes it). */
    private Router.Reply feeReceipt(Router.Call c) {
        JsonObject fee = byId("fees", Integer.parseInt(c.param("instalmentId")));
        if (fee == null || fee.get("isPaid").getAsInt() != 1) {
            return message(404, "no receipt");
        }
        JsonObject receipt = new JsonObject();
        for (String k : List.of("id", "studentName", "name", "amount", "paidDate")) {
            receipt.add(k, fee.get(k));
        }
        return ok(wrap("receipt", receipt));
    }

    // Collections: "chapters" {subjectId, name}; "chapterTests" {chapterId, name, tutorId} (the
    // online tests a batch test is made from); a created test keeps its "studentIds".

    /** A chapter of a subject (a batch's "subjectId"). */
    public JsonObject seedChapter(int subjectId, String name) {
        JsonObject ch = new JsonObject();
        ch.addProperty("subjectId", subjectId);
        ch.addProperty("name", name);
        return insert("chapters", ch);
    }

    /** An online test of a chapter, written by a tutor (a user id). */
    public JsonObject seedChapterTest(int chapterId, String name, int tutorId) {
        JsonObject t = new JsonObject();
        t.addProperty("chapterId", chapterId);
        t.addProperty("name", name);
        t.addProperty("tutorId", tutorId);
        return insert("chapterTests", t);
    }

    private Router.Reply subjectChapters(Router.Call c) {
        String subject = c.query("subjectId");
        JsonArray list = new JsonArray();
        for (JsonObject ch : find("chapters", ch -> String.valueOf(ch.get("subjectId").getAsInt()).equals(subject))) {
            JsonObject row = new JsonObject();
            row.add("id", ch.get("id"));
            row.add("name", ch.get("name"));
            list.add(row);
        }
        return ok(wrap("list", list));
    }

    /** A chapter's tests: the caller's own, and the other tutors'. */
    private Router.Reply chapterTests(Router.Call c) {
        int chapter = Integer.parseInt(c.param("chapterId"));
        JsonArray own = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject t : find("chapterTests", t -> t.get("chapterId").getAsInt() == chapter)) {
            JsonObject row = new JsonObject();
            row.add("id", t.get("id"));
            row.add("name", t.get("name"));
            (t.get("tutorId").getAsInt() == c.userId ? own : other).add(row);
        }
        JsonObject topics = new JsonObject();
        topics.add("tutorTopics", own);
        topics.add("otherTopics", other);
        return ok(wrap("topics", topics));
    }

    /** The batch's current students, each selected when the test is set for them (all, for no such test). */
    private Router.Reply batchTestStudents(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        JsonObject test = byId("batchTests", Integer.parseInt(c.param("batchTestId")));
        JsonArray list = new JsonArray();
        for (JsonObject s : activeStudents(code)) {
            JsonObject row = new JsonObject();
            row.add("studentId", s.get("studentId"));
            row.add("name", s.get("name"));
            row.addProperty("isSelected", test == null || !test.has("studentIds") || test.getAsJsonArray("studentIds").contains(s.get("studentId")));
            list.add(row);
        }
        return ok(wrap("studentsList", list));
    }

    /**
     * {testType, testId (online), batchCode, testName (offline), startTestTime (online), isAllSelected,
     * selectedIdArray, unselectedIdArray, testTime (offline: its time, online: its end), sendSMS}.
     */
    private Router.Reply createBatchTest(Router.Call c) {
        JsonObject b = c.body();
        String code = c.str("batchCode");
        if (code == null || !ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        boolean online = "online".equals(c.str("testType"));
        JsonObject t = new JsonObject();
        t.addProperty("batchCode", code);
        t.addProperty("testType", online ? "online" : "offline");
        t.addProperty("tutorId", c.userId);
        t.add("sendSMS", b.get("sendSMS"));
        try {
            long time = Instant.parse(c.str("testTime")).toEpochMilli();
            if (online) {
                JsonObject source = byId("chapterTests", c.num("testId", -1));
                if (source == null || c.str("startTestTime") == null) {
                    return message(400, "choose a test and its start");
                }
                t.add("testName", source.get("name"));
                t.addProperty("testId", source.get("id").getAsInt());
                t.addProperty("startTime", Instant.parse(c.str("startTestTime")).toEpochMilli());
                t.addProperty("endTime", time);
            } else {
                if (c.str("testName") == null || c.str("testName").isEmpty()) {
                    return message(400, "the test needs a name");
                }
                t.addProperty("testName", c.str("testName"));
                t.addProperty("startTime", time);
            }
        } catch (RuntimeException e) {
            return message(400, "bad test time");
        }
        t.add("studentIds", testStudents(code, b));
        JsonObject created = new JsonObject();
        created.addProperty("batchTestId", insert("batchTests", t).get("id").getAsInt());
        return ok(wrap("createTest", created));
    }

    /** isAllSelected 1: the batch's current students but the unselected; else the selected (ids sent as strings). */
    private JsonArray testStudents(String code, JsonObject body) {
        JsonArray ids = new JsonArray();
        boolean all = body.has("isAllSelected") && body.get("isAllSelected").getAsInt() == 1;
        List<String> unselected = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        if (body.has("unselectedIdArray")) body.getAsJsonArray("unselectedIdArray").forEach(e -> unselected.add(e.getAsString()));
        if (body.has("selectedIdArray")) body.getAsJsonArray("selectedIdArray").forEach(e -> selected.add(e.getAsString()));
        for (JsonObject s : activeStudents(code)) {
            String id = s.get("studentId").getAsString();
            if (all ? !unselected.contains(id) : selected.contains(id)) {
                ids.add(s.get("studentId").getAsInt());
            }
        }
        return ids;
    }

    // A test's "sections" [{id, sectionName, maxMarks}]; a "testMarks" record may carry "sections"
    // [{sectionId, scoredMarks}].

    /** The caller's own batch test (its batch is the caller's), else null. */
    private JsonObject ownTest(Router.Call c, int batchTestId) {
        JsonObject t = byId("batchTests", batchTestId);
        return t != null && ownBatch(c, t.get("batchCode").getAsString()) ? t : null;
    }

    /** The ids of the test's students: those it was set for, else the batch's current students. */
    private List<Integer> testStudentIds(JsonObject t) {
        List<Integer> ids = new ArrayList<>();
        if (t.has("studentIds")) {
            t.getAsJsonArray("studentIds").forEach(e -> ids.add(e.getAsInt()));
        } else {
            activeStudents(t.get("batchCode").getAsString()).forEach(st -> ids.add(st.get("studentId").getAsInt()));
        }
        return ids;
    }

    private JsonObject marksOf(int batchTestId, int studentId) {
        return find("testMarks", m -> m.get("batchTestId").getAsInt() == batchTestId && m.get("studentId").getAsInt() == studentId
                && m.has("scoredMarks") && !m.get("scoredMarks").isJsonNull()).stream().findFirst().orElse(null);
    }

    /** The test's sections, each with the student's marks in it when a marks record is given. */
    private JsonArray sectionsWith(JsonObject t, JsonObject marks) {
        JsonArray out = new JsonArray();
        if (!t.has("sections")) {
            return out;
        }
        for (JsonElement e : t.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            if (marks != null && marks.has("sections")) {
                for (JsonElement m : marks.getAsJsonArray("sections")) {
                    if (m.getAsJsonObject().get("sectionId").getAsInt() == section.get("id").getAsInt()) {
                        section.add("scoredMarks", m.getAsJsonObject().get("scoredMarks"));
                    }
                }
            }
            out.add(section);
        }
        return out;
    }

    /** Max marks (-1 while no marks were given), average/highest/lowest, sections, each student's marks. */
    private Router.Reply batchTestStats(Router.Call c) {
        int id = Integer.parseInt(c.param("batchTestId"));
        JsonObject t = ownTest(c, id);
        if (t == null) {
            return message(404, "test not found");
        }
        JsonArray students = new JsonArray();
        List<Double> given = new ArrayList<>();
        for (int studentId : testStudentIds(t)) {
            JsonObject marks = marksOf(id, studentId);
            JsonObject u = byId("users", studentId);
            JsonObject row = new JsonObject();
            row.addProperty("studentId", studentId);
            row.add("name", u.get("name"));
            row.add("marks", marks == null ? JsonNull.INSTANCE : marks.get("scoredMarks"));
            row.add("sections", sectionsWith(t, marks));
            if (marks != null) {
                given.add(marks.get("scoredMarks").getAsDouble());
            }
            students.add(row);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("maxMarks", given.isEmpty() ? -1 : t.get("maxMarks").getAsInt());
        stats.addProperty("averageMarks", given.isEmpty() ? null : given.stream().mapToDouble(d -> d).average().getAsDouble());
        stats.addProperty("highestMarks", given.isEmpty() ? null : given.stream().mapToDouble(d -> d).max().getAsDouble());
        stats.addProperty("lowestMarks", given.isEmpty() ? null : given.stream().mapToDouble(d -> d).min().getAsDouble());
        stats.add("sections", sectionsWith(t, null));
        stats.add("studentMarks", students);
        return ok(wrap("batchStats", stats));
    }

    /**
     * {batchTestId, maxMarks?, sendSMS, studentMarks [{studentId, scoredMarks, sections?}]}: the
     * first upload (POST) is refused once marks exist; an update replaces the students' marks. No
     * student may score above the max (or a section's max).
     */
    private Router.Reply saveMarks(Router.Call c, boolean update) {
        int id = c.num("batchTestId", -1);
        JsonObject t = ownTest(c, id);
        if (t == null) {
            return message(404, "test not found");
        }
        boolean hasMarks = !find("testMarks", m -> m.get("batchTestId").getAsInt() == id).isEmpty();
        if (!update && hasMarks) {
            return message(400, "Marks are already uploaded");
        }
        JsonObject b = c.body();
        double max = b.has("maxMarks") ? b.get("maxMarks").getAsDouble() : t.get("maxMarks").getAsDouble();
        List<Integer> allowed = testStudentIds(t);
        JsonArray marks = b.has("studentMarks") ? b.getAsJsonArray("studentMarks") : new JsonArray();
        for (JsonElement e : marks) {
            JsonObject m = e.getAsJsonObject();
            if (!allowed.contains(m.get("studentId").getAsInt())) {
                return message(400, "not a student of this test");
            }
            if (m.has("scoredMarks") && !m.get("scoredMarks").isJsonNull() && m.get("scoredMarks").getAsDouble() > max) {
                return message(400, "Marks cannot be greater than max marks");
            }
        }
        t.addProperty("maxMarks", max);
        for (JsonElement e : marks) {
            JsonObject m = e.getAsJsonObject();
            int student = m.get("studentId").getAsInt();
            remove("testMarks", r -> r.get("batchTestId").getAsInt() == id && r.get("studentId").getAsInt() == student);
            JsonObject r = m.deepCopy();
            r.addProperty("batchTestId", id);
            insert("testMarks", r);
        }
        t.add("sendSMS", b.get("sendSMS"));
        return message(200, "Marks saved");
    }

    /** {batchTestId, maxMarks, sections [{maxMarks, sectionName}]}: the test's sections, replaced. */
    private Router.Reply saveSections(Router.Call c) {
        int id = c.num("batchTestId", -1);
        JsonObject t = ownTest(c, id);
        if (t == null) {
            return message(404, "test not found");
        }
        JsonArray sections = new JsonArray();
        int sum = 0;
        int next = 1;
        for (JsonElement e : c.body().getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            section.addProperty("id", next++);
            sum += section.get("maxMarks").getAsInt();
            sections.add(section);
        }
        if (sections.size() < 2 || sum != c.num("maxMarks", -1)) {
            return message(400, "at least 2 sections, adding up to the max marks");
        }
        t.add("sections", sections);
        t.addProperty("maxMarks", sum);
        return message(200, "Sections saved");
    }

    /** {batchCode}: the test goes, with its marks. */
    private Router.Reply deleteBatchTest(Router.Call c) {
        int id = Integer.parseInt(c.param("batchTestId"));
        JsonObject t = ownTest(c, id);
        if (t == null || !t.get("batchCode").getAsString().equals(c.str("batchCode"))) {
            return message(404, "test not found");
        }
        remove("batchTests", x -> x == t);
        remove("testMarks", m -> m.get("batchTestId").getAsInt() == id);
        return message(200, "Test deleted");
    }

    /** {batchCode, testTime, startTestTime?, isAllSelected, selectedIdArray, unselectedIdArray}. */
    private Router.Reply updateBatchTest(Router.Call c) {
        JsonObject t = ownTest(c, Integer.parseInt(c.param("batchTestId")));
        if (t == null || !t.get("batchCode").getAsString().equals(c.str("batchCode"))) {
            return message(404, "test not found");
        }
        try {
            long time = Instant.parse(c.str("testTime")).toEpochMilli();
            if ("online".equals(str(t, "testType"))) {
                t.addProperty("endTime", time);
                if (c.str("startTestTime") != null) {
                    t.addProperty("startTime", Instant.parse(c.str("startTestTime")).toEpochMilli());
                }
            } else {
                t.addProperty("startTime", time);
            }
        } catch (RuntimeException e) {
            return message(400, "bad test time");
        }
        t.add("studentIds", testStudents(t.get("batchCode").getAsString(), c.body()));
        return message(200, "Test updated");
    }

    /** A student's (or a parent's child's) result in a test of the student's batch. */
    private Router.Reply studentTestStats(Router.Call c) {
        Integer student = viewedStudent(c);
        String code = c.param("batchCode");
        int id = Integer.parseInt(c.param("batchTestId"));
        JsonObject t = byId("batchTests", id);
        if (student == null || t == null || !studentBatchCodes(student).contains(code) || !t.get("batchCode").getAsString().equals(code)) {
            return message(403, "not your test");
        }
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
        List<Double> given = new ArrayList<>();
        find("testMarks", m -> m.get("batchTestId").getAsInt() == id && m.has("scoredMarks") && !m.get("scoredMarks").isJsonNull())
                .forEach(m -> given.add(m.get("scoredMarks").getAsDouble()));
        JsonObject marks = marksOf(id, student);
        JsonObject stats = new JsonObject();
        stats.add("testName", t.get("testName"));
        stats.addProperty("testTime", iso.format(Instant.ofEpochMilli(t.get("startTime").getAsLong())));
        stats.addProperty("maxMarks", t.has("maxMarks") ? t.get("maxMarks").getAsInt() : 0);
        stats.add("scoredMarks", marks == null ? JsonNull.INSTANCE : marks.get("scoredMarks"));
        stats.addProperty("averageMarks", given.isEmpty() ? null : given.stream().mapToDouble(d -> d).average().getAsDouble());
        stats.addProperty("highestMarks", given.isEmpty() ? null : given.stream().mapToDouble(d -> d).max().getAsDouble());
        stats.add("sections", sectionsWith(t, marks));
        return ok(wrap("studentTestStats", stats));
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

    // ---- batch (co-owner) settings ----

    /** A co-owner setting of a batch ("batchSettings" {batchCode, name, value 1 on / 0 off}). */
    public JsonObject seedBatchSetting(String batchCode, String name, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("batchCode", batchCode);
        o.addProperty("name", name);
        o.addProperty("value", value);
        return insert("batchSettings", o);
    }

    /** {batchSettings: [{name, value}]}: for the batch's owner and its co-owners. */
    private Router.Reply batchSettings(Router.Call c) {
        String code = c.param("batchCode");
        if (batch(code) == null) {
            return message(404, "no such batch");
        }
        if (!ownBatch(c, code) && !coOwned(c.userId, batch(code))) {
            return message(403, "not your batch");
        }
        return ok(wrap("batchSettings", settingsOf(code)));
    }

    private JsonArray settingsOf(String batchCode) {
        JsonArray settings = new JsonArray();
        for (JsonObject o : find("batchSettings", o -> batchCode.equals(str(o, "batchCode")))) {
            JsonObject row = new JsonObject();
            row.add("name", o.get("name"));
            row.add("value", o.get("value"));
            settings.add(row);
        }
        return settings;
    }

    /** A co-owner's batch list holds the batches it co-owns, with their settings. */
    private boolean coOwned(int tutorId, JsonObject batch) {
        return !find("coowners", o -> str(batch, "batchCode").equals(str(o, "batchCode")) && o.get("tutorId").getAsInt() == tutorId).isEmpty();
    }

    /** {name, value}: the batch's owner switches one of its settings on (1) or off (0). */
    private Router.Reply updateBatchPermission(Router.Call c) {
        String code = c.param("batchCode");
        if (!ownBatch(c, code)) {
            return message(403, "not your batch");
        }
        int value = c.num("value", -1);
        if (value != 0 && value != 1) {
            return message(400, "value must be 0 or 1");
        }
        List<JsonObject> found = find("batchSettings", o -> code.equals(str(o, "batchCode")) && str(o, "name").equals(c.str("name")));
        if (found.isEmpty()) {
            return message(404, "no such setting");
        }
        found.get(0).addProperty("value", value);
        return message(200, "Setting updated");
    }
}
