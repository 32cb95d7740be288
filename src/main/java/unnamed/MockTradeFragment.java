/*
 * Shows an account overview screen. onViewCreated finds the views, registers with the default
 * EventBus, asks the presenter to refresh accounts and starts polling; results come back through
 * the MockTradeView callbacks. onOverviewLoaded saves the latest OverviewInfo in overviewInfo and
 * renders either an open-account welcome panel or the asset summary, three action buttons and an
 * AccountAdapter list, and the action-button clicks later read that same saved overview. The
 * single subscription field is shared by visibility changes, pull refresh, EventBus events and
 * apply results; it is disposed before being replaced, or replaced only when no live handle
 * exists. Region selection uses a TradeDialog plus a PopupWindow list that share the
 * selectedCountry field.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanlaren.app.MyApplication;
import com.lanlaren.app.base.BaseActivity;
import com.lanlaren.app.db.data.Country;
import com.lanlaren.app.model.account.ApplyStockAccountBean;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.model.account.InternationalRegionsBean;
import com.lanlaren.app.model.home.Rounter;
import com.lanlaren.app.model.invest.InvestmentBean;
import com.lanlaren.app.model.setting.PrivateMessageUnread;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.GetConfig;
import com.lanlaren.app.model.trade.OverviewInfo;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import com.lanlaren.app.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are null until onViewCreated fills them, and after onDestroyView they still
 * point at the discarded views.
 */
public class MockTradeFragment extends BaseBindingFragment<MockTradePresenter> implements MockTradeView {
	/**
	 * Read from the "show_top_layout" argument in onCreate. When true, the nav_quotation header is
	 * shown and the root view is padded by the activity's top inset.
	 */
	public boolean showTopLayout = true;
	/**
	 * Latest overview passed to renderOverview. The three action-button branches of onClick read
	 * buttons 0, 1 and 2 from it, so before the first successful load those branches stop after
	 * the navigator check.
	 */
	public OverviewInfo overviewInfo;
	public SmartRefreshLayout refreshLayout;
	public TextView equityText;
	public TextView totalAssetText;
	public NoScrollListView accountList;
	public TextView listTitle;
	public TextView listHistory;
	public View buttonLayout;
	public TextView openAccountButton;
	public TextView inText;
	public TextView outText;
	public TextView exchangeText;
	public ImageView inImage;
	public ImageView outImage;
	public ImageView exchangeImage;
	public EventBus eventBus;
	public View vipButton;
	public TextView unreadBadge;
	public View messageLayout;
	/**
	 * The one polling handle this fragment keeps. Each path that writes it either disposes the old
	 * Disposable first or runs only when it is null or disposed, so no live handle is overwritten.
	 */
	public Disposable subscription;
	public TextView welcomeTitle;
	public TextView welcomeContent;
	public View tradeLayout;
	public View welcomeLayout;
	public SharedPreferences sharedPrefs;
	public TradeDialog countryDialog;
	public ScrollView scrollView;
	public View layout2KycLayout;
	public TextView layout2InfoText;
	public View layout2KycNoticeTips;
	/**
	 * Set once renderOverview meets a live account with display_type 2. It makes onVisible restart
	 * live sync and keeps renderOverview from starting sync again. Nothing in this class sets it
	 * back to false.
	 */
	public boolean showLiveAccount = false;
	/**
	 * Country picked in the popup. The dialog's dismiss listener clears it, and the Yes button
	 * does nothing while it is null.
	 */
	public Country selectedCountry = null;
	public View accountWithdtaw;
	public View accountDeposit;
	public View accountTransfer;

	/**
	 * Stores the flag under the same "show_top_layout" key that onCreate reads. A fragment created
	 * without arguments keeps the field default of true.
	 */
	public static MockTradeFragment newInstance(boolean showTopLayout) {
		MockTradeFragment fragment = new MockTradeFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("show_top_layout", showTopLayout);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// Polling starts here only when no live handle exists, so visibility callbacks without an
		// onInvisible between them don't start a second poll.
		if (subscription == null || subscription.isDisposed()) {
			subscription = presenter.startPolling();
		}
		// Live sync is restarted on visibility only after renderOverview has found a live account.
		if (showLiveAccount) {
			presenter.startLiveSync();
		}
	}

	/**
	 * Both branches of renderOverview call this, so the KYC block is hidden after every overview
	 * that is rendered.
	 */
	public final void hideKycLayout() {
		layout2KycLayout.setVisibility(View.GONE);
	}

