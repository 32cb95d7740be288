package com.lanlaren.app.ui.stock;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.StockCommonTab;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.lanlaren.app.widget.TabSwitchLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrerix.ikvstockchart.InteractiveTimeLineLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import unnamed.StockChartData;
import unnamed.ChartTheme;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.ColorIds;
import unnamed.ChartSubscription;
import unnamed.StringIds;
import unnamed.NumberStringUtils;
import unnamed.BaseBindingFragment;
import unnamed.ChartRefreshListener;
import unnamed.DataPoint;
import unnamed.StockChartPageFragment;

/**
 * Stock detail screen with a header, a quote area, a period switcher over the chart and a paged
 * set of common tabs below it. It also receives chart refresh callbacks.
 */
public class StockChartFragment extends BaseBindingFragment<StockTradingPresenter> implements View.OnClickListener, ChartRefreshListener {
    public String stockCode;
    public View divider;
    public StockInstInfo stockInstInfo;
    public List<String> tabNames = new ArrayList<>();
    public TabLayout tabLayout;
    public SharedPreferences prefs;
    public int chartType;

    public ScrollViewSuperExtend scrollView;
    public HorizontalScrollView horizontalScrollView;
    public StockPagerAdapter pagerAdapter;
    public TextView exchangeText;
    public TextView volumeText;
    public TextView availableMarginAfter;
    public TextView changeText2;
    public TextView changeText3;
    public ArrayList<String> periodNames = new ArrayList<>();
    public TabSwitchLayout periodSwitcher;
    public int instrumentType;
    public InteractiveTimeLineLayout timeLineLayout;
    public ArrayList<AccountList.AccountInfo> accountList;
    public TextView searchHint;
    public ChartSubscription chart;
    public List<StockCommonTab> commonTabs;
    public StockCommonTabsBean commonTabsBean;
    public StockInstInfoResult instInfoResult;
    public int errorCount = 0;
    public ScrollViewSuperExtend.OnInterceptTouchListener[] touchListeners;
    public ViewPager viewPager;

    /**
     * Entry point for chart callbacks to show the values of one data point in the quote area.
     */
    public static void refreshQuote(StockChartFragment stockChartFragment, DataPoint dataPoint, ChartTheme chartTheme) {

        stockChartFragment.showIndicatorValues(dataPoint, chartTheme);
    }

