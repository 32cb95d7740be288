/*
 * Shows a list of accounts in a RecyclerView, one text row per account, and styles and gates each
 * row by a mode number and two reference accounts passed to the constructor. onBindViewHolder
 * builds the label, picks a text colour by comparing the row's account_id with those of
 * primaryAccount and secondaryAccount, and attaches a click handler. That handler forwards to the
 * listener given through setListener. Mode and listener are read from the fields when a row is
 * tapped, so both can change after binding.
 */
package com.lanlaren.app.ui.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlaren.app.model.trade.OverviewInfo;

import java.util.List;

import unnamed.ColorIds;
import unnamed.LayoutResources;
import unnamed.ViewIds;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountHolder> {
    /**
     * Kept by reference as passed in; getItemCount and onBindViewHolder read it directly, so it
     * must be non-null, and changes to it appear only after a notify call.
     */
    public List<OverviewInfo.AccountItem> accounts;
    public Context context;
    /**
     * Only 1, 2, 3 and 4 get special handling, and 3 only in the label; any other value behaves
     * like the plain case.
     */
    public int mode;
    public OnAccountClickListener listener;
    /**
     * Matched by account_id only; primaryAccount can be dereferenced in modes 1, 2 and 4 and
     * secondaryAccount in modes 1 and 2, so each must be non-null in those modes.
     */
    public OverviewInfo.AccountItem primaryAccount;
    public OverviewInfo.AccountItem secondaryAccount;

    public AccountAdapter(Context context, int mode, OverviewInfo.AccountItem primaryAccount, OverviewInfo.AccountItem secondaryAccount, List<OverviewInfo.AccountItem> list) {
        this.mode = mode;
        this.context = context;
        this.primaryAccount = primaryAccount;
        this.secondaryAccount = secondaryAccount;
        this.accounts = list;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new AccountHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.transfer_account_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AccountHolder accountHolder, int position) {
        final OverviewInfo.AccountItem accountItem = this.accounts.get(position);
        // Only mode 3 adds the id, so name "Main" with id "1001" shows "Main/1001".
        if (this.mode == 3) {
            accountHolder.nameView.setText(accountItem.account_name + "/" + accountItem.account_id);
        } else {
            accountHolder.nameView.setText(accountItem.account_name);
        }

        // Modes 1 and 2 mirror each other: the account on the mode's own side (primary in 1,
        // secondary in 2) gets color_n1, the other side's account gets color_m2, and every other
        // row gets color_m1. Mode 4 marks only the primary. The first matching branch wins, so if
        // both references share an id, that row takes color_n1.
        int currentMode = this.mode;
        if (currentMode == 1) {
            if (accountItem.account_id.equals(this.primaryAccount.account_id)) {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_n1));
            } else if (accountItem.account_id.equals(this.secondaryAccount.account_id)) {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m2));
            } else {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m1));
            }
        } else if (currentMode == 2) {
            if (accountItem.account_id.equals(this.secondaryAccount.account_id)) {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_n1));
            } else if (accountItem.account_id.equals(this.primaryAccount.account_id)) {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m2));
            } else {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m1));
            }
        } else if (currentMode == 4) {
            if (accountItem.account_id.equals(this.primaryAccount.account_id)) {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_n1));
            } else {
                accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m1));
            }
        } else {
            accountHolder.nameView.setTextColor(this.context.getResources().getColor(ColorIds.color_m1));
        }

        // in modes 1 and 2 the account held by the other side is not selectable; in mode 4 the primary one is not
        accountHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the mode at tap time, not bind time, so changing mode without rebinding
                // changes clicks but not colours. Example in mode 1 with primary A and secondary
                // B: tapping A or C calls onAccountClick(1, item), while tapping B does nothing.
                if (AccountAdapter.this.mode == 1) {
                    if (accountItem.account_id.equals(AccountAdapter.this.primaryAccount.account_id)) {
                        OnAccountClickListener onAccountClickListener = AccountAdapter.this.listener;
                        if (onAccountClickListener != null) {
                            onAccountClickListener.onAccountClick(AccountAdapter.this.mode, accountItem);
                        }

                    } else if (!accountItem.account_id.equals(AccountAdapter.this.secondaryAccount.account_id) && AccountAdapter.this.listener != null) {
                        AccountAdapter.this.listener.onAccountClick(AccountAdapter.this.mode, accountItem);
                    }
                } else if (AccountAdapter.this.mode == 2) {
                    if (accountItem.account_id.equals(AccountAdapter.this.secondaryAccount.account_id)) {
                        OnAccountClickListener onAccountClickListener = AccountAdapter.this.listener;
                        if (onAccountClickListener != null) {
                            onAccountClickListener.onAccountClick(AccountAdapter.this.mode, accountItem);
                        }

                    } else if (!accountItem.account_id.equals(AccountAdapter.this.primaryAccount.account_id) && AccountAdapter.this.listener != null) {
                        AccountAdapter.this.listener.onAccountClick(AccountAdapter.this.mode, accountItem);
                    }
                } else if (AccountAdapter.this.mode == 4) {
                    if (!accountItem.account_id.equals(AccountAdapter.this.primaryAccount.account_id) && AccountAdapter.this.listener != null) {
                        AccountAdapter.this.listener.onAccountClick(AccountAdapter.this.mode, accountItem);
                    }

                } else if (AccountAdapter.this.listener != null) {
                    AccountAdapter.this.listener.onAccountClick(AccountAdapter.this.mode, accountItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if accounts is null, since the size is read directly.
        return this.accounts.size();
    }

    /**
     * Can be set after rows are bound because each click looks the listener up again; null makes
     * every click do nothing.
     */
    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public class AccountHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public AccountHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row skips findViewById.
            this.nameView = (TextView) itemView.findViewById(ViewIds.name);
        }
    }

    public interface OnAccountClickListener {
        /**
         * Receives the mode in effect at tap time together with the tapped account.
         */
        void onAccountClick(int mode, OverviewInfo.AccountItem account);
    }
}
