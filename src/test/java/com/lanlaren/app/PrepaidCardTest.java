/*
 * Walks the prepaid card's screens, each opened by route for card NC1001, and checks each result
 * both in the views and in the BankServer's seed JSON. Before every test the NimuCardManager
 * singleton's card data is set to null. card() and application() read deep copies of the server's
 * records while synchronized on its state. The tests wait with AppHost.idleUntil for each
 * asynchronous load or write before asserting. The flows covered are the four-step application,
 * card details and copying, freeze and close, the security toggles and the spending limit.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import bankstub.BankServer;
import com.google.gson.JsonObject;
import com.lanlaren.app.ui.nium.NimuCardApplyStep3Activity;
import com.lanlaren.app.ui.nium.NimuCardLimitsActivity;
import com.lanlaren.app.ui.nium.NimuCardManager;
import com.lanlaren.app.ui.nium.NimuCardPasswor1Fragment;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The prepaid card's application steps and card screens, from their routes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidCardTest {
    /**
     * Taken from AppHost before each test; card() and application() read its seed.
     */
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void freshServer() throws IOException {
        server = AppHost.server();
        // The singleton's card data is static state shared by every test in the process, so it is
        // reset here before each test opens its screens.
        NimuCardManager.INSTANCE.setCardData(null);
    }

    /**
     * Deep copy of nium_cards.NC1001 read while synchronized on the state; each call reads afresh,
     * so waits that call it see the server's latest write.
     */
    private JsonObject card() {
        synchronized (server.state()) {
            return server.state().seed().getAsJsonObject("nium_cards").getAsJsonObject("NC1001").deepCopy();
        }
    }

    /**
     * Returns an empty JsonObject while no application for NC1001 exists, so size() is 0 until the
     * first save.
     */
    private JsonObject application() {
        synchronized (server.state()) {
            JsonObject all = server.state().seed().getAsJsonObject("nium_applications");
            return all.has("NC1001") ? all.getAsJsonObject("NC1001").deepCopy() : new JsonObject();
        }
    }

    /**
     * The form's rows are its child views, each holding its input as item_value_step; row is a
     * child index, not an id.
     */
    private static EditText input(ViewGroup form, int row) {
        return form.getChildAt(row).findViewById(R.id.item_value_step);
    }

    @Test
    public void theApplicationGoesThroughItsStepsToTheFinish() throws Exception {
        Activity step1 = AppHost.open("/app/niumcard_step1?card_id=NC1001");
        ViewGroup form1 = step1.findViewById(R.id.parent_layout_1);
        // The step-1 form is built from a load and has five rows; row 3 is never filled in this
        // test.
        assertTrue(AppHost.idleUntil(() -> form1.getChildCount() == 5, 10_000));
        // a required field left empty is refused before anything goes to the server
        step1.findViewById(R.id.save_button).performClick();
        // A 500 ms wait that returns null shows no next screen started, and application() staying
        // empty shows nothing was stored.
        assertNull(AppHost.started(500));
        assertEquals(0, application().size());
        input(form1, 0).setText("Alex");
        input(form1, 1).setText("Tan");
        input(form1, 2).setText("1990/3/5");
        input(form1, 4).setText("alex@example.com");
        step1.findViewById(R.id.save_button).performClick();
        Activity step2 = AppHost.started(10_000);
        assertNotNull(step2);
        // The birth date is stored exactly as typed, 1990/3/5.
        assertEquals("1990/3/5", application().get("birth").getAsString());

        // the country's name comes from the database; address1 searches as it is typed
        TextView country = step2.findViewById(R.id.country_name);
        // Step 2 comes from step 1's save; it shows Australia, and saving it later stores the code
        // AU.
        assertTrue(AppHost.idleUntil(() -> "Australia".contentEquals(country.getText()), 10_000));
        ViewGroup form2 = step2.findViewById(R.id.parent_layout_2);
        input(form2, 0).setText("george");
        // Idling for a duration also runs tasks posted with delays of up to 600 ms after the text
        // change, before the wait for the suggestion popup.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(AppHost.idleUntil(() -> latestPopup() != null, 10_000));
        ListView suggestions = latestPopup().getContentView().findViewById(R.id.list_view);
        assertEquals(2, suggestions.getAdapter().getCount());
        // Of the two suggestions, position 1's view is built and clicked; the address fills row 4
        // with 4000 and row 2 with Brisbane, so the wait is on row 4.
        suggestions.getAdapter().getView(1, null, suggestions).performClick();
        assertTrue(AppHost.idleUntil(() -> "4000".contentEquals(input(form2, 4).getText()), 10_000));
        assertEquals("Brisbane", input(form2, 2).getText().toString());
        step2.findViewById(R.id.save_button).performClick();
        Activity step3 = AppHost.started(10_000);
        assertTrue(step3 instanceof NimuCardApplyStep3Activity);
        assertEquals("AU", application().get("country_code").getAsString());
        // Step 3 hosts a navigation host fragment whose primary navigation fragment, its first
        // page, must be NimuCardPasswor1Fragment.
        Fragment page = ((NimuCardApplyStep3Activity) step3).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(page instanceof NimuCardPasswor1Fragment);

        // the last step's finish closes the steps still open
        Activity step4 = AppHost.open("/app/niumcard_step4");
        step4.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(step1.isFinishing());
        assertTrue(step2.isFinishing());
    }

    /**
     * The latest popup window recorded for the application, or null when none has been shown.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void detailsShowTheCardAndCopyItsNumber() throws Exception {
        Activity details = AppHost.open("/app/niumcard_details?card_id=NC1001");
        TextView number = details.findViewById(R.id.card_num_de);
        // The number only appears after the load; then the CVV reads 123, the expiry 12/28, and
        // the copy tap puts the full number on the clipboard.
        assertTrue(AppHost.idleUntil(() -> number.getText().length() > 0, 10_000));
        assertEquals("123", ((TextView) details.findViewById(R.id.card_cvv)).getText().toString());
        assertEquals("12/28", ((TextView) details.findViewById(R.id.card_date_de)).getText().toString());
        details.findViewById(R.id.card_num_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000123456789010", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Exactly one child in the content frame is read as the loading overlay having gone, since the
     * overlay adds a second one.
     */
    private static boolean loaded(Activity screen) {
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 1;
    }

    @Test
    public void freezeAndCloseChangeTheCard() throws Exception {
        Activity freeze = AppHost.open("/app/niumcard_freeze?card_id=NC1001");
        // taps come once the loading overlay has gone (a card shown from the last screen's load is no sign)
        assertTrue(AppHost.idleUntil(() -> loaded(freeze), 10_000));
        ((ToggleButton) freeze.findViewById(R.id.freeze_toggle)).performClick();
        // The freeze shows on the server as the card's block flag turning true.
        assertTrue(AppHost.idleUntil(() -> card().get("block").getAsBoolean(), 10_000));

        Activity setting = AppHost.open("/app/niumcard_setting?card_id=NC1001");
        ToggleButton close = setting.findViewById(R.id.card_close_toggle);
        // Taps wait until the toggle is enabled and the overlay has gone; closing sets closed on
        // the card, finishes the screen and leaves the toggle disabled.
        assertTrue(AppHost.idleUntil(() -> close.isEnabled() && loaded(setting), 10_000));
        close.performClick();
        assertTrue(AppHost.idleUntil(() -> card().get("closed").getAsBoolean(), 10_000));
        assertTrue(AppHost.idleUntil(setting::isFinishing, 10_000));
        assertFalse(close.isEnabled());
    }

    @Test
    public void securityTogglesSendOnlyTheUsersTaps() throws Exception {
        Activity security = AppHost.open("/app/niumcard_security?card_id=NC1001");
        ToggleButton online = security.findViewById(R.id.online_pay_toggle);
        ToggleButton atm = security.findViewById(R.id.atm_toggle);
        // online_pay_toggle turning checked shows the server's settings arrived; the extra half
        // second gives anything the display might send time to reach the server before version is
        // checked.
        assertTrue(AppHost.idleUntil(online::isChecked, 10_000));
        AppHost.idleUntil(() -> false, 500);
        // showing the server's state sent nothing back
        assertEquals(0, card().get("version").getAsInt());
        // One tap on ATM must set setting.atm true while setting.online stays true, so only the
        // tapped toggle changed.
        atm.performClick();
        assertTrue(AppHost.idleUntil(() -> card().getAsJsonObject("setting").get("atm").getAsBoolean(), 10_000));
        assertTrue(card().getAsJsonObject("setting").get("online").getAsBoolean());
    }

    /**
     * Presses the positive button of the newest dialog, which must be an androidx AlertDialog or
     * the cast fails.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aLimitRefusedReloadsTheCardAndANewOneClosesTheSettings() throws Exception {
        NimuCardLimitsActivity limits = (NimuCardLimitsActivity) AppHost.open("/app/niumcard_limits?card_id=NC1001");
        EditText amount = limits.findViewById(R.id.edit_limit);
        View submit = limits.findViewById(R.id.limit_submit);
        // The limit loads as 500.0 in mode 0; a first submit tap switches to mode 1, and the next,
        // after 0.5 is typed, asks for confirmation.
        assertTrue(AppHost.idleUntil(() -> "500.0".contentEquals(amount.getText()), 10_000));
        assertEquals(0, limits.getLimitMode());
        submit.performClick();
        amount.setText("0.5");
        assertEquals(1, limits.getLimitMode());
        submit.performClick();
        confirm();
        // the server refuses an amount under the card's minimum; the reload shows the limit again,
        // read-only, without a watcher reformatting the field
        assertTrue(AppHost.idleUntil(() -> "500.0".contentEquals(amount.getText()), 10_000));
        // After the refused 0.5 the mode is 0 again; 2500 typed then shows with a grouping
        // separator as 2,500, and the confirmed submit stores 2500 as limiting.online.current and
        // finishes the screen.
        assertEquals(0, limits.getLimitMode());
        submit.performClick();
        amount.setText("2500");
        assertEquals("2,500", amount.getText().toString());
        submit.performClick();
        confirm();
        assertTrue(AppHost.idleUntil(() -> card().getAsJsonObject("limiting").getAsJsonObject("online").get("current").getAsDouble() == 2500, 10_000));
        assertTrue(AppHost.idleUntil(limits::isFinishing, 10_000));
    }

    @Test
    public void switchingTheLimitOffClearsItAndHidesItsAmount() throws Exception {
        NimuCardLimitsActivity limits = (NimuCardLimitsActivity) AppHost.open("/app/niumcard_limits?card_id=NC1001");
        EditText amount = limits.findViewById(R.id.edit_limit);
        assertTrue(AppHost.idleUntil(() -> "500.0".contentEquals(amount.getText()), 10_000));
        // Switching the toggle off must set the server's online current limit to 0 and hide the
        // amount, the submit button and the tip.
        assertTrue(AppHost.seen(limits.findViewById(R.id.limit_submit)));
        limits.findViewById(R.id.limit_toggle).performClick();
        assertTrue(AppHost.idleUntil(() -> card().getAsJsonObject("limiting").getAsJsonObject("online").get("current").getAsDouble() == 0, 10_000));
        assertFalse(amount.isShown() || limits.findViewById(R.id.limit_submit).isShown() || limits.findViewById(R.id.limit_tip).isShown());
    }
}
