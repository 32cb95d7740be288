/*
 * Stand-in for the bank's API server (the back end of the app's unnamed.BankApiService): its data.
 * It starts from the seed file (stubs/server/bank-seed.json) and the write calls change it in
 * memory. Every answer is built here from the request's values and this state, in the JSON shapes
 * of the app's model classes (com.lanlaren.app.model.*), inside the {code, msg, data} envelope
 * with code 0 for success.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class BankState {
    private final JsonObject seed;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextFileId = 1;

    public BankState(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // each area's seed file in seed/ beside it adds its top-level keys
        Path dir = seedFile.resolveSibling("seed");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                    JsonObject more = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                    more.entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
                }
            }
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = status(0, "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The seed and its changes, for the areas' stand-ins (lock this state while using it). */
    public JsonObject seed() {
        return seed;
    }

    private JsonObject user() {
        return seed.getAsJsonObject("user");
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    // app

    public synchronized JsonObject config() {
        return ok(seed.get("config").deepCopy());
    }

    public synchronized JsonObject menu() {
        return ok(seed.get("menu").deepCopy());
    }

    public synchronized void setLatestVersion(String version, int forceLevel) {
        JsonObject app = seed.getAsJsonObject("app");
        app.addProperty("latest_version", version);
        app.addProperty("force_level", forceLevel);
    }

    /** Level 0 when the installed version is the latest or newer, else the seed's force level. */
    public synchronized JsonObject update(String installedVersion) {
        JsonObject app = seed.getAsJsonObject("app");
        String latest = str(app, "latest_version");
        boolean behind = compareVersions(installedVersion == null ? "0" : installedVersion, latest) < 0;
        JsonObject info = new JsonObject();
        info.addProperty("app", 1);
        info.addProperty("id", str(app, "id"));
        info.addProperty("version", latest);
        info.addProperty("md5", str(app, "md5"));
        info.addProperty("title", str(app, "title"));
        info.addProperty("description", str(app, "description"));
        info.add("create_time", app.get("create_time"));
        info.addProperty("disabled", 0);
        info.addProperty("device_type", 1);
        info.add("download_way", app.get("download_way"));
        info.addProperty("force_level", behind ? app.get("force_level").getAsInt() : 0);
        info.addProperty("official_url", str(app, "official_url"));
        info.add("android_app_stores", app.get("android_app_stores").deepCopy());
        return ok(info);
    }

    /** Compares dotted versions part by part as numbers: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\D+"), pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) return Long.compare(x, y);
        }
        return 0;
    }

    // user

    public synchronized JsonObject userInfo() {
        JsonObject u = user();
        JsonObject data = new JsonObject();
        for (String f : new String[] {"bano_id", "name", "mobile", "first_name", "last_name", "birth",
                "full_address", "avatar", "email"}) {
            data.addProperty(f, str(u, f));
        }
        data.addProperty("format_mobile", "+" + str(u, "mobile_code") + " " + str(u, "mobile"));
        data.addProperty("full_name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
        data.add("email_validate", u.get("email_validate"));
        data.add("edit", u.get("edit"));
        data.add("security_code_status", u.get("security_code_status"));
        return ok(data);
    }

    /** The avatar is the URL that an image upload gave; user info shows it from then on. */
    public synchronized JsonObject setAvatar(String url) {
        if (url == null || url.isEmpty()) return status(1, "avatar missing");
        user().addProperty("avatar", url);
        return status(0, "ok");
    }

    public synchronized JsonObject userShare() {
        JsonObject share = seed.getAsJsonObject("share");
        JsonObject data = new JsonObject();
        data.addProperty("share", str(share, "share"));
        data.addProperty("description", str(share, "description"));
        data.addProperty("url", str(share, "url") + "?code=" + str(user(), "bano_id"));
        return ok(data);
    }

    public synchronized JsonObject openAccount() {
        return ok(seed.get("open_account").deepCopy());
    }

    public synchronized JsonObject transferCurrencies() {
        JsonObject data = new JsonObject();
        data.add("currencies", seed.get("transfer_currencies").deepCopy());
        return ok(data);
    }

    // accounts and cards

    /** type: the account types asked for, comma-separated; empty asks for all. */
    public synchronized JsonObject accounts(String type) {
        JsonObject src = seed.getAsJsonObject("accounts");
        List<String> types = type == null || type.isEmpty() ? null : List.of(type.split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("list")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (types != null && !types.contains(a.get("type").getAsString())) continue;
            for (String f : new String[] {"balance", "settle", "unsettle", "available", "frozen"}) {
                a.addProperty(f + "_dis", String.format("%,.2f", a.get(f).getAsDouble()));
            }
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", str(src, "title"));
        data.addProperty("has_more", false);
        data.add("accounts", list);
        return ok(data);
    }

    public synchronized JsonObject stockAccounts() {
        return ok(seed.get("stock_accounts").deepCopy());
    }

    public synchronized JsonObject rocCards() {
        JsonObject data = new JsonObject();
        data.add("cards", seed.get("cards").deepCopy());
        return ok(data);
    }

    // radar (quotes service)

    public synchronized JsonObject radarConfig(String clientIp) {
        JsonObject data = seed.getAsJsonObject("radar_config").deepCopy();
        data.addProperty("client_ip", clientIp);
        data.addProperty("t", String.valueOf(System.currentTimeMillis() / 1000));
        return ok(data);
    }

    /** A new token on each call; the last one given is the user's current token. */
    public synchronized JsonObject radarToken() {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", "7200");
        token.addProperty("scope", "quote trade");
        seed.add("radar_token", token);
        JsonObject u = user();
        JsonObject user = new JsonObject();
        user.addProperty("uid", str(u, "bano_id"));
        user.addProperty("avatar", str(u, "avatar"));
        user.addProperty("user_name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
        user.addProperty("mobile", str(u, "mobile"));
        user.addProperty("mobile_code", str(u, "mobile_code"));
        user.addProperty("ctime", str(u, "create_time"));
        JsonObject data = new JsonObject();
        data.add("token", token.deepCopy());
        data.add("user", user);
        return ok(data);
    }

    public synchronized JsonObject radarSymbols() {
        return ok(seed.get("symbols").deepCopy());
    }

    // reporting events, notices and messages

    /** The events not yet acknowledged (status 0). */
    public synchronized JsonObject reportingEvents() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("reporting_events")) {
            JsonObject ev = e.getAsJsonObject();
            if (ev.get("status").getAsInt() != 0) continue;
            JsonObject out = ev.deepCopy();
            out.addProperty("uid", str(user(), "bano_id"));
            list.add(out);
        }
        return ok(list);
    }

    /** callbacks: [{status, id}]; each pending event named takes the status given. */
    public synchronized JsonObject acknowledgeEvents(JsonArray callbacks) {
        int changed = 0;
        for (JsonElement c : callbacks) {
            if (!c.isJsonObject()) continue;
            String id = str(c.getAsJsonObject(), "id");
            for (JsonElement e : seed.getAsJsonArray("reporting_events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.get("id").getAsString().equals(id) && ev.get("status").getAsInt() == 0) {
                    ev.add("status", c.getAsJsonObject().get("status"));
                    ev.addProperty("modify_stamp", String.valueOf(System.currentTimeMillis() / 1000));
                    changed++;
                }
            }
        }
        return status(0, changed + " acknowledged");
    }

    public synchronized JsonObject unreadNotices() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            if (n.get("read").getAsBoolean()) continue;
            n.remove("read");
            list.add(n);
        }
        return ok(list);
    }

    /** Flat shape: unread is 1 when any private message is unread, cnt how many are. */
    public synchronized JsonObject privateMessageUnread() {
        int cnt = 0;
        for (JsonElement e : seed.getAsJsonArray("private_messages")) {
            if (!e.getAsJsonObject().get("read").getAsBoolean()) cnt++;
        }
        JsonObject o = status(0, "ok");
        o.addProperty("unread", cnt > 0 ? 1 : 0);
        o.addProperty("cnt", cnt);
        return o;
    }

    public synchronized JsonObject brokerOnline() {
        JsonObject broker = seed.getAsJsonObject("broker");
        JsonObject data = new JsonObject();
        data.addProperty("online", broker.get("online").getAsBoolean() ? 1 : 0);
        data.addProperty("broker_roc_uid", str(broker, "broker_roc_uid"));
        return ok(data);
    }

    // uploads

    /** Stores each image; its URL, under baseUrl, serves the bytes again (GET files?id=). */
    public synchronized JsonObject uploadImages(List<byte[]> images, String baseUrl) {
        if (images.isEmpty()) return status(1, "no image");
        JsonArray urls = new JsonArray();
        for (byte[] image : images) {
            String id = "img-" + nextFileId++;
            files.put(id, image);
            JsonObject url = new JsonObject();
            url.addProperty("relative", "files?id=" + id);
            url.addProperty("absolute", baseUrl + "files?id=" + id);
            urls.add(url);
        }
        JsonObject data = new JsonObject();
        data.add("urls", urls);
        return ok(data);
    }

    /** Stores each file; data.file_id names them (GET files?id= serves each again), comma-separated. */
    public synchronized JsonObject uploadFiles(List<byte[]> uploads) {
        if (uploads.isEmpty()) return status(1, "no file");
        List<String> ids = new ArrayList<>();
        for (byte[] upload : uploads) {
            ids.add("file-" + nextFileId);
            files.put("file-" + nextFileId++, upload);
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_id", String.join(",", ids));
        return ok(data);
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }
}
