package aiservice;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Stand-in for the AI image service that the client in com.elrino.aigenerate calls (the real
 * service can't be reached here). A plain JDK HttpServer on 127.0.0.1 and a free port; point
 * AiServiceConfig.baseUrl (or the system property "aiservice.baseUrl") at {@link #baseUrl()}.
 *
 * It serves the paths of the Retrofit interfaces: GET /api/v5/{job}/presigned-link hands out an
 * upload url on this server, PUT takes the image there, POST /api/v5/{job} answers in the API's
 * shapes ({statusCode, message, data: {path, url}, timestamp}; segment answers one object box
 * covering the image) with a result made from the uploaded image (its own bytes), served back
 * from /results/. A request that names no uploaded image, or one that is no image, gets the
 * API's error body {correlationId, statusCode, timestamp, path, message} with status 400.
 * GET /timestamp answers the server time; GET /api/aip-698s (the beauty style list) answers the
 * requested page ({data: [styles], meta: {pagination}}) of the styles in stubs/aiservice/beauty-styles:
 * each picture there is a style, listed under its file's name ("soft-glow.png" as "Soft glow") in the
 * files' order, and is served as its thumbnail from /styles/.
 * GET style-external/styles (a style sheet) and GET category answer empty lists, as the stand-in
 * holds no styles of those kinds. POST /api/v5/image-2-video takes files[0] and its job is done at once: GET
 * /api/v5/image-2-video/video/{videoId} answers COMPLETED with the uploaded image's bytes as its
 * resultFile. POST /api/v5/premium/text-2-image draws a width x height PNG of one colour, the low 24
 * bits of positivePrompt's hashCode, and answers its path (a blank prompt or a size outside 1..2048
 * gets the error body). POST /api/v1/image-inpainting takes the picture as its raw body and answers
 * it back as the filled picture (a body that is no image gets the error body). GET /garments/{name}.png
 * serves the garment pictures in stubs/aiservice/garments, which the remote config template's try-on
 * list (fitting_style) names.
 */
public final class StubAiServer implements AutoCloseable {
    /** Each job and the request fields that name uploaded images, the first being the result's source. */
    private static final Map<String, String[]> JOBS = new LinkedHashMap<>();

    static {
        String[] file = {"file"};
        for (String job : new String[] {"beauty", "clothes-changing", "segment", "image-enhance",
                "image-outpainting", "image-restore", "image-ai", "art-premium", "remove-background"}) {
            JOBS.put(job, file);
        }
        JOBS.put("remove-object", new String[] {"file", "mask"});
        JOBS.put("fitting", new String[] {"inputImage", "clothImage"});
        JOBS.put("image-2-video", new String[] {"files"});
    }

    /** The garment pictures of the remote config template's try-on list (stubs/remoteconfig/template.json). */
    private static final Path GARMENTS = Paths.get("stubs/aiservice/garments");
    /** The pictures of the beauty style list, one a style. */
    private static final Path BEAUTY_STYLES = Paths.get("stubs/aiservice/beauty-styles");

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> videos = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> beautyStyles = new ArrayList<>();

    private StubAiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-ai-server");
            thread.setDaemon(true);
            return thread;
        }));
        try (var pictures = Files.list(BEAUTY_STYLES)) {
            for (Path picture : pictures.filter(p -> p.toString().endsWith(".png")).sorted().toList()) {
                String name = picture.getFileName().toString().replace(".png", "").replace('-', ' ');
                addBeautyStyle(Character.toUpperCase(name.charAt(0)) + name.substring(1), Files.readAllBytes(picture));
            }
        }
    }

    public static StubAiServer start() throws IOException {
        StubAiServer stub = new StubAiServer();
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (method.equals("GET") && path.equals("/timestamp")) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("timestamp", System.currentTimeMillis());
                data.put("timestring", Instant.now().toString());
                sendJson(exchange, 200, Map.of("data", data));
            } else if (method.equals("GET") && path.equals("/api/aip-698s")) {
                sendJson(exchange, 200, beautyStylePage(exchange.getRequestURI().getQuery()));
            } else if (method.equals("GET") && (path.equals("/style-external/styles") || path.equals("/category"))) {
                String query = exchange.getRequestURI().getQuery();
                String required = path.equals("/category") ? "styleType=" : "sheet=";
                if (query == null || !("&" + query).contains("&" + required)) {
                    sendError(exchange, 400, path, required.replace("=", "") + " is required");
                } else {
                    sendJson(exchange, 200, path.equals("/category") ? Map.of("data", Map.of("items", List.of())) : List.of());
                }
            } else if (method.equals("GET") && path.startsWith("/api/v5/image-2-video/video/")
                    && videos.containsKey(path.substring(28))) {
                Map<String, Object> result = Map.of("status", "COMPLETED", "resultFile", baseUrl() + videos.get(path.substring(28)));
                sendJson(exchange, 200, envelope(Map.of("result", result)));
            } else if (method.equals("POST") && path.equals("/api/v5/premium/text-2-image")) {
                drawFromPrompt(exchange, path, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (method.equals("POST") && path.equals("/api/v1/image-inpainting")) {
                // the raw body is the picture to fill; the answer is the filled picture (its own bytes)
                if (ImageIO.read(new ByteArrayInputStream(body)) == null) {
                    sendError(exchange, 400, path, "The body is not an image");
                } else {
                    send(exchange, 200, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                }
            } else if (method.equals("GET") && path.startsWith("/api/v5/") && path.endsWith("/presigned-link")) {
                String name = "uploads/" + ids.incrementAndGet();
                sendJson(exchange, 200, envelope(Map.of("url", baseUrl() + name, "path", name)));
            } else if (method.equals("PUT") && path.startsWith("/uploads/")) {
                files.put(path.substring(1), body);
                send(exchange, 200, "application/json", new byte[0]);
            } else if (method.equals("GET") && path.matches("/garments/[\\w-]+\\.png") && Files.isRegularFile(GARMENTS.resolve(path.substring(10)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(GARMENTS.resolve(path.substring(10))));
            } else if (method.equals("GET") && (path.startsWith("/results/") || path.startsWith("/styles/"))
                    && files.containsKey(path.substring(1))) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path.substring(1)));
            } else if (method.equals("POST") && path.startsWith("/api/v5/") && JOBS.containsKey(path.substring(8))) {
                runJob(exchange, path, path.substring(8), body);
            } else {
                sendError(exchange, 404, path, "Cannot " + method + " " + path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 400, path, "Bad request: " + e.getMessage());
        }
    }

    private void runJob(HttpExchange exchange, String path, String job, byte[] body) throws IOException {
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        List<byte[]> images = new ArrayList<>();
        for (String field : JOBS.get(job)) {
            JsonElement value = request.get(field);
            if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                value = value.getAsJsonArray().get(0);
            }
            byte[] image = value == null || !value.isJsonPrimitive() ? null : files.get(value.getAsString());
            if (image == null) {
                sendError(exchange, 400, path, field + " must name an uploaded image");
                return;
            }
            if (ImageIO.read(new ByteArrayInputStream(image)) == null) {
                sendError(exchange, 400, path, field + " is not an image");
                return;
            }
            images.add(image);
        }
        if (job.equals("segment")) {
            var picture = ImageIO.read(new ByteArrayInputStream(images.get(0)));
            int right = picture.getWidth() - 1;
            int bottom = picture.getHeight() - 1;
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("className", "object");
            object.put("xLeft", 0);
            object.put("yTop", 0);
            object.put("xRight", right);
            object.put("yBottom", bottom);
            object.put("matrix", List.of(Map.of("x", 0, "y", 0), Map.of("x", right, "y", 0),
                    Map.of("x", right, "y", bottom), Map.of("x", 0, "y", bottom)));
            sendJson(exchange, 200, envelope(List.of(object)));
            return;
        }
        byte[] source = images.get(0);
        boolean png = source.length > 3 && source[1] == 'P' && source[2] == 'N' && source[3] == 'G';
        String name = "results/" + UUID.randomUUID() + (png ? ".png" : ".jpg");
        files.put(name, source);
        if (job.equals("image-2-video")) {
            String videoId = UUID.randomUUID().toString();
            videos.put(videoId, name);
            sendJson(exchange, 200, envelope(Map.of("videoId", videoId)));
            return;
        }
        sendJson(exchange, 200, envelope(Map.of("path", name, "url", baseUrl() + name)));
    }

    private void drawFromPrompt(HttpExchange exchange, String path, JsonObject request) throws IOException {
        JsonElement prompt = request.get("positivePrompt");
        int width = request.has("width") ? request.get("width").getAsInt() : 512;
        int height = request.has("height") ? request.get("height").getAsInt() : 512;
        if (prompt == null || !prompt.isJsonPrimitive() || prompt.getAsString().isBlank()) {
            sendError(exchange, 400, path, "positivePrompt must not be empty");
            return;
        }
        if (width < 1 || height < 1 || width > 2048 || height > 2048) {
            sendError(exchange, 400, path, "width and height must be within 1..2048");
            return;
        }
        var picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, prompt.getAsString().hashCode() & 0xffffff);
        picture.setRGB(0, 0, width, height, pixels, 0, width);
        var png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        String name = "results/" + UUID.randomUUID() + ".png";
        files.put(name, png.toByteArray());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", "Success");
        answer.put("data", Map.of("url", baseUrl() + name, "path", name));
        sendJson(exchange, 200, answer);
    }

    /**
     * Adds a visible style to the beauty style list, in the list's own shape, with [thumbnail] (an
     * image) served as its home and banner thumbnail. Returns its documentId, the code the app
     * sends back as the style of its art-premium call.
     */
    private synchronized String addBeautyStyle(String name, byte[] thumbnail) {
        int id = beautyStyles.size() + 1;
        String documentId = "style-" + id;
        String thumbnailName = "styles/" + documentId + ".png";
        files.put(thumbnailName, thumbnail);
        String now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString();
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("id", id);
        style.put("documentId", documentId);
        style.put("name", name);
        style.put("isShow", true);
        style.put("metaDataJson", null);
        style.put("thumbnailHome", baseUrl() + thumbnailName);
        style.put("thumbnailBanner", baseUrl() + thumbnailName);
        style.put("createdAt", now);
        style.put("updatedAt", now);
        style.put("publishedAt", now);
        beautyStyles.add(style);
        return documentId;
    }

    /** One page of the style list, as asked by pagination[page] and pagination[pageSize]. */
    private synchronized Map<String, Object> beautyStylePage(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("pagination[page]", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pagination[pageSize]", "20")));
        int from = Math.min((page - 1) * size, beautyStyles.size());
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("page", page);
        pagination.put("pageSize", size);
        pagination.put("pageCount", (beautyStyles.size() + size - 1) / size);
        pagination.put("total", beautyStyles.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", new ArrayList<>(beautyStyles.subList(from, Math.min(from + size, beautyStyles.size()))));
        answer.put("meta", Map.of("pagination", pagination));
        return answer;
    }

    private static Map<String, Object> envelope(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", 200);
        answer.put("message", "Success");
        answer.put("data", data);
        answer.put("timestamp", System.currentTimeMillis());
        return answer;
    }

    private void sendError(HttpExchange exchange, int status, String path, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("correlationId", UUID.randomUUID().toString());
        error.put("statusCode", status);
        error.put("timestamp", Instant.now().toString());
        error.put("path", path);
        error.put("message", message);
        sendJson(exchange, status, error);
    }

    private void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Runs the stand-in alone and prints its base URL, for a start command in another JVM. */
    public static void main(String[] args) throws Exception {
        StubAiServer stub = start();
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }
}
