/*
 * Robolectric tests of the card screens and the card SDK, run against the bank server from AppHost
 * and a second vendor server. Before each test both servers start afresh and the vendor's base URL
 * is set as a system property; the vendor is stopped after the test. Screens are opened by route
 * from the launcher, and taps go through click, which clears the static double-tap guard first.
 * Checks read both the views and a locked copy of card c-1 from the bank's seed.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;
import org.robolectric.RuntimeEnvironment;
import bankstub.BankServer;
import com.almenix.gp.model.BaseResult;
import com.almenix.gp.model.CardDetails;
import com.almenix.gp.sdk.CardDetailsResultListener;
import com.almenix.gp.sdk.GooglePaySDK;
import com.google.gson.JsonObject;
import com.lanlaren.app.ui.card.CardLimitSetActivity;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import vendorstub.VendorServer;

/** The bank card screens (ui/card) against the bank's and the card vendor's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    /**
     * The bank server of the current test, replaced before each test.
     */
    private BankServer bank;
    /**
     * The vendor server of the current test; it is stopped in stopVendor.
     */
    private VendorServer vendor;

    /**
     * Runs before the app is first created, so the app reads the bank server's URL from the start.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServers() throws Exception {
        bank = AppHost.server();
        // A new vendor server for each test; its base URL goes under VendorServer.HOST_SETTING.
        vendor = VendorServer.start(0);
        System.setProperty(VendorServer.HOST_SETTING, vendor.baseUrl());
    }

    /**
     * Each test starts its own vendor server, so each one is stopped after its test.
     */
    @After
    public void stopVendor() {
        vendor.stop();
    }

    /** The screen that the route starts, from the app's tab host as its links do. */
    private static Activity open(String route) throws Exception {
        // launch clears the indicator settings and the tap guard; the route is then opened from
        // the host activity.
        Activity host = AppHost.launch().get();
        AppRouter.navigate(route, host);
        // The route starts from the host activity, so the intent is taken from the host's shadow
        // rather than the application's as in AppHost.route.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }

    private static void click(View view) {
        // CommonUtils.lastClickTime is one static double-tap guard, so it is zeroed before every
        // tap; otherwise two taps close together would drop the second.
        CommonUtils.lastClickTime = 0;
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A deep copy taken under the lock, so later server changes cannot alter what the test
     * inspects.
     */
    private JsonObject card() {
        synchronized (bank.state()) {
            return bank.state().seed().getAsJsonObject("card_details").getAsJsonObject("c-1").deepCopy();
        }
    }

    @Test
    public void theEyeRevealsTheVendorsSecretsAfterTheSecurityCode() throws Exception {
        Activity detail = open("/app/card_detail?card_id=c-1");
        // Before any code is entered, only the last four digits show.
        assertTrue(AppHost.idleUntil(() -> text(detail, R.id.card_no).equals("**** **** **** 4821"), 10_000));
        assertEquals("MEI TAN", text(detail, R.id.card_holder));

        // Tapping the card type row opens a prompt for the security code.
        click(detail.findViewById(R.id.card_type_layout));
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(prompt).getView()).setText("111111");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the looper for 1 s, so a refused answer has time to land before the check.
        AppHost.idleUntil(() -> false, 1_000);
        assertEquals("**/**", text(detail, R.id.card_expiry)); // a wrong code reveals nothing

        click(detail.findViewById(R.id.card_type_layout));
        prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(prompt).getView()).setText("246810");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The right code fetches the full number, CVC and expiry from the vendor; the 15 s wait
        // allows for those calls.
        assertTrue(AppHost.idleUntil(() -> text(detail, R.id.card_no).equals("4000 1234 1234 4821"), 15_000));
        assertEquals("318", text(detail, R.id.card_cvc));
        assertEquals("09/28", text(detail, R.id.card_expiry));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.card_no_copy).getVisibility());
        View copy = detail.findViewById(R.id.card_no_copy);
        // The copy button must be laid out with a non-zero size, not only marked visible.
        assertTrue(AppHost.idleUntil(() -> copy.getWidth() > 0 && copy.getHeight() > 0, 5_000));
    }

    @Test
    public void theSdkBindsAgainWhenTheVendorForgetsTheSessionAndChecksThePhone() throws Exception {
        GooglePaySDK sdk = GooglePaySDK.getInstance();
        AtomicReference<Object> result = new AtomicReference<>();
        // The callback records the boolean outcome, which must be true.
        sdk.initialize(RuntimeEnvironment.getApplication(), "bu-1001", "cu-9f1", "vs-5a1c9e", "bank", false,
                (ok, answer) -> result.set(ok));
        assertTrue(AppHost.idleUntil(() -> result.get() != null, 15_000));
        assertEquals(true, result.get());
        CardDetailsResultListener listener = new CardDetailsResultListener() {
            @Override
            public void onCardDetailsResult(CardDetails cardDetails) {
                result.set(cardDetails);
            }

            @Override
            public void onCardDetailsFailed(BaseResult baseResult) {
                result.set(baseResult);
            }
        };
        vendor.dropSessions(); // the next call answers 401: exchange keys, bind, send again
        result.set(null);
        sdk.getCardDetails("bc-4821", "6688", listener);
        // The PAN arriving shows that the SDK recovered from the dropped session and sent the
        // request again.
        assertTrue(AppHost.idleUntil(() -> result.get() != null, 15_000));
        assertEquals("4000123412344821", ((CardDetails) result.get()).data.pan);

        result.set(null);
        // With "0000" in place of "6688", the SDK reports failure with code 403.
        sdk.getCardDetails("bc-4821", "0000", listener);
        assertTrue(AppHost.idleUntil(() -> result.get() != null, 15_000));
        assertEquals(403, ((BaseResult) result.get()).code);

        result.set(null);
        // With "wrong" as the fourth argument, initialize answers with a result whose code is 430.
        sdk.initialize(RuntimeEnvironment.getApplication(), "bu-1001", "cu-9f1", "wrong", "bank", false,
                (ok, answer) -> result.set(answer));
        assertTrue(AppHost.idleUntil(() -> result.get() != null, 15_000));
        assertEquals(430, ((BaseResult) result.get()).code);
    }

    @Test
    public void theMenuOpensTheLimitsWhichSaveAnAmountAndRefuseAnEmptyOne() throws Exception {
        Activity menu = open("/app/card_limit?card_id=c-1");
        assertTrue(AppHost.idleUntil(() -> text(menu, R.id.card_number).equals("**** **** **** 4821"), 10_000));
        click(menu.findViewById(R.id.limit_layout));
        // The limits screen is started through the application, so its intent is watched on the
        // application's shadow; peek waits without taking it off the queue.
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.idleUntil(() -> app.peekNextStartedActivity() != null, 5_000));
        Intent started = app.getNextStartedActivity();
        assertEquals(CardLimitSetActivity.class.getName(), started.getComponent().getClassName());
        Activity limits = Robolectric.buildActivity(CardLimitSetActivity.class, started).setup().get();
        // The offline limit shows once the card's limits have loaded.
        assertTrue(AppHost.idleUntil(() -> text(limits, R.id.offline_limit).equals("1000.00"), 10_000));

        assertTrue(AppHost.seen(limits.findViewById(R.id.submit)));
        ((EditText) limits.findViewById(R.id.online_limit)).setText("");
        click(limits.findViewById(R.id.submit));
        assertTrue(AppHost.snackbarShows(limits, "Enter the online limit"));
        assertEquals("5,000.00", card().getAsJsonObject("limiting").getAsJsonObject("online").get("current").getAsString());
        assertFalse(limits.isFinishing());

        ((EditText) limits.findViewById(R.id.online_limit)).setText("7500");
        click(limits.findViewById(R.id.submit));
        // The seed stores the saved amount formatted with a grouping comma and two decimals.
        assertTrue(AppHost.idleUntil(() -> card().getAsJsonObject("limiting").getAsJsonObject("online")
                .get("current").getAsString().equals("7,500.00"), 10_000));
        // The submit button stops being clickable once the save succeeds.
        assertTrue(AppHost.idleUntil(() -> !limits.findViewById(R.id.submit).isClickable(), 10_000));
        // Moving the looper 2 s runs the delayed finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the screen closes after its message
        assertTrue(limits.isFinishing());
    }

    @Test
    public void aSwitchFlipsOneFlagAndKeepsTheOther() throws Exception {
        Activity setting = open("/app/card_transaction_limit_set?card_id=c-1");
        ToggleButton online = setting.findViewById(R.id.online_btn);
        // The online switch starts checked, from the card's settings.
        assertTrue(AppHost.idleUntil(online::isChecked, 10_000));
        click(setting.findViewById(R.id.online_layout));
        assertTrue(AppHost.idleUntil(() -> !online.isChecked(), 10_000));
        // Turning online off sends false for online and leaves offline at false.
        assertFalse(card().getAsJsonObject("setting").get("online").getAsBoolean());
        assertFalse(card().getAsJsonObject("setting").get("offline").getAsBoolean());
        click(setting.findViewById(R.id.offline_layout));
        // Turning offline on sets only that flag; online keeps the false it was just given.
        assertTrue(AppHost.idleUntil(() -> card().getAsJsonObject("setting").get("offline").getAsBoolean(), 10_000));
        assertFalse(card().getAsJsonObject("setting").get("online").getAsBoolean());
    }

    @Test
    public void aRemoteApprovalSendsTheChosenAction() throws Exception {
        // The approval page for oob-1 builds one button row per action, and two are expected.
        Activity page = open("/app/double_check_page?id=oob-1");
        android.widget.LinearLayout buttons = page.findViewById(R.id.buttons);
        assertTrue(AppHost.idleUntil(() -> buttons.getChildCount() == 2, 10_000));
        TextView reject = buttons.getChildAt(1).findViewById(R.id.button);
        assertEquals("Reject", reject.getText().toString());
        // The button is clicked only once it has been laid out.
        assertTrue(AppHost.idleUntil(() -> reject.getWidth() > 0 && reject.getHeight() > 0, 5_000));
        reject.performClick();
        // The chosen action's label is appended to the page title.
        assertTrue(AppHost.idleUntil(() -> text(page, R.id.title).equals("Approve a card payment: Reject"), 10_000));
        synchronized (bank.state()) {
            // The server records the answer in lower case on the first request.
            assertEquals("reject", bank.state().seed().getAsJsonArray("oob_requests").get(0).getAsJsonObject()
                    .get("answer").getAsString());
        }
        // After an answer, the other button is disabled.
        assertFalse(buttons.getChildAt(0).findViewById(R.id.button).isEnabled());
    }
}
