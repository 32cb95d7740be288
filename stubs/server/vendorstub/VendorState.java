/*
 * Stand-in for the card vendor's server (see VendorServer): its data and the card API behind
 * /v1/sdk/call-api. It starts from the seed file (stubs/server/vendor-seed.json: the bound users'
 * credentials, their cards with their secrets and balances, their transactions) and the write calls change it in memory. Answers
 * are {code, msg, data} with code 0 for success, built from the request and this state.
 */
package vendorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class VendorState {
    private final JsonObject seed;

    public VendorState(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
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

    /** The card SDK's OTPs by card id: the code, and "issued" or "verified". */
    private final Map<String, String[]> otps = new HashMap<>();
    private final Random random = new Random();

    /** The OTP last issued for the card (what the user's phone would show). */
    public synchronized String issuedOtp(String cardId) {
        String[] otp = otps.get(cardId);
        return otp == null ? null : otp[0];
    }

    /** A card's detail; with its secrets after a verified OTP. */
    private static JsonObject detail(JsonObject card, boolean secrets) {
        JsonObject detail = new JsonObject();
        String pan = str(card, "pan");
        String status = str(card, "status");
        detail.add("card_id", card.get("id"));
        detail.addProperty("status", status);
        detail.addProperty("balance", str(card, "currency") + " ****");
        detail.addProperty("actual_balance", str(card, "currency") + " " + str(card, "balance"));
        JsonArray actions = new JsonArray();
        if (status.equals("active")) actions.add("FREEZE");
        if (status.equals("frozen")) actions.add("UNFREEZE");
        if (!status.equals("terminated")) {
            actions.add("TERMINATE");
            actions.add("INFO");
        }
        detail.add("allow_actions", actions);
        detail.addProperty("pan_display", "**** **** **** " + pan.substring(pan.length() - 4));
        if (secrets) {
            String expiry = str(card, "expiry");
            detail.addProperty("pan", pan);
            detail.addProperty("pan_display", pan.replaceAll("(.{4})(?!$)", "$1 "));
            detail.addProperty("expiry", expiry);
            detail.addProperty("expiry_display", expiry.substring(4) + "/" + expiry.substring(2, 4));
            detail.add("cvv", card.get("cvv"));
            detail.add("holder_name", card.get("holder_name"));
        }
        return detail;
    }

    /** Freeze an active card, unfreeze a frozen one, terminate one after a verified OTP. */
    private JsonObject action(String uid, String cardId, String action) {
        JsonObject card = card(uid, cardId);
        if (card == null) return status(404, "no such card");
        String status = str(card, "status");
        String[] otp = otps.get(cardId);
        switch (action) {
            case "FREEZE":
                if (!status.equals("active")) return status(1, "The card is " + status);
                card.addProperty("status", "frozen");
                return ok(null);
            case "UNFREEZE":
                if (!status.equals("frozen")) return status(1, "The card is " + status);
                card.addProperty("status", "active");
                return ok(null);
            case "TERMINATE":
                if (otp == null || !otp[1].equals("verified")) return status(403, "Verify the code first");
                otps.remove(cardId);
                card.addProperty("status", "terminated");
                return ok(null);
            default:
                return status(1, "no such action: " + action);
        }
    }

    /** A transaction row in the SDK's shape, in its card's currency, its amount signed by direction. */
    private JsonObject transaction(String uid, JsonObject tx) {
        JsonObject item = tx.deepCopy();
        item.addProperty("uid", uid);
        item.addProperty("order_currency", str(card(uid, str(tx, "card_id")), "currency"));
        item.addProperty("order_status", "completed");
        item.add("update_time", tx.get("create_time"));
        item.add("time", tx.get("create_time"));
        item.addProperty("related_order_no", "");
        item.addProperty("amount", (str(tx, "tx_direction").equals("in") ? "+" : "-") + str(tx, "order_amount"));
        return item;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    synchronized boolean userMatches(String uid, String secret, String customerId) {
        JsonObject user = user(uid);
        return user != null && str(user, "secret").equals(secret) && str(user, "customer_id").equals(customerId);
    }

    /** The bound user with that uid, or null. */
    private JsonObject user(String uid) {
        for (JsonElement u : seed.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "uid").equals(uid)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The user's card with that id, or null. */
    public synchronized JsonObject card(String uid, String cardId) {
        for (JsonElement c : seed.getAsJsonArray("cards")) {
            JsonObject card = c.getAsJsonObject();
            if (str(card, "id").equals(cardId) && str(card, "uid").equals(uid)) return card;
        }
        return null;
    }

    /** One call of the card API, "METHOD /path", for the bound user uid. */
    synchronized JsonObject call(String uid, String call, Map<String, String> query, JsonObject body) {
        switch (call) {
            case "GET /v1/card/details": {
                // the wallet SDK's card secrets: the card's owner confirms with the phone's last digits
                JsonObject card = card(uid, query.get("card_id"));
                if (card == null) return status(404, "no such card");
                if (!str(card, "phone_last4").equals(query.get("phone_last4"))) {
                    return status(403, "the phone does not match the card");
                }
                JsonObject data = new JsonObject();
                data.addProperty("pan", str(card, "pan"));
                data.addProperty("cvv", str(card, "cvv"));
                data.addProperty("expiry", str(card, "expiry"));
                data.addProperty("holder_name", str(card, "holder_name"));
                return ok(data);
            }
            case "POST /v1/card/list": {
                JsonArray cards = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("cards")) {
                    JsonObject card = c.getAsJsonObject();
                    if (!str(card, "uid").equals(uid) || str(card, "status").equals("terminated")) continue;
                    JsonObject item = new JsonObject();
                    for (String name : new String[]{"id", "uid", "status", "card_category"}) item.add(name, card.get(name));
                    cards.add(item);
                }
                return ok(cards);
            }
            case "POST /v1/card/detail": {
                JsonObject card = card(uid, str(body, "card_id"));
                return card == null ? status(404, "no such card") : ok(detail(card, false));
            }
            case "POST /v1/card/action":
                return action(uid, str(body, "card_id"), str(body, "action"));
            case "POST /v1/card/otp/send": {
                JsonObject card = card(uid, str(body, "card_id"));
                if (card == null) return status(404, "no such card");
                String code = String.format("%06d", random.nextInt(1_000_000));
                otps.put(str(card, "id"), new String[]{code, "issued"});
                long now = System.currentTimeMillis() / 1000;
                JsonObject otp = new JsonObject();
                otp.addProperty("otp_type", "sms");
                otp.addProperty("otp_time", String.valueOf(now));
                otp.addProperty("expires_at", String.valueOf(now + 300));
                otp.addProperty("to", "+" + str(user(uid), "mobile_code") + " ****" + str(card, "phone_last4"));
                return ok(otp);
            }
            case "POST /v1/card/otp/verify": {
                String[] otp = otps.get(str(body, "card_id"));
                if (card(uid, str(body, "card_id")) == null || otp == null || !otp[0].equals(str(body, "otp"))) {
                    return status(1, "The code is wrong");
                }
                otp[1] = "verified";
                return ok(null);
            }
            case "POST /v1/card/secret": {
                JsonObject card = card(uid, str(body, "card_id"));
                String[] otp = otps.get(str(body, "card_id"));
                if (card == null || otp == null || !otp[1].equals("verified") || !otp[0].equals(str(body, "otp"))) {
                    return status(403, "Verify the code first");
                }
                otps.remove(str(card, "id"));
                return ok(detail(card, true));
            }
            case "POST /v1/card/transactions": {
                if (card(uid, str(body, "card_id")) == null) return status(404, "no such card");
                int page = body.has("page") ? body.get("page").getAsInt() : 1;
                int size = body.has("size") ? body.get("size").getAsInt() : 10;
                JsonArray all = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("transactions")) {
                    if (str(t.getAsJsonObject(), "card_id").equals(str(body, "card_id"))) all.add(transaction(uid, t.getAsJsonObject()));
                }
                JsonArray records = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
                JsonObject data = new JsonObject();
                data.add("records", records);
                return ok(data);
            }
            case "POST /v1/card/order": {
                if (card(uid, str(body, "card_id")) == null) return status(404, "no such card");
                for (JsonElement t : seed.getAsJsonArray("transactions")) {
                    JsonObject tx = t.getAsJsonObject();
                    if (!str(tx, "order_no").equals(str(body, "order_no")) || !str(tx, "card_id").equals(str(body, "card_id"))) continue;
                    JsonObject item = transaction(uid, tx);
                    JsonObject detail = new JsonObject();
                    detail.add("title", tx.get("merchant_name"));
                    detail.add("amount", item.get("amount"));
                    detail.addProperty("description", str(tx, "transaction_type"));
                    detail.add("time", tx.get("create_time"));
                    JsonArray extensions = new JsonArray();
                    for (String[] row : new String[][]{{"order_no", "Order number"}, {"transaction_type", "Type"}, {"order_status", "Status"}}) {
                        JsonObject kv = new JsonObject();
                        kv.addProperty("key", row[0]);
                        kv.addProperty("label", row[1]);
                        kv.add("value", item.get(row[0]));
                        extensions.add(kv);
                    }
                    detail.add("extensions", extensions);
                    String pan = str(card(uid, str(tx, "card_id")), "pan");
                    detail.addProperty("payment_method", "Card ending " + pan.substring(pan.length() - 4));
                    detail.add("payment_id", tx.get("order_no"));
                    return ok(detail);
                }
                return status(404, "no such transaction");
            }
            default:
                return status(404, "no such call: " + call);
        }
    }
}
