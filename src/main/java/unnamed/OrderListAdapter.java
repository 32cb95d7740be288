package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlaren.app.R;
import com.lanlaren.app.model.stock.OrderDetail;

/**
 * The rows of the pending orders list (suspend_item_hk): symbol, side, quantity, order price and
 * the live price. Cancel (bottom_button1) goes to the listener with the order as tag bottom_layout;
 * a tap on the row opens the order's screen (/app/suspend_details_fx for FX, else /app/suspend_details).
 */
public class OrderListAdapter extends ListAdapterBase<OrderDetail.OrderInfo> {
    public String account;
    public View.OnClickListener listener;
    /** Past orders: no cancel button. */
    public boolean history;

    public OrderListAdapter(Context context, String account, View.OnClickListener listener, boolean history) {
        super(context);
        this.account = account;
        this.listener = listener;
        this.history = history;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.suspend_item_hk, parent, false);
        }
        OrderDetail.OrderInfo order = getItem(position);
        ((TextView) convertView.findViewById(ViewIds.stock_name)).setText(order.name);
        ((TextView) convertView.findViewById(ViewIds.stock_code)).setText(StockUtils.stripMarketPrefix(order.symbol));
        ((TextView) convertView.findViewById(R.id.trade_direct)).setText("1".equals(order.side)
                ? StringIds.hold_details_page_trade_buy : StringIds.hold_details_page_trade_sell);
        ((TextView) convertView.findViewById(ViewIds.num)).setText(order.qty);
        ((TextView) convertView.findViewById(R.id.price_start)).setText(order.price);
        ((TextView) convertView.findViewById(R.id.price_now)).setText(order.instant);
        View cancel = convertView.findViewById(ViewIds.bottom_button1);
        cancel.setVisibility(history ? View.GONE : View.VISIBLE);
        cancel.setTag(ViewIds.bottom_layout, order);
        cancel.setOnClickListener(listener);
        boolean fx = StockUtils.isFxCode(order.symbol);
        convertView.setOnClickListener(v -> Navigator.openUrl((fx ? "/app/suspend_details_fx" : "/app/suspend_details")
                + "?account=" + account + "&order_id=" + order.order_id + "&symbol=" + order.symbol
                + (fx ? "&display_type=0" : ""), context));
        return convertView;
    }
}