	/**
	 * The fragment itself is the listener, so these three views reach onClick(View), which tells
	 * them apart by id.
	 */
	public void bindClickListeners() {
		accountDeposit.setOnClickListener(this);
		accountWithdtaw.setOnClickListener(this);
		accountTransfer.setOnClickListener(this);
	}

	@Override
	public void onConfigLoaded(GetConfig result) {
		// A null result or a null payload leaves both AppConfig and the presenter untouched.
		if (result == null || result.data == null) {
			return;
		}
		try {
			// The AppConfig fields are overwritten even when the server sends null.
			// The presenter setters below are called only for non-empty strings, so an empty value
			// keeps whatever was set before.
			AppConfig.INSTANCE.setQuotationNew(result.data.quotation_new);
			AppConfig.INSTANCE.setQuotation(result.data.quotation);
			AppConfig.INSTANCE.setRquoteTopicSuffix(result.data.rquote_topic_suffix);
			AppConfig.INSTANCE.setH5Domain(result.data.h5_domain);
			AppConfig.INSTANCE.setH5TradingUrl(result.data.h5_trading_url);
			AppConfig.INSTANCE.setH5Trading1(result.data.h5_trading_1);
			AppConfig.INSTANCE.setH5Trading2(result.data.h5_trading_2);
			AppConfig.INSTANCE.setH5Trading3(result.data.h5_trading_3);
			AppConfig.INSTANCE.setH5Trading4(result.data.h5_trading_4);
			AppConfig.INSTANCE.setTechnical(result.data.technical);
			AppConfig.INSTANCE.setH5DomainList(result.data.h5_domain_list);
			AppConfig.INSTANCE.setDomainJudgeInterval(result.data.domain_judge_interval);
			AppConfig.INSTANCE.setDerivativeTip(result.data.derivative_tip);
			if (!TextUtils.isEmpty(result.data.h5_deposit)) {
				presenter.setDepositUrl(result.data.h5_deposit);
			}
			if (!TextUtils.isEmpty(result.data.h5_withdraw)) {
				presenter.setWithdrawUrl(result.data.h5_withdraw);
			}
			if (!TextUtils.isEmpty(result.data.fund_freeze_tip)) {
				presenter.setFreezeTip(result.data.fund_freeze_tip);
			}
			if (!TextUtils.isEmpty(result.data.cfd_tip)) {
				presenter.setCfdTip(result.data.cfd_tip);
			}
			if (!TextUtils.isEmpty(result.data.super_us_bond_url)) {
				presenter.setUsBondUrl(result.data.super_us_bond_url);
			}
			if (!TextUtils.isEmpty(result.data.super_hkd_bond_url)) {
				presenter.setHkdBondUrl(result.data.super_hkd_bond_url);
			}
			if (!TextUtils.isEmpty(result.data.capital_fund_url)) {
				presenter.setCapitalFundUrl(result.data.capital_fund_url);
			}
			if (!TextUtils.isEmpty(result.data.h5_deposit_dialog)) {
				presenter.setDepositDialog(result.data.h5_deposit_dialog);
			}
			if (!TextUtils.isEmpty(result.data.h5_withdraw_dialog)) {
				presenter.setWithdrawDialog(result.data.h5_withdraw_dialog);
			}
			if (!TextUtils.isEmpty(result.data.capital_fund_dialog)) {
				presenter.setCapitalFundDialog(result.data.capital_fund_dialog);
			}
			// vip is passed on every time, with no emptiness check like the string fields above
			// have.
			presenter.setVip(result.data.vip);
		} catch (Exception e) {
		}
	}

	@Override
	public void onAccountListLoaded(AccountList result) {
		// Only code 0 with data counts as success. Any other result keeps the presenter's previous
		// accounts and account mode.
		if (result != null && result.code == 0 && result.data != null) {
			presenter.setAccounts(result.data);
			StockUtils.updateAccountMode(result.data);
		}
	}

	@Override
	public void onRegionsLoaded(InternationalRegionsBean data) {
		// A missing or empty region list shows no dialog.
		if (data != null && !ListUtils.isEmpty(data.getData())) {
			showCountryDialog(data.getData());
		}
	}

