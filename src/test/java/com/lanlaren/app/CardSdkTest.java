/*
 * Drives the card SDK's screens under Robolectric against a VendorServer that CardSdk.start
 * launches before each test and that is stopped after it. Tests act through the activities' views
 * and bindings, then wait with AppHost.idleUntil for the screen or the server's card state to
 * change, because the SDK's requests complete asynchronously. The status helper reads the server's
 * own record, so a check proves the vendor's card changed and not only the screen. Three flows are
 * covered: freeze and unfreeze, the OTP gate before the card's secrets, and transaction history
 * paging into a detail screen.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.lorrabex.sdk.card.ui.CardListActivity;
import com.lorrabex.sdk.card.ui.OtpVerificationActivity;
import com.lorrabex.sdk.card.ui.TransactionDetailActivity;
import com.lorrabex.sdk.card.ui.TransactionHistoryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import unnamed.TransactionScrollListener;
import vendorstub.VendorServer;

/** The card SDK's screens (com.lorrabex) against the card vendor's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardSdkTest {
    /**
     * Set anew by startVendor before each test; status and the OTP test read this server's state.
     */
    private VendorServer vendor;

    @Before
    public void startVendor() throws Exception {
        vendor = CardSdk.start();
    }

    @After
    public void stopVendor() {
        vendor.stop();
    }

    /**
     * Reads a card's status for user bu-1001, the same user CardSdk.start initialises the SDK for.
     * Synchronizing on the state object serialises the read with any other code that locks that
     * same object.
     */
    private String status(String cardId) {
        synchronized (vendor.state()) {
            return vendor.state().card("bu-1001", cardId).get("status").getAsString();
        }
    }

    /**
     * Waits up to 20 seconds for the action grid to hold three buttons, which the action helper's
     * positions 0 to 2 depend on. A timeout fails the test with the child count reached.
     */
    private static CardListActivity cardList() throws Exception {
        CardListActivity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        assertTrue("actions laid out: " + list.getBinding().actionList.getChildCount(),
                AppHost.idleUntil(() -> list.getBinding().actionList.getChildCount() == 3, 20_000));
        return list;
    }

    /** Taps the action grid's button at position (the first card: freeze or unfreeze, terminate, info). */
    private static void action(CardListActivity list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
        // callers wait for the grid first, as cardList does.
        RecyclerView grid = list.getBinding().actionList;
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void freezeAndUnfreezeChangeTheVendorsCard() throws Exception {
        CardListActivity list = cardList();
        assertEquals(2, list.getCardAdapter().getItemCount());
        // Position 0 freezes an active card; the tap opens a confirm dialog, and its positive
        // button sends the request.
        action(list, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The server's record turning frozen proves the request reached the vendor.
        assertTrue(AppHost.idleUntil(() -> status("bc-4821").equals("frozen"), 10_000));
        // The adapter's card details reload after the change: bc-4821's first allowed action
        // becomes UNFREEZE, so the same button now unfreezes.
        assertTrue(AppHost.idleUntil(() -> list.getCardAdapter().getCardDetails().get("bc-4821")
                .getAllow_actions().get(0).equals("UNFREEZE"), 10_000));
        // The same position now unfreezes, and the status must return to active.
        action(list, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(() -> status("bc-4821").equals("active"), 10_000));
    }

    @Test
    public void theCardsSecretsNeedTheOtpThatTheVendorSent() throws Exception {
        CardListActivity list = cardList();
        action(list, 2); // INFO: an OTP is sent, then its entry opens
        ShadowActivity shadow = Shadows.shadowOf(list);
        // The entry is started for a result, and Robolectric doesn't run it. So the test builds it
        // from the captured intent and later hands its result back by hand.
        assertTrue(AppHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10_000));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        OtpVerificationActivity entry = Robolectric.buildActivity(OtpVerificationActivity.class, started.intent).setup().get();
        TextView code = entry.getBinding().codeInput;

        View confirm = entry.getBinding().confirmButton;
        // The confirm button is tapped only after it has been laid out with a size.
        assertTrue(AppHost.idleUntil(() -> confirm.getWidth() > 0 && confirm.getHeight() > 0, 5_000));
        // Enters a code sure to differ from the issued one: 111111 if the vendor issued 000000,
        // otherwise 000000.
        code.setText("000000".equals(vendor.state().issuedOtp("bc-4821")) ? "111111" : "000000");
        entry.getBinding().confirmButton.performClick();
        // A wrong code sets the view model's verified value to false, and the entry stays open.
        assertTrue(AppHost.idleUntil(() -> Boolean.FALSE.equals(entry.getViewModel().getVerified().getValue()), 10_000));
        assertFalse(entry.isFinishing());

        // Enters the code the vendor issued for bc-4821, read straight from its state.
        code.setText(vendor.state().issuedOtp("bc-4821"));
        entry.getBinding().confirmButton.performClick();
        assertTrue(AppHost.idleUntil(entry::isFinishing, 10_000));
        ShadowActivity entryShadow = Shadows.shadowOf(entry);
        assertEquals(Activity.RESULT_OK, entryShadow.getResultCode());
        // Delivers the entry's OK result to the card list as Android would, which leads to the
        // secrets sheet.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, entryShadow.getResultIntent());
        // Waits until the latest dialog is the secrets sheet, recognised by its card-number view.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_number) != null, 10_000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("4000 1234 1234 4821", ((TextView) sheet.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("318", ((TextView) sheet.findViewById(R.id.tv_card_cvv)).getText().toString());
        assertEquals("09/28", ((TextView) sheet.findViewById(R.id.tv_card_expiry)).getText().toString());
    }

    @Test
    public void theHistoryPagesToItsEndAndARowOpensItsDetail() throws Exception {
        // The history screen takes its card from the extra_card_id extra.
        Intent intent = new Intent().putExtra("extra_card_id", "bc-4821");
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class, intent).setup().get();
        RecyclerView rows = history.getBinding().transactionList;
        assertTrue(AppHost.idleUntil(() -> rows.getAdapter().getItemCount() >= 10, 10_000));
        // The scroll listener is driven by hand: onScrolled is called directly after scrolling to
        // the last row, since no real scroll event occurs.
        TransactionScrollListener end = new TransactionScrollListener(history);
        // Repeats until the next page has loaded and the total is 12; each call made at the end
        // may ask for another page.
        assertTrue(AppHost.idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // to the list's end
            end.onScrolled(rows, 0, 1);
            return rows.getAdapter().getItemCount() == 12;
        }, 10_000));
        // Keeps signalling the list's end for one second. The lambda never returns true, so the
        // wait always times out and its result is ignored.
        AppHost.idleUntil(() -> {
            end.onScrolled(rows, 0, 1);
            return false;
        }, 1_000);
        assertEquals(12, rows.getAdapter().getItemCount()); // the last page was short: no more pages

        // Scrolls back so row 0 has a view holder to click.
        rows.scrollToPosition(0);
        assertTrue(AppHost.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 5_000));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click's started intent is built into the detail activity by hand.
        Intent opened = Shadows.shadowOf(history).getNextStartedActivity();
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, opened).setup().get();
        assertTrue(AppHost.idleUntil(() -> detail.getBinding().title.getText().toString().equals("Harbour Books"), 10_000));
        assertEquals("-12.50", detail.getBinding().amount.getText().toString());
        assertEquals("Card ending 4821", detail.getBinding().paymentMethod.getText().toString());
        // a USD card's rows are in USD
        TransactionHistoryActivity usd = Robolectric.buildActivity(TransactionHistoryActivity.class,
                new Intent().putExtra("extra_card_id", "bc-7730")).setup().get();
        // bc-7730 has two rows; the check waits for row 0's view holder as well, because its text
        // is read next.
        RecyclerView usdRows = usd.getBinding().transactionList;
        assertTrue(AppHost.idleUntil(() -> usdRows.getAdapter().getItemCount() == 2
                && usdRows.findViewHolderForAdapterPosition(0) != null, 10_000));
        assertTrue(((TextView) usdRows.findViewHolderForAdapterPosition(0).itemView).getText().toString().endsWith(" USD"));
    }
}
