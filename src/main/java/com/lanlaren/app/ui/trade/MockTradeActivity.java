/*
 * Hosts one trade account's positions and pending-orders lists under two tabs. onCreate reads the
 * tab and display type, picks the account with findAccount, and calls showTab. showTab marks the
 * chosen tab and puts the matching fragment into the container under the tag "hold" or "order".
 * The tab views' clicks call showTab again, and onRestart asks the positions fragment to reload.
 */
package com.lanlaren.app.ui.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.R;
import com.lanlaren.app.base.BaseActivity;
import com.lanlaren.app.model.stock.AccountList;

import java.util.ArrayList;

import unnamed.HkHoldFragment;
import unnamed.HkHoldOrderFragment;
import unnamed.HoldView;

/**
 * A trade account's positions (tab 0) and pending orders (tab 1). Opened with the account's
 * display type (extra MOCK_TRADE_TYPE, route parameter "type"), the list to show (TAB, "tab") and,
 * from the asset tab, the trade account (trade_account); without it the first stock account of that
 * display type is shown, else the first one.
 */
@Route(path = "/app/trade_asset")
public class MockTradeActivity extends BaseActivity {

    @Autowired(name = "tab")
    public int tab;
    @Autowired(name = "type")
    public int type;

    public AccountList.AccountInfo accountInfo;
    public TextView holdTab;
    public TextView orderTab;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mock_trade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras win over the route parameters; without an extra, the route value (or 0)
        // stays.
        tab = getIntent().getIntExtra("TAB", tab);
        type = getIntent().getIntExtra("MOCK_TRADE_TYPE", type);
        // This must run after type is read, because findAccount matches on it.
        accountInfo = findAccount(getIntent().getStringExtra("trade_account"));
        holdTab = findViewById(R.id.hold_tab);
        orderTab = findViewById(R.id.order_tab);
        findViewById(R.id.btn_back).setOnClickListener(this);
        holdTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        showTab(tab);
    }

    private AccountList.AccountInfo findAccount(String account) {
        // Without a user store or any accounts, accountInfo stays null and the fragments are made
        // with null.
        ArrayList<AccountList.AccountInfo> accounts = userStore == null ? null : userStore.getRadarAccounts();
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        for (AccountList.AccountInfo info : accounts) {
            // A non-empty account name matches by account, and otherwise the display type decides;
            // a name that matches nothing also falls back to the first account.
            if (!TextUtils.isEmpty(account) ? account.equals(info.account) : info.display_type == type) {
                return info;
            }
        }
        return accounts.get(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The positions list ends its stream when covered; shown again, it reloads.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("hold");
        if (fragment instanceof HoldView && fragment.isAdded()) {
            ((HoldView) fragment).requestHoldList();
        }
    }

    public void showTab(int index) {
        tab = index;
        holdTab.setSelected(index == 0);
        orderTab.setSelected(index != 0);
        String tag = index == 0 ? "hold" : "order";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment already found under the tag is put back instead of a new one being made.
        if (fragment == null) {
            fragment = index == 0 ? HkHoldFragment.newInstance(accountInfo)
                    : HkHoldOrderFragment.newInstance(accountInfo, type == 7 ? "HKD" : "USD");
        }
        // commitAllowingStateLoss lets showTab run even after the state is saved, but then the
        // change is not kept in that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.hold_tab) {
            showTab(0);
        } else if (v.getId() == R.id.order_tab) {
            showTab(1);
        }
    }
}
