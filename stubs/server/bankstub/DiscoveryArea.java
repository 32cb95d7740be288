/*
 * Stand-in for the bank's discovery calls (BankApiService's discovery section): the categories
 * (the feed's tabs), the entries under an entry by id and level, an article's title and HTML, and
 * the cards of a card group, paged, whose read count grows with each read report.
 * Seed: seed/discovery.json.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DiscoveryArea implements BankServer.Area {
    private final BankState state;

    public DiscoveryArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            JsonObject seed = state.seed().getAsJsonObject("discovery");
            switch (call.name()) {
                case "GET discovery/categories":
                    return BankState.ok(seed.get("categories").deepCopy());
                case "GET discovery/items": {
                    JsonElement items = seed.getAsJsonObject("items").get(call.query("id") + "/" + call.query("level"));
                    return BankState.ok(items == null ? new JsonArray() : items.deepCopy());
                }
                case "GET discovery/detail": {
                    JsonObject article = seed.getAsJsonObject("articles").getAsJsonObject(call.query("id"));
                    if (article == null) return BankState.status(404, "no such article");
                    JsonObject answer = BankState.status(0, "ok");
                    answer.add("title", article.get("title"));
                    answer.add("content", article.get("content"));
                    return answer;
                }
                case "GET discovery/card-groups/cards":
                    return cards(seed.getAsJsonObject("card_groups").getAsJsonArray(call.query("id")),
                            Integer.parseInt(call.query("page")), Integer.parseInt(call.query("size")));
                case "POST discovery/cards/read":
                    return read(seed.getAsJsonObject("card_groups"), call.form("id"));
                default:
                    return null;
            }
        }
    }

    /** Page (0 first) of size cards; a page shorter than size is the last. */
    private static JsonObject cards(JsonArray group, int page, int size) {
        JsonArray answer = new JsonArray();
        for (int i = page * size; group != null && i < group.size() && i < (page + 1) * size; i++) {
            answer.add(group.get(i).deepCopy());
        }
        return BankState.ok(answer);
    }

    private static JsonObject read(JsonObject groups, String cardId) {
        for (String name : groups.keySet()) {
            for (JsonElement e : groups.getAsJsonArray(name)) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("id").getAsString().equals(cardId)) {
                    card.addProperty("read_cnt", card.get("read_cnt").getAsInt() + 1);
                    return BankState.status(0, "ok");
                }
            }
        }
        return BankState.status(1, "no such card");
    }
}
