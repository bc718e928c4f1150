/*
 * Stand-in for the app's backend, for tests and local runs: a JDK HttpServer on 127.0.0.1 that
 * serves only the paths the app's Retrofit interfaces declare (src/main/java/api/UserApi.kt,
 * UserSettingsApi.kt, NotificationApi.kt, PurchaseApi.kt, LessonApi.kt and ClassroomApi.kt; under openai/ the chatbot
 * service of app/api/ChatbotApi.kt and the transcription of api/TranscriptionApi.kt), with the rules in BackendData over the seed data in
 * stubs/server/backend-data.json. Not the real backend; its transcription is a plain stand-in for
 * OpenAI's speech-to-text: it answers the text the uploaded recording holds, read as UTF-8.
 *
 * Answers: 200 with {"response": body}, or a non-200 status with
 * {"response": {"error": {"code": N, "message": "..."}}}, the envelope JsonErrorInterceptor.kt
 * unwraps and turns into a BelririaApiError. Every path except the five logins, the e-mail link of the public administration sign-in and the DKT identity provider (dkt/) needs the "Auth-Token" header the app sends
 * (HeaderInterceptor.kt) and answers 401 without a known token.
 *
 * Run: java -cp <classes>:<gson-2.11.0.jar> stubs.BackendStub [port]   (default 8080)
 * The data file is read from the system property backend.data if set, else the class path
 * resource /backend-data.json, else stubs/server/backend-data.json found from the working
 * directory upwards.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendData data;
    private final Map<String, Integer> requestCounts = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, java.util.concurrent.CountDownLatch> heldPaths = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private BackendStub(HttpServer server, ExecutorService executor, BackendData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 picks a free port. */
    public static BackendStub start(int port) {
        return start(port, false);
    }

    /**
     * As {@link #start(int)}, over HTTPS when secure: the DKT identity provider under dkt/ is
     * reached through AppAuth, which accepts HTTPS only. The certificate (for 127.0.0.1) is in
     * {@link #keyStoreFile()}, made with: keytool -genkeypair -alias backend-stub -keyalg EC
     * -groupname secp256r1 -dname CN=127.0.0.1 -ext san=ip:127.0.0.1 -validity 36500
     * -storetype PKCS12 -keystore backend-stub.p12 -storepass backend-stub
     */
    public static BackendStub start(int port, boolean secure) {
        try {
            BackendData data = new BackendData(JsonParser.parseString(readDataFile()).getAsJsonObject());
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
            HttpServer server = secure ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
            if (secure) {
                char[] password = "backend-stub".toCharArray();
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keyStoreFile())) {
                    keyStore.load(in, password);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(keyStore, password);
                // The default provider's TLS: under Robolectric that is Conscrypt, which the JDK's
                // own TLS cannot run beside.
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
                ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
            }
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stub");
                thread.setDaemon(true);
                return thread;
            });
            BackendStub stub = new BackendStub(server, executor, data);
            server.createContext("/", stub::handle);
            server.createContext("/dkt/", stub::handleDkt);
            server.createContext("/openai/", stub::handleOpenAi);
            server.createContext("/images/", stub::handleImage);
            data.setBaseUrl(stub.baseUrl());
            server.setExecutor(executor);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key store of the HTTPS server's certificate, which clients of it are to trust. */
    public static Path keyStoreFile() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/backend-stub.p12");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/backend-stub.p12 not found");
    }

    /** The base URL for Retrofit, ending in "/". */
    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The push token held for an account the device has logged into (the last one listed), or null (for tests). */
    public String pushTokenOfDevice(String androidId) {
        return data.pushTokenOfDevice(androidId);
    }

    /** While set, every request's connection drops unanswered, as offline (for tests). */
    public volatile boolean unreachable;
    /** Whether the account exists and has Pro, or null when it does not exist (for tests). */
    public Boolean isPro(long userId) {
        return data.isPro(userId);
    }

    /** How many requests the path has had (for tests). */
    public int requestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    /** Holds the answers to the path until the returned latch is counted down (for tests). */
    public java.util.concurrent.CountDownLatch hold(String path) {
        return heldPaths.computeIfAbsent(path, p -> new java.util.concurrent.CountDownLatch(1));
    }

    /** Answers the next request to a path under the prefix with 503, once (for tests). */
    public void failNext(String pathPrefix) {
        failing.add(pathPrefix);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    // ---- the DKT identity provider (OpenID Connect) ---------------------------------------------

    /**
     * The DKT identity provider the app's AppAuth login talks to, under dkt/ (its issuer): the
     * discovery document, the authorization endpoint a browser opens (it signs the student in and
     * redirects with a code) and the token endpoint. Answers as an OpenID provider does, without
     * the backend's envelope.
     */
    private void handleDkt(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String issuer = baseUrl() + "dkt/";
            int status = 200;
            JsonObject body;
            try {
                switch (path) {
                    case "/dkt/.well-known/openid-configuration":
                        body = data.dktDiscovery(issuer);
                        break;
                    case "/dkt/authorize": {
                        Map<String, String> params = query(exchange);
                        params.putAll(formBody(exchange));
                        // A failed sign-in here is thrown as an ApiError and answered as a JSON
                        // body with its status. An OpenID provider's authorization endpoint would
                        // instead redirect the browser back to the redirect URI with error and
                        // error_description in the query, and would show a page only when that URI
                        // itself is invalid.
                        exchange.getResponseHeaders().set("Location", data.dktAuthorize(issuer, params));
                        exchange.sendResponseHeaders(302, -1);
                        return;
                    }
                    case "/dkt/token":
                        expect(exchange.getRequestMethod(), "POST");
                        body = data.dktToken(issuer, formBody(exchange));
                        break;
                    default:
                        throw BackendData.ApiError.http(404, "No such path: " + path);
                }
            } catch (BackendData.ApiError e) {
                status = e.status;
                body = new JsonObject();
                // Every 401 becomes access_denied and every other failure becomes invalid_request,
                // at the token endpoint as well. Under OAuth 2.0, a token endpoint never answers
                // access_denied; it uses codes such as invalid_grant, invalid_client or
                // unsupported_grant_type, each with its own status.
                body.addProperty("error", e.status == 401 ? "access_denied" : "invalid_request");
                body.addProperty("error_description", e.getMessage());
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * An id token of the DKT identity provider for the student signed in as username, expiring
     * at expiresAt (epoch milliseconds): what the DKT portal hands over in its links into the app.
     */
    public String dktIdToken(String username, long expiresAt) {
        return data.dktIdToken(baseUrl() + "dkt/", username, expiresAt);
    }

    // ---- the chatbot service (OpenAI's side) ------------------------------------------------------

    /**
     * The chatbot service the app reaches with its own base URL (openai/) and key: the bot's
     * answers (openai/v1/chatbots/{lesson_id}/conversations/{session_id}/messages) and translations
     * (openai/v1/chatbots/{lesson_id}/translations) and the transcription of a recording
     * (openai/v1/audio/transcriptions), with OpenAI's error body and no envelope.
     */
    private void handleOpenAi(HttpExchange exchange) throws IOException {
        java.util.concurrent.CountDownLatch held = heldPaths.get(exchange.getRequestURI().getPath());
        try (exchange) {
            if (held != null) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    return;
                }
            }
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.substring("/openai/".length()).split("/");
            int status = 200;
            JsonObject body;
            try {
                if (failing.removeIf(path::startsWith)) {
                    throw BackendData.ApiError.http(503, "The service is unavailable");
                }
                data.checkOpenAiKey(exchange.getRequestHeaders().getFirst("Authorization"));
                if (parts.length == 6 && parts[0].equals("v1") && parts[1].equals("chatbots") && parts[3].equals("conversations") && parts[5].equals("messages")) {
                    expect(exchange.getRequestMethod(), "POST");
                    body = data.chatbotAnswer(parseId(parts[2]), parts[4], jsonBody(exchange));
                } else if (parts.length == 4 && parts[0].equals("v1") && parts[1].equals("chatbots") && parts[3].equals("translations")) {
                    expect(exchange.getRequestMethod(), "GET");
                    body = data.chatbotTranslation(parseId(parts[2]), query(exchange).get("text"));
                } else if (parts.length == 3 && parts[0].equals("v1") && parts[1].equals("audio") && parts[2].equals("transcriptions")) {
                    // Stand-in for OpenAI's speech-to-text, which can't be had here: the text heard is
                    // what the uploaded recording holds, read as UTF-8.
                    expect(exchange.getRequestMethod(), "POST");
                    Map<String, String> form = multipartBody(exchange);
                    if (form.get("file") == null || form.get("model") == null) {
                        throw BackendData.ApiError.http(400, "A file and a model are required");
                    }
                    body = new JsonObject();
                    // Whatever model is named is accepted, and other form fields such as
                    // response_format or language are ignored, so the answer is always the JSON
                    // object with text. OpenAI's endpoint rejects an unknown model, and answers
                    // plain text or subtitles when response_format asks for them.
                    body.addProperty("text", new String(form.get("file").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim());
                } else {
                    throw BackendData.ApiError.http(404, "No such path: " + path);
                }
            } catch (BackendData.ApiError e) {
                status = e.status;
                JsonObject error = new JsonObject();
                error.addProperty("message", e.getMessage());
                // Only message and type are set, and every failure except 401 is typed api_error.
                // OpenAI's error object also carries param and code, and gives
                // invalid_request_error for bad requests such as a missing field or an unknown
                // path, keeping api_error for faults on its own side.
                error.addProperty("type", status == 401 ? "invalid_request_error" : "api_error");
                body = new JsonObject();
                body.add("error", error);
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * GET images/{name}.png: the pictures the exercises show, each a plain shape on a light
     * ground (PNG).
     */
    private void handleImage(HttpExchange exchange) throws IOException {
        requestCounts.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        try (exchange) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(java.awt.Color.WHITE);
            graphics.fillRect(0, 0, 64, 64);
            graphics.setColor(new java.awt.Color(0x3D8BD9));
            graphics.fillOval(8, 8, 48, 48);
            graphics.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        }
    }

    // ---- routing -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        requestCounts.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        java.util.concurrent.CountDownLatch held = heldPaths.get(exchange.getRequestURI().getPath());
        if (unreachable) {
            // The connection drops without an answer, as when the network is gone.
            exchange.close();
            return;
        }
        try (exchange) {
            if (held != null) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    return;
                }
            }
            String page = data.page(exchange.getRequestURI().getPath());
            if (page != null) {
                byte[] html = page.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
                return;
            }
            int status = 200;
            JsonObject body;
            try {
                if (failing.removeIf(exchange.getRequestURI().getPath()::startsWith)) {
                    throw BackendData.ApiError.http(503, "The service is unavailable");
                }
                body = route(exchange);
            } catch (BackendData.ApiError e) {
                status = e.status;
                JsonObject error = new JsonObject();
                error.addProperty("code", e.code);
                error.addProperty("message", e.getMessage());
                body = new JsonObject();
                body.add("error", error);
            } catch (RuntimeException e) {
                status = 500;
                body = new JsonObject();
                JsonObject error = new JsonObject();
                error.addProperty("code", 500);
                error.addProperty("message", "Stand-in backend failed: " + e);
                body.add("error", error);
            }
            JsonObject envelope = new JsonObject();
            envelope.add("response", body);
            byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String authToken = exchange.getRequestHeaders().getFirst("Auth-Token");
        switch (path) {
            // The logins: no auth token needed (the one a signed-in app sends is read by login).
            case "/user/login":
                expect(method, "POST");
                return data.login(jsonBody(exchange), authToken);
            case "/user/access-token-login":
                expect(method, "POST");
                return data.accessTokenLogin(formBody(exchange));
            case "/public-administration/login":
                expect(method, "POST");
                return data.publicAdministrationLogin(formBody(exchange));
            case "/public-administration/token":
                expect(method, "POST");
                return data.publicAdministrationToken(formBody(exchange));
            case "/public-administration/verify":
                expect(method, "GET");
                return data.publicAdministrationVerify(query(exchange));
            case "/public-administration/poll":
                expect(method, "POST");
                return data.publicAdministrationPoll(jsonBody(exchange));
            // The signed-in user's paths.
            case "/user":
                expect(method, "DELETE");
                return data.deleteUser(authenticated(exchange, authToken));
            case "/user/full-name":
                expect(method, "PUT");
                return data.updateFullName(authenticated(exchange, authToken), authToken, formBody(exchange));
            // The level and language choosers.
            case "/content/levels":
                expect(method, "GET");
                return data.levelList(authenticated(exchange, authToken));
            case "/user/language-progress":
                expect(method, "GET");
                return data.languageProgress(authenticated(exchange, authToken));
            case "/user/language":
                expect(method, "PUT");
                return data.updateLanguage(authenticated(exchange, authToken), authToken, formBody(exchange));
            case "/user/timer/sync":
                expect(method, "POST");
                return data.syncTimer(authenticated(exchange, authToken), jsonBody(exchange));
            case "/user/stats":
                expect(method, "GET");
                return data.learningStats(authenticated(exchange, authToken));
            case "/user/settings":
                if ("GET".equals(method)) {
                    return data.settings(authenticated(exchange, authToken));
                }
                expect(method, "PUT");
                return data.updateSettings(authenticated(exchange, authToken), jsonBody(exchange));
            // The device's push token (api/UserApi.kt).
            case "/user/device":
                expect(method, "POST");
                return data.registerDevice(authenticated(exchange, authToken), formBody(exchange));
            // In-app messages (api/NotificationApi.kt).
            case "/notifications":
                expect(method, "GET");
                return data.notifications(authenticated(exchange, authToken), query(exchange).get("scope"));
            // Purchases (api/PurchaseApi.kt).
            case "/purchase/progress":
                expect(method, "GET");
                return data.subscriptionProgress(authenticated(exchange, authToken), query(exchange));
            case "/purchase/course-progress":
                expect(method, "GET");
                return data.courseProgress(authenticated(exchange, authToken), query(exchange));
            case "/purchase/restore":
                expect(method, "POST");
                return data.restorePurchase(authenticated(exchange, authToken), authToken);
            case "/purchase/pending/verify":
                expect(method, "POST");
                return data.verifyPendingPurchase(authenticated(exchange, authToken), authToken);
            case "/purchase/sales":
                expect(method, "GET");
                return data.sales(authenticated(exchange, authToken), query(exchange).get("position"));
            case "/purchase/coupon":
                expect(method, "POST");
                return data.redeemCoupon(authenticated(exchange, authToken), authToken, jsonBody(exchange));
            case "/purchase/subscription/cancel":
                expect(method, "POST");
                return data.cancelSubscription(authenticated(exchange, authToken));
            case "/purchase/subscription/cancellation-request":
                expect(method, "GET");
                return data.eFormCancellationRequest(authenticated(exchange, authToken));
            // The shop's products and the store purchases it sends (api/PurchaseApi.kt).
            case "/purchase/products":
                expect(method, "GET");
                return data.products(authenticated(exchange, authToken));
            case "/purchase/verify":
                expect(method, "POST");
                return data.verifyPurchase(authenticated(exchange, authToken), authToken, jsonBody(exchange));
            // Lessons (api/LessonApi.kt).
            case "/lessons/next":
                expect(method, "GET");
                Map<String, String> lessonQuery = query(exchange);
                return data.nextLesson(authenticated(exchange, authToken), lessonQuery.get("language_code"),
                        lessonQuery.get("lesson_id"), lessonQuery.get("type"));
            case "/exercises/evaluate":
                expect(method, "POST");
                return data.evaluateExercise(authenticated(exchange, authToken), jsonBody(exchange));
            case "/exercises/evaluate-gaps":
                expect(method, "POST");
                return data.evaluateGaps(authenticated(exchange, authToken), jsonBody(exchange));
            case "/exercises/evaluate-memory":
                expect(method, "POST");
                return data.evaluateMemory(authenticated(exchange, authToken), jsonBody(exchange));
            case "/exercises/evaluate-coordinates":
                expect(method, "POST");
                return data.evaluateCoordinates(authenticated(exchange, authToken), jsonBody(exchange));
            case "/exercises/evaluate-pronunciation":
                expect(method, "POST");
                return data.evaluatePronunciation(authenticated(exchange, authToken), jsonBody(exchange));
            case "/lessons/evaluate":
                expect(method, "POST");
                return data.evaluate(authenticated(exchange, authToken), authToken, jsonBody(exchange));
            case "/lessons/assignment-lessons":
                expect(method, "GET");
                return data.assignmentLessons(authenticated(exchange, authToken),
                        query(exchange).get("language_code"), queryIds(exchange, "lesson_ids"));
            case "/lessons/progress":
                expect(method, "GET");
                return data.lessonProgress(authenticated(exchange, authToken), queryIds(exchange, "lesson_ids"));
            case "/user/level":
                expect(method, "PUT");
                return data.updateCurrentLevel(authenticated(exchange, authToken), formBody(exchange));
            // Classrooms (api/ClassroomApi.kt).
            case "/classroom/classes":
                expect(method, "GET");
                return data.classrooms(authenticated(exchange, authToken), query(exchange));
            case "/classroom/classes/join":
                expect(method, "POST");
                return data.joinClassroom(authenticated(exchange, authToken), jsonBody(exchange));
            // The assignment list's lessons (api/LessonApi.kt).
            case "/lessons/assignment-lesson-details":
                expect(method, "GET");
                return data.assignmentLessonDetails(authenticated(exchange, authToken),
                        query(exchange).get("language_code"), queryIds(exchange, "lesson_ids"));
            default:
                return routeWithIds(exchange, path, method, authToken);
        }
    }

    /** The paths that carry an id: notifications/{id}/read, purchase/products/{id}[/price-details]. */
    private JsonObject routeWithIds(HttpExchange exchange, String path, String method, String authToken) throws IOException {
        String[] parts = path.substring(1).split("/");
        if (parts.length == 3 && parts[0].equals("notifications") && parts[2].equals("read")) {
            expect(method, "POST");
            return data.markNotificationRead(authenticated(exchange, authToken), parseId(parts[1]));
        }
        if (parts.length >= 3 && parts.length <= 4 && parts[0].equals("purchase") && parts[1].equals("products")) {
            expect(method, "GET");
            BackendData.User user = authenticated(exchange, authToken);
            if (parts.length == 3) {
                return data.product(user, parts[2]);
            }
            if (parts[3].equals("price-details")) {
                return data.priceDetails(user, parts[2]);
            }
        }
        if (parts.length == 3 && parts[0].equals("lessons") && parts[2].equals("open")) {
            expect(method, "POST");
            return data.openLesson(authenticated(exchange, authToken), parseId(parts[1]));
        }
        // Expressions (api/ExpressionApi.kt): expressions/statistics, expressions/{list}?cursor=,
        // expressions/categories/{id}?cursor=, expressions/{id}, expressions/{id}/favourite.
        if (parts.length >= 2 && parts.length <= 3 && parts[0].equals("expressions")) {
            BackendData.User user = authenticated(exchange, authToken);
            String cursor = query(exchange).get("cursor");
            if (parts.length == 3 && parts[1].equals("categories")) {
                expect(method, "GET");
                return data.expressionPage(user, "category", parseId(parts[2]), cursor);
            }
            if (parts.length == 3 && parts[2].equals("favourite")) {
                expect(method, "POST");
                return data.toggleFavouriteExpression(user, parseId(parts[1]));
            }
            if (parts.length == 2) {
                expect(method, "GET");
                switch (parts[1]) {
                    case "statistics":
                        return data.expressionStatistics(user);
                    case "passive":
                    case "active":
                    case "favourites":
                        return data.expressionPage(user, parts[1], null, cursor);
                    default:
                        return data.expression(user, parseId(parts[1]));
                }
            }
        }
        // Course content (api/ContentApi.kt, UserApi.kt): content/levels/{level}[/lessons].
        if (parts.length >= 3 && parts.length <= 4 && parts[0].equals("content") && parts[1].equals("levels")) {
            expect(method, "GET");
            BackendData.User user = authenticated(exchange, authToken);
            int level = (int) parseId(parts[2]);
            if (parts.length == 3) {
                return data.levelInfo(user, level, query(exchange).get("language_code"));
            }
            if (parts[3].equals("lessons")) {
                return data.levelContent(user, level);
            }
        }
        if (parts.length == 5 && parts[0].equals("lessons") && parts[1].equals("sessions") && parts[3].equals("exercises")) {
            expect(method, "GET");
            return data.exercise(authenticated(exchange, authToken), parts[2], parseId(parts[4]));
        }
        if (parts.length >= 3 && parts[0].equals("classroom")) {
            BackendData.User user = authenticated(exchange, authToken);
            if (parts.length == 4 && parts[1].equals("classes") && parts[2].equals("code")) {
                expect(method, "GET");
                return data.classroomByCode(user, parts[3]);
            }
            if (parts.length == 3 && parts[1].equals("classes")) {
                expect(method, "GET");
                return data.classroom(user, parts[2], query(exchange));
            }
            if (parts.length == 5 && parts[1].equals("classes") && parts[3].equals("students")) {
                expect(method, "DELETE");
                return data.leaveClassroom(user, parts[2], parseId(parts[4]));
            }
            if (parts.length == 4 && parts[1].equals("classes") && parts[3].equals("assignments")) {
                expect(method, "GET");
                return data.assignments(user, parts[2], query(exchange));
            }
            if (parts.length == 4 && parts[1].equals("assignments") && parts[3].equals("join")) {
                expect(method, "POST");
                return data.joinAssignment(user, parseId(parts[2]), formBody(exchange));
            }
            if (parts.length == 4 && parts[1].equals("categories") && parts[3].equals("progress")) {
                expect(method, "GET");
                return data.categoryProgress(user, parseId(parts[2]));
            }
        }
        throw BackendData.ApiError.http(404, "No such path: " + path);
    }

    /** Every value of a repeated query key (Retrofit sends a list as key=a&key=b), as ids. */
    private static java.util.List<Long> queryIds(HttpExchange exchange, String key) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return ids;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                try {
                    ids.add(Long.parseLong(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)));
                } catch (NumberFormatException e) {
                    throw BackendData.ApiError.http(400, key + " must be numbers");
                }
            }
        }
        return ids;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw BackendData.ApiError.http(404, "No such id: " + id);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private BackendData.User authenticated(HttpExchange exchange, String authToken) {
        return data.authenticate(authToken,
                exchange.getRequestHeaders().getFirst("Accept-Content-Languages"),
                exchange.getRequestHeaders().getFirst("Prevent-Learned-Language-Difference-Error"));
    }

    private static void expect(String method, String expected) {
        if (!expected.equals(method)) {
            throw BackendData.ApiError.http(405, "Method " + method + " not allowed here");
        }
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        try {
            JsonElement json = JsonParser.parseString(readBody(exchange));
            if (!json.isJsonObject()) {
                throw BackendData.ApiError.http(400, "Expected a JSON object");
            }
            return json.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw BackendData.ApiError.http(400, "Malformed JSON body");
        }
    }

    private static Map<String, String> formBody(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : readBody(exchange).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A multipart/form-data body's parts by name, each read as ISO-8859-1 so that its bytes stay as sent. */
    private static Map<String, String> multipartBody(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw BackendData.ApiError.http(400, "Expected a multipart body");
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(type.substring(at + "boundary=".length())))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd >= 0 && name.find() && name.start() < headersEnd) {
                parts.put(name.group(1), part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.lastIndexOf("\r\n"))));
            }
        }
        return parts;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String readDataFile() throws IOException {
        String override = System.getProperty("backend.data");
        if (override != null) {
            return Files.readString(Paths.get(override));
        }
        try (InputStream resource = BackendStub.class.getResourceAsStream("/backend-data.json")) {
            if (resource != null) {
                return new String(resource.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/backend-data.json");
            if (Files.isRegularFile(candidate)) {
                return Files.readString(candidate);
            }
        }
        throw new IOException("backend-data.json not found (set -Dbackend.data=<path>)");
    }
}
