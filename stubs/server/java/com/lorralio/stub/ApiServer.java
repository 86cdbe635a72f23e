// Stand-in for the school's API server that EduApi talks to (the real one can't be had here): a small
// HTTP server on 127.0.0.1 that answers the Api/* calls from the seed data (stubs/server/seed.json),
// keeps its state in memory per instance and serves files under /files/<name>.
package com.lorralio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** Seed keys of a member that stay on the server (not part of the app's Member). */
    private static final List<String> PRIVATE = Arrays.asList("TypeId", "Paid", "Learning", "Exams", "Certificate", "Photos");
    private static final Pattern NAME = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final String base;
    private final File filesDir;
    private final JsonObject seed;
    private final JsonArray members;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    private ApiServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        File seedFile = new File(seedPath).getAbsoluteFile();
        filesDir = new File(seedFile.getParentFile(), "files");
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        members = seed.getAsJsonArray("Members");
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static ApiServer start(int port, String seedPath) throws IOException {
        return new ApiServer(port, seedPath);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("API stand-in server: " + server.base + "/%s (files: " + server.base + "/files/<name>)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for the phone (the SMS isn't sent), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                byte[] data = uploads.get(name);
                File file = new File(filesDir, name);
                if (data == null && file.isFile()) {
                    data = Files.readAllBytes(file.toPath());
                }
                send(ex, data == null ? 404 : 200, contentType(name), data == null ? "not found".getBytes() : data);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject reply;
            try {
                reply = route(path, p, files, ex);
            } catch (RuntimeException e) {
                reply = reply(path, 0, "参数错误: " + e.getMessage());
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such call: " + path).getBytes());
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, Map<String, String> p, Map<String, byte[]> files, HttpExchange ex) {
        switch (path) {
            case "/Api/AndroidNo":
                return with(new JsonObject(), "AndroidNo", seed.get("AndroidNo"));
            case "/Api/LoginType":
                return with(new JsonObject(), "LoginType", seed.get("LoginType"));
            case "/Api/SettingConfig":
                return with(reply(path, 1, "成功"), "Sliderlist", seed.get("Lines"));
            case "/Api/GetIP": {
                JsonObject r = new JsonObject();
                r.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                return r;
            }
            case "/Api/Login":
                return login(path, p);
            case "/Api/SendCode":
                codes.put(p.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return reply(path, 1, "验证码已发送");
            case "/Api/Register":
                return register(path, p);
            case "/Api/ResetPassword": {
                if (!codeMatches(p)) {
                    return reply(path, 0, "验证码错误");
                }
                JsonObject m = findMember(p.get("phone"));
                if (m == null) {
                    return reply(path, 0, "该手机号未注册");
                }
                m.addProperty("Password", p.get("password"));
                codes.remove(p.get("phone"));
                return reply(path, 1, "密码已重置");
            }
            default:
                break;
        }
        if (!path.startsWith("/Api/")) {
            return null;
        }
        String token = p.get("token");
        JsonObject m = token == null ? null : tokens.get(token);
        if (m == null) {
            return reply(path, 2, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/Api/UserInfo": {
                JsonObject r = with(reply(path, 1, "成功"), "Member", member(m, token));
                r.addProperty("Token", token);
                return r;
            }
            case "/Api/SearchExam":
                return with(reply(path, 1, "成功"), "Data", m.get("Exams"));
            case "/Api/Verify":
                return with(reply(path, 1, "成功"), "Data", authentDetail(m));
            case "/Api/VideoList":
                return with(reply(path, 1, "成功"), "Data", videoList(m, p.get("type")));
            case "/Api/UpdateRecord":
            case "/Api/UpdateRecording":
                return record(path, m, p);
            case "/Api/NoticeList":
                return with(reply(path, 1, "成功"), "Data", seed.get("Notices"));
            case "/Api/PhoneList":
                return with(reply(path, 1, "成功"), "Data", seed.get("Phones"));
            case "/Api/UpLoadImage":
            case "/Api/UpLoadFace":
                return upload(path, m, p, files);
            default:
                return null;
        }
    }

    private JsonObject login(String path, Map<String, String> p) {
        JsonObject m = findMember(p.get("account"));
        if (m == null) {
            return reply(path, 0, "账号不存在");
        }
        if (!m.get("Password").getAsString().equals(p.get("password"))) {
            return reply(path, 0, "密码错误");
        }
        if (!m.get("TypeId").getAsString().equals(p.get("typeId"))) {
            return reply(path, 18, "用户类型不正确，请重新选择");
        }
        if (!m.get("Paid").getAsBoolean()) {
            return reply(path, -3, "您尚未缴费，请缴费后再登录");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        JsonObject r = with(reply(path, 1, "登录成功"), "Member", member(m, token));
        r.addProperty("Token", token);
        return r;
    }

    private JsonObject register(String path, Map<String, String> p) {
        String phone = p.get("phone");
        if (!codeMatches(p)) {
            return reply(path, 0, "验证码错误");
        }
        if (findMember(phone) != null) {
            return reply(path, 0, "该手机号已注册");
        }
        JsonObject m = new JsonObject();
        m.addProperty("ID", members.size() + 1);
        m.addProperty("MemCardNo", phone);
        m.addProperty("MemTelephone", phone);
        m.addProperty("Password", p.get("password"));
        m.addProperty("RealName", phone);
        m.addProperty("AddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("FaceImage", "");
        m.add("TypeId", seed.getAsJsonArray("LoginType").get(0).getAsJsonObject().get("Id"));
        m.addProperty("Paid", true);
        m.add("Learning", new JsonObject());
        m.add("Exams", new JsonArray());
        m.add("Certificate", new JsonObject());
        members.add(m);
        codes.remove(phone);
        return reply(path, 1, "注册成功");
    }

    private JsonArray videoList(JsonObject m, String type) {
        JsonArray data = new JsonArray();
        JsonObject learning = m.getAsJsonObject("Learning");
        boolean open = true;
        for (JsonElement e : seed.getAsJsonArray("Videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            if (!v.remove("Type").getAsString().equals(type)) {
                continue;
            }
            JsonObject rec = learning.getAsJsonObject(v.get("ID").getAsString());
            boolean done = rec != null && rec.get("Done").getAsBoolean();
            v.addProperty("LastLearningTime", rec == null ? 0 : rec.get("Time").getAsInt());
            v.addProperty("CourseState", done ? 1 : 0);
            // available while every earlier video of the list is learned through
            v.addProperty("LearningState", open ? 1 : 0);
            open = open && done;
            data.add(v);
        }
        return data;
    }

    private JsonObject record(String path, JsonObject m, Map<String, String> p) {
        JsonObject video = null;
        for (JsonElement e : seed.getAsJsonArray("Videos")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(p.get("videoId"))) {
                video = e.getAsJsonObject();
            }
        }
        if (video == null) {
            return reply(path, 0, "视频不存在");
        }
        JsonObject learning = m.getAsJsonObject("Learning");
        JsonObject rec = learning.getAsJsonObject(p.get("videoId"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("Done", false);
            learning.add(p.get("videoId"), rec);
        }
        if (path.equals("/Api/UpdateRecord")) {
            rec.addProperty("Done", true);
            rec.add("Time", video.get("Time"));
        } else {
            rec.addProperty("Time", Integer.parseInt(p.get("time")));
        }
        return reply(path, 1, "保存成功");
    }

    private JsonObject upload(String path, JsonObject m, Map<String, String> p, Map<String, byte[]> files) {
        boolean face = path.equals("/Api/UpLoadFace");
        if (!face && m.get("FaceImage").getAsString().isEmpty()) {
            return reply(path, 8, "尚未录入人脸照片，请先录入");
        }
        byte[] data = files.get("file");
        if (data == null) {
            return reply(path, 0, "没有上传的照片");
        }
        String fileName = p.get("file");
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = (face ? "face_" : "photo_") + m.get("ID").getAsString() + "_" + (uploads.size() + 1) + ext;
        uploads.put(name, data);
        String url = base + "/files/" + name;
        if (face) {
            m.addProperty("FaceImage", url);
        } else {
            if (!m.has("Photos")) {
                m.add("Photos", new JsonArray());
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("VideoId", p.get("id"));
            photo.addProperty("Time", p.get("time"));
            photo.addProperty("Status", p.get("status"));
            photo.addProperty("ImgUrl", url);
            m.getAsJsonArray("Photos").add(photo);
        }
        JsonObject r = reply(path, 1, "上传成功");
        r.addProperty("ImgUrl", url);
        return r;
    }

    private JsonObject findMember(String account) {
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (account != null && (account.equals(m.get("MemCardNo").getAsString()) || account.equals(m.get("MemTelephone").getAsString()))) {
                return m;
            }
        }
        return null;
    }

    private boolean codeMatches(Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        return code != null && code.equals(p.get("code"));
    }

    private static JsonObject member(JsonObject m, String token) {
        JsonObject r = m.deepCopy();
        for (String key : PRIVATE) {
            r.remove(key);
        }
        r.addProperty("LoginToken", token);
        return r;
    }

    private static JsonObject authentDetail(JsonObject m) {
        JsonObject d = m.getAsJsonObject("Certificate").deepCopy();
        d.add("ID", m.get("ID"));
        d.add("Name", m.get("RealName"));
        for (String key : new String[]{"Sex", "Birthday", "MemAddress", "MemTelephone", "MemCardNo"}) {
            if (m.has(key)) {
                d.add(key, m.get(key));
            }
        }
        return d;
    }

    /** The reply of the path with its code and message, in the shape of the model the app reads it into. */
    private JsonObject reply(String path, int code, String msg) {
        JsonObject systemMsg = new JsonObject();
        systemMsg.addProperty("Code", code);
        systemMsg.addProperty("Msg", msg);
        if (path.startsWith("/Api/UpLoad")) {
            return with(new JsonObject(), "SystemMsg", systemMsg);
        }
        JsonObject data = new JsonObject();
        JsonObject configKey = new JsonObject();
        configKey.add("ImgNumber", seed.get("ImgNumber"));
        data.add("configKey", configKey);
        data.add("systemMsg", systemMsg);
        if (path.startsWith("/Api/UpdateRecord") || path.equals("/Api/SendCode")
                || path.equals("/Api/Register") || path.equals("/Api/ResetPassword")) {
            return data;
        }
        return with(new JsonObject(), "SystemData", data);
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static void parseForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to p, file parts to files (their file name to p). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(sep < 0 ? "" : part.substring(0, sep));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = FILENAME.matcher(part.substring(0, sep));
            if (fileName.find()) {
                files.put(name.group(1), bytes);
                p.put(name.group(1), fileName.group(1));
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }
}
