/*
 * Stand-in for the bank's API server (unnamed.BankApiService): the asset tab's overview, the trade
 * accounts' positions, orders and order records. Seed: stubs/server/seed/orders.json. Placing an
 * order (POST stock/orders, the trade ticket's, the stock detail's and the close of a position)
 * goes through placeOrder: a market order fills at once into a position (a cash account's buy
 * adds to the held one and its sell reduces it), a limit order waits as a pending order, an
 * order_to_close closes that position and books its profit into the account's cash. A cancel ends
 * a pending order; a stop-loss/take-profit change shows on the position.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class OrdersArea implements BankServer.Area {
    static final String PENDING = "1", FILLED = "2", CANCELLED = "8";
    private static final int PAGE_SIZE = 20;

    private final BankState state;
    private int nextId = 1;

    public OrdersArea(BankState state) {
        this.state = state;
    }

    @Override
    public Object answer(BankServer.Call call) {
        synchronized (state) {
            switch (call.name()) {
                case "GET asset/overview": return overview();
                case "GET stock/account/regions": return BankState.ok(seed().get("asset_regions").deepCopy());
                case "POST stock/account/apply": return apply(call.form("region"));
                case "GET stock/positions": return positions(call.query("account"));
                case "GET stock/positions/detail": return holdDetails(call.query("account"), call.query("order_id"));
                case "POST stock/positions/stop":
                    return modifyStop(call.form("account"), call.form("order_id"), call.form("stop_loss"), call.form("take_profit"));
                case "GET stock/orders": return orderDetail(call.query("account"), call.query("order_id"));
                case "GET stock/orders/pending":
                    return pendingOrders(call.query("account"), call.query("currency"), call.query("page"));
                case "GET stock/orders/history": return orderHistory(call.query("account"), call.query("order_id"));
                case "POST stock/orders/cancel": return cancel(call.form("account"), call.form("order_id"));
                case "POST stock/orders":
                    return placeOrder(call.form("account"), call.form("symbol"), call.form("instrument_type"), call.form("exchange"),
                            call.form("order_type"), call.form("side"), call.form("qty"), call.form("price"),
                            call.form("take_profit"), call.form("stop_loss"), call.form("order_to_close"), call.form("action"));
                default: return null;
            }
        }
    }

    private JsonObject seed() {
        return state.seed();
    }

    private JsonArray positionList() {
        return seed().getAsJsonArray("trade_positions");
    }

    private JsonArray orderList() {
        return seed().getAsJsonArray("trade_orders");
    }

    private static BigDecimal num(String s) {
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private JsonObject stockAccount(String account) {
        for (JsonElement e : seed().getAsJsonArray("stock_accounts")) {
            if (BankState.str(e.getAsJsonObject(), "account").equals(account)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(JsonArray list, String account, String orderId) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (BankState.str(o, "order_id").equals(orderId) && (account == null || account.isEmpty() || BankState.str(o, "account").equals(account))) {
                return o;
            }
        }
        return null;
    }

    /**
     * The symbol's one current price: the quote's (QuotesArea.current), as quotes/info, the order
     * preview and the ticket show it; trade_prices only for a symbol that has no quote.
     */
    public static BigDecimal price(JsonObject seed, String symbol) {
        if (seed.has("quotes")) {
            for (JsonElement e : seed.getAsJsonArray("quotes")) {
                if (BankState.str(e.getAsJsonObject(), "id").equals(symbol)) return QuotesArea.current(e.getAsJsonObject());
            }
        }
        JsonObject prices = seed.getAsJsonObject("trade_prices");
        return prices != null && prices.has(symbol) ? prices.get(symbol).getAsBigDecimal() : null;
    }

    private BigDecimal price(String symbol) {
        return price(seed(), symbol);
    }

    /** The position as the app reads it: its current price and its profit at that price. */
    private JsonObject withEarn(JsonObject p) {
        JsonObject out = p.deepCopy();
        BigDecimal cur = price(BankState.str(p, "symbol"));
        if (cur == null) cur = num(BankState.str(p, "cost_price"));
        BigDecimal earn = earn(p, cur);
        BigDecimal cost = num(BankState.str(p, "cost_price")).multiply(num(BankState.str(p, "qty"))).multiply(num(BankState.str(p, "lot_size")));
        out.addProperty("cur_price", cur.toPlainString());
        out.addProperty("earn", money(earn));
        out.addProperty("earn_rate", cost.signum() == 0 ? "0" : earn.divide(cost, 4, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("avail_qty", BankState.str(p, "qty"));
        out.addProperty("available_qty", BankState.str(p, "qty"));
        return out;
    }

    /** (price - cost) x qty x lot size, negated for a sell. */
    private static BigDecimal earn(JsonObject p, BigDecimal price) {
        BigDecimal diff = price.subtract(num(BankState.str(p, "cost_price")));
        if ("2".equals(BankState.str(p, "side"))) diff = diff.negate();
        return diff.multiply(num(BankState.str(p, "qty"))).multiply(num(BankState.str(p, "lot_size")));
    }

    private BigDecimal cash(JsonObject account) {
        return num(BankState.str(account.getAsJsonArray("assets").get(0).getAsJsonObject(), "balance"));
    }

    /** Cash plus the open positions' profit. */
    private BigDecimal equity(String account) {
        JsonObject acct = stockAccount(account);
        BigDecimal equity = acct == null ? BigDecimal.ZERO : cash(acct);
        for (JsonElement e : positionList()) {
            JsonObject p = e.getAsJsonObject();
            if (BankState.str(p, "account").equals(account)) equity = equity.add(num(BankState.str(withEarn(p), "earn")));
        }
        return equity;
    }

    // the asset tab

    private JsonObject overview() {
        JsonObject src = seed().getAsJsonObject("asset_overview");
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : src.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            BigDecimal value = BigDecimal.ZERO, earn = BigDecimal.ZERO;
            JsonObject trade = row.has("trade_account") ? stockAccount(BankState.str(row, "trade_account")) : null;
            if (row.has("bank_account")) {
                for (JsonElement a : seed().getAsJsonObject("accounts").getAsJsonArray("list")) {
                    if (BankState.str(a.getAsJsonObject(), "account_id").equals(BankState.str(row, "bank_account"))) {
                        value = a.getAsJsonObject().get("balance").getAsBigDecimal();
                    }
                }
                row.addProperty("account_id", BankState.str(row, "bank_account"));
            } else if (trade != null) {
                String account = BankState.str(row, "trade_account");
                value = equity(account);
                earn = value.subtract(cash(trade));
                row.addProperty("account_id", account);
            } else {
                row.addProperty("account_id", "");
            }
            total = total.add(value);
            row.addProperty("balance", value);
            row.addProperty("balance_dis", String.format("%,.2f", value));
            row.addProperty("equity", value);
            row.addProperty("equity_dis", String.format("%,.2f", value));
            row.addProperty("earn", earn.setScale(2, RoundingMode.HALF_UP));
            row.addProperty("live", trade != null && trade.has("live") && trade.get("live").getAsBoolean());
            rows.add(row);
        }
        JsonObject asset = new JsonObject();
        asset.addProperty("title", BankState.str(src, "title"));
        asset.addProperty("total", money(total));
        asset.addProperty("total_dis", String.format("%,.2f", total));
        asset.add("buttons", src.get("buttons").deepCopy());
        JsonObject account = new JsonObject();
        account.addProperty("title", BankState.str(src, "account_title"));
        account.addProperty("transactions_desc", BankState.str(src, "transactions_desc"));
        account.addProperty("transactions_url", BankState.str(src, "transactions_url"));
        account.add("accounts", rows);
        JsonObject data = new JsonObject();
        data.add("asset", asset);
        data.add("account", account);
        return BankState.ok(data);
    }

    /** An application from the chosen region: the not-yet-applied row goes to auditing. */
    private JsonObject apply(String region) {
        boolean known = false;
        for (JsonElement e : seed().getAsJsonArray("asset_regions")) {
            known |= BankState.str(e.getAsJsonObject(), "country_code").equals(region);
        }
        if (!known) return BankState.status(1, "unknown region");
        for (JsonElement e : seed().getAsJsonObject("asset_overview").getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            if ("not_applied".equals(BankState.str(row, "application_status"))) {
                row.addProperty("application_status", "auditing");
                row.addProperty("application_status_description", "Under review");
                row.addProperty("application_toast", "Your application is under review");
                JsonObject data = new JsonObject();
                data.addProperty("uid", BankState.str(seed().getAsJsonObject("user"), "bano_id"));
                data.addProperty("status", "auditing");
                data.addProperty("id", "apply-" + nextId++);
                data.addProperty("lid", row.get("display_type").getAsInt());
                data.addProperty("create_time", now());
                data.addProperty("modify_stamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("account_type", BankState.str(row, "currency"));
                JsonObject o = BankState.ok(data);
                o.addProperty("msg", "Application submitted");
                return o;
            }
        }
        return BankState.status(1, "nothing to apply for");
    }

    // positions

    private JsonObject positions(String account) {
        JsonObject acct = stockAccount(account);
        if (acct == null) return BankState.status(1, "no such account");
        JsonArray list = new JsonArray();
        for (JsonElement e : positionList()) {
            if (BankState.str(e.getAsJsonObject(), "account").equals(account)) list.add(withEarn(e.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("positions", list);
        data.add("account", acct.deepCopy());
        return BankState.ok(data);
    }

    private JsonObject holdDetails(String account, String orderId) {
        JsonObject p = find(positionList(), account, orderId);
        JsonArray list = new JsonArray();
        if (p != null) list.add(withEarn(p));
        return BankState.ok(list);
    }

    /**
     * An empty value clears that stop. A buy's stop-loss lies below the current price and its
     * take-profit above it; a sell's the other way round; each at least the symbol's stops_dist
     * (in "symbols") away from it.
     */
    private JsonObject modifyStop(String account, String orderId, String stopLoss, String takeProfit) {
        JsonObject p = find(positionList(), account, orderId);
        if (p == null) return BankState.status(1, "no such position");
        BigDecimal sl = num(stopLoss), tp = num(takeProfit);
        if (sl == null || tp == null || sl.signum() < 0 || tp.signum() < 0) return BankState.status(1, "invalid price");
        BigDecimal cur = new BigDecimal(BankState.str(withEarn(p), "cur_price"));
        int away = "2".equals(BankState.str(p, "side")) ? 1 : -1; // the side of the price a stop-loss lies on
        if (sl.signum() != 0 && sl.compareTo(cur) != away) return BankState.status(1, "stop-loss on the wrong side of " + cur);
        if (tp.signum() != 0 && tp.compareTo(cur) != -away) return BankState.status(1, "take-profit on the wrong side of " + cur);
        BigDecimal dist = stopsDist(BankState.str(p, "symbol"));
        for (BigDecimal stop : new BigDecimal[] {sl, tp}) {
            if (stop.signum() != 0 && stop.subtract(cur).abs().compareTo(dist) < 0) return BankState.status(1, "a stop must lie at least " + dist + " from " + cur);
        }
        p.addProperty("stop_loss", sl.signum() == 0 ? "0" : sl.toPlainString());
        p.addProperty("take_profit", tp.signum() == 0 ? "0" : tp.toPlainString());
        return BankState.status(0, "Stop-loss and take-profit set");
    }

    /** The symbol's minimum distance of a stop from the current price (its stops_dist in "symbols"), else 0. */
    private BigDecimal stopsDist(String symbol) {
        for (JsonElement e : seed().getAsJsonObject("symbols").getAsJsonArray("symbols")) {
            if (BankState.str(e.getAsJsonObject(), "symbol").equals(symbol)) return e.getAsJsonObject().get("stops_dist").getAsBigDecimal();
        }
        return BigDecimal.ZERO;
    }

    // orders

    private JsonObject orderDetail(String account, String orderId) {
        JsonObject o = find(orderList(), account, orderId);
        return o == null ? BankState.status(1, "no such order") : BankState.ok(o.deepCopy());
    }

    private JsonObject orderHistory(String account, String orderId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : orderList()) {
            JsonObject o = e.getAsJsonObject();
            if (BankState.str(o, "account").equals(account) && (orderId == null || BankState.str(o, "order_id").equals(orderId))) list.add(o.deepCopy());
        }
        return BankState.ok(list);
    }

    /** The account's orders that wait (status 1, 5, 6, 7) in the currency, newest first, 20 a page from page 1. */
    private JsonObject pendingOrders(String account, String currency, String page) {
        if (stockAccount(account) == null) return BankState.status(1, "no such account");
        JsonArray pending = new JsonArray();
        for (int i = orderList().size() - 1; i >= 0; i--) {
            JsonObject o = orderList().get(i).getAsJsonObject();
            boolean waiting = java.util.List.of("1", "5", "6", "7").contains(BankState.str(o, "status"));
            if (waiting && BankState.str(o, "account").equals(account)
                    && (currency == null || currency.isEmpty() || BankState.str(o, "currency").equals(currency))) {
                pending.add(o.deepCopy());
            }
        }
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(pending.size(), from + PAGE_SIZE); i++) list.add(pending.get(i));
        return BankState.ok(list);
    }

    private JsonObject cancel(String account, String orderId) {
        JsonObject o = find(orderList(), account, orderId);
        if (o == null) return BankState.status(1, "no such order");
        if (!java.util.List.of("1", "5", "6", "7").contains(BankState.str(o, "status"))) return BankState.status(1, "the order can no longer be cancelled");
        o.addProperty("status", CANCELLED);
        o.addProperty("updated_at", now());
        return BankState.status(0, "Order cancelled");
    }

    /**
     * A placed order (BankApiService.placeStockOrder). orderToClose names the position to close
     * (its whole or part quantity, at the current price); a cash account's sell takes at most its
     * held position, and at market closes that much of it at the market price; otherwise order type
     * 1 (market) fills at the current price (price), or at the price given when the symbol has
     * none, into a new position, and any other type waits as a pending order at its price. data is
     * the new order's id.
     */
    public JsonObject placeOrder(String account, String symbol, String instrumentType, String exchange, String orderType,
                                 String side, String qty, String price, String takeProfit, String stopLoss,
                                 String orderToClose, String action) {
        synchronized (state) {
            JsonObject acct = stockAccount(account);
            if (acct == null) return BankState.status(1, "no such account");
            BigDecimal quantity = num(qty), limit = num(price);
            if (quantity == null || quantity.signum() <= 0) return BankState.status(1, "invalid quantity");
            if (limit == null || limit.signum() < 0) return BankState.status(1, "invalid price");
            if (!"1".equals(side) && !"2".equals(side)) return BankState.status(1, "invalid side");
            JsonObject order = new JsonObject();
            String orderId = "O-" + (3000 + nextId++);
            order.addProperty("order_id", orderId);
            order.addProperty("account", account);
            order.addProperty("symbol", symbol);
            order.addProperty("side", side);
            order.addProperty("order_type", orderType);
            order.addProperty("qty", quantity.toPlainString());
            order.addProperty("instrument_type", instrumentType);
            order.addProperty("exchange", exchange);
            order.addProperty("action", action == null ? "1" : action);
            order.addProperty("created_at", now());
            order.addProperty("updated_at", now());
            order.addProperty("stop_loss", stopLoss == null || stopLoss.isEmpty() ? "0" : stopLoss);
            order.addProperty("take_profit", takeProfit == null || takeProfit.isEmpty() ? "0" : takeProfit);
            order.addProperty("margin_leverage", "1");
            order.addProperty("finance_amount", "0.00");
            order.addProperty("init_margin", "0.00");
            BigDecimal current = price(symbol);
            if ("cash".equals(BankState.str(acct, "account_type")) && "2".equals(side) && (orderToClose == null || orderToClose.isEmpty())) {
                // a cash account sells from its holding: a market sell closes (part of) the held position
                JsonObject held = held(account, symbol);
                if (held == null || quantity.compareTo(num(BankState.str(held, "qty"))) > 0) return BankState.status(1, "more than the account holds of " + symbol);
                if ("1".equals(orderType)) orderToClose = BankState.str(held, "order_id");
            }
            if (orderToClose != null && !orderToClose.isEmpty()) {
                JsonObject p = find(positionList(), account, orderToClose);
                if (p == null) return BankState.status(1, "no such position");
                BigDecimal held = num(BankState.str(p, "qty"));
                if (quantity.compareTo(held) > 0) return BankState.status(1, "more than the position holds");
                BigDecimal fill = current != null ? current : num(BankState.str(p, "cost_price"));
                JsonObject part = p.deepCopy();
                part.addProperty("qty", quantity.toPlainString());
                BigDecimal earn = earn(part, fill);
                JsonObject asset = acct.getAsJsonArray("assets").get(0).getAsJsonObject();
                asset.addProperty("balance", money(cash(acct).add(earn)));
                if (quantity.compareTo(held) == 0) {
                    positionList().remove(p);
                } else {
                    p.addProperty("qty", held.subtract(quantity).toPlainString());
                }
                for (String f : new String[] {"name", "currency", "cost_price", "opened_at", "swap", "commission", "fee", "init_margin"}) {
                    order.addProperty(f, BankState.str(p, f));
                }
                order.addProperty("action", "2");
                order.addProperty("org_order_id", orderToClose);
                order.addProperty("closed_at", now());
                fill(order, fill, quantity);
                order.addProperty("earn", money(earn));
                BigDecimal cost = num(BankState.str(p, "cost_price")).multiply(quantity).multiply(num(BankState.str(p, "lot_size")));
                order.addProperty("earn_rate", cost.signum() == 0 ? "0" : earn.divide(cost, 4, RoundingMode.HALF_UP).toPlainString());
                orderList().add(order);
                return placed(orderId, "Position closed");
            }
            order.addProperty("name", nameOf(symbol));
            order.addProperty("currency", symbol != null && symbol.startsWith("hk-") ? "HKD" : "USD");
            if ("1".equals(orderType)) {
                BigDecimal fill = current;
                if (fill == null) fill = limit;
                if (fill.signum() == 0) return BankState.status(1, "no price for " + symbol);
                fill(order, fill, quantity);
                order.addProperty("opened_at", now());
                order.addProperty("cost_price", fill.toPlainString());
                order.addProperty("earn", "0");
                order.addProperty("earn_rate", "0");
                orderList().add(order);
                JsonObject held = "cash".equals(BankState.str(acct, "account_type")) && "1".equals(side) ? held(account, symbol) : null;
                if (held != null) {
                    // a cash account's buy adds to its holding, at the quantity-weighted cost price
                    BigDecimal heldQty = num(BankState.str(held, "qty")), total = heldQty.add(quantity);
                    BigDecimal cost = num(BankState.str(held, "cost_price")).multiply(heldQty).add(fill.multiply(quantity));
                    held.addProperty("qty", total.toPlainString());
                    held.addProperty("cost_price", cost.divide(total, 4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                    return placed(orderId, "Order filled");
                }
                JsonObject position = new JsonObject();
                for (String f : new String[] {"account", "symbol", "name", "side", "qty", "instrument_type", "exchange", "currency",
                        "stop_loss", "take_profit", "opened_at", "cost_price"}) {
                    position.add(f, order.get(f));
                }
                position.addProperty("order_id", "P-" + orderId.substring(2));
                position.addProperty("lot_size", symbol != null && symbol.startsWith("fx-") ? "100000" : "1");
                for (String f : new String[] {"swap", "fee", "commission", "main_margin", "init_margin"}) position.addProperty(f, "0.00");
                positionList().add(position);
                return placed(orderId, "Order filled");
            }
            if (limit.signum() == 0) return BankState.status(1, "a limit order needs a price");
            order.addProperty("price", limit.toPlainString());
            order.addProperty("status", PENDING);
            orderList().add(order);
            return placed(orderId, "Order placed");
        }
    }

    /** The account's held (bought) position in the symbol, or null. */
    private JsonObject held(String account, String symbol) {
        for (JsonElement e : positionList()) {
            JsonObject p = e.getAsJsonObject();
            if (BankState.str(p, "account").equals(account) && BankState.str(p, "symbol").equals(symbol) && "1".equals(BankState.str(p, "side"))) return p;
        }
        return null;
    }

    private static void fill(JsonObject order, BigDecimal price, BigDecimal qty) {
        order.addProperty("status", FILLED);
        order.addProperty("price", price.toPlainString());
        order.addProperty("matched_price", price.toPlainString());
        order.addProperty("matched_qty", qty.toPlainString());
        order.addProperty("matched_at", now());
    }

    private String nameOf(String symbol) {
        for (JsonElement e : positionList()) {
            if (BankState.str(e.getAsJsonObject(), "symbol").equals(symbol)) return BankState.str(e.getAsJsonObject(), "name");
        }
        for (JsonElement e : orderList()) {
            if (BankState.str(e.getAsJsonObject(), "symbol").equals(symbol)) return BankState.str(e.getAsJsonObject(), "name");
        }
        return symbol == null ? "" : symbol.substring(symbol.indexOf('-') + 1);
    }

    private static JsonObject placed(String orderId, String msg) {
        JsonObject o = BankState.status(0, msg);
        o.addProperty("data", orderId);
        return o;
    }
}
