/*
 * Stand-in for the bank's payee and payment-history calls (BankApiService's payments section):
 * friends (a delete removes the friend), bank contacts (a delete removes the contact) and a
 * currency's out-flows, paged by the id of the last row the app holds. Seed: seed/pay.json.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PayArea implements BankServer.Area {
    /** Rows of out-flows in one page. */
    static final int PAGE_SIZE = 10;

    private final BankState state;

    public PayArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            JsonObject seed = state.seed();
            switch (call.name()) {
                case "GET friends": {
                    JsonObject data = new JsonObject();
                    data.add("friends", seed.get("friends").deepCopy());
                    data.add("address_books", seed.get("address_books").deepCopy());
                    return BankState.ok(data);
                }
                case "POST friends/delete":
                    return remove(seed.getAsJsonArray("friends"), "fuid", call.form("fuid"), "no such friend");
                case "GET bank-contacts": {
                    JsonObject data = new JsonObject();
                    data.add("contacts", seed.get("bank_contacts").deepCopy());
                    return BankState.ok(data);
                }
                case "POST bank-contacts/delete":
                    return remove(seed.getAsJsonArray("bank_contacts"), "id", call.form("id"), "no such contact");
                case "GET flows/out":
                    return outFlows(seed.getAsJsonArray("out_flows"), call.query("currency_code"), call.query("last_id"));
                default:
                    return null;
            }
        }
    }

    private static JsonObject remove(JsonArray list, String key, String value, String missing) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                list.remove(i);
                return BankState.status(0, "ok");
            }
        }
        return BankState.status(1, missing);
    }

    /** The currency's rows after the row last_id (from the first with none), PAGE_SIZE at most. */
    private static JsonObject outFlows(JsonArray all, String currency, String lastId) {
        JsonArray page = new JsonArray();
        boolean started = lastId == null || lastId.isEmpty();
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            if (!row.get("currency").getAsString().equals(currency)) continue;
            if (!started) {
                started = row.get("id").getAsString().equals(lastId);
                continue;
            }
            if (page.size() == PAGE_SIZE) break;
            page.add(row.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("flows", page);
        return BankState.ok(data);
    }
}
