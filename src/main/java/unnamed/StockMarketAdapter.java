/*
 * Feeds an ExpandableListView with market groups of stock rows showing quotes and a small trend
 * chart. Group lists, names and more-URLs come from a MarketStockListBean through the constructor
 * or refresh. Quotes and trend points arrive separately through setStockInfoMap and setTrendData,
 * keyed by stock code. When marketCode is "hk" or "us", position 0 becomes an extra group holding
 * one panel of three index quotes, and every other group position is shifted down by one to reach
 * its data. Tapping an index, or a group's more button, starts another activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaren.app.model.stock.MarketStock;
import com.lanlaren.app.model.stock.MarketStockList;
import com.lanlaren.app.model.stock.MarketStockListBean;
import com.lanlaren.app.model.stock.StockInfoBean;
import com.lanlaren.app.ui.stock.HKPlateActivity;
import com.lanlaren.app.ui.stock.StockCommonActivity;
import com.lanlaren.app.widget.StockLineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情之股票适配器
 */
public class StockMarketAdapter extends BaseExpandableListAdapter {


    /**
     * Besides inflating rows, its Context is the one used to build and start the intents fired
     * from click listeners.
     */
    public LayoutInflater inflater;
    /**
     * Used for resources, colors and the drawables chosen by StockUtils.
     */
    public Context context;

    //数据
    public SparseArray<List> stockLists;
    /**
     * stockLists, moreUrls and listNames are parallel: each is keyed by the same group index 0, 1,
     * 2… in the order of the bean's data list. listNames.size() alone decides the group count, so
     * all three must be rebuilt together.
     */
    public SparseArray<String> moreUrls;
    public SparseArray<String> listNames;
    /**
     * Latest quote per full stock code, such as "hk-HSI", read by both kinds of child view and
     * replaced as a whole by setStockInfoMap; when it is null, stock rows show dashes.
     */
    public Map<String,StockInfoBean> stockInfoMap = new HashMap<String, StockInfoBean>();
    /**
     * Only "hk" and "us" change the layout; any other value, null included, gives the plain layout
     * without the index group.
     */
    public String marketCode;
    /**
     * Trend points per full stock code, handed to StockLineChart together with the row's rise/fall
     * type.
     */
    public HashMap<String, Float[]> trendData = new HashMap<>();

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public StockMarketAdapter(Context context, MarketStockListBean stockLists, String market) {
        // The bean and its data list must not be null, as the loop reads them directly. Example:
        // two MarketStockList entries give keys 0 and 1 in all three arrays.
        this.context = context;
        inflater = LayoutInflater.from(context);
        //初始化不同的数据
        this.stockLists = new SparseArray<List>();
        this.listNames = new SparseArray<String>();
        this.moreUrls = new SparseArray<String>();
        marketCode = market;
        ArrayList<MarketStockList> list = stockLists.getData();

        listNames.clear();
        moreUrls.clear();
        this.stockLists.clear();
        int i = 0;
        for (MarketStockList msl : list) {
            this.stockLists.put(i, msl.getStock_info());
            listNames.put(i, msl.getList_name());
            moreUrls.put(i, msl.getMore_url());
            i++;
        }

    }