    /**
     * Shows the volume of one data point, with a hand unit suffix for codes that use hand units.
     */
    private void showVolume(DataPoint dataPoint, ChartTheme chartTheme) {

        // The volume must print as a whole number, because Long.parseLong below throws on a
        // decimal or exponent form.
        String volume = "" + dataPoint.getVolume();
        String pattern = NumberStringUtils.getDecimalPattern(volume);
        new DecimalFormat("" + pattern);
        this.volumeText.setVisibility(0);
        // Codes that use hand units get the hand formatting plus the hand suffix and return early.
        // All others use the plain volume format.
        if (StockUtils.usesHandUnit(this.stockCode)) {
            this.volumeText.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatHandVolume(Long.parseLong(volume), getContext())
                    + getResources().getString(StringIds.stock_page_time_hand));
            return;
        }
        this.volumeText.setText(getString(StringIds.stock_page_time_number) + StockUtils.formatVolume(Long.parseLong(volume), getContext()));
    }

    public static ChartSubscription getChart(StockChartFragment stockChartFragment) {

        return stockChartFragment.chart;
    }

    /**
     * Views are set up in this fixed order.
     */
    private void initSections() {

        initHeaderViews();
        initQuoteViews();
        initChartViews();
        initTabViews();
    }

    /**
     * Stores the subscription on the fragment and returns that same object.
     */
    public static ChartSubscription setChart(StockChartFragment stockChartFragment, ChartSubscription subscription) {

        return stockChartFragment.chart = subscription;
    }

    /**
     * Restores the last chosen chart period unless the saved chart type is 1, which leaves the
     * current view as it is.
     */
    private void restoreSavedPeriod() {

        // Reads from prefs before the null check below, so prefs must already be set when this
        // runs.
        if (this.prefs.getInt("stock_chart_type", 0) == 1) {
            return;
        }
        SharedPreferences savedPrefs = this.prefs;
        String fallback = "1m";
        String saved;
        if (savedPrefs != null) {
            // Falls back to "1m" when nothing has been saved yet.
            saved = savedPrefs.getString("stock_k_saved", "1m");
        } else {
            saved = null;
        }
        // The hour line is replaced by the one-minute line where it is not offered
        switchPeriod(!"hour_line".equals(saved) || !StockUtils.isHourLineDisabled(this.stockCode) ? saved : fallback);
    }

    public static boolean checkCanRefresh(StockChartFragment stockChartFragment) {

        return stockChartFragment.canRefresh();
    }

    public static void applyPosition(StockChartFragment stockChartFragment, StockChartData stockChartData) {

        stockChartFragment.applyIndicators(stockChartData);
    }

    public static ArrayList getAccounts(StockChartFragment stockChartFragment) {

        return stockChartFragment.accountList;
    }

    public static int getSelectedTab(StockChartFragment stockChartFragment) {

        return stockChartFragment.instrumentType;
    }

    /**
     * Rebuilds the tab names from commonTabs, then wires the pager, tab strip and scroll view
     * together. The tab count fixes the sizes of touchListeners and the offscreen limit.
     */
    private void setupTabs() {

        // Clears first so that a second call does not duplicate the names.
        List list = this.tabNames;
        if (list != null) {
            list.clear();
        }
        for (StockCommonTab stockCommonTab : this.commonTabs) {
            this.tabNames.add(stockCommonTab.getName());
        }
        // One slot per page, indexed by page position. A slot left null leaves the scroll view
        // with no intercept listener while that page is showing.
        this.touchListeners = new ScrollViewSuperExtend.OnInterceptTouchListener[this.tabNames.size()];
        this.pagerAdapter = new StockPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        // Keeps every page alive while it is off screen, so the hide and show calls below reach
        // existing fragments.
        this.viewPager.setOffscreenPageLimit(this.tabNames.size());
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removes itself first so the sizing runs once, on the first layout pass.
                StockChartFragment.this.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Gives the pager the full width and the scroll view's height minus the tab strip.
                // For example, 1800 px minus 120 px gives 1680 px, so the pager fills the space
                // below the tabs.
                StockChartFragment.this.viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, StockChartFragment.this.scrollView.getMeasuredHeight() - StockChartFragment.this.tabLayout.getMeasuredHeight()));
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.j() {
            @Override
            public void onPageScrollStateChanged(int i2) {

            }

            @Override
            public void onPageScrolled(int i2, float f2, int i3) {

                // Switches the intercept listener as soon as a drag starts, before the page
                // settles.
                ScrollViewSuperExtend.OnInterceptTouchListener listener = StockChartFragment.this.touchListeners[i2];
                StockChartFragment.this.scrollView.setOnInterceptTouchListener(listener);
            }

            @Override
            public void onPageSelected(int i2) {

                // Every page except the selected one is told it is hidden, then the selected one
                // is told it is shown. Any exception stops the loop and is dropped.
                try {
                    ScrollViewSuperExtend.OnInterceptTouchListener listener = StockChartFragment.this.touchListeners[i2];
                    StockChartFragment.this.scrollView.setOnInterceptTouchListener(listener);
                    com.lanlaren.app.ui.stock.StockChartFragment.setSelectedTab(StockChartFragment.this, i2);
                    if (StockChartFragment.getIndexChartListener(StockChartFragment.this) != null) {
                        for (int i3 = 0; i3 < StockChartFragment.getIndexChartListener(StockChartFragment.this).getCount(); i3++) {
                            if (i3 != i2) {
                                ((StockChartPageFragment) StockChartFragment.getIndexChartListener(StockChartFragment.this).getItem(i3)).onTabHidden();
                            }
                        }
                        if (StockChartFragment.getIndexChartListener(StockChartFragment.this).getItem(com.lanlaren.app.ui.stock.StockChartFragment.getSelectedTab2(StockChartFragment.this)) != null) {
                            ((StockChartPageFragment) StockChartFragment.getIndexChartListener(StockChartFragment.this).getItem(com.lanlaren.app.ui.stock.StockChartFragment.getSelectedTab2(StockChartFragment.this))).onTabShown();
                        }
                    }
                } catch (Exception unused) {
                }
            }
        });
        // Tabs are created with the same order and index as tabNames.
        for (int i2 = 0; i2 < this.tabNames.size(); i2++) {
            TabLayout.Tab tabAt = this.tabLayout.newTab();
            tabAt.r(i2);
            tabAt.setText(this.tabNames.get(i2));
            this.tabLayout.addTab(tabAt);
        }

        // setupWithViewPager rebuilds the tabs from the adapter. Custom views are therefore
        // attached only after this call.
        this.tabLayout.setupWithViewPager(this.viewPager);
        for (int i3 = 0; i3 < this.tabLayout.getTabCount(); i3++) {
            TabLayout.Tab tabAt2 = this.tabLayout.getTabAt(i3);
            if (tabAt2 != null) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(2, TypedValue.applyDimension(0, 14.0F, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(ColorIds.color_m1));
                textView.setText(tabAt2.getText());
                textView.setSingleLine(true);
                // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, which keeps the label at the bottom
                // centre of the tab.
                textView.setGravity(81);
                tabAt2.setCustomView(textView);
            }
        }
        // Registered after the first tab is already selected, so it does not fire for the starting
        // tab.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override

            public void onTabSelected(TabLayout.Tab tab) {

                com.lanlaren.app.ui.stock.StockChartFragment.setSelectedTab(StockChartFragment.this, tab.getPosition());
                com.lanlaren.app.ui.stock.StockChartFragment.updateTabStyle(StockChartFragment.this, tab, true);
            }

            @Override

            public void onTabUnselected(TabLayout.Tab tab) {

                com.lanlaren.app.ui.stock.StockChartFragment.updateTabStyle(StockChartFragment.this, tab, false);
            }

            @Override

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        try {
            // Applies the selected style and page visibility by hand for the starting tab.
            // errorCount starts at 0, matching setCurrentItem(0).
            applyTabStyle(this.tabLayout.getTabAt(this.errorCount), true);
            if (this.pagerAdapter != null) {
                for (int i4 = 0; i4 < this.pagerAdapter.getCount(); i4++) {
                    if (i4 != this.errorCount) {
                        ((StockChartPageFragment) this.pagerAdapter.getItem(i4)).onTabHidden();
                    }
                }
                if (this.pagerAdapter.getItem(this.errorCount) != null) {
                    ((StockChartPageFragment) this.pagerAdapter.getItem(this.errorCount)).onTabShown();
                }
            }
        } catch (Exception unused2) {
        }

    }

    /**
     * Fills the period labels for the code's market. The list order must stay in step with the
     * index switch in onTabSwitch.
     */
    private void setupPeriods() {

        // fx codes have no time line: ten labels, indexes 0 to 9, map to "1m" through "m".
        if (this.stockCode.startsWith("fx")) {
            this.periodNames.add(getString(StringIds.info_k_1_m));
            this.periodNames.add(getString(StringIds.info_k_3_m));
            this.periodNames.add(getString(StringIds.info_k_5_m));
            this.periodNames.add(getString(StringIds.info_k_15_m));
            this.periodNames.add(getString(StringIds.info_k_30_m));
            this.periodNames.add(getString(StringIds.info_k_1_h));
            this.periodNames.add(getString(StringIds.info_k_4_h));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else if (this.stockCode.startsWith("hk") || this.stockCode.startsWith("us") || StockUtils.usesHandUnit(this.stockCode)) {
            this.periodNames.add(getResources().getString(StringIds.stock_common_day));
            this.periodNames.add(getString(StringIds.info_k_1_m));
            this.periodNames.add(getString(StringIds.info_k_3_m));
            this.periodNames.add(getString(StringIds.info_k_5_m));
            this.periodNames.add(getString(StringIds.info_k_15_m));
            this.periodNames.add(getString(StringIds.info_k_30_m));
            this.periodNames.add(getString(StringIds.info_k_1_h));
            this.periodNames.add(getString(StringIds.info_k_4_h));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        } else {
            this.periodNames.add(getResources().getString(StringIds.stock_common_day));
            this.periodNames.add(getResources().getString(StringIds.stock_common_day2));
            this.periodNames.add(getResources().getString(StringIds.stock_common_week));
            this.periodNames.add(getResources().getString(StringIds.stock_common_month));
        }
        // periodNames is appended to, not cleared, so this setup runs once per view.
        this.periodSwitcher.setData(this.periodNames);
        this.periodSwitcher.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
            @Override
            public void onTabSwitch(int i2, View view) {

                // Scrolls so the chosen tab sits 100 px from the left edge, leaving part of the
                // previous tab visible. A tab at left 420 scrolls to 320.
                StockChartFragment.this.horizontalScrollView.scrollTo(view.getLeft() - 100, 0);
                // These branches must use the same prefix tests as setupPeriods, or an index would
                // map to the wrong period.
                if (com.lanlaren.app.ui.stock.StockChartFragment.getStockId(StockChartFragment.this).startsWith("fx")) {
                    switch (i2) {
                        case 0:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "1m");
                            return;
                        case 1:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "3m");
                            return;
                        case 2:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "5m");
                            return;
                        case 3:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "15m");
                            return;
                        case 4:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "30m");
                            return;
                        case 5:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "1h");
                            return;
                        case 6:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "4h");
                            return;
                        case 7:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "d");
                            return;
                        case 8:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "w");
                            return;
                        case 9:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "m");
                            return;
                    }
                } else if (com.lanlaren.app.ui.stock.StockChartFragment.getStockId(StockChartFragment.this).startsWith("hk") || com.lanlaren.app.ui.stock.StockChartFragment.getStockId(StockChartFragment.this).startsWith("us") || StockUtils.usesHandUnit(com.lanlaren.app.ui.stock.StockChartFragment.getStockId(StockChartFragment.this))) {
                    switch (i2) {
                        case 0:
                            com.lanlaren.app.ui.stock.StockChartFragment.showTimeLine(StockChartFragment.this);
                            return;
                        case 1:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "1m");
                            return;
                        case 2:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "3m");
                            return;
                        case 3:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "5m");
                            return;
                        case 4:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "15m");
                            return;
                        case 5:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "30m");
                            return;
                        case 6:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "1h");
                            return;
                        case 7:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "4h");
                            return;
                        case 8:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "d");
                            return;
                        case 9:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "w");
                            return;
                        case 10:
                            com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "m");
                            return;
                    }
                } else if (i2 == 0) {
                    com.lanlaren.app.ui.stock.StockChartFragment.showTimeLine(StockChartFragment.this);
                } else if (i2 == 1) {
                    com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "d");
                } else if (i2 == 2) {
                    com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "w");
                } else if (i2 == 3) {
                    com.lanlaren.app.ui.stock.StockChartFragment.sendUrl(StockChartFragment.this, "m");
                }
            }
        });
        // Starts on index 0, which is "1m" for fx and the time line for every other market.
        this.periodSwitcher.setSelect(0);
    }

}
