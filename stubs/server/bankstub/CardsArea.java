/*
 * Stand-in for the bank's API server: the bank cards' calls (ui/card's screens), over BankState's
 * seed ("cards" from bank-seed.json, "card_details", "card_page_text", "oob_requests" and
 * "security_code" from seed/cards.json). Setting a card's switches and limits, and answering a
 * remote approval, change the state.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

public class CardsArea implements BankServer.Area {
    private final BankState state;

    public CardsArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            JsonObject seed = state.seed();
            switch (call.name()) {
                case "GET cards/detail": {
                    JsonObject card = card(seed, call.query("card_id"));
                    return card == null ? BankState.status(404, "no such card") : BankState.ok(card);
                }
                case "GET cards/page-text":
                    return BankState.ok(seed.get("card_page_text").deepCopy());
                case "GET cards/sdk-secret": {
                    JsonObject detail = detail(seed, call.query("card_id"));
                    if (detail == null) return BankState.status(404, "no such card");
                    JsonObject data = detail.getAsJsonObject("sdk").deepCopy();
                    data.addProperty("card_id", call.query("card_id"));
                    return BankState.ok(data);
                }
                case "POST cards/setting":
                    return setting(seed, call);
                case "GET oob/detail": {
                    JsonObject request = oob(seed, call.query("id"));
                    if (request == null) return BankState.status(404, "no such request");
                    JsonObject data = new JsonObject();
                    data.add("detail", request.deepCopy());
                    return BankState.ok(data);
                }
                case "POST oob/action":
                    return oobAction(seed, call.form("id"), call.form("action"));
                case "POST security-code/verify":
                    return seed.get("security_code").getAsString().equals(call.form("security_code"))
                            ? BankState.status(0, "ok") : BankState.status(1, "The security code is wrong");
                default:
                    return null;
            }
        }
    }

    private static JsonObject detail(JsonObject seed, String cardId) {
        JsonObject details = seed.getAsJsonObject("card_details");
        return cardId != null && details.has(cardId) && !cardId.startsWith("_") ? details.getAsJsonObject(cardId) : null;
    }

    /** The card of the card list joined with its detail, in RocCard's shape. */
    private static JsonObject card(JsonObject seed, String cardId) {
        JsonObject detail = detail(seed, cardId);
        if (detail == null) return null;
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject listed = e.getAsJsonObject();
            if (!cardId.equals(listed.get("card_id").getAsString())) continue;
            JsonObject card = new JsonObject();
            for (String name : new String[]{"card_id", "status", "holder", "card_no", "unmask_card_no", "virtual_physical",
                    "virtual_physical_dis", "card_hash_id", "customer_hash_id", "icon"}) {
                card.add(name, listed.get(name));
            }
            card.add("cardPayment", listed.get("card_payment"));
            detail.entrySet().stream().filter(d -> !d.getKey().equals("sdk"))
                    .forEach(d -> card.add(d.getKey(), d.getValue().deepCopy()));
            return card;
        }
        return null;
    }

    /** Both switches; with the currencies given, the limits too (each a number within its range). */
    private static JsonObject setting(JsonObject seed, BankServer.Call call) {
        JsonObject detail = detail(seed, call.form("card_id"));
        if (detail == null) return BankState.status(404, "no such card");
        JsonObject limiting = detail.getAsJsonObject("limiting");
        String[][] limits = {{"online", call.form("online_currency"), call.form("online_limit")},
                {"offline", call.form("offline_currency"), call.form("offline_limit")}};
        BigDecimal[] amounts = new BigDecimal[2];
        for (int i = 0; i < 2; i++) {
            if (limits[i][1] == null || limits[i][1].isEmpty()) continue;
            JsonObject limit = limiting.getAsJsonObject(limits[i][0]);
            if (!limits[i][1].equals(limit.get("currency").getAsString())) {
                return BankState.status(1, "The " + limits[i][0] + " limit is in " + limit.get("currency").getAsString());
            }
            try {
                amounts[i] = new BigDecimal(limits[i][2] == null ? "" : limits[i][2].trim());
            } catch (NumberFormatException e) {
                return BankState.status(1, "Enter the " + limits[i][0] + " limit");
            }
            BigDecimal max = new BigDecimal(limit.get("max").getAsString().replace(",", ""));
            if (amounts[i].signum() < 0 || amounts[i].compareTo(max) > 0) {
                return BankState.status(1, "The " + limits[i][0] + " limit is at most " + limit.get("max").getAsString());
            }
        }
        JsonObject setting = detail.getAsJsonObject("setting");
        setting.addProperty("online", Boolean.parseBoolean(call.form("online")));
        setting.addProperty("offline", Boolean.parseBoolean(call.form("offline")));
        for (int i = 0; i < 2; i++) {
            if (amounts[i] != null) {
                limiting.getAsJsonObject(limits[i][0]).addProperty("current", String.format("%,.2f", amounts[i]));
            }
        }
        return BankState.status(0, amounts[0] != null || amounts[1] != null ? "Limits saved" : "Setting saved");
    }

    private static JsonObject oob(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("oob_requests")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The chosen option decides the request: its time is the answer's, its options close. */
    private static JsonObject oobAction(JsonObject seed, String id, String action) {
        JsonObject request = oob(seed, id);
        if (request == null) return BankState.status(404, "no such request");
        JsonArray options = request.getAsJsonArray("options");
        JsonObject chosen = null;
        for (JsonElement o : options) {
            JsonObject option = o.getAsJsonObject();
            if (option.get("action").getAsString().equals(action) && option.get("clickable").getAsBoolean()) chosen = option;
        }
        if (chosen == null) return BankState.status(1, "This request can no longer be answered so");
        for (JsonElement o : options) o.getAsJsonObject().addProperty("clickable", false);
        request.addProperty("answer", action);
        request.addProperty("title", request.get("title").getAsString() + ": " + chosen.get("text").getAsString());
        return BankState.status(0, chosen.get("text").getAsString());
    }
}
