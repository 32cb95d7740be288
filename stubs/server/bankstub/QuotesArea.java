/*
 * Stand-in for the bank's quote calls (the app's BankApiService "radar (quotes service) and
 * quotes" and the favourites): quotes/info answers protobuf bytes, encoded with the app's own
 * StockInstInfoResult/StockInstInfo Wire adapters, with 5 depth levels; quotes/self-stock-line answers each stock's
 * sparkline; stock/favorites lists, adds, removes and checks the user's favourites; stock/search-list
 * lists every quote for the stock search.
 *
 * Seed: stubs/server/seed/quotes.json ("quotes": id, name, prev_close, decimals, step, optional spread in ticks;
 * "favorites": ids). Each quotes/info call moves the asked stocks one step along a fixed wave
 * around their previous close (the step count is kept in the state), so the prices change from
 * poll to poll; the sparkline is the last LINE_POINTS prices of that wave up to the current step.
 * The price at the current step is the symbol's one current price (current), which the K-line's
 * current bar, the order preview and a market order's fill read too.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuotesArea implements BankServer.Area {
    static final int LINE_POINTS = 30;

    private final BankState state;

    public QuotesArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            switch (call.name()) {
                case "GET quotes/info": return quotes(call.query("ids"));
                case "GET quotes/self-stock-line": return lines(call.query("ids"));
                case "GET stock/favorites": return favorites();
                case "POST stock/favorites": return setFavorite(call.form("id"), true);
                case "POST stock/favorites/delete": return setFavorite(call.form("id"), false);
                case "GET stock/favorites/check": return checkFavorite(call.query("id"));
                case "GET stock/search-list": return searchList();
                default: return null;
            }
        }
    }

    private JsonObject stock(String id) {
        if (id == null) return null;
        for (JsonElement e : state.seed().getAsJsonArray("quotes")) {
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static int steps(JsonObject stock) {
        return stock.has("calls") ? stock.get("calls").getAsInt() : 0;
    }

    /** The price after n steps: the previous close moved along a fixed wave, at most 1.5 steps away. */
    private static BigDecimal price(JsonObject stock, int n) {
        double wave = Math.sin(n * 0.9) + 0.5 * Math.sin(n * 0.37 + 1);
        double prevClose = stock.get("prev_close").getAsDouble();
        return BigDecimal.valueOf(prevClose * (1 + stock.get("step").getAsDouble() * wave))
                .setScale(stock.get("decimals").getAsInt(), RoundingMode.HALF_UP);
    }

    /** The symbol's current price: the price of its last quote. */
    static BigDecimal current(JsonObject stock) {
        return price(stock, steps(stock));
    }

    private byte[] quotes(String ids) {
        List<StockInstInfo> infos = new ArrayList<>();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject stock = stock(id);
            if (stock == null) continue;
            int n = steps(stock) + 1;
            stock.addProperty("calls", n);
            int decimals = stock.get("decimals").getAsInt();
            BigDecimal prevClose = new BigDecimal(stock.get("prev_close").getAsString());
            BigDecimal last = current(stock);
            BigDecimal high = last, low = last;
            for (int k = Math.max(0, n - LINE_POINTS + 1); k <= n; k++) {
                high = high.max(price(stock, k));
                low = low.min(price(stock, k));
            }
            BigDecimal tick = BigDecimal.ONE.movePointLeft(decimals);
            // the best bid and ask lie half the spread (in ticks, 2 unless the seed sets one) from the last
            // price; an FX quote gives its ask as b1 and its bid as s1 (StockUtils.toStockInfoBean)
            int half = Math.max(1, (stock.has("spread") ? stock.get("spread").getAsInt() : 2) / 2);
            BigDecimal below = id.trim().startsWith("fx-") ? tick.negate() : tick;
            BigDecimal change = last.subtract(prevClose);
            infos.add(new StockInstInfo.Builder()
                    .secu_code(stock.get("id").getAsString())
                    .ch_name(stock.get("name").getAsString())
                    .instant(last.toPlainString())
                    .close(prevClose.toPlainString())
                    .open(price(stock, 0).toPlainString())
                    .high(high.toPlainString())
                    .low(low.toPlainString())
                    .b1(last.subtract(below.multiply(BigDecimal.valueOf(half))).toPlainString())
                    .s1(last.add(below.multiply(BigDecimal.valueOf(half))).toPlainString())
                    // the other depth levels one tick apart, sizes from the step count
                    .b2(last.subtract(below.multiply(BigDecimal.valueOf(half + 1))).toPlainString())
                    .b3(last.subtract(below.multiply(BigDecimal.valueOf(half + 2))).toPlainString())
                    .b4(last.subtract(below.multiply(BigDecimal.valueOf(half + 3))).toPlainString())
                    .b5(last.subtract(below.multiply(BigDecimal.valueOf(half + 4))).toPlainString())
                    .s2(last.add(below.multiply(BigDecimal.valueOf(half + 1))).toPlainString())
                    .s3(last.add(below.multiply(BigDecimal.valueOf(half + 2))).toPlainString())
                    .s4(last.add(below.multiply(BigDecimal.valueOf(half + 3))).toPlainString())
                    .s5(last.add(below.multiply(BigDecimal.valueOf(half + 4))).toPlainString())
                    .b1_qty(100L * (n % 5 + 1)).b2_qty(200L).b3_qty(300L).b4_qty(400L).b5_qty(500L)
                    .s1_qty(100L * (n % 3 + 1)).s2_qty(250L).s3_qty(350L).s4_qty(450L).s5_qty(550L)
                    .chg_qty(change.toPlainString())
                    .chg_rate(change.divide(prevClose, 4, RoundingMode.HALF_UP).toPlainString()) // a fraction: the app shows it times 100
                    .vol(1000L * n)
                    .pub_time(now)
                    .is_open(1)
                    .trading_stat(1)
                    .decimal_points(decimals)
                    .build());
        }
        StockInstInfoResult result = new StockInstInfoResult.Builder()
                .code(0).stock_info(infos).err_msg("").build();
        return StockInstInfoResult.ADAPTER.encode(result);
    }

    private JsonObject lines(String ids) {
        JsonObject data = new JsonObject();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject stock = stock(id);
            if (stock == null) continue;
            JsonArray line = new JsonArray();
            int n = steps(stock);
            for (int k = n - LINE_POINTS + 1; k <= n; k++) line.add(price(stock, k).floatValue());
            data.add(id.trim(), line);
        }
        return BankState.ok(data);
    }

    private JsonObject favorites() {
        JsonArray list = new JsonArray();
        for (JsonElement id : state.seed().getAsJsonArray("favorites")) {
            JsonObject stock = stock(id.getAsString());
            JsonObject f = new JsonObject();
            f.addProperty("stockid", id.getAsString());
            f.addProperty("stock_name", stock == null ? "" : stock.get("name").getAsString());
            list.add(f);
        }
        return BankState.ok(list);
    }

    private JsonObject setFavorite(String id, boolean add) {
        JsonObject stock = stock(id);
        if (stock == null) return BankState.status(1, "no such stock: " + id);
        JsonArray favorites = state.seed().getAsJsonArray("favorites");
        String canonical = stock.get("id").getAsString();
        boolean present = favorites.contains(new com.google.gson.JsonPrimitive(canonical));
        if (add && !present) favorites.add(canonical);
        if (!add) favorites.remove(new com.google.gson.JsonPrimitive(canonical));
        return BankState.status(0, "ok");
    }

    private JsonObject checkFavorite(String id) {
        JsonObject stock = stock(id);
        JsonObject data = new JsonObject();
        data.addProperty("is_favorite", stock != null && state.seed().getAsJsonArray("favorites")
                .contains(new com.google.gson.JsonPrimitive(stock.get("id").getAsString())) ? 1 : 0);
        return BankState.ok(data);
    }

    /**
     * Every quote as the stock search reads it (SearchStock's field names): its market (the id's
     * prefix), the initials of its name, its first instrument's currency, exchange and type where
     * the seed has one, and whether it is a favourite.
     */
    private JsonObject searchList() {
        JsonArray list = new JsonArray();
        JsonObject instruments = state.seed().getAsJsonObject("instruments");
        JsonArray favorites = state.seed().getAsJsonArray("favorites");
        for (JsonElement e : state.seed().getAsJsonArray("quotes")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            String name = e.getAsJsonObject().get("name").getAsString();
            JsonObject instrument = instruments.has(id) ? instruments.getAsJsonArray(id).get(0).getAsJsonObject() : new JsonObject();
            StringBuilder acronym = new StringBuilder();
            for (String word : name.split("[^A-Za-z0-9]+")) {
                if (!word.isEmpty()) acronym.append(Character.toUpperCase(word.charAt(0)));
            }
            JsonObject stock = new JsonObject();
            stock.addProperty("code", id);
            stock.addProperty("name", name);
            stock.addProperty("type", id.substring(0, id.indexOf('-')));
            stock.addProperty("acronym", acronym.toString());
            stock.addProperty("currency", BankState.str(instrument, "currency"));
            stock.addProperty("exchanges", BankState.str(instrument, "exchange"));
            stock.addProperty("instrument_type", BankState.str(instrument, "instrument_type"));
            stock.addProperty("isAdd", favorites.contains(new com.google.gson.JsonPrimitive(id)) ? 1 : 0);
            list.add(stock);
        }
        return BankState.ok(list);
    }
}
