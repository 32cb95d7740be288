/*
 * Stand-in for the bank's API server (the back end of the app's unnamed.BankApiService), on the
 * JDK's HTTP server, for the tests and the README's start command on this machine. It answers the
 * calls that the app's start and MainActivity's jobs make, at the paths that BankApiService names,
 * from BankState (seed data plus what the write calls changed); other paths answer 404.
 *
 * The app's server address points here as http://127.0.0.1:<port>/ (paths are relative to it).
 * The update call reads the installed version from the request header app-version.
 *
 *   java -cp target/test-classes:<gson jar> bankstub.BankServer [port] [seed file]
 */
package bankstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BankServer {
    public static final String DEFAULT_SEED = "stubs/server/bank-seed.json";

    private final HttpServer http;
    private final BankState state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The parts of the API beyond the start's, each in its own class over the same state. */
    private final List<Area> areas = new ArrayList<>();

    private BankServer(HttpServer http, BankState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on port (0: a free port) with the seed file at DEFAULT_SEED from the working directory. */
    public static BankServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static BankServer start(int port, Path seedFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BankServer server = new BankServer(http, new BankState(seedFile));
        // the areas' stand-ins, one line each
        server.areas.add(new StockDetailArea(server.state));
        server.areas.add(new QuotesArea(server.state));
        server.areas.add(new TradeArea(server.state));
        server.areas.add(new OrdersArea(server.state));
        server.areas.add(new HomeArea(server.state));
        server.areas.add(new PrepaidCardArea(server.state));
        server.areas.add(new OpenAccountArea(server.state));
        server.areas.add(new CardsArea(server.state));
        server.areas.add(new PayArea(server.state));
        server.areas.add(new DiscoveryArea(server.state));
        server.areas.add(new WebArea(server.state));
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its server address. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public BankState state() {
        return state;
    }

    public void setLatestVersion(String version, int forceLevel) {
        state.setLatestVersion(version, forceLevel);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        BankServer server = start(port, seed);
        System.out.println("bank stand-in at " + server.baseUrl() + " (seed " + seed + ")");
        Thread.currentThread().join(); // the server's threads are daemons: keep the JVM up
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, List<String>> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Object answer;
            switch (call) {
                case "GET app/config": answer = state.config(); break;
                case "GET app/menu": answer = state.menu(); break;
                case "GET app/update": answer = state.update(ex.getRequestHeaders().getFirst("app-version")); break;
                case "GET user/info": answer = state.userInfo(); break;
                case "GET user/share": answer = state.userShare(); break;
                case "POST user/avatar": answer = state.setAvatar(first(form(contentType, body), "avatar")); break;
                case "GET open-account/state": answer = state.openAccount(); break;
                case "GET transfer/currencies": answer = state.transferCurrencies(); break;
                case "GET accounts": answer = state.accounts(first(query, "type")); break;
                case "GET stock/accounts": answer = state.stockAccounts(); break;
                case "GET cards/roc": answer = state.rocCards(); break;
                case "GET events": answer = state.reportingEvents(); break;
                case "POST events/callback":
                    JsonElement callbacks = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    answer = callbacks.isJsonArray() ? state.acknowledgeEvents(callbacks.getAsJsonArray())
                            : BankState.status(1, "expected a list of callbacks");
                    break;
                case "GET notices/unread": answer = state.unreadNotices(); break;
                case "GET messages/private/unread": answer = state.privateMessageUnread(); break;
                case "GET broker/online": answer = state.brokerOnline(); break;
                case "GET radar/config": answer = state.radarConfig(ex.getRemoteAddress().getAddress().getHostAddress()); break;
                case "GET radar/token": answer = state.radarToken(); break;
                case "GET radar/symbols": answer = state.radarSymbols(); break;
                case "POST upload/images":
                    answer = state.uploadImages(parts(contentType, body, "images"),
                            "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
                    break;
                case "GET files":
                    byte[] file = state.file(first(query, "id"));
                    if (file == null) {
                        send(ex, 404, "application/json", gson.toJson(BankState.status(404, "no such file")).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "application/octet-stream", file);
                    }
                    return;
                default:
                    for (Area area : areas) {
                        Object a = area.answer(new Call(call, query, form(contentType, body), body, ex));
                        if (a instanceof byte[]) {
                            send(ex, 200, "application/octet-stream", (byte[]) a);
                            return;
                        } else if (a != null) {
                            send(ex, 200, "application/json; charset=utf-8", gson.toJson(a).getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                    }
                    send(ex, 404, "application/json", gson.toJson(BankState.status(404, "no such call: " + call)).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", gson.toJson(BankState.status(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A call as the areas see it: "METHOD path", the query, the form fields, the raw body. */
    public record Call(String name, Map<String, List<String>> query, Map<String, List<String>> form, byte[] body,
                       HttpExchange exchange) {
        public String query(String key) {
            return first(query, key);
        }

        public String form(String key) {
            return first(form, key);
        }
    }

    /** One part of the API: its answer (a JSON tree, or bytes) to the calls it knows, null to others. */
    public interface Area {
        Object answer(Call call) throws IOException;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String first(Map<String, List<String>> values, String name) {
        List<String> v = values.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static Map<String, List<String>> form(String contentType, byte[] body) {
        boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        return parseForm(isForm ? new String(body, StandardCharsets.US_ASCII) : null);
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    /** The bodies of the multipart/form-data parts with the given name, in order. */
    static List<byte[]> parts(String contentType, byte[] body, String name) {
        List<byte[]> found = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0 || !contentType.startsWith("multipart/")) return found;
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // the CRLF before the delimiter
            if (headers.contains("name=\"" + name + "\"") && contentEnd >= headersEnd + 4) {
                ByteArrayOutputStream part = new ByteArrayOutputStream();
                part.write(body, headersEnd + 4, contentEnd - (headersEnd + 4));
                found.add(part.toByteArray());
            }
            pos = next;
        }
        return found;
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
}
