/*
 * Stand-in for the home tab's calls: home/page (the feed from seed/home.json, its message card
 * with the id and sender of the newest private message),
 * messages/private/latest (the newest private message of the state) and the
 * statistics host's page.gif (each position counted under "statistics" in the state; the app
 * sends its statistics host's requests here, see MyApplication).
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeArea implements BankServer.Area {
    private final BankState state;

    public HomeArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            switch (call.name()) {
                case "GET home/page": return BankState.ok(feed());
                case "GET messages/private/latest": return latestPrivateMessage();
                case "GET page.gif": return count(call.query("pos"));
                default: return null;
            }
        }
    }

    private JsonObject feed() {
        JsonObject page = state.seed().getAsJsonObject("home_page").deepCopy();
        JsonArray messages = state.seed().getAsJsonArray("private_messages");
        for (JsonElement e : page.getAsJsonArray("content")) {
            JsonObject card = e.getAsJsonObject();
            if (!"3".equals(card.get("type").getAsString()) || messages.isEmpty()) continue;
            card.getAsJsonObject("content").add("id", messages.get(0).getAsJsonObject().get("id"));
            card.getAsJsonObject("content").add("from_uid", messages.get(0).getAsJsonObject().get("from_uid"));
        }
        return page;
    }

    private JsonObject latestPrivateMessage() {
        JsonArray messages = state.seed().getAsJsonArray("private_messages");
        if (messages.isEmpty()) return BankState.status(1, "no private message");
        JsonObject m = messages.get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("content", m.get("content"));
        data.add("id", m.get("id"));
        data.add("from_uid", m.get("from_uid"));
        return BankState.ok(data);
    }

    private JsonObject count(String pos) {
        if (pos == null) return BankState.status(1, "no pos");
        JsonObject stats = state.seed().getAsJsonObject("statistics");
        stats.addProperty(pos, stats.has(pos) ? stats.get(pos).getAsInt() + 1 : 1);
        return BankState.status(0, "ok");
    }
}