	@Override
	public void onApplyResult(ApplyStockAccountBean bean) {
		// Success is judged only by a non-null data payload. The message is shown, the residence
		// dialog is closed if one exists, and polling is restarted with a new handle.
		if (bean != null && bean.getData() != null) {
			showErrorSnackbar(1, bean.getMsg());
			if (countryDialog != null) {
				countryDialog.dismiss();
			}
			if (subscription != null) {
				subscription.dispose();
			}
			subscription = presenter.startPolling();
		}
	}

	/**
	 * Builds a non-cancelable residence dialog. Tapping its content opens the country popup, the
	 * popup sets selectedCountry, and Yes sends that country's code to presenter.selectRegion.
	 * Nothing is shown when the fragment is detached or has no activity.
	 */
	public final void showCountryDialog(List<Country> data) {
		if (!isAdded() || getActivity() == null)
			return;
		View view = LayoutInflater.from(getContext()).inflate(LayoutResources.dialog_hk_apply, null);
		TextView countryView = view.findViewById(ViewIds.country);
		TradeDialog.Builder builder = new TradeDialog.Builder(getActivity())
				.setIcon(getResources().getDrawable(DrawableIds.pay_tl_tr_bg, null))
				.setTitle(getResources().getString(StringIds.text_confirm_residence))
				.setGravity(Gravity.CENTER)
				.setCancelable(false)
				.setContentView(view)
				.setPositiveButton(getResources().getString(StringIds.btn_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no country chosen, the Yes tap is ignored.
						if (selectedCountry == null) {
							return;
						}
						String region = selectedCountry.getCountry_code();
						presenter.selectRegion(region);
					}
				})
				.setNegativeButton(getResources().getString(StringIds.more_page_exit_dialog_nag), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
		// The whole content view, not only countryView, opens the popup. countryView is only the
		// anchor and the place where the chosen name appears.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountryPopup(countryView, data);
			}
		});
		// Kept in countryDialog so that onApplyResult can dismiss it after a successful apply.
		countryDialog = builder.create();
		countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Because the selection is cleared here, the next dialog's popup starts with
				// nothing highlighted.
				selectedCountry = null;
			}
		});
		countryDialog.show();
	}

	/**
	 * Shows the country list as a 200dp-wide drop-down below anchor. Picking a row writes
	 * selectedCountry and the anchor text, then closes the popup.
	 */
	public final void showCountryPopup(TextView anchor, List<Country> country) {
		PopupWindow popup = new PopupWindow(getActivity());
		View contentView = LayoutInflater.from(getContext()).inflate(LayoutResources.pop_hk_apply, null);
		ListView listView = contentView.findViewById(ViewIds.country_list);
		// The adapter gets the current selection's code when a country is already chosen, so that
		// row can be marked.
		CountryAdapter adapter = new CountryAdapter(getContext(), country, selectedCountry == null ? "" : selectedCountry.getCountry_code());
		adapter.setOnCountrySelectedListener(new CountryAdapter.OnCountrySelectedListener() {
			@Override
			public void onSelected(Country data) {
				// 选择后的回调
				selectedCountry = data;
				// Shows the Chinese name when AppInfo reports Chinese and the English name
				// otherwise.
				if (AppInfo.INSTANCE.isChinese()) {
					anchor.setText(data.getName());
				} else {
					anchor.setText(data.getEn());
				}
				popup.dismiss();
			}
		});
		listView.setAdapter(adapter);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		int popupWidth = CommonUtils.dipToPx(getContext(), 200.0F);
		popup.setWidth(popupWidth);
		popup.setContentView(contentView);
		popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		// Focusable plus outside-touchable, together with the background set above, lets a tap
		// outside the popup or the back key dismiss it.
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);

		// 测量 contentView 的实际大小
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		PopupHelper.fixWidth(anchor, contentView);

		// anchor 居中的起始位置
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Centres the popup under the anchor. For example, with an anchor 300px wide and 200dp
		// equal to 400px at density 2, offsetX = (300 - 400) / 2 = -50. The 20 is a vertical gap
		// in pixels.
		int offsetX = (anchor.getWidth() - popupWidth) / 2;// 居中
		popup.showAsDropDown(anchor, offsetX, 20);
	}

	@Override
	public void onClick(View view) {
		// Fast repeated taps are dropped before any branch runs.
		if (CommonUtils.isFastClick())
			return;

		// The bank2account, account2bank and assettranslate ids use buttons 0, 1 and 2 of the
		// saved overview. renderOverview labels the same indexes through inText, outText and
		// exchangeText.
		if (view.getId() == ViewIds.mock_trade_bank2account) {
			try {
				// A true result from AccountNavigator ends the click here. The overview button is
				// consulted only when it returns false.
				if (new AccountNavigator().navigate(-1, presenter, requireContext())) {
					return;
				}
				if (overviewInfo != null && overviewInfo.data != null && overviewInfo.data.asset != null) {
					if (ListUtils.isEmpty(overviewInfo.data.asset.buttons)) {
						return;
					}
					InvestmentBean data = overviewInfo.data.asset.buttons.get(0);
					presenter.logEvent("roc_index_click_btn", data.getButton_enabled());
					// Only clickable == 1 with a non-empty href goes on. href holds JSON that Gson
					// turns into Rounter, and Rounter's app field is the URL that gets opened.
					if (data.getClickable() == 1 && !TextUtils.isEmpty(data.getHref())) {
						Gson gson = new GsonBuilder().serializeNulls().create();
						Rounter rounter = gson.fromJson(data.getHref(), Rounter.class);
						if (rounter != null && !TextUtils.isEmpty(rounter.getApp())) {
							Navigator.openUrl(rounter.getApp(), MyApplication.getInstance());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == ViewIds.mock_trade_account2bank) {
			// Same flow as the bank2account branch, using button index 1.
			try {
				if (new AccountNavigator().navigate(-1, presenter, requireContext())) {
					return;
				}
				if (overviewInfo != null && overviewInfo.data != null && overviewInfo.data.asset != null) {
					if (ListUtils.isEmpty(overviewInfo.data.asset.buttons)) {
						return;
					}
					InvestmentBean data = overviewInfo.data.asset.buttons.get(1);
					presenter.logEvent("roc_index_click_btn", data.getButton_enabled());
					if (data.getClickable() == 1 && !TextUtils.isEmpty(data.getHref())) {
						Gson gson = new GsonBuilder().serializeNulls().create();
						Rounter rounter = gson.fromJson(data.getHref(), Rounter.class);
						if (rounter != null && !TextUtils.isEmpty(rounter.getApp())) {
							Navigator.openUrl(rounter.getApp(), MyApplication.getInstance());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == ViewIds.mock_trade_assettranslate) {
			// Same flow as the bank2account branch, using button index 2.
			try {
				if (new AccountNavigator().navigate(-1, presenter, requireContext())) {
					return;
				}
				if (overviewInfo != null && overviewInfo.data != null && overviewInfo.data.asset != null) {
					if (ListUtils.isEmpty(overviewInfo.data.asset.buttons)) {
						return;
					}
					InvestmentBean data = overviewInfo.data.asset.buttons.get(2);
					presenter.logEvent("roc_index_click_btn", data.getButton_enabled());
					if (data.getClickable() == 1 && !TextUtils.isEmpty(data.getHref())) {
						Gson gson = new GsonBuilder().serializeNulls().create();
						Rounter rounter = gson.fromJson(data.getHref(), Rounter.class);
						if (rounter != null && !TextUtils.isEmpty(rounter.getApp())) {
							Navigator.openUrl(rounter.getApp(), MyApplication.getInstance());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, showTopLayout keeps its default of true.
		if (getArguments() != null) {
			showTopLayout = getArguments().getBoolean("show_top_layout", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The null parent means the XML root's layout_ attributes are not resolved against the
		// container.
		return inflater.inflate(LayoutResources.mock_trade_new_layout, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (eventBus != null) {
			eventBus.unregister(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Polling stops with the view because its callbacks write into views that are about to be
		// thrown away.
		if (subscription != null) {
			subscription.dispose();
		}
		// Balances the register call in onViewCreated, which runs again for a new view.
		if (eventBus != null) {
			eventBus.unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ApplyStockAccountBean bean) {
		// Any ApplyStockAccountBean posted on the default bus restarts polling on the main thread.
		// This is the same restart onApplyResult does, but without the message or dialog handling.
		if (subscription != null) {
			subscription.dispose();
		}
		subscription = presenter.startPolling();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sharedPrefs = AppPreferences.INSTANCE.getPreferences();

		View topLayout = view.findViewById(ViewIds.nav_quotation);
		// The inset padding is applied in post() so it runs after the view is attached. A host
		// that isn't a BaseActivity throws ClassCastException, which is caught there and leaves
		// the view without padding.
		if (showTopLayout) {
			topLayout.setVisibility(View.VISIBLE);
			view.post(new Runnable() {
				@Override
				public void run() {
					try {
						int paddingTop = ((BaseActivity) getActivity()).getTopInset();
						view.setPadding(0, paddingTop, 0, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			topLayout.setVisibility(View.GONE);
		}
		totalAssetText = view.findViewById(ViewIds.mock_trade_total_asset);
		equityText = view.findViewById(ViewIds.mock_trade_new_equily);
		// These three views get the fragment as their click listener in bindClickListeners near
		// the end of this method.
		accountDeposit = view.findViewById(ViewIds.mock_trade_bank2account);
		accountWithdtaw = view.findViewById(ViewIds.mock_trade_account2bank);
		accountTransfer = view.findViewById(ViewIds.mock_trade_assettranslate);
		accountList = (NoScrollListView) view.findViewById(ViewIds.account_list);
		scrollView = (ScrollView) view.findViewById(ViewIds.scrollView);
		buttonLayout = view.findViewById(ViewIds.mock_trade_button_layout);
		openAccountButton = (TextView) view.findViewById(ViewIds.open_account);
		messageLayout = view.findViewById(ViewIds.message_layout);
		vipButton = view.findViewById(ViewIds.btn_vip);
		unreadBadge = view.findViewById(ViewIds.customer_message_unread);

		welcomeTitle = view.findViewById(ViewIds.wel1);
		welcomeContent = view.findViewById(ViewIds.wel2);
		tradeLayout = view.findViewById(ViewIds.trade_layout);
		welcomeLayout = view.findViewById(ViewIds.wel_layout);

		messageLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastClick())
					return;
				Navigator.openMessageCenter();
			}
		});

		vipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastClick()) {
					return;
				}
				// With a config whose manager private messages have enabled == 1, the VIP button
				// opens the VIP center. A missing config, a missing section or any other value
				// opens the VIP application instead.
				ConfigData data = presenter.getConfigData();
				if (data != null && data.getManager_private_message() != null && data.getManager_private_message().getEnabled() == 1) {
					// 去vip
					Navigator.openVipCenter();
					return;
				}
				Navigator.openVipApply();
			}
		});

		refreshLayout = view.findViewById(ViewIds.smartRefreshLayout_home);
		listTitle = view.findViewById(ViewIds.list_title);
		listHistory = view.findViewById(ViewIds.list_history);
		exchangeText = (TextView) view.findViewById(ViewIds.account_exchange);
		inText = (TextView) view.findViewById(ViewIds.account_in);
		outText = (TextView) view.findViewById(ViewIds.account_out);
		exchangeImage = (ImageView) view.findViewById(ViewIds.account_exchange_img);
		inImage = (ImageView) view.findViewById(ViewIds.account_in_img);
		outImage = (ImageView) view.findViewById(ViewIds.account_out_img);

		layout2KycLayout = view.findViewById(ViewIds.layout_2_kyc);
		layout2InfoText = view.findViewById(ViewIds.layout_2_info);
		layout2KycNoticeTips = view.findViewById(ViewIds.ic_notice_tips);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout layout) {
				// A pull refresh reloads accounts and restarts polling, then ends the refresh
				// indicator at once instead of waiting for new data.
				presenter.refreshAccounts();
				if (subscription != null) {
					subscription.dispose();
				}
				subscription = presenter.startPolling();
				refreshLayout.finishRefresh();
			}
		});
		bindClickListeners();
		eventBus = EventBus.getDefault();
		// greenrobot EventBus throws if a subscriber registers twice, so a recreated view relies
		// on onDestroyView having unregistered the previous registration.
		eventBus.register(this);
		presenter.refreshAccounts();
		// If a handle from an earlier view is still live here, polling is not restarted. onVisible
		// later skips its own start for the same reason.
		if (subscription == null || subscription.isDisposed()) {
			subscription = presenter.startPolling();
		}
	}

	@Override
	public void onOverviewLoaded(OverviewInfo info) {
		// A null overview or a non-zero code shows the empty state only when the list has no rows
		// yet, so a failed poll leaves accounts already shown on screen.
		if (info == null) {
			if (accountList.getAdapter() == null || accountList.getAdapter().getCount() <= 0) {
				showEmpty();
			}
			return;
		}
		if (info.code == 0 && info.data != null) {
			showContent();
			renderOverview(info);
		} else {
			if (accountList.getAdapter() == null || accountList.getAdapter().getCount() <= 0) {
				showEmpty();
			}
		}
	}

	/**
	 * Picks one of two layouts depending on whether account_opening is present, then fills the
	 * action buttons and the account list from the same payload. Any exception stops rendering at
	 * that point and is printed, so view updates made before it stay in place.
	 */
	public final void renderOverview(OverviewInfo info) {
		try {
			// Saved before any view work so that onClick sees this payload even if a later step
			// throws.
			overviewInfo = info;
			if (info.data.account_opening != null) {
				buttonLayout.setVisibility(View.GONE);
				tradeLayout.setVisibility(View.GONE);
				welcomeLayout.setVisibility(View.VISIBLE);
				welcomeTitle.setText(info.data.account_opening.title);
				welcomeContent.setText(info.data.account_opening.content);
				openAccountButton.setText(info.data.account_opening.button);
				hideKycLayout();

				// The listener captures this info, so each new render replaces it. An empty href
				// ignores the tap for every account type. Type 0 opens the href directly, and any
				// other type goes through AccountNavigator, which does not use the href.
				openAccountButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (CommonUtils.isFastClick())
							return;
						if (TextUtils.isEmpty(info.data.account_opening.href))
							return;
						if (presenter.getAccountType() == 0) {
							Navigator.openUrl(info.data.account_opening.href, MyApplication.getInstance());
							return;
						}
						AccountNavigator accountNavigator = new AccountNavigator();
						accountNavigator.navigate(-1, presenter, requireContext());
					}
				});
			} else {
				equityText.setText(info.data.asset.title);
				totalAssetText.setText(info.data.asset.total_dis);
				buttonLayout.setVisibility(View.VISIBLE);
				tradeLayout.setVisibility(View.VISIBLE);
				welcomeLayout.setVisibility(View.GONE);
				hideKycLayout();
			}

			// Indexes 0, 1 and 2 fill the in, out and exchange label and image pairs, the same
			// indexes the three onClick branches read.
			if (!ListUtils.isEmpty(info.data.asset.buttons)) {
				inText.setText(info.data.asset.buttons.get(0).getButton_enabled());
				getImageLoader().load(info.data.asset.buttons.get(0).getImage()).into(inImage);
				outText.setText(info.data.asset.buttons.get(1).getButton_enabled());
				getImageLoader().load(info.data.asset.buttons.get(1).getImage()).into(outImage);
				exchangeText.setText(info.data.asset.buttons.get(2).getButton_enabled());
				getImageLoader().load(info.data.asset.buttons.get(2).getImage()).into(exchangeImage);
			}
			if (info.data.account != null) {
				OverviewInfo.account account = info.data.account;
				listTitle.setText(account.title);
				listHistory.setText(info.data.account.transactions_desc);
				listHistory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(info.data.account.transactions_url))
							return;
						Navigator.openUrl(info.data.account.transactions_url, MyApplication.getInstance());
					}
				});
				// Without a context the adapter is not rebuilt. An empty accounts list also
				// returns early, so both cases keep the previous adapter and its rows.
				if (getContext() != null) {
					if (ListUtils.isEmpty(info.data.account.accounts)) {
						return;
					}
					List<OverviewInfo.AccountItem> list = info.data.account.accounts;
					// Items with display_type 2 and live false are skipped by this check. The
					// first one with live true starts live sync, refreshes accounts and sets
					// showLiveAccount, after which no later item repeats this. Every item, skipped
					// or not, still goes to the adapter below.
					for (OverviewInfo.AccountItem item : list) {
						if (item.display_type == 2 && !showLiveAccount) {
							if (!item.live) {
								continue;
							}
							presenter.startLiveSync();
							presenter.refreshAccounts();
							showLiveAccount = true;
						}
					}
					AccountAdapter adapter = new AccountAdapter(getContext());
					adapter.setData(list);
					accountList.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnreadMessages(PrivateMessageUnread data) {
		if (data == null) {
			return;
		}
		// unreadBadge is null before onViewCreated, so results that arrive earlier are dropped.
		if (unreadBadge == null) {
			return;
		}
		// unread == 1 shows the badge, and counts above 99 are capped: 150 shows "99+" while 42
		// shows "42". Any other unread value hides the badge.
		if (data.getUnread() == 1) {
			unreadBadge.setVisibility(View.VISIBLE);
			if (data.getCnt() > 99) {
				unreadBadge.setText("99+");
			} else {
				unreadBadge.setText("" + data.getCnt());
			}
		} else {
			unreadBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onInvisible() {
		super.onInvisible();
		// Both this fragment's handle and the presenter's own polling are stopped while the
		// fragment is hidden.
		if (subscription != null) {
			subscription.dispose();
		}
		presenter.stopPolling();
	}

	/**
	 * Passes the account type, starting tab and trade account as extras to MockTradeActivity.
	 * Every call in this class passes tab 0.
	 */
	public final void openMockTrade(int type, int tab, String account) {
		Intent intent = new Intent(getActivity(), MockTradeActivity.class);
		intent.putExtra("MOCK_TRADE_TYPE", type);
		intent.putExtra("trade_account", account);
		intent.putExtra("TAB", tab);
		startActivity(intent);
	}

	/**
	 * Renders OverviewInfo.AccountItem rows, with display_type choosing the layout and the click
	 * target. Type 0 shows balance_dis. Types 3, 7, 4 and 6 show the application status until an
	 * account_id exists. All other types show equity_dis with the currency.
	 */
	public class AccountAdapter extends ListAdapterBase {
		public AccountAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row carries its ViewHolder as its tag. It keeps the previous item's
			// visibilities, icons and colours except where the branches below set them again.
			if (convertView == null) {
				convertView = inflater.inflate(LayoutResources.mock_trade_new_account_item, null);
				holder = new ViewHolder();
				holder.accountImage = (ImageView) convertView.findViewById(ViewIds.account_img);
				holder.stateImage = (ImageView) convertView.findViewById(ViewIds.state_img);
				holder.earnImage = (ImageView) convertView.findViewById(ViewIds.account_earn_img);
				holder.nameText = (TextView) convertView.findViewById(ViewIds.account_name);
				holder.balanceText = (TextView) convertView.findViewById(ViewIds.account_balance);
				holder.currencyText = (TextView) convertView.findViewById(ViewIds.account_currency);
				holder.earnText = (TextView) convertView.findViewById(ViewIds.account_earn);
				holder.cellLayout = (CardView) convertView.findViewById(ViewIds.cell_layout);
				holder.earnLayout = convertView.findViewById(ViewIds.account_earn_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			OverviewInfo.AccountItem info = (OverviewInfo.AccountItem) getItem(position);
			if (info != null) {
				getImageLoader().load(info.image).into(holder.accountImage);
				// Only display_type 0 shows balance_dis, and every other type shows equity_dis.
				if (info.display_type == 0) {
					holder.balanceText.setText(info.balance_dis);
				} else {
					holder.balanceText.setText(info.equity_dis);
				}
				holder.nameText.setText(info.account_name);
				// For types 3 and 7, an empty account_id means no account exists yet.
				// application_status then picks the icon and card colour: not_applied shows an
				// arrow, rejected an error icon, and auditing no icon on its own background
				// colour.
				if (info.display_type == 3 || info.display_type == 7) {
					if (!TextUtils.isEmpty(info.account_id)) {
						holder.currencyText.setText(info.currency);
						holder.stateImage.setVisibility(View.GONE);
						holder.balanceText.setVisibility(View.VISIBLE);
						holder.earnLayout.setVisibility(View.VISIBLE);
						holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
					} else {
						holder.balanceText.setVisibility(View.GONE);
						holder.earnLayout.setVisibility(View.GONE);
						holder.currencyText.setText(info.application_status_description);
						if ("not_applied".equals(info.application_status)) {
							holder.stateImage.setImageResource(DrawableIds.arrow_right_n4);
							holder.stateImage.setVisibility(View.VISIBLE);
							holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
						} else if ("auditing".equals(info.application_status)) {
							holder.stateImage.setVisibility(View.GONE);
							holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.cfd_user_mock_trade_back_n));
						} else if ("rejected".equals(info.application_status)) {
							holder.stateImage.setImageResource(DrawableIds.error_red);
							holder.stateImage.setVisibility(View.VISIBLE);
							holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
						} else {
							holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
							holder.stateImage.setVisibility(View.GONE);
						}
					}
				} else if (info.display_type == 4 || info.display_type == 6) {
					holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
					if (!TextUtils.isEmpty(info.account_id)) {
						holder.currencyText.setText(info.currency);
						holder.stateImage.setVisibility(View.GONE);
						holder.balanceText.setVisibility(View.VISIBLE);
						holder.earnLayout.setVisibility(View.VISIBLE);
					} else {
						holder.balanceText.setVisibility(View.GONE);
						holder.currencyText.setText(info.application_status_description);
						holder.stateImage.setVisibility(View.VISIBLE);
						holder.stateImage.setImageResource(DrawableIds.arrow_right_n4);
						holder.earnLayout.setVisibility(View.GONE);
					}
				} else {
					holder.balanceText.setVisibility(View.VISIBLE);
					holder.earnLayout.setVisibility(View.VISIBLE);
					holder.cellLayout.setCardBackgroundColor(getResources().getColor(ColorIds.color_card_bg));
					holder.currencyText.setText(info.currency);
					holder.stateImage.setVisibility(View.GONE);
				}
				// A positive earn gets a leading "+" and the getStockChgColor colour. A negative
				// one already carries its minus sign from the string conversion and gets
				// getReversedChgColor. Zero hides both the text and the icon.
				if (info.earn > 0) {
					holder.earnText.setText("+" + info.earn);
					holder.earnText.setTextColor(StockUtils.getStockChgColor(getActivity()));
					holder.earnText.setVisibility(View.VISIBLE);
					holder.earnImage.setVisibility(View.VISIBLE);
				} else if (info.earn == 0) {
					holder.earnText.setText(info.earn + "");
					holder.earnText.setVisibility(View.GONE);
					holder.earnImage.setVisibility(View.GONE);
				} else {
					holder.earnText.setText(info.earn + "");
					holder.earnText.setVisibility(View.VISIBLE);
					holder.earnImage.setVisibility(View.VISIBLE);
					holder.earnText.setTextColor(StockUtils.getReversedChgColor(getActivity()));
				}
				// A new listener is set on every bind so the captured info matches the row's
				// current item. An empty trade_account means a tap that reaches the open-trade
				// step does nothing.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Type 0 opens account detail. For types 4 and 6, not_applied goes to
						// presenter.openAccountApply. For types 3 and 7, not_applied or rejected
						// opens application_href, auditing shows application_toast, and any other
						// status falls through to the trade screen.
						if (info.display_type == 0) {
							Navigator.openAccountDetail();
						} else if (info.display_type == 4 || info.display_type == 6) {
							if ("not_applied".equals(info.application_status)) {
								presenter.openAccountApply();
							} else if (!TextUtils.isEmpty(info.trade_account)) {
								openMockTrade(info.display_type, 0, info.trade_account);
							}
						} else if (info.display_type == 3 || info.display_type == 7) {
							if ("not_applied".equals(info.application_status) || "rejected".equals(info.application_status)) {
								if (!TextUtils.isEmpty(info.application_href) && getActivity() != null && isAdded()) {
									// Adds status and status_reason to the href's existing query.
									// For example, "apply?x=1" with status rejected and reason
									// expired opens
									// "apply?x=1&status=rejected&status_reason=expired".
									Uri parsedUri = Uri.parse(info.application_href);
									Uri.Builder uriBuilder = parsedUri.buildUpon();
									if (!TextUtils.isEmpty(info.application_status)) {
										uriBuilder.appendQueryParameter("status", info.application_status);
									}
									if (!TextUtils.isEmpty(info.application_status_reason)) {
										uriBuilder.appendQueryParameter("status_reason", info.application_status_reason);
									}
									Navigator.openUrl(uriBuilder.toString(), getActivity());
								}
							} else if ("auditing".equals(info.application_status)) {
								showErrorSnackbar(1, info.application_toast);
							} else if (!TextUtils.isEmpty(info.trade_account)) {
								openMockTrade(info.display_type, 0, info.trade_account);
							}
						} else {
							if (TextUtils.isEmpty(info.trade_account)) {
								return;
							}
							openMockTrade(info.display_type, 0, info.trade_account);
						}
					}
				});
			}
			return convertView;
		}

		/**
		 * Cached row views, created on first inflate and stored as the row's tag.
		 */
		public class ViewHolder {
			public ImageView accountImage;
			public ImageView stateImage;
			public TextView nameText;
			public TextView balanceText;
			public TextView currencyText;
			public CardView cellLayout;
			public ImageView earnImage;
			public TextView earnText;
			public View earnLayout;
		}
	}
}
