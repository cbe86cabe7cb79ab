// Stand-in for the app's backend (ApiConstants.SERVER_URL), its two image hosts (IMAGE_URL serving
// uploaded files, QUESTION_IMAGE_URL serving question images) and its formula renderer
// (/eve/mathjax/svg), none of which can be had here. Not the real services: one small HTTP server on
// 127.0.0.1 for tests and local runs, state in memory, data in the files beside it (stubs/server/
// resources). The app is pointed at it by the system property mirror.server (read in ApiConstants).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    private static final String QUESTION_IMAGES = "/image/question/640/";
    private static final String MATHJAX_IMAGE = "/image/mathjax.png";

    private final HttpServer http;
    private final Bank bank;
    private final Accounts accounts;
    private final Practice practice;
    /** Uploaded files by fileName ("upload/<uuid>.jpg"), served back at "/" + fileName. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StandInServer(HttpServer http, Bank bank) {
        this.http = http;
        this.bank = bank;
        this.accounts = new Accounts(bank);
        this.practice = new Practice(bank);
    }

    /** Binds 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        Bank bank = new Bank();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StandInServer server = new StandInServer(http, bank);
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest code "sent" (outbox) to that mobile for that type, or null. */
    public synchronized String smsCode(String mobile, int type) {
        return accounts.outbox(mobile, type);
    }

    /** TEST-ONLY: unlocks resourceId for the user with that mobile (hasBuy becomes 1). */
    public synchronized void markPaid(String mobile, String resourceId) {
        accounts.markPaid(mobile, resourceId);
    }

    /** TEST-ONLY: the behaviour reports received so far, one line each as logged. */
    public synchronized List<String> behaviours() {
        return new ArrayList<>(accounts.behaviours);
    }

    /** Standalone: optional port (default 8080); SMS codes appear in the log. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + server.url() + " (start the app with -Dmirror.server=" + server.url() + ")");
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (Refusal r) {
            send(ex, 200, envelope(r.code, r.getMessage(), null));
        } catch (JSONException e) {
            send(ex, 200, envelope("E9003", "参数错误", null));
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, envelope("ER500", "系统出错啦", null));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        boolean get = "GET".equals(ex.getRequestMethod());
        if (get && !path.equals("/bo_sync_question/_search")) {
            serveFile(ex, path);
            return;
        }
        String version = ex.getRequestHeaders().getFirst("JZX-VersionCode");
        if (version != null && version.matches("\\d{1,18}") && Long.parseLong(version) < bank.data.getLongValue("minVersionCode")) {
            send(ex, 250, bank.data.getJSONObject("update"));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        switch (path) {
            case "/ares/rest/sms/send":
                accounts.sendSms(query.get("mobile"), query.get("type"));
                send(ex, 200, envelope("00000", "", null));
                return;
            case "/ares/rest/login/smsCode":
                send(ex, 200, envelope("00000", "", accounts.login(json(body))));
                return;
            case "/ares/rest/user/forgotPassword":
                accounts.forgotPassword(query.get("mobile"), query.get("password"), query.get("code"));
                send(ex, 200, envelope("00000", "", null));
                return;
            default:
        }
        Accounts.User user = accounts.byToken(ex.getRequestHeaders().getFirst("ACCESS-TOKEN"));
        if (user == null) {
            send(ex, 403, envelope("E1001", "登录过期啦~", null));
            return;
        }
        // Only a GET to /bo_sync_question/_search reaches the search, and only after the
        // ACCESS-TOKEN check. A POST to that path falls through to the 404 envelope, although
        // Elasticsearch also accepts POST for _search.
        if (get) {
            send(ex, 200, practice.search(query.get("q")));
            return;
        }
        JSONObject dto = json(body);
        Object data = null;
        switch (path) {
            case "/ares/rest/user/modify": data = accounts.modify(user, dto); break;
            case "/rest/user/index": data = index(user); break;
            case "/rest/book/getAllBooks": data = bank.data.getJSONArray("books"); break;
            case "/rest/section/getAllSection": data = practice.sections(user, dto.getString("bookId"), dto.getString("resourceId")); break;
            case "/rest/classGrade/getStudentClass": data = accounts.studentClass(user); break;
            case "/rest/classGrade/studentBindingClass": accounts.bindClass(user, dto.getString("command")); break;
            case "/rest/courseBehavior/courseStudentBehavior": accounts.behaviour(user, dto); break;
            case "/egg/rest/user/statistic/getUserChapter": data = practice.pointStatistic(user, dto.getString("chapterId")); break;
            case "/eve/rest/file/operate/upload": data = upload(ex, body, user); break;
            // No formula is rendered: any math gets the URL of the one fixed placeholder image.
            // The encoded math only rides along in the query string, which serveFile ignores when
            // it matches MATHJAX_IMAGE.
            case "/eve/mathjax/svg": data = url() + MATHJAX_IMAGE + "?math=" + URLEncoder.encode(String.valueOf(dto.getString("math")), "UTF-8"); break;
            case "/rest/chapter/choose": data = practice.startS1(user, dto); break;
            case "/rest/task/start": data = practice.startS2(user, dto); break;
            case "/rest/task/pause": practice.pause(user, dto.getString("taskId")); break;
            case "/rest/task/continue": practice.resume(user, dto.getString("taskId")); break;
            case "/rest/task/end": practice.end(user, dto.getString("taskId")); break;
            case "/rest/question/next": data = practice.next(user, dto.getString("taskId")); break;
            case "/eve/rest/answer/correct": data = practice.correct(dto); break;
            case "/rest/question/submit": data = practice.submit(user, dto); break;
            case "/rest/question/tip": data = practice.tip(user, dto.getString("userAnswerRecordId")); break;
            default:
                send(ex, 404, envelope("ER404", "请求内容找不到啦~", null));
                return;
        }
        send(ex, 200, envelope("00000", "", data));
    }

    /** IndexVO: the unlocked resources, whether the user has bought any, paused S1 tasks. */
    private JSONObject index(Accounts.User user) {
        JSONObject vo = new JSONObject(true);
        vo.put("resourceId", new ArrayList<>(user.unlocked));
        vo.put("hasBuy", user.paid ? 1 : 0);
        vo.put("unFinishTaskMap", practice.pausedS1(user.id));
        return vo;
    }

    /** Keeps the first file part of a multipart/form-data body (any part name); answers [{fileName}]. */
    private Object upload(HttpExchange ex, byte[] body, Accounts.User user) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = b.find() ? "--" + b.group(1) : null;
        String part = null;
        for (int at = delimiter == null ? -1 : text.indexOf(delimiter); at >= 0; ) {
            int next = text.indexOf(delimiter, at + delimiter.length());
            if (next < 0) {
                break;
            }
            String candidate = text.substring(at + delimiter.length(), next);
            if (part == null || candidate.contains("filename=") && !part.contains("filename=")) {
                part = candidate;
            }
            at = next;
        }
        int headEnd = part == null ? -1 : part.indexOf("\r\n\r\n");
        if (headEnd < 0) {
            throw new Refusal("E9003", "请选择要上传的文件");
        }
        String head = part.substring(0, headEnd).toLowerCase();
        byte[] file = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        String fileName = "upload/" + UUID.randomUUID().toString().replace("-", "")
                + (head.contains(".png\"") || head.contains("image/png") ? ".png" : ".jpg");
        uploads.put(fileName, file);
        log("upload: " + fileName + " (" + file.length + " bytes) from user " + user.id);
        JSONObject uploaded = new JSONObject(true);
        uploaded.put("fileName", fileName);
        return Collections.singletonList(uploaded);
    }

    /** The image hosts: question images, the formula placeholder, uploaded files. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        if (path.startsWith(QUESTION_IMAGES)) {
            bytes = Bank.read("images/" + path.substring(QUESTION_IMAGES.length()));
        } else if (path.equals(MATHJAX_IMAGE)) {
            bytes = Bank.read("images/" + bank.data.getString("mathjaxImage"));
        } else if (path.startsWith("/upload/")) {
            bytes = uploads.get(path.substring(1));
        }
        if (bytes == null) {
            send(ex, 404, envelope("ER404", "请求内容找不到啦~", null));
            return;
        }
        send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", bytes);
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    private static void send(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
