/*
 * Stand-in for the bank's open-account steps and deposit account details (BankApiService's
 * open-account/step and deposit/account calls), over the seed's "ao_steps", "ao_application" and
 * "deposit_accounts" (stubs/server/seed/open_account_steps.json). A submitted step keeps its
 * values (they come back as the fields' default_value) and moves the application to the next step.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class OpenAccountArea implements BankServer.Area {
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private final BankState state;

    public OpenAccountArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            JsonObject seed = state.seed();
            switch (call.name()) {
                case "GET open-account/step": {
                    JsonObject step = step(seed, call.query("step"));
                    if (step == null) return BankState.status(404, "No such step");
                    JsonObject data = new JsonObject();
                    data.addProperty("step", call.query("step"));
                    data.add("des", step.get("des"));
                    data.add("fields", step.get("fields").deepCopy());
                    data.add("pre", step.get("pre"));
                    return BankState.ok(data);
                }
                case "POST open-account/step": return submit(seed, call.form());
                case "GET deposit/account": {
                    String id = call.query("account_id");
                    JsonObject accounts = seed.getAsJsonObject("deposit_accounts");
                    if (id == null || !accounts.has(id)) return BankState.status(404, "No such account");
                    JsonObject data = accounts.getAsJsonObject(id).deepCopy();
                    data.addProperty("account_id", id);
                    return BankState.ok(data);
                }
                default: return null;
            }
        }
    }

    private static JsonObject step(JsonObject seed, String name) {
        JsonObject steps = seed.getAsJsonObject("ao_steps");
        return name != null && steps.has(name) ? steps.getAsJsonObject(name) : null;
    }

    /**
     * The step's values by field name ("value" stands for its first field). A missing required
     * field, a value its reg rejects or a date of birth that is no past date is refused.
     */
    private static JsonObject submit(JsonObject seed, Map<String, List<String>> form) {
        String name = BankServer.first(form, "step");
        JsonObject step = step(seed, name);
        if (step == null) return BankState.status(404, "No such step");
        JsonArray fields = step.getAsJsonArray("fields");
        JsonObject values = new JsonObject();
        for (int i = 0; i < fields.size(); i++) {
            JsonObject field = fields.get(i).getAsJsonObject();
            String fieldName = field.get("field_name").getAsString();
            String value = BankServer.first(form, i == 0 && !form.containsKey(fieldName) ? "value" : fieldName);
            if (value == null || value.isEmpty()) {
                if (field.get("required").getAsInt() == 1) return BankState.status(1, "Fill in " + fieldName);
                value = "";
            }
            String reg = field.get("reg").getAsString();
            if (!value.isEmpty() && !reg.isEmpty() && !Pattern.matches(reg, value)) {
                return BankState.status(1, "Check " + fieldName);
            }
            if ("birth".equals(fieldName) && !isPastDate(value)) {
                return BankState.status(1, "Enter a real date of birth");
            }
            values.addProperty(fieldName, value);
        }
        for (JsonElement e : fields) {
            JsonObject field = e.getAsJsonObject();
            field.add("default_value", values.get(field.get("field_name").getAsString()));
        }
        JsonObject application = seed.getAsJsonObject("ao_application");
        application.add("step", step.get("next"));
        application.addProperty("modify_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        return BankState.ok(application.deepCopy());
    }

    private static boolean isPastDate(String dob) {
        try {
            return LocalDate.parse(dob, DOB).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }
}
