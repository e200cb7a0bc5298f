/*
 * A small stand-in for the app's backend, which can't be had.
 *
 * It serves on 127.0.0.1 what the app calls:
 *   POST /atomsprod/web/webservice.php                 form fields (or multipart); "module" picks the operation
 *   POST /atomsprod/web/UploadToServer_Royce_ret.php   multipart upload; the file is kept under its file name
 *   GET  .../uploads/.../NAME                          a file uploaded before, a knowledge item's file or a menu icon
 *                                                      (the app points the file hosts it names at this server)
 *   GET  /atomsprod/web/reports/CODE?mobloginuserid=ID a report page (the urls getMobReports hands out)
 *   POST /letter/web/webservice.php                    the letters web app's modules (LetterModules)
 * Its data is one seed file (system property aarti.seed, default stubs/server/seed.json), held in memory;
 * writes change it, so later reads show them. Answers have the shape the app's Pojo classes read:
 * {"message": {"success": "true", "toast_msg": ..., "last_sync": ..., "data": {"result": [...]}}}.
 *
 * Run: java stubserver.BackendServer [port]   (default 8080; prints the root URL)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final String WEB = "/atomsprod/web/";
    private static final String UPLOAD_DIR = "uploads/royce/";

    /** One operation of webservice.php: computes the answer from the request and the data. */
    interface Module {
        JSONObject answer(Request request) throws JSONException;
    }

    /** A POSTed request: its text fields, its file parts, and the root URL it was sent to. */
    static class Request {
        final Map<String, String> fields = new HashMap<>();
        final List<FilePart> files = new ArrayList<>();
        String root;

        String get(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }
    }

    static class FilePart {
        String field;
        String fileName;
        byte[] bytes;
    }

    private final HttpServer http;
    private final JSONObject data;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Module> modules = new HashMap<>();

    private BackendServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
        modules.put("putRegistartion", this::putRegistartion);
        modules.put("login", this::login);
        modules.put("putUserTimezone", this::putUserTimezone);
        modules.put("getLanguage", this::getLanguage);
        modules.put("getLabel", this::getLabel);
        modules.put("getMobileMenu", this::getMobileMenu);
        modules.put("getUserDet", this::getUserDet);
        modules.put("getNotification", this::getNotification);
        modules.put("getMobReports", this::getMobReports);
        modules.put("putCourseQuiz", this::putCourseQuiz);
        modules.put("updateprofile", this::updateprofile);
        new KnowledgeModules(this, data).register(modules);
        new BatchModules(this).register(modules);
        new AskSurveyFaqModules(this).register(modules);
        new CommunityModules(this).register(modules);
        new CatalogueModules(this).register(modules);
        new ChallengeModules(this).register(modules);
        new MyPageModules(this).register(modules);
    }

    /** The icon of the menu whose menu_icon has this file name, else null. */
    private byte[] menuIcon(String name) throws JSONException, IOException {
        JSONArray menus = data.getJSONArray("menus");
        for (int i = 0; i < menus.length(); i++) {
            String icon = menus.getJSONObject(i).getString("menu_icon");
            if (!icon.isEmpty() && icon.substring(icon.lastIndexOf('/') + 1).equals(name)) {
                return png(name);
            }
        }
        return null;
    }

    /** A plain placeholder image: a 48 x 48 png of one colour, which its name picks. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 256f, 0.6f, 0.7f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Loads the seed and starts serving on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty("aarti.seed", "stubs/server/seed.json");
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad seed file " + seed + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live in-memory data (seed plus writes). Read it after the app's calls have been answered. */
    public JSONObject data() {
        return data;
    }

    /** The bytes of an uploaded file, or null. */
    public byte[] file(String fileName) {
        synchronized (data) {
            return files.get(fileName);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.rootUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            synchronized (data) {
                if (method.equals("POST") && path.equals(WEB + "webservice.php")) {
                    sendJson(ex, dispatch(readRequest(ex)));
                } else if (method.equals("POST") && path.equals(LetterModules.PATH)) {
                    sendJson(ex, new LetterModules(this).dispatch(readRequest(ex)));
                } else if (method.equals("POST") && path.equals(WEB + "UploadToServer_Royce_ret.php")) {
                    sendJson(ex, upload(readRequest(ex)));
                } else if (method.equals("GET") && path.contains("/uploads/")) {
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    byte[] bytes = files.containsKey(name) ? files.get(name) : menuIcon(name);
                    if (bytes == null) {
                        send(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
                    } else {
                        String type = URLConnection.guessContentTypeFromName(path);
                        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                    }
                } else if (method.equals("GET") && path.startsWith(WEB + "reports/")) {
                    String html = reportPage(path.substring((WEB + "reports/").length()), query(ex).get("mobloginuserid"));
                    if (html == null) {
                        send(ex, 404, "text/plain", "No such report".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    send(ex, 404, "text/plain", ("Not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject dispatch(Request request) throws JSONException {
        String module = request.get("module");
        Module handler = modules.get(module);
        if (handler == null) {
            return fail("Unknown module: " + module);
        }
        try {
            return handler.answer(request);
        } catch (JSONException e) {
            return fail("Bad request for " + module + ": " + e.getMessage());
        }
    }

    private static void sendJson(HttpExchange ex, JSONObject answer) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Request readRequest(HttpExchange ex) throws IOException {
        Request request = new Request();
        String host = ex.getRequestHeaders().getFirst("Host");
        request.root = host == null ? rootUrl() : "http://" + host + "/";
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            readMultipart(type, body, request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        return request;
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            parseForm(raw, map);
        }
        return map;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: parts with a filename become files, the others text fields. */
    private static void readMultipart(String contentType, byte[] body, Request request) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 2 > body.length || (body[partStart] == '-' && body[partStart + 1] == '-')) {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILENAME.matcher(headers);
            String field = name.find() ? name.group(1) : "";
            if (fileName.find()) {
                FilePart part = new FilePart();
                part.field = field;
                part.fileName = fileName.group(1);
                part.bytes = content;
                request.files.add(part);
            } else {
                request.fields.put(field, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- answers and lookups

    static JSONObject answer(JSONObject message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    static JSONObject fail(String toast) throws JSONException {
        return answer(new JSONObject().put("success", "false").put("toast_msg", toast));
    }

    static JSONObject ok(String toast) throws JSONException {
        return new JSONObject().put("success", "true").put("toast_msg", toast);
    }

    static JSONObject withResult(JSONObject message, JSONArray result) throws JSONException {
        return message.put("data", new JSONObject().put("result", result));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    JSONObject userById(String userid) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userid").equals(userid)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject userByName(String userName) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("user_name").equals(userName)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The label in the language, else in English, else "". */
    private String label(String langCode, String key) throws JSONException {
        JSONObject labels = data.getJSONObject("labels");
        JSONObject lang = labels.optJSONObject(langCode);
        if (lang != null && lang.has(key)) {
            return lang.getString(key);
        }
        return labels.getJSONObject("en").optString(key, "");
    }

    private static boolean hasRole(JSONObject row, String role) throws JSONException {
        JSONArray roles = row.getJSONArray("roles");
        for (int i = 0; i < roles.length(); i++) {
            if (roles.getString(i).equals(role)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of a JSON object with every value as a string, as the Pojos read them. */
    static JSONObject asStrings(JSONObject row) throws JSONException {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, row.isNull(key) ? "" : String.valueOf(row.get(key)));
        }
        return copy;
    }

    // ---------------------------------------------------------------- modules

    /** First-use registration: the user and password must match; the device rows are kept on the user. */
    private JSONObject putRegistartion(Request r) throws JSONException {
        JSONObject user = userByName(r.get("uname"));
        if (user == null) {
            return fail("Invalid Username");
        }
        if (!user.getString("user_password").equals(r.get("pass"))) {
            return fail("Invalid Password");
        }
        JSONArray devices = new JSONArray(r.get("data"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = asStrings(devices.getJSONObject(i)).put("registered", now());
            user.getJSONArray("devices").put(device);
            result.put(new JSONObject().put("pin", device.optString("pin_no")));
        }
        return answer(withResult(ok("Registered successfully"), result));
    }

    private JSONObject login(Request r) throws JSONException {
        JSONObject user = userByName(r.get("uname"));
        if (user == null) {
            return fail("Invalid Username");
        }
        if (!user.getString("user_password").equals(r.get("pass"))) {
            return fail("Invalid Password");
        }
        JSONObject app = data.getJSONObject("app");
        JSONObject row = new JSONObject()
                .put("userid", user.getString("userid"))
                .put("user_name", user.getString("user_name"))
                .put("user_password", user.getString("user_password"))
                .put("user_display_name", user.getString("user_display_name"))
                .put("user_role", user.getString("user_role"))
                .put("profile_img_path", user.getString("profile_img_path"))
                .put("version", app.getString("version"))
                .put("leads", user.getJSONObject("counters").getString("leads"))
                .put("point", user.getString("point"))
                .put("appstoreurl", app.getString("appstoreurl"))
                .put("ios_version", app.getString("ios_version"))
                .put("storeurl", app.getString("storeurl"))
                .put("offset", user.getString("offset"))
                .put("timezone", user.getString("timezone"));
        return answer(withResult(ok("Welcome " + user.getString("user_display_name")), new JSONArray().put(row)));
    }

    private JSONObject putUserTimezone(Request r) throws JSONException {
        JSONObject user = userById(r.get("userid"));
        if (user == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        user.put("timezone", r.get("timezone")).put("offset", r.get("offset"));
        return answer(ok("Timezone updated"));
    }

    private JSONObject getLanguage(Request r) throws JSONException {
        JSONArray languages = data.getJSONArray("languages");
        JSONArray result = new JSONArray();
        for (int i = 0; i < languages.length(); i++) {
            result.put(asStrings(languages.getJSONObject(i)));
        }
        return answer(withResult(ok(""), result));
    }

    private JSONObject getLabel(Request r) throws JSONException {
        String langCode = r.get("lang_code");
        JSONObject labels = data.getJSONObject("labels").optJSONObject(langCode);
        if (labels == null) {
            return fail("Unknown language: " + langCode);
        }
        JSONArray result = new JSONArray();
        Iterator<String> keys = labels.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(new JSONObject().put("label_id", key).put("label_name", labels.getString(key)).put("lang_code", langCode));
        }
        return answer(withResult(ok("").put("last_sync", now()), result));
    }

    /**
     * The user's menu rows (by role) in the asked language; rows deleted or not for the user's role go
     * in "deleted" so that the app drops them. The full set is sent whatever last_sync says.
     */
    private JSONObject getMobileMenu(Request r) throws JSONException {
        JSONObject user = userById(r.get("userid"));
        if (user == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        String langCode = r.get("lang_code");
        JSONArray menus = data.getJSONArray("menus");
        JSONArray result = new JSONArray();
        JSONArray deleted = new JSONArray();
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            if (menu.getString("deleted").equals("1") || !hasRole(menu, user.getString("user_role"))) {
                deleted.put(new JSONObject().put("menu_id", menu.getString("menu_id")));
                continue;
            }
            JSONObject names = menu.getJSONObject("menu_name");
            result.put(new JSONObject()
                    .put("menu_id", menu.getString("menu_id"))
                    .put("menu_code", menu.getString("menu_code"))
                    .put("menu_order", menu.getString("menu_order"))
                    .put("menu_name", names.has(langCode) ? names.getString(langCode) : names.getString("en"))
                    .put("icon_visible", menu.getString("icon_visible"))
                    .put("menu_icon", menu.getString("menu_icon"))
                    .put("menu_flag", menu.getString("menu_flag")));
        }
        JSONObject message = withResult(ok("").put("last_sync", now()), result);
        message.getJSONObject("data").put("deleted", deleted);
        return answer(message);
    }

    /** The three home counters of the user with their labels in the asked language. */
    private JSONObject getUserDet(Request r) throws JSONException {
        JSONObject user = userById(r.get("userid"));
        if (user == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        String langCode = r.get("lang_code");
        JSONObject counters = user.getJSONObject("counters");
        JSONObject row = new JSONObject()
                .put("followups", counters.getString("followups"))
                .put("leads", counters.getString("leads"))
                .put("opportunity", counters.getString("opportunity"))
                .put("follow_text", label(langCode, "follow_text"))
                .put("leads_text", label(langCode, "leads_text"))
                .put("oppo_text", label(langCode, "oppo_text"));
        return answer(withResult(ok(""), new JSONArray().put(row)));
    }

    /** The user's notifications and those for everybody ("all"), newest first. */
    private JSONObject getNotification(Request r) throws JSONException {
        String userid = r.get("userid");
        if (userById(userid) == null) {
            return fail("Unknown user: " + userid);
        }
        JSONArray notifications = data.getJSONArray("notifications");
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject n = notifications.getJSONObject(i);
            if (n.getString("userid").equals(userid) || n.getString("userid").equals("all")) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> b.optString("delivery_time").compareTo(a.optString("delivery_time")));
        JSONArray result = new JSONArray();
        for (JSONObject n : mine) {
            result.put(new JSONObject().put("title", n.getString("title")).put("text", n.getString("text"))
                    .put("delivery_time", n.getString("delivery_time")));
        }
        return answer(withResult(ok(""), result));
    }

    /** The reports open to the user's role; each url is a page of this server (see reportPage). */
    private JSONObject getMobReports(Request r) throws JSONException {
        JSONObject user = userById(r.get("userid"));
        if (user == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        JSONArray reports = data.getJSONArray("reports");
        JSONArray result = new JSONArray();
        for (int i = 0; i < reports.length(); i++) {
            JSONObject report = reports.getJSONObject(i);
            if (hasRole(report, user.getString("user_role"))) {
                result.put(new JSONObject().put("title", report.getString("title")).put("url_link",
                        r.root + WEB.substring(1) + "reports/" + report.getString("report_code")
                                + "?mobloginuserid=" + user.getString("userid")));
            }
        }
        return answer(withResult(ok(""), result));
    }

    /**
     * Keeps the quiz answer rows the app uploads (one per user, course, session, subject, question and
     * attempt; a later upload replaces the earlier one) and answers with the rows kept, so that the app
     * marks its copies as synced.
     */
    private JSONObject putCourseQuiz(Request r) throws JSONException {
        if (userById(r.get("userid")) == null) {
            return fail("Unknown user: " + r.get("userid"));
        }
        JSONArray rows = new JSONArray(r.get("data"));
        JSONArray stored = data.getJSONArray("course_quiz");
        JSONArray result = new JSONArray();
        String[] key = {"user_id", "dmode_id", "schedule_course_id", "course_id", "session_id", "session_pro_id",
                "subject_id", "question_id", "no_of_attempts"};
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = asStrings(rows.getJSONObject(i));
            for (int j = stored.length() - 1; j >= 0; j--) {
                boolean same = true;
                for (String k : key) {
                    same &= stored.getJSONObject(j).optString(k).equals(row.optString(k));
                }
                if (same) {
                    stored.remove(j);
                }
            }
            stored.put(row);
            result.put(row);
        }
        return answer(withResult(ok("Quiz answers saved"), result));
    }

    /**
     * Stores the profile image path on the user. The app sends the user id in "uname"
     * (UploadProfileActivity), so the user is looked up by id, then by user name.
     */
    private JSONObject updateprofile(Request r) throws JSONException {
        JSONObject user = userById(r.get("uname"));
        if (user == null) {
            user = userByName(r.get("uname"));
        }
        if (user == null) {
            return fail("Unknown user: " + r.get("uname"));
        }
        user.put("profile_img_path", r.get("profileimg"));
        return answer(ok("Profile updated"));
    }

    // ---------------------------------------------------------------- uploads and reports

    /** Keeps the uploaded file under its file name and answers with its path. */
    private JSONObject upload(Request r) throws JSONException {
        if (r.files.isEmpty()) {
            return fail("No file received");
        }
        JSONArray result = new JSONArray();
        for (FilePart part : r.files) {
            String name = part.fileName.substring(part.fileName.lastIndexOf('/') + 1);
            files.put(name, part.bytes);
            JSONObject row = new JSONObject().put("file_name", name).put("file_path", UPLOAD_DIR + name)
                    .put("size", String.valueOf(part.bytes.length)).put("uploaded", now());
            data.getJSONArray("uploads").put(row);
            result.put(row);
        }
        return answer(withResult(ok("File uploaded"), result));
    }

    /** An HTML page for a report of getMobReports, built from the data for the user; null if unknown. */
    private String reportPage(String code, String userid) throws JSONException {
        JSONObject user = userById(userid);
        JSONObject report = null;
        JSONArray reports = data.getJSONArray("reports");
        for (int i = 0; i < reports.length(); i++) {
            if (reports.getJSONObject(i).getString("report_code").equals(code)) {
                report = reports.getJSONObject(i);
            }
        }
        if (user == null || report == null || !hasRole(report, user.getString("user_role"))) {
            return null;
        }
        StringBuilder rows = new StringBuilder();
        String kind = report.getString("kind");
        if (kind.equals("counters")) {
            rows.append(tr("", "Count"));
            appendCounters(rows, user, false);
        } else if (kind.equals("team")) {
            rows.append(tr("", "Count"));
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                appendCounters(rows, users.getJSONObject(i), true);
            }
        } else if (kind.equals("quiz")) {
            rows.append(tr("Course", "Session", "Question", "Answer", "Marks", "Status"));
            JSONArray quiz = data.getJSONArray("course_quiz");
            for (int i = 0; i < quiz.length(); i++) {
                JSONObject q = quiz.getJSONObject(i);
                if (q.optString("user_id").equals(user.getString("userid"))) {
                    rows.append(tr(q.optString("schedule_course_id"), q.optString("session_id"), q.optString("question_id"),
                            q.optString("user_response"), q.optString("marks_gain"), q.optString("attempt_status")));
                }
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(report.getString("title")) + "</title></head><body>"
                + "<h3>" + esc(report.getString("title")) + "</h3><p>" + esc(user.getString("user_display_name")) + "</p>"
                + "<table border=\"1\">" + rows + "</table></body></html>";
    }

    private void appendCounters(StringBuilder rows, JSONObject user, boolean withName) throws JSONException {
        JSONObject counters = user.getJSONObject("counters");
        String prefix = withName ? user.getString("user_display_name") + ": " : "";
        rows.append(tr(prefix + label("en", "follow_text"), counters.getString("followups")));
        rows.append(tr(prefix + label("en", "leads_text"), counters.getString("leads")));
        rows.append(tr(prefix + label("en", "oppo_text"), counters.getString("opportunity")));
    }

    private static String tr(String... cells) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String cell : cells) {
            row.append("<td>").append(esc(cell)).append("</td>");
        }
        return row.append("</tr>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
