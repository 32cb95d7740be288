/*
 * Drives the "setting" and "service" tabs of MainActivity and the app lock under Robolectric
 * against the BankServer from AppHost. The tab tests find each fragment by its tag and wait on its
 * data-binding views with AppHost.idleUntil. They then inspect popups, started intents and the
 * bottom navigation through Robolectric shadows. The lock test changes the seeded config and the
 * app's preferences, then takes the activity through pause, stop, restart and resume with a real
 * sleep in between. It detects the lock by a toast that names the route /app/biometric.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import bankstub.BankServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPreferences;
import unnamed.RelationshipManagerFragment;
import unnamed.SessionManager;
import unnamed.SettingsFragment;
import unnamed.ViewIds;

/** The setting and service tabs, and the app lock, against the bank server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {
    /**
     * Replaced before each test by freshServer; the lock test edits its seeded config.
     */
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void freshServer() throws IOException {
        server = AppHost.server();
    }

    @Test
    public void theSettingTabShowsTheUserTheUnreadCountsTheShareTextAndAPickedAvatar() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        activity.selectTab("setting", -1);
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("setting");
        // Waits until all three texts are non-empty, so the exact checks below do not run before
        // the loads that fill them have arrived.
        assertTrue(AppHost.idleUntil(() -> settings.binding.userId.getText().length() > 0
                && settings.binding.invitationCodeDes.getText().length() > 0
                && settings.binding.messageUnreadManager.getText().length() > 0, 10_000));
        assertEquals("Mei", settings.binding.userName.getText().toString());
        assertEquals("100001", settings.binding.userId.getText().toString());
        assertEquals("2", settings.binding.messageUnread.getText().toString());
        assertEquals("1", settings.binding.messageUnreadManager.getText().toString());
        assertEquals("Bank with me and we both get a reward.", settings.binding.invitationCodeDes.getText().toString());
        Bitmap picked = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Hands a 4x4 bitmap straight to the activity's result callback; the next assertion
        // requires that very bitmap to end up in userImg.
        activity.onBitmapResult(picked, 0);
        assertEquals(picked, ((BitmapDrawable) settings.binding.userImg.getDrawable()).getBitmap());

        // the rows: the invitation shares its text and URL, the avatar offers camera or gallery,
        // the manager opens the service tab
        settings.binding.invitationCodeLayout.performClick();
        // Idling lets the share popup show before getLatestPopupWindow reads it.
        ShadowLooper.idleMainLooper();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.getLatestPopupWindow().getContentView().findViewById(ViewIds.share_more).performClick();
        // The started intent is a chooser, and the share intent sits inside it under EXTRA_INTENT.
        Intent sent = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the invitation description, a newline, then the invite URL whose code
        // equals the user id 100001 shown above.
        assertEquals("Bank with me and we both get a reward.\nhttps://www.sample-bank.example/invite?code=100001",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        settings.binding.userImg.performClick();
        ShadowLooper.idleMainLooper();
        View choice = app.getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, choice.findViewById(ViewIds.select_from_camera).getVisibility());
        assertEquals(View.VISIBLE, choice.findViewById(ViewIds.select_from_gallery).getVisibility());
        settings.binding.managerLayout.performClick();
        // The manager row must select navigation_4 and make the fragment tagged "service" visible.
        assertEquals(R.id.navigation_4, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("service").isVisible());
    }

    @Test
    public void theServiceTabShowsTheManagersState() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        activity.selectTab("service", -1);
        RelationshipManagerFragment service = (RelationshipManagerFragment) activity.getSupportFragmentManager().findFragmentByTag("service");
        // Waits for exactly one child row before reading it as a TextView.
        assertTrue(AppHost.idleUntil(() -> service.binding.recyclerView.getChildCount() == 1, 10_000));
        String row = ((TextView) service.binding.recyclerView.getChildAt(0)).getText().toString();
        assertTrue(row, row.contains("200001") && row.contains("online"));
    }

    /**
     * Counts the lock as requested when the latest toast names /app/biometric; when no toast has
     * been shown, the result is false.
     */
    private static boolean lockAsked() {
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains("/app/biometric");
    }

    @Test
    public void theAppLockAsksForItsRouteOnlyAfterTheConfiguredTimeInTheBackground() throws Exception {
        // security_time is set to 2. Below, a background stay followed by 1.5 s of idling must not
        // ask for the lock, but a 2.1 s stay must.
        server.state().seed().getAsJsonObject("config").addProperty("security_time", 2);
        ActivityController<?> app = AppHost.launch();
        MainActivity activity = (MainActivity) app.get();
        // Waits until the session holds the loaded config, so the changed security_time is in
        // effect before the lifecycle steps.
        assertTrue(AppHost.idleUntil(() -> SessionManager.get(activity).getConfig() != null, 10_000));
        // a signed-in user who has set the app's password
        String uid = SessionManager.get(activity).getUid();
        // The password flag's key ends with the uid. commit writes both values before the activity
        // goes to the background.
        AppPreferences.INSTANCE.getPreferences().edit().putString("access_token", "token")
                .putBoolean("BANO_PWD_RADIO_had_pre" + uid, true).commit();
        ARouter.openDebug();

        // First stay: no sleep between stop and restart, then 1.5 s of idling; idleUntil with a
        // condition that is always false simply runs for its whole timeout.
        app.pause().stop();
        app.restart().resume();
        AppHost.idleUntil(() -> false, 1_500);
        assertFalse(lockAsked());

        app.pause().stop();
        // A real sleep while stopped, 2.1 s, past the 2 set above.
        Thread.sleep(2_100);
        app.restart().resume();
        assertTrue(AppHost.idleUntil(SettingsTabsTest::lockAsked, 5_000));
    }
}
