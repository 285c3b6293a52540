/*
 * Stand-in for the app's back end, which can't be had: a small in-memory HTTP server on 127.0.0.1
 * serving the API contract, seeded from a JSON data file.
 *
 * Every endpoint takes form fields (urlencoded or multipart, POST or GET) and answers
 * {"status": true|false, "msg": "...", "data": ...}. Seed picture values starting with "/" are
 * answered as baseUrl + the value without the leading "/". Uploaded files live in memory.
 */
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    /** Keys whose values are picture urls (maybe comma-separated) and get "/" resolved. */
    private static final Set<String> PICTURE_KEYS =
            new HashSet<String>(Arrays.asList("pic", "travelPic", "userAvatar", "imgUrl"));

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final File filesDir;

    // In-memory state; every access holds the lock of this object.
    private final Map<String, String> codes = new HashMap<String, String>(); // mobile -> code
    private final Map<String, User> usersByMobile = new HashMap<String, User>();
    private final Map<String, User> usersById = new HashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>(); // name -> bytes
    private final List<Message> messages = new ArrayList<Message>();
    private int nextUserId = 10001;
    private int nextUpload = 1;
    private long nextSeq = 1;

    private HttpServer server;
    private int port;

    private static class User {
        String userId, token, userName, userAvatar, mobile;
    }

    private static class Message {
        String scenicId, userId, userName, userAvatar, text, imgUrl; // userId null for seeded ones
        long time, seq;
    }

    /** Fields and file parts (filename -> bytes, in order) of one request. */
    private static class Form {
        final Map<String, String> fields = new HashMap<String, String>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<Map.Entry<String, byte[]>>();

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    public ApiServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        for (JsonElement e : array(seed, "messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.scenicId = str(o, "scenicId");
            m.userName = str(o, "userName");
            m.userAvatar = str(o, "userAvatar");
            m.text = str(o, "message");
            m.imgUrl = str(o, "imgUrl");
            try {
                m.time = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(str(o, "uploadTime")).getTime();
            } catch (ParseException ex) {
                throw new IOException("bad uploadTime in seed message " + o, ex);
            }
            m.seq = nextSeq++;
            messages.add(m);
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer api = new ApiServer(new File(args.length > 1 ? args[1] : "stubs/api-data.json"));
        api.start(port);
        System.out.println("API server on " + api.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Form form = readForm(ex);
            String token = ex.getRequestHeaders().getFirst("iuu-token");
            JsonObject answer;
            synchronized (this) {
                answer = route(path, form, token == null ? "" : token.trim());
            }
            JsonObject body = answer != null ? answer : result(false, "接口不存在", null);
            send(ex, answer != null ? 200 : 404, JSON_TYPE, bytes(gson.toJson(body)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON_TYPE, bytes(gson.toJson(result(false, "服务器错误", null))));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** An uploaded file, else one from the "files" folder beside the data file, else 404. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body;
        synchronized (this) {
            body = uploads.get(name);
        }
        File f = new File(filesDir, name);
        boolean plainName = !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
        if (body == null && plainName && f.isFile()) {
            body = Files.readAllBytes(f.toPath());
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            return;
        }
        String lower = name.toLowerCase(Locale.US);
        send(ex, 200, lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", body);
    }

    /** Query string fields, then body fields (urlencoded or multipart) on top. */
    private static Form readForm(HttpExchange ex) throws IOException {
        Form form = new Form();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase(Locale.US).startsWith("multipart/form-data") && b.find()) {
            parseMultipart(body, b.group(1) != null ? b.group(1) : b.group(2), form);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parseUrlEncoded(String s, Form form) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            form.fields.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body on "--boundary"; parts with a filename are files, others fields. */
    private static void parseMultipart(byte[] body, String boundary, Form form) {
        byte[] delim = bytes("--" + boundary);
        byte[] nextDelim = bytes("\r\n--" + boundary);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // the closing delimiter
            }
            start += 2; // the CRLF after the delimiter
            int headerEnd = indexOf(body, bytes("\r\n\r\n"), start);
            int next = indexOf(body, nextDelim, start);
            if (headerEnd < 0 || next < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            if (filename != null && (content.length > 0 || !filename.isEmpty())) {
                form.files.add(new AbstractMap.SimpleEntry<String, byte[]>(filename, content));
            } else if (filename == null && name != null) {
                form.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** A Content-Disposition parameter, quoted or not; "name" does not match "filename". */
    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(?:\"([^\"]*)\"|([^;\\r\\n]*))").matcher(headers);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2).trim()) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- API endpoints ----

    /** Answers one API call, or null for an unknown path. Called holding the lock. */
    private JsonObject route(String path, Form form, String token) {
        User user = usersByToken.get(token);
        switch (path) {
            case "region/register/V1/randomCodeLoginSendMessage": {
                String mobile = form.get("mobile");
                if (mobile.isEmpty()) return result(false, "请输入手机号", null);
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return result(true, "成功", null);
            }
            case "region/userCenter/V1/randomCodeLogin":
                return login(form.get("mobile"), form.get("randomCode"));
            case "region/userCenter/V1/modifyUserName":
                if (user == null) return result(false, "请先登录", null);
                if (form.get("userName").isEmpty()) return result(false, "昵称不能为空", null);
                user.userName = form.get("userName");
                return result(true, "成功", null);
            case "userCenterV40/modifyUserAvatarByUrl":
                if (user == null) return result(false, "请先登录", null);
                if (form.get("userAvatar").isEmpty()) return result(false, "头像不能为空", null);
                user.userAvatar = form.get("userAvatar");
                return result(true, "成功", urlData(pictures(user.userAvatar)));
            case "qiniu/uploadFile":
                if (user == null) return result(false, "请先登录", null);
                if (form.files.isEmpty()) return result(false, "没有文件", null);
                return result(true, "成功", urlData(store(form.files.get(0))));
            case "region/home/V1/homeMap":
                return result(true, "成功", resolve(seed.get("home").deepCopy()));
            case "region/homeStrategy/V1/homeStrategyRegionListHome":
                return result(true, "成功", page(array(seed, "strategies"), form));
            case "region/managerVideo/V1/homeManagerVideoRegionListHome":
                return result(true, "成功", page(array(seed, "videos"), form));
            case "region/navigation/V1/scenicList":
                return result(true, "成功", resolve(array(seed, "navigationSpots").deepCopy()));
            case "region/message/V1/scenicList": {
                JsonArray spots = new JsonArray();
                for (JsonElement e : array(seed, "messageSpots")) {
                    String scenicId = str(e.getAsJsonObject(), "scenicId");
                    JsonObject spot = new JsonObject();
                    spot.addProperty("scenicId", scenicId);
                    spot.addProperty("scenicName", str(e.getAsJsonObject(), "scenicName"));
                    spot.addProperty("travelPic", pictures(str(e.getAsJsonObject(), "travelPic")));
                    spot.addProperty("messageNum", String.valueOf(messagesOf(scenicId).size()));
                    spots.add(spot);
                }
                return result(true, "成功", spots);
            }
            case "region/message/V1/messageList":
                return messageList(form.get("scenicId"));
            case "region/message/V1/addMessage": {
                if (user == null) return result(false, "请先登录", null);
                if (form.get("message").isEmpty()) return result(false, "留言内容不能为空", null);
                if (!isMessageSpot(form.get("scenicId"))) return result(false, "景区不存在", null);
                List<String> urls = new ArrayList<String>();
                for (Map.Entry<String, byte[]> file : form.files) {
                    urls.add(store(file));
                }
                Message m = new Message();
                m.scenicId = form.get("scenicId");
                m.userId = user.userId;
                m.userName = user.userName;
                m.userAvatar = user.userAvatar;
                m.text = form.get("message");
                m.imgUrl = String.join(",", urls);
                m.time = System.currentTimeMillis();
                m.seq = nextSeq++;
                messages.add(m);
                return result(true, "成功", null);
            }
            default:
                return null;
        }
    }

    /** Checks the kept code; makes the user on first login; each login gets a new token. */
    private JsonObject login(String mobile, String code) {
        if (mobile.isEmpty() || !code.equals(codes.get(mobile))) return result(false, "验证码错误", null);
        User u = usersByMobile.get(mobile);
        if (u == null) {
            u = new User();
            u.userId = String.valueOf(nextUserId++);
            u.mobile = mobile;
            u.userName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.userAvatar = "";
            usersByMobile.put(mobile, u);
            usersById.put(u.userId, u);
        } else {
            usersByToken.remove(u.token); // the previous token stops working
        }
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        usersByToken.put(u.token, u);
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("token", u.token);
        data.addProperty("userName", u.userName);
        data.addProperty("userAvatar", pictures(u.userAvatar));
        data.addProperty("userMobile", u.mobile);
        return result(true, "成功", data);
    }

    /** data {rows: [...]} for one message-board spot, newest first. */
    private JsonObject messageList(String scenicId) {
        if (!isMessageSpot(scenicId)) return result(false, "景区不存在", null);
        List<Message> list = messagesOf(scenicId);
        // Newest first; among equal times the later-added one first.
        Collections.sort(list, (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.seq, a.seq));
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        JsonArray rows = new JsonArray();
        for (Message m : list) {
            JsonObject row = new JsonObject();
            row.addProperty("userName", m.userName);
            row.addProperty("userAvatar", pictures(m.userAvatar));
            User poster = m.userId == null ? null : usersById.get(m.userId);
            JsonObject front = null;
            if (poster != null) { // the poster's current profile, so later changes show
                front = new JsonObject();
                front.addProperty("userName", poster.userName);
                front.addProperty("userAvatar", pictures(poster.userAvatar));
            }
            row.add("userFront", front == null ? JsonNull.INSTANCE : front);
            row.addProperty("message", m.text);
            row.addProperty("uploadTime", format.format(new Date(m.time)));
            row.addProperty("imgUrl", pictures(m.imgUrl));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return result(true, "成功", data);
    }

    // ---- helpers ----

    private List<Message> messagesOf(String scenicId) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.scenicId.equals(scenicId)) {
                list.add(m);
            }
        }
        return list;
    }

    private boolean isMessageSpot(String scenicId) {
        for (JsonElement e : array(seed, "messageSpots")) {
            if (!scenicId.isEmpty() && str(e.getAsJsonObject(), "scenicId").equals(scenicId)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps an uploaded file in memory under a new name with its extension; returns its url. */
    private String store(Map.Entry<String, byte[]> file) {
        String filename = file.getKey();
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = "upload" + (nextUpload++) + "-" + Integer.toHexString(random.nextInt()) + ext;
        uploads.put(name, file.getValue());
        return baseUrl() + "files/" + name;
    }

    /** data {rows: [...]} holding the asked 1-based page (defaults: page 1, rows 10). */
    private JsonObject page(JsonArray all, Form form) {
        int page = Math.max(1, toInt(form.get("page"), 1));
        int rows = toInt(form.get("rows"), 10);
        rows = rows < 1 ? 10 : rows;
        JsonArray slice = new JsonArray();
        for (long i = (long) (page - 1) * rows; i < all.size() && i < (long) page * rows; i++) {
            slice.add(all.get((int) i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("rows", resolve(slice));
        return data;
    }

    /** Rewrites picture values (see PICTURE_KEYS) in a copy of seed data to full urls. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                resolve(child);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (PICTURE_KEYS.contains(entry.getKey()) && entry.getValue().isJsonPrimitive()) {
                    entry.setValue(new JsonPrimitive(pictures(entry.getValue().getAsString())));
                } else {
                    resolve(entry.getValue());
                }
            }
        }
        return e;
    }

    /** Comma-separated picture urls with server-relative ones ("/files/x.png") made absolute. */
    private String pictures(String value) {
        List<String> out = new ArrayList<String>();
        for (String p : value == null ? new String[0] : value.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim().startsWith("/") ? baseUrl() + p.trim().substring(1) : p.trim());
            }
        }
        return String.join(",", out);
    }

    private static JsonObject urlData(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return data;
    }

    private static JsonObject result(boolean status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
