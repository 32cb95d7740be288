package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlaren.app.R;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.trade.HoldListBean;

/**
 * The rows of the positions list (hold_item_hk): symbol, quantity, cost and current price, profit
 * in the rise/fall colour, stop-loss and take-profit. Close (bottom_button1) and SL/TP
 * (bottom_button3) go to the listener with the position as tag bottom_layout; a tap on the row opens
 * the position's screen (/app/hold_details_fx).
 */
public class HoldListAdapter extends ListAdapterBase<HoldListBean.HoldBean> {
    public View.OnClickListener listener;
    public AccountList.AccountInfo accountInfo;

    public HoldListAdapter(Context context, View.OnClickListener listener, AccountList.AccountInfo accountInfo) {
        super(context);
        this.listener = listener;
        this.accountInfo = accountInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.hold_item_hk, parent, false);
        }
        HoldListBean.HoldBean hold = getItem(position);
        ((TextView) convertView.findViewById(ViewIds.stock_name)).setText(hold.name);
        ((TextView) convertView.findViewById(ViewIds.stock_code)).setText(StockUtils.stripMarketPrefix(hold.symbol));
        ((TextView) convertView.findViewById(ViewIds.num)).setText(hold.qty);
        ((TextView) convertView.findViewById(R.id.price_start)).setText(hold.cost_price);
        ((TextView) convertView.findViewById(R.id.price_now)).setText(hold.cur_price);
        ((TextView) convertView.findViewById(R.id.stop_loss_text)).setText(stop(hold.stop_loss));
        ((TextView) convertView.findViewById(R.id.stop_profit_text)).setText(stop(hold.take_profit));
        TextView profit = convertView.findViewById(ViewIds.stock_profit);
        profit.setText(hold.earn);
        try {
            double earn = TextUtils.isEmpty(hold.earn) ? 0 : Double.parseDouble(hold.earn);
            profit.setTextColor(earn >= 0 ? StockUtils.getStockChgColor(context) : StockUtils.getReversedChgColor(context));
        } catch (NumberFormatException e) {
            // an unreadable profit keeps the text colour
        }
        for (int id : new int[] {ViewIds.bottom_button1, ViewIds.bottom_button3}) {
            View button = convertView.findViewById(id);
            button.setTag(ViewIds.bottom_layout, hold);
            button.setOnClickListener(listener);
        }
        convertView.setOnClickListener(v -> Navigator.openUrl("/app/hold_details_fx?account=" + hold.account
                + "&order_id=" + hold.order_id + "&symbol=" + hold.symbol
                + "&display_type=" + (accountInfo == null ? 0 : accountInfo.display_type), context));
        return convertView;
    }

    /** A stop as the list shows it: an empty or zero stop is not set, as on the position's screen. */
    private String stop(String price) {
        try {
            return TextUtils.isEmpty(price) || Double.parseDouble(price) == 0 ? context.getString(R.string.account_page_hold_no_setting) : price;
        } catch (NumberFormatException e) {
            // an unreadable stop is shown as it came
            return price;
        }
    }
}