    /**
     * The market code is switched first, so the hk/us index group appears or disappears even when
     * result is null or of another type; in that case the old group data is kept. A
     * MarketStockListBean replaces all three arrays, keyed from 0 as in the constructor. The list
     * is notified in every case, so it re-queries counts and views.
     */
    public void refresh(Object result, String code) {
        marketCode = code;
        if (result != null) {
            if (result instanceof MarketStockListBean) {
                MarketStockListBean bean = (MarketStockListBean) result;
                ArrayList<MarketStockList> list = bean.getData();
                listNames.clear();
                moreUrls.clear();
                stockLists.clear();
                int i = 0;
                for (MarketStockList msl : list) {
                    this.stockLists.put(i, msl.getStock_info());
                    listNames.put(i, msl.getList_name());
                    moreUrls.put(i, msl.getMore_url());
                    i++;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list; the new points are drawn only when rows are next bound, for
     * example after setStockInfoMap or refresh.
     */
    public void setTrendData( HashMap<String,Float[]> trendData){
        this.trendData = trendData;
    }

    /**
     * Notifies at once, so both the index panel and the stock rows re-read their quotes from the
     * new map.
     */
    public void setStockInfoMap(Map<String,StockInfoBean> stockInfoMap){
        this.stockInfoMap = stockInfoMap;
        notifyDataSetChanged();
    }
    /**
     * Returns a MarketStock for stock rows. In hk/us mode group 0 has no data object and group n
     * reads list n-1; for example group 2, child 3 returns element 3 of stockLists key 1. Null is
     * also returned when ListUtils.isEmpty reports the group's list empty, which covers the
     * placeholder rows counted by getChildrenCount.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            if (groupPosition == 0){
                return null;
            }
            if (ListUtils.isEmpty(stockLists.get(groupPosition-1))){
                return null;
            }else {
                return stockLists.get(groupPosition-1).get(childPosition);
            }
        }else {
            if (ListUtils.isEmpty(stockLists.get(groupPosition))) {
                return null;
            } else {
                return stockLists.get(groupPosition).get(childPosition);
            }
        }

    }

    /**
     * Child ids are positions within the group, so the same id repeats across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Two layouts: type 0 for the index panel and type 1 for stock rows. The list only hands back
     * a convertView of the same type, which lets getChildView cast the stored holder without
     * checking the layout.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Type 0 occurs only at group 0 in hk/us mode; every other child, in any market, is a stock
     * row.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            if (groupPosition == 0){
                return 0;
            }else {
                return 1;
            }
        }
       return 1;
    }

    /**
     * Binds either the three-index panel or a stock row, reusing convertView and the holder stored
     * under a tag key specific to each type.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        int childType = getChildType(groupPosition,childPosition);
        if (childType ==0){
            FirstChildViewHolder viewHolder;
            if (convertView==null){
                // Column layout: the first index uses a, f, i, l and m; the second b, e, h, k and
                // n; the third c, d, g, j and o, where the container comes first, then change
                // amount, change rate, price and title.
                convertView = inflater.inflate(unnamed.LayoutResources.cfd_user_self_market_firstchild,null);
                viewHolder = new FirstChildViewHolder();
                viewHolder.a = (LinearLayout)convertView.findViewById(unnamed.ViewIds.shangzheng);
                viewHolder.b = (LinearLayout)convertView.findViewById(unnamed.ViewIds.shenzheng);
                viewHolder.c = (LinearLayout)convertView.findViewById(unnamed.ViewIds.chuangye);
                viewHolder.d = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_chuangyedown_rate);
                viewHolder.e = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shenzheng_down_rate);
                viewHolder.f = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shangzhengdown_rate);
                viewHolder.g = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_changyeup_rate);
                viewHolder.h = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shenzhengup_rate);
                viewHolder.i = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shangzhengup_rate);
                viewHolder.j = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_chuangye_price);
                viewHolder.k = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shenzheng_price);
                viewHolder.l = (TextView)convertView.findViewById(unnamed.ViewIds.self_market_shangzheng_price);
                viewHolder.m = (TextView)convertView.findViewById(unnamed.ViewIds.shangzheng_text);
                viewHolder.n = (TextView)convertView.findViewById(unnamed.ViewIds.shenzheng_text);
                viewHolder.o = (TextView)convertView.findViewById(unnamed.ViewIds.chuangye_text);
                // Kept under its own tag key, separate from the stock-row key, so the two holder
                // types never share a slot.
                convertView.setTag(unnamed.ViewIds.adapter_child_market,viewHolder);
            }else {
                viewHolder = (FirstChildViewHolder)convertView.getTag(unnamed.ViewIds.adapter_child_market);
            }

            AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type",0);
            // Titles are set for hk and us only. For an index whose quote is missing from the map,
            // the numbers and listener keep whatever a reused view already had.
            if ("hk".equals(marketCode)){
                viewHolder.m.setText(context.getResources().getString(unnamed.StringIds.hsi_stock_index));
                viewHolder.n.setText(context.getResources().getString(unnamed.StringIds.hscei_stock_index));
                viewHolder.o.setText(context.getResources().getString(unnamed.StringIds.hscci_stock_index));
                if (stockInfoMap!=null) {
                    if (stockInfoMap.get("hk-HSI")!=null){
                        final StockInfoBean bean = stockInfoMap.get("hk-HSI");
                        // A rise uses the normal change color; zero or below takes the reversed
                        // color. Example: chgQty "12.5" and chgRate "0.0123" show 12.5 through
                        // formatSignedTwoDecimals, 1.23 through it with "%" appended, and the
                        // instant price to two decimals. parseDouble is outside any try, so a null
                        // or non-numeric field throws out of getChildView.
                        if (Double.parseDouble(bean.chgQty) > 0) {

                            viewHolder.f.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.i.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.l.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.f.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.i.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate) * 100) + "%");
                            viewHolder.l.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        } else {
                            viewHolder.f.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.i.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.l.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.f.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.i.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate) * 100) + "%");
                            viewHolder.l.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }
                        // The listener is attached only once the quote exists; it opens
                        // StockCommonActivity with the index code and its localized name as
                        // extras.
                        viewHolder.a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","hk-HSI");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.hsi_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                    // Same rules as the first index, written to the second column.
                    if (stockInfoMap.get("hk-HSCEI")!=null){
                        final StockInfoBean bean = stockInfoMap.get("hk-HSCEI");
                        if (Double.parseDouble(bean.chgQty) >0){
                            viewHolder.e.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.h.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.k.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.e.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.h.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.k.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }else {
                            viewHolder.e.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.h.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.k.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.e.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.h.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.k.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }
                        viewHolder.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","hk-HSCEI");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.hscei_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                    // Same rules again, written to the third column.
                    if (stockInfoMap.get("hk-HSCCI")!=null){
                        final StockInfoBean bean = stockInfoMap.get("hk-HSCCI");
                        if (Double.parseDouble(bean.chgQty)>0){
                            viewHolder.d.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.g.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.j.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.d.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.g.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.j.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));

                        }else {
                            viewHolder.d.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.g.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.j.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.d.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.g.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.j.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));

                        }

                        viewHolder.c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","hk-HSCCI");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.hscci_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                }

            }else if ("us".equals(marketCode)){
                // The US panel reuses the same three columns, with "us-.DJI", "us-.INX" and
                // "us-.IXIC" in columns one to three, each bound by the hk rules.
                viewHolder.m.setText(context.getResources().getString(unnamed.StringIds.dji_stock_index));
                viewHolder.n.setText(context.getResources().getString(unnamed.StringIds.inx_stock_index));
                viewHolder.o.setText(context.getResources().getString(unnamed.StringIds.ixic_stock_index));
                if (stockInfoMap!=null){
                    if (stockInfoMap.get("us-.DJI")!=null){
                        final StockInfoBean bean = stockInfoMap.get("us-.DJI");

                        if (Double.parseDouble(bean.chgQty)>0){
                            viewHolder.f.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.i.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.l.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.f.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.i.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.l.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }else {
                            viewHolder.f.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.i.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.l.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.f.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.i.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.l.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }


                        viewHolder.a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","us-.DJI");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.dji_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                    if (stockInfoMap.get("us-.INX")!=null){
                        final StockInfoBean bean = stockInfoMap.get("us-.INX");

                        if (Double.parseDouble(bean.chgQty)>0){
                            viewHolder.e.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.h.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.k.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.e.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.h.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.k.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }else {
                            viewHolder.e.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.h.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.k.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.e.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.h.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.k.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));
                        }


                        viewHolder.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","us-.INX");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.inx_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                    if (stockInfoMap.get("us-.IXIC")!=null){
                        final StockInfoBean bean = stockInfoMap.get("us-.IXIC");

                        if (Double.parseDouble(bean.chgQty)>0){
                            viewHolder.d.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.g.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.j.setTextColor(StockUtils.getStockChgColor(context));
                            viewHolder.d.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.g.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.j.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));

                        }else {
                            viewHolder.d.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.g.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.j.setTextColor(StockUtils.getReversedChgColor(context));
                            viewHolder.d.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgQty)));
                            viewHolder.g.setText(StockUtils.formatSignedTwoDecimals(Double.parseDouble(bean.chgRate)*100)+"%");
                            viewHolder.j.setText(StockUtils.formatTwoDecimalsSafe(Double.parseDouble(bean.instant)));

                        }

                        viewHolder.c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(inflater.getContext(),StockCommonActivity.class);
                                intent.putExtra("stock_id","us-.IXIC");
                                intent.putExtra("stock_name",context.getResources().getString(unnamed.StringIds.ixic_stock_index));
                                inflater.getContext().startActivity(intent);
                            }
                        });
                    }
                }
            }
        }else {
            StockChildViewHolder viewHolder;
            // type records the row's direction for the trend chart: 0 flat or unknown, 1 rise, 2
            // fall. It stays 0 when no quote is found.
            int type = 0;
            if(convertView == null){
                convertView = inflater.inflate(unnamed.LayoutResources.watch_list_item,null);
                viewHolder = new StockChildViewHolder();
                viewHolder.e = convertView.findViewById(unnamed.ViewIds.cell_layout);
                viewHolder.a = (TextView)convertView.findViewById(ViewIds.stock_name);
                viewHolder.b = (TextView)convertView.findViewById(ViewIds.stock_id);
                viewHolder.c = (TextView)convertView.findViewById(ViewIds.product_zxj);
                viewHolder.d = (TextView)convertView.findViewById(ViewIds.product_zdf);
                // Saves the rate view's original colors from the layout so they can be restored on
                // reuse, since the null-quote branch paints that view with a fixed color.
                viewHolder.h = viewHolder.d.getTextColors();
                viewHolder.f = (ImageView)convertView.findViewById(ViewIds.market_state);
                viewHolder.g = (StockLineChart)convertView.findViewById(ViewIds.stock_line);
                convertView.setTag(ViewIds.adapter_child_stock,viewHolder);
            }else {
                viewHolder = (StockChildViewHolder)convertView.getTag(unnamed.ViewIds.adapter_child_stock);
            }
            // getChild is null for the placeholder rows of an empty group; those rows get dashes
            // only in price and rate.
            if (getChild(groupPosition,childPosition)!=null){
                final MarketStock stock = (MarketStock)getChild(groupPosition,childPosition);
                viewHolder.a.setText(TextUtils.isEmpty(stock.getStock_name())?"":stock.getStock_name());
                // The quote is looked up by the full stock code, while the code shown on screen
                // passes through stripMarketPrefix first.
                if (stockInfoMap != null && stockInfoMap.containsKey(stock.getStock_code())){
                    final com.lanlaren.app.model.stock.StockInfoBean result = stockInfoMap.get(stock.getStock_code());
                    if (result != null) {
                        // Reset first because a recycled row may still carry the color set in the
                        // null-quote branch.
                        viewHolder.d.setTextColor(viewHolder.h);
                        try {
                            // trading_stat 0 shows the open icon and 1 to 4 the closed icon. Null
                            // or any other value leaves the icon the reused view already had.
                            if (result.trading_stat!=null){
                                if (result.trading_stat.intValue()==0){
                                    viewHolder.f.setImageResource(DrawableIds.close_exchange_open);
                                }else if (result.trading_stat.intValue()==1){
                                    viewHolder.f.setImageResource(DrawableIds.close_exchange);
                                }else if (result.trading_stat.intValue()==2){
                                    viewHolder.f.setImageResource(DrawableIds.close_exchange);
                                }else if (result.trading_stat.intValue()==3){
                                    viewHolder.f.setImageResource(DrawableIds.close_exchange);
                                }else if (result.trading_stat.intValue()==4){
                                    viewHolder.f.setImageResource(DrawableIds.close_exchange);
                                }

                            }
                            viewHolder.b.setText(StockUtils.stripMarketPrefix(stock.getStock_code()));
                            // Codes accepted by StockUtils.isFxCode show the bid instead of the
                            // instant price.
                            if (StockUtils.isFxCode(stock.getStock_code())) {
                                viewHolder.c.setText(result.bid);
                            } else {
                                viewHolder.c.setText(result.instant);
                            }
                            // Direction comes from the formatted rate. Text containing "-" is a
                            // fall (type 2, reversed colors); otherwise a value
                            // CommonUtils.isZeroNumber accepts is flat (type 0, grey background).
                            // Anything else is a rise (type 1) and gets a "+" prefix. The sign
                            // test runs before the zero test, and an empty chgRate skips the sign
                            // test and goes straight to isZeroNumber.
                            if (!TextUtils.isEmpty(result.chgRate) && StockUtils.formatPercent(result.chgRate).contains("-")) {
                                type = 2;
                                viewHolder.d.setBackground(StockUtils.getRectangleReversedDrawable(context));

                                viewHolder.c.setTextColor(StockUtils.getReversedChgColor(context));
                                viewHolder.d.setText(StockUtils.formatPercent(result.chgRate));
                            } else if (CommonUtils.isZeroNumber(result.chgRate)) {
                                type = 0;

                                viewHolder.d.setBackground(context.getResources().getDrawable(DrawableIds.rectangle_r2_666666));

                                viewHolder.c.setTextColor(context.getResources().getColor(ColorIds.color_m1));
                                viewHolder.d.setText(StockUtils.formatPercent(result.chgRate));
                            }else {
                                type = 1;
                                viewHolder.d.setBackground(StockUtils.getRectangleDrawable(context));
                                viewHolder.c.setTextColor(StockUtils.getStockChgColor(context));
                                viewHolder.d.setText("+"+StockUtils.formatPercent(result.chgRate));
                            }

                        } catch (Exception e) {
                            // Any exception during binding is only logged; fields not yet reached
                            // keep their previous values, and type keeps whatever was already
                            // assigned.
                            e.printStackTrace();
                        }
                    }else {
                        // Key present but mapped to null: dashes, with a fixed dark color on the
                        // rate text.
                        viewHolder.b.setText(StockUtils.stripMarketPrefix(stock.getStock_code()));
                        viewHolder.c.setText("- - -");
                        viewHolder.d.setText("- - -");
                        viewHolder.d.setTextColor(context.getResources().getColor(ColorIds.cfd_user_black2));
                    }

                }else {
                    // No quote for this code: dashes, with the rate color left as it was.
                    viewHolder.b.setText(StockUtils.stripMarketPrefix(stock.getStock_code()));
                    viewHolder.c.setText("- - -");
                    viewHolder.d.setText("- - -");
                }

                // Runs whether or not a quote was found, so a row with trend points but no quote
                // draws its chart with type 0. Chart errors are logged and ignored.
                try {
                    if (trendData!=null){
                        Float[] floats = trendData.get(stock.getStock_code());
                        if (floats!=null){
                            viewHolder.g.setData(floats,type);
                            viewHolder.g.update();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                // Placeholder row: only price and rate are set to dashes.
                viewHolder.c.setText("- - -");
                viewHolder.d.setText("- - -");
            }
        }


        return convertView;
    }

    /**
     * In hk/us mode group 0 has exactly one child, the index panel. A group whose list
     * ListUtils.isEmpty reports empty still reports 10 children, each bound as a dash placeholder
     * because getChild returns null. Example: "hk" with lists of 5 items and of none gives counts
     * 1, 5 and 10.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            if (groupPosition==0){
                return 1;
            }
            if (ListUtils.isEmpty(stockLists.get(groupPosition-1)))
                return 10;
            else
                return stockLists.get(groupPosition-1).size();
        }else {

            if (ListUtils.isEmpty(stockLists.get(groupPosition)))
                return 10;
            else
                return stockLists.get(groupPosition).size();
        }

    }

    /**
     * Returns the group's name, or null for the hk/us index group.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            if (groupPosition == 0){
                return null;
            }else {
                return listNames.get(groupPosition-1);
            }
        }
        return listNames.get(groupPosition);
    }

    /**
     * One extra group in hk/us mode. Example: three lists in "us" give four groups, while two
     * lists in another market give two.
     */
    @Override
    public int getGroupCount() {
        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            return listNames.size()+1;
        }
        return listNames.size();
    }

    /**
     * Group ids are positions.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Type 0 is the plain header above the index panel; type 1 is a named market group.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        if ("hk".equals(marketCode) || "us".equals(marketCode)){
            if (groupPosition == 0){
                return 0;
            }else {
                return 1;
            }
        }

        return 1;
    }

    /**
     * Type 0 inflates a fixed header and binds nothing. Type 1 keeps a GroupViewHolder in the
     * plain view tag, sets the expand icon from isExpanded and wires the more button.
     * groupPosition is final so the listener can capture it.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        int type = getGroupType(groupPosition);
        if(type==0){
            if (convertView == null){
                convertView = inflater.inflate(LayoutResources.cfd_user_first_group,null);
            }
            return convertView;
        }else {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(LayoutResources.cfd_user_market_group, null);
                viewHolder = new GroupViewHolder();
                viewHolder.a = (TextView) convertView.findViewById(ViewIds.market_group_name);
                viewHolder.b = (TextView) convertView.findViewById(ViewIds.market_group_more);
                viewHolder.c = (ImageView) convertView.findViewById(ViewIds.iv_expand);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }
            // In hk/us mode the name and more-URL come from key groupPosition-1. Position 0 never
            // reaches here, because getGroupType sends it to the header branch. The listener is
            // replaced on each bind, so it always refers to the current position.
            if ("hk".equals(marketCode) || "us".equals(marketCode)){
                if (isExpanded) {
                    // The unexpand drawable marks an expanded group and the expand drawable a
                    // collapsed one.
                    viewHolder.c.setImageResource(DrawableIds.cfd_user_self_unexpand);
                } else {
                    viewHolder.c.setImageResource(DrawableIds.cfd_user_self_expand);
                }
                viewHolder.a.setText(listNames.get(groupPosition-1));
                viewHolder.b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens HKPlateActivity with the group's more-URL and name as extras
                        // plate_url and plate_name; other markets below do the same.
                        Intent intent = new Intent(inflater.getContext(),HKPlateActivity.class);
                        intent.putExtra("plate_url",moreUrls.get(groupPosition-1));
                        intent.putExtra("plate_name",listNames.get(groupPosition-1));
                        inflater.getContext().startActivity(intent);
                    }
                });
                return convertView;
            }
            // Other markets: group positions map directly to keys.
            if (isExpanded) {
                viewHolder.c.setImageResource(DrawableIds.cfd_user_self_unexpand);
            } else {
                viewHolder.c.setImageResource(DrawableIds.cfd_user_self_expand);
            }
            viewHolder.a.setText(listNames.get(groupPosition));
            viewHolder.b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(inflater.getContext(),HKPlateActivity.class);
                    intent.putExtra("plate_url",moreUrls.get(groupPosition));
                    intent.putExtra("plate_name",listNames.get(groupPosition));
                    inflater.getContext().startActivity(intent);
                }
            });
            return convertView;
        }


    }

    /**
     * Ids are positions, as given by getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child, placeholders included, can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * a is the group name, b the more button, c the expand indicator.
     */
    public static class GroupViewHolder{
        public TextView a;
        public TextView b;
        public ImageView c;
    }

    /**
     * a is the name, b the code with its market prefix stripped, c the price, d the change rate, e
     * the cell container, f the trading-state icon, g the trend chart and h the rate view's
     * original text colors.
     */
    public static class StockChildViewHolder{
        public TextView a;
        public TextView b;
        public TextView c;
        public TextView d;
        public View e;
        public ImageView f;
        public StockLineChart g;
        public ColorStateList h;
    }

    /**
     * a to c are the clickable column containers, d to l hold change amounts, rates and prices,
     * and m to o hold titles; getChildView matches them to columns.
     */
    public static class FirstChildViewHolder{
        public LinearLayout a;
        public LinearLayout b;
        public LinearLayout c;
        public TextView d;
        public TextView e;
        public TextView f;
        public TextView g;
        public TextView h;
        public TextView i;
        public TextView j;
        public TextView k;
        public TextView l;
        public TextView m;
        public TextView n;
        public TextView o;
    }
}
