/*
 * Stand-in for the bank's calls behind the stock detail screen (the app's BankApiService "radar
 * (quotes service) and quotes" K-line and time line, and "trading": instrument, trading button,
 * tabs, trade factors (with the trade ticket's cash, buying power and holdings), order preview, one
 * account's detail): quotes/kline/init, quotes/kline and
 * quotes/timeline answer protobuf bytes in the shapes of the app's StockKInfoProto and
 * TimeLineInfoProto; the others answer JSON in the shapes of the app's model classes.
 *
 * Seed: stubs/server/seed/stock_detail.json ("instruments": per symbol the tradable instruments;
 * "stock_tabs": the detail screen's tabs; "trading_button": the trading stage per market prefix;
 * "trade_factors": per symbol the margin and fee rates). Prices come from the quote seed ("quotes":
 * prev_close, decimals, step): bar k of a period is the previous close moved along a fixed wave of
 * k, so a period's bars stay the same from call to call and each period has its own bars; the
 * current bar closes at the symbol's current price (QuotesArea.current).
 * The preview computes the margin from the asked size and the instrument, and the account's free
 * margin from its assets in "stock_accounts" less the margin of its open positions.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StockDetailArea implements BankServer.Area {
    /** The most bars one answer holds. */
    static final int MAX_BARS = 300;
    static final int TIME_LINE_POINTS = 240;

    private final BankState state;

    public StockDetailArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            switch (call.name()) {
                case "GET quotes/kline/init": return kLine(call.query("id"), call.query("type"), null, call.query("n"));
                case "GET quotes/kline": return kLine(call.query("id"), call.query("type"), call.query("b"), call.query("n"));
                case "GET quotes/timeline": return timeLine(call.query("id"));
                case "GET stock/instrument": return instruments(call.query("symbol"));
                case "GET stock/trading-button": return tradingButton(call.query("symbol"));
                case "GET stock/tabs": return BankState.ok(state.seed().get("stock_tabs").deepCopy());
                case "GET stock/trade-factors": return tradeFactors(call.query("accounts"), call.query("symbol"), call.query("extra"));
                case "GET stock/accounts/detail": return accountDetail(call.query("account"));
                case "POST stock/orders/preview": return preview(call);
                default: return null;
            }
        }
    }

    private JsonObject quote(String id) {
        if (id == null || !state.seed().has("quotes")) return null;
        for (JsonElement e : state.seed().getAsJsonArray("quotes")) {
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Minutes per bar of a period as the app names them. */
    static long periodMinutes(String type) {
        switch (type == null ? "" : type) {
            case "1m": return 1;
            case "3m": return 3;
            case "5m": return 5;
            case "15m": return 15;
            case "30m": return 30;
            case "1h": return 60;
            case "4h": return 240;
            case "d": return 1440;
            case "w": return 10080;
            case "m": return 43200;
            default: return 0;
        }
    }

    /** The close of bar k: the previous close moved along a fixed wave of k. */
    static BigDecimal close(JsonObject quote, long k) {
        double wave = Math.sin(k * 0.21) + 0.5 * Math.sin(k * 0.047 + 1) + 0.3 * Math.sin(k * 1.3);
        return BigDecimal.valueOf(quote.get("prev_close").getAsDouble() * (1 + 2 * quote.get("step").getAsDouble() * wave))
                .setScale(quote.get("decimals").getAsInt(), RoundingMode.HALF_UP);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getDefault());
        return f;
    }

    /**
     * count bars of the period (n as the app sends it, "-1000": the 1000 bars before), the last one
     * the current bar, or with before (a bar's time) the bars up to that one (the screens drop
     * it, as they hold it already); newest first.
     */
    private byte[] kLine(String id, String type, String before, String n) {
        JsonObject quote = quote(id);
        long minutes = periodMinutes(type);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (quote == null || minutes == 0) return out.toByteArray();
        int count = Math.min(MAX_BARS, Math.abs(n == null || n.isEmpty() ? 100 : Integer.parseInt(n)));
        long last = System.currentTimeMillis() / 60000 / minutes;
        if (before != null && !before.isEmpty()) {
            try {
                last = parse(before) / 60000 / minutes;
            } catch (ParseException e) {
                return out.toByteArray();
            }
        }
        SimpleDateFormat time = format(minutes >= 1440 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
        List<BigDecimal> closes = new ArrayList<>();
        for (long k = last - count - 19; k <= last; k++) closes.add(close(quote, k));
        if (before == null || before.isEmpty()) closes.set(closes.size() - 1, QuotesArea.current(quote));
        BigDecimal tick = BigDecimal.ONE.movePointLeft(quote.get("decimals").getAsInt());
        List<ByteArrayOutputStream> bars = new ArrayList<>();
        for (int i = 20; i < closes.size(); i++) {
            long k = last - count + (i - 20) + 1;
            BigDecimal open = closes.get(i - 1), close = closes.get(i);
            ByteArrayOutputStream bar = new ByteArrayOutputStream();
            string(bar, 1, open.toPlainString());
            string(bar, 2, open.max(close).add(tick.multiply(BigDecimal.valueOf(3 + k % 5))).toPlainString());
            string(bar, 3, open.min(close).subtract(tick.multiply(BigDecimal.valueOf(2 + k % 4))).toPlainString());
            string(bar, 4, close.toPlainString());
            varint(bar, 5 << 3);
            varint(bar, 1000 + Math.floorMod(k * 7919, 9000));
            string(bar, 6, time.format(new Date(k * minutes * 60000)));
            string(bar, 7, average(closes, i, 5, tick));
            string(bar, 8, average(closes, i, 10, tick));
            string(bar, 9, average(closes, i, 20, tick));
            bars.add(bar);
        }
        // newest first, as the screens read it (they reverse the list)
        for (int i = bars.size() - 1; i >= 0; i--) message(out, 1, bars.get(i));
        return out.toByteArray();
    }

    private static long parse(String time) throws ParseException {
        return format(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time).getTime();
    }

    private static String average(List<BigDecimal> closes, int end, int n, BigDecimal tick) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = end - n + 1; i <= end; i++) sum = sum.add(closes.get(i));
        return sum.divide(BigDecimal.valueOf(n), tick.scale(), RoundingMode.HALF_UP).toPlainString();
    }

    /** The last TIME_LINE_POINTS minutes up to now: price, volume, time, average price so far. */
    private byte[] timeLine(String id) {
        JsonObject quote = quote(id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (quote == null) return out.toByteArray();
        long now = System.currentTimeMillis() / 60000;
        SimpleDateFormat time = format("yyyy-MM-dd HH:mm");
        BigDecimal sum = BigDecimal.ZERO;
        int decimals = quote.get("decimals").getAsInt();
        List<ByteArrayOutputStream> points = new ArrayList<>();
        for (int i = 0; i < TIME_LINE_POINTS; i++) {
            long k = now - TIME_LINE_POINTS + 1 + i;
            BigDecimal price = close(quote, k);
            sum = sum.add(price);
            ByteArrayOutputStream point = new ByteArrayOutputStream();
            string(point, 1, price.toPlainString());
            varint(point, 2 << 3);
            varint(point, 100 + Math.floorMod(k * 7919, 900));
            string(point, 3, time.format(new Date(k * 60000)));
            string(point, 4, sum.divide(BigDecimal.valueOf(i + 1), decimals, RoundingMode.HALF_UP).toPlainString());
            points.add(point);
        }
        // newest first, as the screens read it (they reverse the list)
        for (int i = points.size() - 1; i >= 0; i--) message(out, 1, points.get(i));
        return out.toByteArray();
    }

    private static void string(ByteArrayOutputStream out, int field, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        varint(out, (field << 3) | 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void message(ByteArrayOutputStream out, int field, ByteArrayOutputStream body) {
        varint(out, (field << 3) | 2);
        varint(out, body.size());
        out.write(body.toByteArray(), 0, body.size());
    }

    /** A protobuf varint (tags and int64 values). */
    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private JsonArray instrumentsOf(String symbol) {
        JsonObject all = state.seed().getAsJsonObject("instruments");
        return symbol != null && all.has(symbol) ? all.getAsJsonArray(symbol) : null;
    }

    private JsonObject instruments(String symbol) {
        JsonArray list = instrumentsOf(symbol);
        if (list == null) return BankState.status(1, "no instrument for " + symbol);
        return BankState.ok(list.deepCopy());
    }

    private JsonObject tradingButton(String symbol) {
        JsonObject stages = state.seed().getAsJsonObject("trading_button");
        String market = symbol == null || !symbol.contains("-") ? "" : symbol.substring(0, symbol.indexOf('-'));
        return BankState.ok(stages.has(market) ? stages.get(market).deepCopy() : stages.get("default").deepCopy());
    }

    private JsonObject stockAccount(String account) {
        for (JsonElement e : state.seed().getAsJsonArray("stock_accounts")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject accountDetail(String account) {
        JsonObject info = stockAccount(account);
        return info == null ? BankState.status(1, "no such account: " + account) : BankState.ok(info.deepCopy());
    }

    /**
     * Per account: the symbol's rates, the account's cash (balance, available), used margin and
     * margin buying power, what a buy can reach at the price (extra, the order's price; else the
     * quote's previous close) in whole lots and what a sell may take (the shares held).
     */
    private JsonObject tradeFactors(String accounts, String symbol, String price) {
        JsonObject all = state.seed().getAsJsonObject("trade_factors");
        JsonArray list = new JsonArray();
        if (symbol == null || !all.has(symbol)) return BankState.ok(list);
        for (String account : accounts == null ? new String[0] : accounts.split(",")) {
            JsonObject info = stockAccount(account.trim());
            if (info == null) continue;
            JsonObject factors = all.getAsJsonObject(symbol).deepCopy();
            factors.addProperty("account", account.trim());
            factors.addProperty("currency", info.get("trans_currency").getAsString());
            JsonObject asset = info.getAsJsonArray("assets").get(0).getAsJsonObject();
            factors.addProperty("balance", asset.get("balance").getAsString());
            factors.addProperty("available", asset.get("balance").getAsString());
            factors.addProperty("used", asset.get("used").getAsString());
            factors.addProperty("margin_buying_power", asset.get("margin_buying_power").getAsString());
            BigDecimal at = price == null || price.isEmpty() ? null : new BigDecimal(price);
            JsonObject quote = quote(symbol);
            if ((at == null || at.signum() <= 0) && quote != null) at = quote.get("prev_close").getAsBigDecimal();
            long lot = instrumentsOf(symbol) == null ? 1 : instrumentsOf(symbol).get(0).getAsJsonObject().get("lot_size").getAsLong();
            long maxBuy = at == null || at.signum() <= 0 ? 0
                    : new BigDecimal(asset.get("balance").getAsString()).divide(at, 0, RoundingMode.DOWN).longValue() / lot * lot;
            factors.addProperty("max_buy_qty", String.valueOf(maxBuy));
            factors.addProperty("avail_qty", held(account.trim(), symbol).toPlainString());
            factors.addProperty("cur_price", at == null ? "" : at.toPlainString());
            list.add(factors);
        }
        return BankState.ok(list);
    }

    /** Bought less sold shares of the symbol in the account's positions, at least 0. */
    private BigDecimal held(String account, String symbol) {
        BigDecimal qty = BigDecimal.ZERO;
        if (state.seed().has("trade_positions")) {
            for (JsonElement e : state.seed().getAsJsonArray("trade_positions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("account").getAsString().equals(account) && p.get("symbol").getAsString().equals(symbol)) {
                    BigDecimal q = new BigDecimal(p.get("qty").getAsString());
                    qty = "2".equals(p.get("side").getAsString()) ? qty.subtract(q) : qty.add(q);
                }
            }
        }
        return qty.max(BigDecimal.ZERO);
    }

    /** The account's free margin: its equity less the margin its open positions hold. */
    private BigDecimal freeMargin(JsonObject account) {
        BigDecimal free = new BigDecimal(account.getAsJsonArray("assets").get(0).getAsJsonObject().get("equity").getAsString());
        if (state.seed().has("trade_positions")) {
            for (JsonElement e : state.seed().getAsJsonArray("trade_positions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("account").getAsString().equals(account.get("account").getAsString()) && p.has("init_margin")) {
                    free = free.subtract(new BigDecimal(p.get("init_margin").getAsString()));
                }
            }
        }
        return free;
    }

    private JsonObject preview(BankServer.Call call) {
        JsonObject account = stockAccount(call.form("account"));
        JsonObject quote = quote(call.form("symbol"));
        JsonArray instruments = instrumentsOf(call.form("symbol"));
        if (account == null || quote == null || instruments == null) {
            return BankState.status(1, "no such account or symbol");
        }
        JsonObject instrument = instruments.get(0).getAsJsonObject();
        BigDecimal qty = new BigDecimal(call.form("qty"));
        BigDecimal step = new BigDecimal(instrument.get("trade_size_step").getAsString());
        if (qty.signum() <= 0 || qty.remainder(step).signum() != 0) {
            return BankState.status(1, "the size must be a multiple of " + step.toPlainString());
        }
        BigDecimal price = QuotesArea.current(quote);
        BigDecimal margin = qty.multiply(BigDecimal.valueOf(instrument.get("lot_size").getAsLong())).multiply(price)
                .multiply(new BigDecimal(instrument.get("margin").getAsString())).setScale(2, RoundingMode.HALF_UP);
        BigDecimal equity = new BigDecimal(account.getAsJsonArray("assets").get(0).getAsJsonObject().get("equity").getAsString());
        BigDecimal free = freeMargin(account);
        BigDecimal used = equity.subtract(free);
        JsonObject data = new JsonObject();
        data.addProperty("symbol", call.form("symbol"));
        data.addProperty("action", call.form("action"));
        data.addProperty("side", call.form("side"));
        data.addProperty("order_type", call.form("order_type"));
        data.addProperty("qty", qty.toPlainString());
        data.addProperty("cur_price", price.toPlainString());
        data.addProperty("init_margin", margin.toPlainString());
        data.addProperty("cur_margin_free", free.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("post_margin_free", free.subtract(margin).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("cur_margin_rate", rate(equity, used));
        data.addProperty("post_margin_rate", rate(equity, used.add(margin)));
        JsonObject answer = BankState.ok(data);
        answer.addProperty("code", "0");
        return answer;
    }

    /** The margin level as a fraction (equity over used margin; the app shows it times 100), "" without used margin. */
    private static String rate(BigDecimal equity, BigDecimal used) {
        return used.signum() <= 0 ? "" : equity.divide(used, 4, RoundingMode.HALF_UP).toPlainString();
    }
}
