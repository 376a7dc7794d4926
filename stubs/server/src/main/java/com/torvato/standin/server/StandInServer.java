/*
 * Every request goes through one handler on the HTTP server's daemon threads. The token and Fanyi
 * paths are answered directly; any other path first needs an access_token issued earlier in this
 * JVM, or it gets error 110. Unlike the cloud, nothing outlives the JVM: tokens and document tasks
 * live only in this object's maps.
 */
package com.torvato.standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvato.standin.Tesseract;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud services the app calls, which can't be had here: Baidu AI cloud (token,
 * text, picture, speech and document translation, handwriting OCR) and Baidu Fanyi. One JDK HTTP
 * server on 127.0.0.1 and a free port, started in-process by the tests and the start command;
 * {@link #start()} points the app's host settings (system properties) and the key service stand-in at
 * it. Answers are computed from the requests, in the shapes the app parses: translations come from
 * {@link Glossary}, text in images from tesseract, "speech recognition" from the WAV's length.
 */
public final class StandInServer {
    /** The AI cloud credentials the token endpoint accepts; the key service stand-in hands them out. */
    public static final String API_KEY = System.getProperty("standin.aip.key", "standin-api-key");
    public static final String SECRET_KEY = System.getProperty("standin.aip.secret", "standin-secret-key");
    /** The Fanyi app id and key the app signs with (its own constants). */
    public static final String FANYI_APP_ID = System.getProperty("standin.fanyi.appid", "YOUR_APP_ID");
    public static final String FANYI_KEY = System.getProperty("standin.fanyi.key", "YOUR_SECRET_KEY");
    /** Text translation refuses longer texts with error 31201, as the cloud does past its limit. */
    public static final int TEXT_LIMIT = 6000;

    private static StandInServer running;

    private final HttpServer server;
    private final Glossary glossary = new Glossary();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> documents = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM and points the settings at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) running = new StandInServer();
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty("baidu.aip.host", base);
        System.setProperty("baidu.fanyi.host", base);
        System.setProperty("secretkey.value", API_KEY + ":" + SECRET_KEY);
        return base;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            switch (path) {
                case "/oauth/2.0/token": answer = token(query); break;
                case "/api/trans/vip/translate": answer = fanyi(query, body, ex); break;
                default:
                    if (!tokens.contains(query.getOrDefault("access_token", ""))) {
                        answer = error(110, "Access token invalid or no longer valid");
                        break;
                    }
                    answer = cloud(path, body, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object cloud(String path, byte[] body, String contentType) throws Exception {
        switch (path) {
            case "/rpc/2.0/mt/texttrans/v1": return textTranslation(json(body));
            case "/file/2.0/mt/pictrans/v1": return pictureTranslation(multipart(body, contentType));
            case "/rpc/2.0/mt/v2/speech-translation": return speechTranslation(json(body));
            case "/rpc/2.0/mt/v2/doc-translation/create": return createDocument(json(body));
            case "/rpc/2.0/mt/v2/doc-translation/query": return queryDocument(json(body));
            case "/rest/2.0/ocr/v1/handwriting": return handwriting(form(new String(body, StandardCharsets.UTF_8)));
            default: return null;
        }
    }

    private Object token(Map<String, String> q) {
        if (!API_KEY.equals(q.get("client_id")) || !SECRET_KEY.equals(q.get("client_secret"))) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "invalid_client");
            e.addProperty("error_description", "unknown client id");
            return e;
        }
        // The answer holds only access_token and expires_in, without the refresh_token and scope
        // that the cloud's OAuth answer also carries. Tokens are never removed here, so they stay
        // valid for the life of the JVM whatever expires_in says.
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 2592000);
        return o;
    }

    private Object textTranslation(JsonObject req) {
        String q = str(req, "q"), from = str(req, "from"), to = str(req, "to");
        if (q.length() > TEXT_LIMIT) return error(31201, "request text too long");
        JsonObject result = new JsonObject();
        result.addProperty("from", "auto".equals(from) ? Glossary.detect(q) : from);
        result.addProperty("to", to);
        result.add("trans_result", segments(q, from, to));
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("log_id", System.nanoTime());
        return o;
    }

    private JsonArray segments(String text, String from, String to) {
        JsonArray list = new JsonArray();
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) continue;
            JsonObject seg = new JsonObject();
            seg.addProperty("src", line);
            seg.addProperty("dst", glossary.translate(line, from, to));
            list.add(seg);
        }
        return list;
    }

    private Object pictureTranslation(Map<String, Object> parts) throws IOException {
        String from = (String) parts.get("from"), to = (String) parts.get("to");
        String src = recognise((byte[]) parts.get("image"), from);
        JsonObject data = new JsonObject();
        data.addProperty("from", from);
        data.addProperty("to", to);
        data.addProperty("sumSrc", src);
        data.addProperty("sumDst", glossary.translate(src, from, to));
        data.add("content", segments(src, from, to));
        JsonObject o = error(0, "success");
        o.add("data", data);
        return o;
    }

    private Object speechTranslation(JsonObject req) {
        String from = str(req, "from"), to = str(req, "to");
        byte[] wav = Base64.getDecoder().decode(str(req, "voice"));
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 44 || b.getInt(0) != 0x46464952) return error(31103, "invalid audio");
        int channels = b.getShort(22), rate = b.getInt(24), bits = b.getShort(34);
        double seconds = (wav.length - 44) / (double) (rate * channels * bits / 8);
        String duration = String.format(Locale.ROOT, "%.1f", seconds);
        String source = "en".equals(from) ? "recording " + duration + " seconds" : "录音 " + duration + " 秒";
        JsonObject result = new JsonObject();
        result.addProperty("source", source);
        result.addProperty("target", glossary.translate(source, from, to));
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("log_id", System.nanoTime());
        return o;
    }

    private Object createDocument(JsonObject req) {
        JsonObject input = req.getAsJsonObject("input");
        String content = str(input, "content");
        String text;
        try {
            text = new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            text = content;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        // The task is finished as soon as it is created, with its translation inline. The cloud
        // instead works on a document for a while, and its queries can report the task as still
        // unfinished.
        task.addProperty("status", "Succeeded");
        task.addProperty("from", str(req, "from"));
        task.addProperty("to", str(req, "to"));
        task.addProperty("filename", str(input, "filename"));
        task.add("trans_result", segments(text, str(req, "from"), str(req, "to")));
        documents.put(id, task);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("log_id", System.nanoTime());
        return o;
    }

    private Object queryDocument(JsonObject req) {
        JsonObject task = documents.get(str(req, "id"));
        if (task == null) return error(31001, "task not found");
        JsonObject result = new JsonObject();
        result.add("data", task);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private Object handwriting(Map<String, String> form) throws IOException {
        String text = recognise(Base64.getDecoder().decode(form.getOrDefault("image", "")), "zh");
        JsonArray words = new JsonArray();
        for (String line : text.split("\n")) {
            if (line.isEmpty()) continue;
            JsonObject w = new JsonObject();
            // Each line comes back as words alone, without the location box that the cloud's OCR
            // gives every entry.
            w.addProperty("words", line);
            words.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("words_result", words);
        o.addProperty("words_result_num", words.size());
        o.addProperty("log_id", System.nanoTime());
        return o;
    }

    private Object fanyi(Map<String, String> query, byte[] body, HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>(query);
        if ("POST".equals(ex.getRequestMethod())) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
        String q = p.getOrDefault("q", ""), salt = p.getOrDefault("salt", "");
        JsonObject o = new JsonObject();
        if (!FANYI_APP_ID.equals(p.get("appid"))) {
            o.addProperty("error_code", "52003");
            o.addProperty("error_msg", "UNAUTHORIZED USER");
            return o;
        }
        if (!md5(FANYI_APP_ID + q + salt + FANYI_KEY).equalsIgnoreCase(p.getOrDefault("sign", ""))) {
            o.addProperty("error_code", "54001");
            o.addProperty("error_msg", "Invalid Sign");
            return o;
        }
        String from = p.getOrDefault("from", "auto"), to = p.getOrDefault("to", "en");
        o.addProperty("from", "auto".equals(from) ? Glossary.detect(q) : from);
        o.addProperty("to", to);
        o.add("trans_result", segments(q, from, to));
        return o;
    }

    private String recognise(byte[] image, String from) throws IOException {
        File file = File.createTempFile("standin-ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            return Tesseract.read(file, Tesseract.languagesFor(from));
        } finally {
            file.delete();
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The fields of a multipart/form-data body: text fields as strings, file fields as bytes. */
    private static Map<String, Object> multipart(byte[] body, String contentType) throws IOException {
        Map<String, Object> parts = new HashMap<>();
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            byte[] value = new ByteArrayInputStream(body, headEnd + 4, next - 2 - headEnd - 4).readAllBytes();
            parts.put(name, head.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
