/*
 * Shows a trading account's open positions in a list and lets the user close a position or edit
 * its stop-loss and take-profit prices through dialogs. The account comes from the fragment
 * arguments or from setAccountInfo. onViewCreated and requestHoldList subscribe to positions
 * through the presenter, and onPortfolioLoaded fills an adapter that is created on first use. Row
 * buttons reach onClick, which opens either the close dialog or the stop-loss dialog. The close
 * dialog places an order whose outcome onPlaceOrderResult handles, possibly by asking for
 * confirmation and resending. The stop-loss dialog holds a quote subscription that feeds the price
 * hints until the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.R;
import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.model.trade.HoldListBean;
import com.lanlaren.app.model.trade.Portfolio;
import com.lanlaren.app.ui.stock.TradeHKUSActivity;
import com.lanlaren.app.widget.ScrollViewSuperExtend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class HkHoldFragment extends BaseBindingFragment<HoldPresenter> implements HoldView, View.OnClickListener, ScrollViewSuperExtend.OnInterceptTouchListener {
   public HoldListAdapter holdAdapter;
   /**
    * Position subscription. onViewCreated and requestHoldList replace it, and onStop, onDestroy
    * and cancelHoldRequest dispose it.
    */
   public Disposable holdDisposable;
   public AccountList.AccountInfo accountInfo;
   public PositionsListener positionsListener;
   public HoldListBean.HoldBean closingHold;
   /**
    * Position the stop-loss dialog is editing. updatePriceHints reads its side to choose the
    * direction of each hint.
    */
   public HoldListBean.HoldBean stopLossHold;
   public TradeDialog closeOrderDialog;
   public SmartRefreshLayout refreshLayout;
   public ListView holdList;
   public View emptyLayout;
   /**
    * HKD for accounts whose display_type is 7 and USD otherwise. It is set only when onCreate
    * finds an account argument.
    */
   public String currency;
   /**
    * Client id shared by the first close-order request and any confirmed resend. It is created
    * from the current time when empty and cleared after a final success or failure, so the next
    * close gets a new id.
    */
   public String clientOrderId;
   public TextView stopLossPrompt;
   public TextView stopProfitPrompt;
   public EditText stopLossPriceInput;
   public EditText stopProfitPriceInput;
   public TradeDialog stopLossDialog;
   /**
    * Last accepted text of each price field. The text watchers restore it when an edit reaches 1e8
    * or more.
    */
   public String stopLossPreviousText;
   public String stopProfitPreviousText;
   /**
    * Quote subscription of the open stop-loss dialog. It is disposed on dismissal or when a new
    * dialog opens.
    */
   public Disposable stopLossDisposable;

   /**
    * Stores the account as a Serializable under "account" so that onCreate can read it back,
    * including after the fragment is recreated.
    */
   public static HkHoldFragment newInstance(AccountList.AccountInfo accountInfo) {
      HkHoldFragment fragment = new HkHoldFragment();
      Bundle args = new Bundle();
      args.putSerializable("account", accountInfo);
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Returns true when the list is missing or empty. It also returns true when the first row is
    * visible and its top sits at the list's own top in window coordinates.
    */
   @Override
   public boolean isListAtTop() {
      ListView listView = null;

      try {
         listView = this.holdList;
      } catch (Exception e) {
      }

      if (listView == null) {
         return true;
      } else if (listView.getCount() < 1) {
         return true;
      } else if (listView.getFirstVisiblePosition() != 0) {
         return false;
      } else {
         // A difference in window y between the first child and the list means the first row is
         // partly scrolled off. If no child exists yet, the list counts as at the top.
         View v = listView.getChildAt(0);
         int[] locInWindow = new int[2];
         int[] listViewLocInWindow = new int[2];
         if (v != null) {
            v.getLocationInWindow(locInWindow);
            listView.getLocationInWindow(listViewLocInWindow);
            if (locInWindow[1] != listViewLocInWindow[1]) {
               return false;
            }
         }

         return true;
      }
   }

   public void setAccountInfo(AccountList.AccountInfo accountInfo) {
      this.accountInfo = accountInfo;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs only when an account argument was supplied. Otherwise accountInfo keeps what
      // setAccountInfo stored, and currency stays null.
      if (this.getArguments() != null && this.getArguments().getSerializable("account") != null) {
         this.accountInfo = (AccountList.AccountInfo)this.getArguments().getSerializable("account");
         if (this.accountInfo.display_type == 7) {
            this.currency = "HKD";
         } else {
            this.currency = "USD";
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates with a null parent, so the layout's root is not given layout params from the
      // container.
      View layout = inflater.inflate(R.layout.fragment_hk_hold, null);
      return layout;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);
      this.refreshLayout.setEnableRefresh(false);
      this.holdList = (ListView)view.findViewById(R.id.hk_hold_list);
      this.emptyLayout = view.findViewById(R.id.empty_layout);
      TextView tvEmpty = (TextView)view.findViewById(R.id.empty_text);
      tvEmpty.setText(R.string.hold_empty);
      TextView tvTrade = (TextView)view.findViewById(R.id.trade_btn);
      tvTrade.setVisibility(View.VISIBLE);
      tvTrade.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            Navigator.openPage("quotation");
         }
      });

      try {
         this.holdList.setDivider(null);
      } catch (Exception e) {
      }

      // Reattaches an adapter kept from an earlier view, so a recreated view shows the last
      // positions before new data arrives.
      if (this.holdAdapter != null) {
         this.holdList.setAdapter(this.holdAdapter);
      }

      // Subscribes only when the account is known. Without one, nothing loads until
      // requestHoldList runs after an account is set.
      if (this.accountInfo != null) {
         this.holdDisposable = ((HoldPresenter)this.presenter).subscribePositions(this.accountInfo.account);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.holdDisposable != null) {
         this.holdDisposable.dispose();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      // Disposing here ends updates once the fragment stops. Nothing in this class resubscribes on
      // start; only onViewCreated or requestHoldList subscribe again.
      if (this.holdDisposable != null) {
         this.holdDisposable.dispose();
      }

   }

   /**
    * Does not call super, so nothing from the superclasses is written to outState.
    */
   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
   }

   @Override
   public void onDataRefreshed() {
   }

   @Override
   public void onPortfolioLoaded(Portfolio portfolio) {
      // The listener hears every successful portfolio, including one without positions.
      if (portfolio != null && portfolio.code == 0 && this.positionsListener != null) {
         this.positionsListener.onPortfolioUpdated(portfolio);
      }

      // The list is filled only for a successful response that has data and positions. The adapter
      // is built once with this fragment passed in and then only gets new data.
      if (portfolio != null && portfolio.code == 0 && portfolio.data != null && portfolio.data.positions != null) {
         if (this.holdAdapter == null) {
            this.holdAdapter = new HoldListAdapter(this.getContext(), this, this.accountInfo);
            this.holdList.setAdapter(this.holdAdapter);
            this.holdAdapter.setData(portfolio.data.positions);
         } else {
            this.holdAdapter.setData(portfolio.data.positions);
         }

         // The empty view shows exactly when the adapter has no rows.
         if (this.holdAdapter.getCount() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
         } else {
            this.emptyLayout.setVisibility(View.GONE);
         }

      } else {
         // On failure or missing positions, an existing adapter is cleared and the empty view
         // shown. If no adapter exists yet, nothing changes.
         if (this.holdAdapter != null) {
            this.holdAdapter.setData((ArrayList)null);
            this.emptyLayout.setVisibility(View.VISIBLE);
         }

      }
   }

   public void setPositionsListener(PositionsListener listener) {
      this.positionsListener = listener;
   }

   public final void showCloseOrderDialog(final HoldListBean.HoldBean hold) {
      // Skips the dialog when the activity is gone or finishing, so no dialog is attached to a
      // closing window.
      if (this.getActivity() != null && !this.getActivity().isFinishing()) {
         this.closingHold = hold;
         this.closeOrderDialog = new TradeDialog(this.getContext(), R.style.cfd_user_alert_dialog);
         View dialogView = LayoutInflater.from(this.getActivity()).inflate(R.layout.close_order_dialog, (ViewGroup)null);
         TextView tvOpenPrice = (TextView)dialogView.findViewById(R.id.order_open_price);
         TextView tvNowPrice = (TextView)dialogView.findViewById(R.id.order_now_price);
         TextView tvProfit = (TextView)dialogView.findViewById(R.id.profit_dialog);
         TextView btnOk = (TextView)dialogView.findViewById(R.id.btn_ok);
         ImageView btnClose = (ImageView)dialogView.findViewById(R.id.close);
         TextView tvId = (TextView)dialogView.findViewById(R.id.order_id);
         tvNowPrice.setText(hold.cur_price);
         // Long order ids show only their last 12 characters. For example, a 20-character id shows
         // its 9th to 20th characters.
         if (!TextUtils.isEmpty(hold.order_id)) {
            if (hold.order_id.length() > 12) {
               tvId.setText(hold.order_id.substring(hold.order_id.length() - 12));
            } else {
               tvId.setText(hold.order_id);
            }
         }

         // earn is parsed as a number. If parsing throws, the catch leaves the profit text and
         // button background unset.
         try {
            if (Double.valueOf(hold.earn) > 0.0D) {
               // A gain gets a "+$" prefix and its color from StockUtils. With
               // color_stock_chg_type 0 the button uses the green drawable, otherwise the red one.
               tvProfit.setTextColor(StockUtils.getStockChgColor(this.getActivity()));
               tvProfit.setText("+$" + hold.earn);
               if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
               } else {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
               }
            } else if (Double.valueOf(hold.earn) < 0.0D) {
               tvProfit.setTextColor(StockUtils.getReversedChgColor(this.getActivity()));
               // A loss gets "$" inserted after the leading minus sign, so "-12.5" becomes
               // "-$12.5". The button colors are reversed from those of a gain.
               StringBuilder builder = new StringBuilder(hold.earn);
               builder.insert(1, "$");
               tvProfit.setText(builder.toString());
               if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
               } else {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
               }
            } else {
               // Zero shows the raw text and uses the same button colors as a gain.
               tvProfit.setText(hold.earn);
               if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
               } else {
                  btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
               }
            }
         } catch (Exception e) {
         }

         this.closeOrderDialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
         btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               HkHoldFragment.this.closeOrderDialog.dismiss();
            }
         });
         btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               HkHoldFragment.this.closeOrderDialog.dismiss();
               if (hold != null) {
                  // Closing takes the opposite side. Side "1" is closed with SIDE_SELL, and any
                  // other side with SIDE_BUY.
                  int closeSide = hold.side.equals("1") ? TradeHKUSActivity.SIDE_SELL : TradeHKUSActivity.SIDE_BUY;
                  String qty = hold.qty;
                  // An existing id is kept, so a close that is still waiting for confirmation
                  // reuses it.
                  if (TextUtils.isEmpty(HkHoldFragment.this.clientOrderId)) {
                     HkHoldFragment.this.clientOrderId = String.valueOf(System.currentTimeMillis());
                  }

                  // 0 for symbols that StockUtils.isFxCode accepts, otherwise 1.
                  int useMargin = StockUtils.isFxCode(hold.symbol) ? 0 : 1;
                  ((HoldPresenter)HkHoldFragment.this.presenter).placeOrder(hold.account, hold.symbol, Integer.valueOf(hold.instrument_type), hold.exchange, useMargin, closeSide, qty, (String)null, HkHoldFragment.this.clientOrderId, (String)null, (String)null, hold.order_id, "2", (String)null, "1", (ArrayList)null);
               }

            }
         });
         tvOpenPrice.setText(hold.cost_price);
         this.closeOrderDialog.show();
      }
   }

   @Override
   public void onPlaceOrderResult(final String account, final String symbol, final int instrumentType, final String exchange, final int isFx, final int side, final String qty, final String price, final String remark, final String orderType, final String priceType, final String stopLoss, final String takeProfit, final String validity, final String confirmFlag, final ArrayList<TradeFactors.Tiered_Margin> tiers, PlaceOrderResult result) {
      // A success with an alter block asks the user to confirm. Confirming resends the same order
      // with clientOrderId and "0" where the first close call sent "1". Cancelling only closes the
      // dialog and keeps clientOrderId.
      if (result != null && result.code == 0) {
         if (result.alter != null) {
            (new TradeDialog.Builder(this.getContext())).setTitle(result.alter.title).setMessage(result.alter.text).setPositiveButton(result.alter.button_confirm, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  ((HoldPresenter)HkHoldFragment.this.presenter).placeOrder(account, symbol, instrumentType, exchange, isFx, side, qty, price, HkHoldFragment.this.clientOrderId, orderType, priceType, stopLoss, takeProfit, validity, "0", tiers);
                  dialog.dismiss();
               }
            }).setNegativeButton(result.alter.button_cancle, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            }).create().show();
         } else {
            // Final success: the message goes to snackbar type 1, positions reload, and
            // clientOrderId is cleared for the next order.
            this.showErrorSnackbar(1, result.msg);
            this.requestHoldList();
            this.clientOrderId = null;
         }
      } else {
         // On failure a dialog appears only if there is a message, and clientOrderId is cleared
         // either way.
         if (result != null && result.msg != null) {
            StockUtils.showOrderResultDialog(this.getActivity(), result);
         }

         this.clientOrderId = null;
      }

   }

   @Override
   public void onResultMessage(BaseResult result) {
      // Code 0 shows the message as snackbar type 1 and any other code as type 2. An empty message
      // shows nothing.
      if (result != null && !TextUtils.isEmpty(result.getMsg())) {
         if (result.getCode() == 0) {
            this.showErrorSnackbar(1, result.getMsg());
         } else {
            this.showErrorSnackbar(2, result.getMsg());
         }
      }

   }

   public final void showStopLossDialog(final HoldListBean.HoldBean hold) {
      if (this.getActivity() != null && !this.getActivity().isFinishing()) {
         // Each call builds a new dialog and rebinds the prompt and input fields, replacing those
         // of any earlier dialog.
         this.stopLossDialog = new TradeDialog(this.getContext(), R.style.cfd_user_alert_dialog);
         View view = LayoutInflater.from(this.getContext()).inflate(R.layout.stop_loss_dialog, null);
         this.stopLossPrompt = (TextView)view.findViewById(R.id.stop_loss_prompt);
         this.stopProfitPrompt = (TextView)view.findViewById(R.id.stop_profit_prompt);
         this.stopLossPriceInput = (EditText)view.findViewById(R.id.stop_loss_price);
         this.stopProfitPriceInput = (EditText)view.findViewById(R.id.stop_profit_price);
         TextView commitBtn = (TextView)view.findViewById(R.id.commit);
         View backBtn = view.findViewById(R.id.btn_back);
         backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               if (HkHoldFragment.this.stopLossDialog != null) {
                  HkHoldFragment.this.stopLossDialog.dismiss();
               }

            }
         });
         this.stopLossDialog.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
         // Existing take-profit and stop-loss values are prefilled only when they are non-empty
         // and nonzero.
         if (!TextUtils.isEmpty(hold.take_profit) && Double.valueOf(hold.take_profit).doubleValue() != 0.0D) {
            this.stopProfitPriceInput.setText(hold.take_profit);
         }

         if (!TextUtils.isEmpty(hold.stop_loss) && Double.valueOf(hold.stop_loss).doubleValue() != 0.0D) {
            this.stopLossPriceInput.setText(hold.stop_loss);
         }

         // Baselines are taken after the prefill, so an over-limit first edit restores the
         // prefilled value.
         this.stopLossPreviousText = this.stopLossPriceInput.getText().toString();
         this.stopProfitPreviousText = this.stopProfitPriceInput.getText().toString();

         // Commit sends both fields' text as is, empty strings included, then dismisses the
         // dialog. The dismiss listener then ends the quote subscription.
         commitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ((HoldPresenter)HkHoldFragment.this.presenter).modifyStopLoss(hold.symbol, HkHoldFragment.this.accountInfo.account, hold.order_id, hold.instrument_type, HkHoldFragment.this.stopLossPriceInput.getText().toString(), HkHoldFragment.this.stopProfitPriceInput.getText().toString());
               if (HkHoldFragment.this.stopLossDialog != null) {
                  HkHoldFragment.this.stopLossDialog.dismiss();
               }

            }
         });
         this.stopLossPriceInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Values of 1e8 or more are undone by restoring the last accepted text, and the cursor
            // goes to s.length() minus one. The nested callback from setText sees the restored
            // text, which passes the check and is recorded again. Negative or non-numeric text,
            // such as a lone ".", is neither recorded nor reverted. For example, "999999990" is
            // replaced by the previous "99999999".
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               try {
                  if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0D) {
                     if (Double.valueOf(s.toString()) >= 1.0E8D) {
                        HkHoldFragment.this.stopLossPriceInput.setText(HkHoldFragment.this.stopLossPreviousText);
                        HkHoldFragment.this.stopLossPriceInput.setSelection(s.length() - 1);
                     } else {
                        HkHoldFragment.this.stopLossPreviousText = s.toString();
                     }
                  }
               } catch (NumberFormatException e) {
               } catch (IndexOutOfBoundsException e) {
               }

            }

            public void afterTextChanged(Editable s) {
            }
         });
         this.stopProfitPriceInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same limit and restore rule as the stop-loss field, with its own baseline text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               try {
                  if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0D) {
                     if (Double.valueOf(s.toString()) >= 1.0E8D) {
                        HkHoldFragment.this.stopProfitPriceInput.setText(HkHoldFragment.this.stopProfitPreviousText);
                        HkHoldFragment.this.stopProfitPriceInput.setSelection(s.length() - 1);
                     } else {
                        HkHoldFragment.this.stopProfitPreviousText = s.toString();
                     }
                  }
               } catch (NumberFormatException e) {
               } catch (IndexOutOfBoundsException e) {
               }

            }

            public void afterTextChanged(Editable s) {
            }
         });
         // Set before subscribing, so that updatePriceHints can read the side when quote data
         // arrives.
         this.stopLossHold = hold;
         // Disposes a subscription left from an earlier dialog before starting one for this
         // symbol.
         if (this.stopLossDisposable != null) {
            this.stopLossDisposable.dispose();
         }

         this.stopLossDisposable = ((HoldPresenter)this.presenter).subscribeStockInfo(hold.symbol, "all");
         // Any dismissal, whether by back, commit or otherwise, ends the quote subscription.
         this.stopLossDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
               if (HkHoldFragment.this.stopLossDisposable != null) {
                  HkHoldFragment.this.stopLossDisposable.dispose();
               }

            }
         });
         this.stopLossDialog.show();
      }

   }

   /**
    * For side "2" the stop-loss hint is ">" plus b1 and the take-profit hint is "<" plus s1. A
    * null or other side swaps both, so b1 10.5 and s1 10.6 give "<10.6" and ">10.5". Nothing
    * changes until a stop-loss dialog has bound the prompts.
    */
   private void updatePriceHints(StockInstInfo stockInstInfo) {
      if (this.stopLossHold != null) {
         if (this.stopLossHold.side != null && this.stopLossHold.side.equals("2")) {
            if (this.stopLossPrompt != null && this.stopProfitPrompt != null) {
               this.stopLossPrompt.setText(">" + stockInstInfo.b1);
               this.stopProfitPrompt.setText("<" + stockInstInfo.s1);
            }
         } else if (this.stopLossPrompt != null && this.stopProfitPrompt != null) {
            this.stopLossPrompt.setText("<" + stockInstInfo.s1);
            this.stopProfitPrompt.setText(">" + stockInstInfo.b1);
         }
      }

   }

   @Override
   public void onStockInfoLoaded(StockInstInfoResult result) {
      try {
         // Uses only the first stock_info entry. Any exception is printed and swallowed.
         if (result != null && !ListUtils.isEmpty(result.stock_info)) {
            this.updatePriceHints((StockInstInfo)result.stock_info.get(0));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onClick(View v) {
      // Fast repeated clicks are dropped after super has handled the click. Each row button
      // carries its position under the bottom_layout tag: button1 opens the close dialog and
      // button3 opens the stop-loss dialog.
      super.onClick(v);
      if (!CommonUtils.isFastClick()) {
         if (v.getId() == R.id.bottom_button1) {
            HoldListBean.HoldBean hold = (HoldListBean.HoldBean)v.getTag(R.id.bottom_layout);
            if (hold != null) {
               this.showCloseOrderDialog(hold);
            }
         } else if (v.getId() == R.id.bottom_button3) {
            HoldListBean.HoldBean hold = (HoldListBean.HoldBean)v.getTag(R.id.bottom_layout);
            if (hold != null) {
               this.showStopLossDialog(hold);
            }
         }
      }

   }

   @Override
   public void requestHoldList() {
      // Disposing first keeps at most one position subscription held by this field.
      if (this.holdDisposable != null) {
         this.holdDisposable.dispose();
      }

      if (this.accountInfo != null) {
         this.holdDisposable = ((HoldPresenter)this.presenter).subscribePositions(this.accountInfo.account);
      }

   }

   @Override
   public void cancelHoldRequest() {
      // Ends the feed but leaves the field set. onStop or onDestroy will dispose the same object
      // again.
      if (this.holdDisposable != null) {
         this.holdDisposable.dispose();
      }

   }

}
