/*
 * Stand-in for the card vendor's server, the back end of the app's two card SDKs (com.almenix.gp's
 * GooglePaySDK over SecretInterceptor, com.lorrabex.sdk), on the JDK's HTTP server, for the tests
 * and the README's commands on this machine. It speaks their protocol:
 *   POST /v1/sdk/exchange-keys  {client_key}: a session token and the server's RSA public key
 *        (answered in plain: {"data": "<the answer's JSON>"});
 *   POST /v1/sdk/user-bind      encrypted {uid, secret, customer_id}: binds the session to a user;
 *   POST /v1/sdk/call-api       encrypted and signed {api_info: {url_path, method, request_params,
 *        request_body}, sign}: the card API (VendorState), answered for the bound user.
 * A request's body is AES (key: the build-cipher-text header, RSA-decrypted with the server's
 * private key; IV from the build-time header); answers are encrypted the same way to the client's
 * key. An unknown session token answers 401, which makes the SDKs exchange keys and bind again.
 * The SDKs find it through the system property card.vendor.url (its base address).
 *
 *   java -cp target/test-classes:<gson jar> vendorstub.VendorServer [port] [seed file]
 */
package vendorstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Key;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VendorServer {
    /** The setting that the SDKs read for the vendor's address. */
    public static final String HOST_SETTING = "card.vendor.url";
    public static final String DEFAULT_SEED = "stubs/server/vendor-seed.json";

    private final HttpServer http;
    private final VendorState state;
    private final KeyPair serverKeys;
    /** Session token -> the client's public key and, once bound, its user. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    static final class Session {
        final PublicKey clientKey;
        volatile String uid;

        Session(PublicKey clientKey) {
            this.clientKey = clientKey;
        }
    }

    private VendorServer(HttpServer http, VendorState state) throws GeneralSecurityException {
        this.http = http;
        this.state = state;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.serverKeys = generator.generateKeyPair();
    }

    /** Starts on port (0: a free port) with the seed at DEFAULT_SEED from the working directory. */
    public static VendorServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static VendorServer start(int port, Path seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        VendorServer server;
        try {
            server = new VendorServer(http, new VendorState(seed));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vendor-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** The address to give the SDKs (no trailing slash: they append /v1/...). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public VendorState state() {
        return state;
    }

    /** Forgets every session, as a server restart does: the next call answers 401. */
    public void dropSessions() {
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        VendorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("card vendor stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/v1/sdk/exchange-keys")) {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                PublicKey clientKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                        Base64.getDecoder().decode(request.get("client_key").getAsString())));
                String token = UUID.randomUUID().toString();
                sessions.put(token, new Session(clientKey));
                JsonObject data = new JsonObject();
                data.addProperty("server_key", Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded()));
                data.addProperty("token", token);
                data.addProperty("expire_at", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
                JsonObject plain = new JsonObject();
                plain.addProperty("data", VendorState.ok(data).toString());
                send(ex, 200, plain.toString());
                return;
            }
            Session session = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("build-sdk-token")));
            String cipherText = ex.getRequestHeaders().getFirst("build-cipher-text");
            String time = ex.getRequestHeaders().getFirst("build-time");
            if (session == null || cipherText == null || cipherText.isEmpty() || time == null) {
                send(ex, 401, VendorState.status(401, "unknown session").toString());
                return;
            }
            String passKey = new String(rsa(Cipher.DECRYPT_MODE, serverKeys.getPrivate(),
                    Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
            JsonObject request = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, passKey, time,
                    Base64.getDecoder().decode(body)), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer;
            if (path.equals("/v1/sdk/user-bind")) {
                String uid = str(request, "uid");
                if (state.userMatches(uid, str(request, "secret"), str(request, "customer_id"))) {
                    session.uid = uid;
                    answer = VendorState.ok(null);
                } else {
                    answer = VendorState.status(430, "the user's credentials do not match");
                }
            } else if (path.equals("/v1/sdk/call-api") && session.uid != null) {
                JsonObject api = request.getAsJsonObject("api_info");
                String signed = session.uid + str(api, "url_path") + str(api, "method") + str(api, "request_params")
                        + str(api, "request_body") + cipherText;
                Signature verify = Signature.getInstance("SHA256withRSA");
                verify.initVerify(session.clientKey);
                verify.update(signed.getBytes(StandardCharsets.UTF_8));
                if (!verify.verify(Base64.getDecoder().decode(str(request, "sign")))) {
                    answer = VendorState.status(403, "bad signature");
                } else {
                    String rawBody = str(api, "request_body");
                    answer = state.call(session.uid, str(api, "method") + " " + str(api, "url_path"),
                            parseQuery(str(api, "request_params")),
                            rawBody.isEmpty() ? new JsonObject() : JsonParser.parseString(rawBody).getAsJsonObject());
                }
            } else if (path.equals("/v1/sdk/call-api")) {
                send(ex, 401, VendorState.status(401, "no user bound").toString());
                return;
            } else {
                send(ex, 404, VendorState.status(404, "no such path").toString());
                return;
            }
            // the answer, encrypted under a new key that only the client can read
            String replyKey = randomKey();
            String replyTime = String.valueOf(System.currentTimeMillis());
            JsonObject reply = new JsonObject();
            reply.addProperty("data", Base64.getEncoder().encodeToString(
                    aes(Cipher.ENCRYPT_MODE, replyKey, replyTime, answer.toString().getBytes(StandardCharsets.UTF_8))));
            ex.getResponseHeaders().set("build-cipher-text", Base64.getEncoder().encodeToString(
                    rsa(Cipher.ENCRYPT_MODE, session.clientKey, replyKey.getBytes(StandardCharsets.UTF_8))));
            ex.getResponseHeaders().set("build-time", replyTime);
            send(ex, 200, reply.toString());
        } catch (GeneralSecurityException | RuntimeException e) {
            send(ex, 400, VendorState.status(400, String.valueOf(e)).toString());
        } finally {
            ex.close();
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static byte[] rsa(int mode, Key key, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher.doFinal(input);
    }

    /** AES-128/CBC/PKCS5 under the 16-character key, the IV the time's first 16 bytes, '0'-padded. */
    private static byte[] aes(int mode, String key, String time, byte[] input) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) '0');
        byte[] t = time.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, iv, 0, Math.min(16, t.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(chars.charAt(random.nextInt(chars.length())));
        return key.toString();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
