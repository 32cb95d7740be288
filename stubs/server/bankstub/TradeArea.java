/*
 * Stand-in for the bank's API server (unnamed.BankApiService, "trade ticket" and the ticket's
 * place order): whether the ticket shows the 5-level depth (GET stock/depth-setting), and the
 * confirmation a placed order may need first: POST stock/orders with preview_id "1" (the ticket's
 * verify) and a limit price further from the market than trade_confirm_deviation answers an
 * "alter"; the resubmit with "0", and every other order, goes on to OrdersArea, registered after
 * this area. Instruments and trade factors are StockDetailArea's.
 * Seed: stubs/server/seed/trade.json; the market price is OrdersArea.price, the quote's current
 * price.
 */
package bankstub;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class TradeArea implements BankServer.Area {
    private final BankState state;

    public TradeArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            switch (call.name()) {
                case "GET stock/depth-setting": return depthSetting(call.query("symbol"));
                case "POST stock/orders":
                    return "1".equals(call.form("preview_id")) ? confirmation(call.form("symbol"), call.form("order_type"), call.form("price")) : null;
                default: return null;
            }
        }
    }

    private JsonObject seed() {
        return state.seed();
    }

    private static BigDecimal num(String s) {
        try {
            return s == null || s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject depthSetting(String symbol) {
        JsonObject data = new JsonObject();
        data.addProperty("show", seed().getAsJsonArray("trade_depth_symbols").contains(new com.google.gson.JsonPrimitive(String.valueOf(symbol))));
        return BankState.ok(data);
    }

    /** An "alter" for a limit price more than trade_confirm_deviation from the market; else null (placed as usual). */
    private JsonObject confirmation(String symbol, String orderType, String price) {
        BigDecimal limit = num(price), market = OrdersArea.price(seed(), symbol);
        if ("1".equals(orderType) || "4".equals(orderType) || limit == null || market == null || market.signum() == 0) return null;
        BigDecimal deviation = limit.subtract(market).abs().divide(market, 4, RoundingMode.HALF_UP);
        if (deviation.compareTo(seed().get("trade_confirm_deviation").getAsBigDecimal()) <= 0) return null;
        JsonObject alter = new JsonObject();
        alter.addProperty("title", "Confirm the price");
        alter.addProperty("text", "The price " + limit.toPlainString() + " is " + deviation.movePointRight(2).stripTrailingZeros().toPlainString()
                + "% away from the market price " + market.toPlainString() + ". Place the order?");
        alter.addProperty("button_confirm", "Place order");
        alter.addProperty("button_cancle", "Cancel");
        JsonObject o = BankState.status(0, "confirm");
        o.add("alter", alter);
        return o;
    }
}
