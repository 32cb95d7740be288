/*
 * Stand-in for the bank's prepaid card API (BankApiService's niumcard/ calls): the application's
 * forms and their saves, the address search, and each card's details, freeze, limit, switches
 * and close, over the seed's "nium_cards", "nium_apply_forms", "nium_applications" and
 * "nium_addresses" (stubs/server/seed/prepaid_card.json). The writes change that state; each change
 * of a card counts up its "version".
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class PrepaidCardArea implements BankServer.Area {
    private final BankState state;

    public PrepaidCardArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            JsonObject seed = state.seed();
            switch (call.name()) {
                case "GET niumcard/apply": return applyForms(seed, call.query("card_id"));
                case "POST niumcard/apply": return saveForm(seed, call.form());
                case "GET niumcard/address/search": return searchAddress(seed, call.query("keyword"));
                case "GET niumcard/address/details": return addressDetails(seed, call.query("id"));
                case "GET niumcard/details": {
                    JsonObject card = card(seed, call.query("card_id"));
                    return card == null ? noCard() : BankState.ok(card.deepCopy());
                }
                case "POST niumcard/freeze": return change(seed, call.form("card_id"), card -> {
                    card.addProperty("block", Boolean.parseBoolean(call.form("block")));
                    return null;
                });
                case "POST niumcard/limit": return change(seed, call.form("card_id"), card -> setLimit(card, call.form("type"), call.form("amount")));
                case "POST niumcard/setting": return change(seed, call.form("card_id"), card -> {
                    JsonObject setting = card.getAsJsonObject("setting");
                    String key = call.form("key");
                    if (key == null || !setting.has(key)) return BankState.status(1, "no such setting: " + key);
                    setting.addProperty(key, Boolean.parseBoolean(call.form("value")));
                    return null;
                });
                case "POST niumcard/close": return change(seed, call.form("card_id"), card -> {
                    if (card.get("closed").getAsBoolean()) return BankState.status(1, "The card is closed already");
                    card.addProperty("closed", true);
                    card.addProperty("status", "closed");
                    return null;
                });
                default: return null;
            }
        }
    }

    private interface Change {
        /** null when the change was made, else the refusal to answer. */
        JsonObject apply(JsonObject card);
    }

    private static JsonObject change(JsonObject seed, String cardId, Change change) {
        JsonObject card = card(seed, cardId);
        if (card == null) return noCard();
        JsonObject refused = change.apply(card);
        if (refused != null) return refused;
        card.addProperty("version", card.get("version").getAsInt() + 1);
        return BankState.status(0, "Saved");
    }

    private static JsonObject card(JsonObject seed, String cardId) {
        JsonObject cards = seed.getAsJsonObject("nium_cards");
        return cardId != null && cards.has(cardId) ? cards.getAsJsonObject(cardId) : null;
    }

    private static JsonObject noCard() {
        return BankState.status(404, "No such card");
    }

    private static JsonObject setLimit(JsonObject card, String type, String amount) {
        JsonObject limiting = card.getAsJsonObject("limiting");
        if (type == null || !limiting.has(type)) return BankState.status(1, "no such limit: " + type);
        JsonObject limit = limiting.getAsJsonObject(type);
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return BankState.status(1, "Enter an amount");
        }
        if (value != 0 && (value < limit.get("min").getAsDouble() || value > limit.get("max").getAsDouble())) {
            return BankState.status(1, "The limit must lie between " + limit.get("min") + " and " + limit.get("max"));
        }
        limit.addProperty("current", value);
        return null;
    }

    /** The forms of both steps with the values this card's application holds so far. */
    private static JsonObject applyForms(JsonObject seed, String cardId) {
        if (card(seed, cardId) == null) return noCard();
        JsonObject saved = application(seed, cardId);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> step : seed.getAsJsonObject("nium_apply_forms").entrySet()) {
            JsonArray form = step.getValue().deepCopy().getAsJsonArray();
            for (JsonElement item : form) {
                JsonObject field = item.getAsJsonObject();
                String name = field.get("field").getAsString();
                if (saved.has(name)) field.add("value", saved.get(name));
            }
            data.add(step.getKey(), form);
        }
        return BankState.ok(data);
    }

    /** Refuses a missing required field or a value its regex rejects; else keeps the values. */
    private static JsonObject saveForm(JsonObject seed, Map<String, List<String>> form) {
        String cardId = BankServer.first(form, "card_id");
        if (card(seed, cardId) == null) return noCard();
        String step = BankServer.first(form, "step");
        JsonObject forms = seed.getAsJsonObject("nium_apply_forms");
        if (step == null || !forms.has(step)) return BankState.status(1, "no such step: " + step);
        for (JsonElement item : forms.getAsJsonArray(step)) {
            JsonObject field = item.getAsJsonObject();
            String value = BankServer.first(form, field.get("field").getAsString());
            String regex = field.get("regex").getAsString();
            if ((field.get("required").getAsBoolean() && (value == null || value.isEmpty()))
                    || (value != null && !regex.isEmpty() && !Pattern.matches(regex, value))) {
                return BankState.status(1, field.get("error_text").getAsString());
            }
        }
        JsonObject saved = application(seed, cardId);
        for (JsonElement item : forms.getAsJsonArray(step)) {
            String name = item.getAsJsonObject().get("field").getAsString();
            String value = BankServer.first(form, name);
            if (value != null) saved.addProperty(name, value);
        }
        return BankState.status(0, "Saved");
    }

    private static JsonObject application(JsonObject seed, String cardId) {
        JsonObject applications = seed.getAsJsonObject("nium_applications");
        if (!applications.has(cardId)) applications.add(cardId, new JsonObject());
        return applications.getAsJsonObject(cardId);
    }

    private static JsonObject searchAddress(JsonObject seed, String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("nium_addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!k.isEmpty() && a.get("full_address").getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                JsonObject hit = new JsonObject();
                hit.add("id", a.get("id"));
                hit.add("full_address", a.get("full_address"));
                hit.add("cononical_address_id", a.get("id"));
                found.add(hit);
            }
        }
        JsonObject data = new JsonObject();
        data.add("addresses", found);
        return BankState.ok(data);
    }

    private static JsonObject addressDetails(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("nium_addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return BankState.ok(e.deepCopy());
        }
        return BankState.status(404, "No such address");
    }
}
