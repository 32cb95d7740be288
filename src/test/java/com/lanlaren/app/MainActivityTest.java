/*
 * Drives MainActivity under Robolectric against a BankServer and checks what its start-up does:
 * the session data and the unread badge, the update prompt at force levels one and two, tab
 * switching, acknowledging reporting events, routing back to the tab host, server URL resolution
 * and the avatar upload. Each test gets the server from AppHost and launches through AppHost. It
 * then waits with AppHost.idleUntil for the asynchronous result before it asserts on the session,
 * the views or the server's state.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import bankstub.BankServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.ServerConfig;
import unnamed.SessionManager;
import unnamed.SessionStore;

/** MainActivity, started from the launcher against the bank server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set before each test; assertions read its state() to compare what the app shows or stores
     * with what the server holds or has received.
     */
    private BankServer server;

    /**
     * Calls AppHost.server() once before any per-test setup runs; the result is discarded here.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void freshServer() throws IOException {
        server = AppHost.server();
    }

    /**
     * The cast holds only while AppHost.launch() starts a MainActivity; the declared
     * ClassNotFoundException passes straight through to the tests.
     */
    private static MainActivity launch() throws ClassNotFoundException {
        return (MainActivity) AppHost.launch().get();
    }

    @Test
    public void startUpDataReachesTheSessionAndTheScreen() throws Exception {
        MainActivity activity = launch();
        SessionStore session = SessionManager.get(activity);
        // Both session fields are filled asynchronously, so the test waits up to 10 seconds for
        // both instead of reading them right after launch.
        assertTrue(AppHost.idleUntil(() -> session.getUserInfo() != null && session.getAccounts() != null, 10_000));
        assertEquals("100001", session.getUserInfo().getBano_id());
        // The expected size is read from the server's own accounts answer (data.accounts), so the
        // check follows whatever accounts the server holds rather than a fixed count.
        assertEquals(server.state().accounts("").getAsJsonObject("data").getAsJsonArray("accounts").size(),
                session.getAccounts().size());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The fourth tab's badge only exists once loading has finished; one unread item is
        // expected, shown as the number 1.
        assertTrue(AppHost.idleUntil(() -> navigation.getBadge(R.id.navigation_4) != null, 10_000));
        BadgeDrawable unread = navigation.getBadge(R.id.navigation_4);
        assertTrue(unread.isVisible());
        assertEquals(1, unread.getNumber());
    }

    /**
     * Sets the latest version to 9.0.0 at the given force level, launches, waits for a dialog and
     * checks that both download buttons are visible; the caller gets the prompt for its own
     * checks.
     */
    private Dialog updatePrompt(int forceLevel) throws Exception {
        server.setLatestVersion("9.0.0", forceLevel);
        launch();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppHost.seen(prompt.findViewById(R.id.market_button)));
        assertTrue(AppHost.seen(prompt.findViewById(R.id.manuallay_button)));
        return prompt;
    }

    @Test
    public void aNewerVersionOpensTheUpdatePromptThatCanBeClosed() throws Exception {
        Dialog prompt = updatePrompt(1);
        View close = prompt.findViewById(R.id.ic_close);
        assertTrue(AppHost.seen(close));
        close.performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aClosedPromptForAVersionAlreadyOfferedWaitsADay() throws Exception {
        // Closing once and then resetting ShadowDialog's record means any dialog seen after the
        // second launch is a new one; none within 3 seconds means the version just closed is not
        // offered again at once.
        updatePrompt(1).findViewById(R.id.ic_close).performClick();
        ShadowDialog.reset();
        launch();
        assertFalse(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 3_000));
    }

    @Test
    public void atForceLevelTwoTheUpdatePromptCannotBeClosed() throws Exception {
        Dialog prompt = updatePrompt(2);
        // At force level 2 the close icon is INVISIBLE and Back leaves the dialog showing, so the
        // prompt has no way to be dismissed.
        assertEquals(View.INVISIBLE, prompt.findViewById(R.id.ic_close).getVisibility());
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void switchingTabsShowsEachFragment() throws Exception {
        MainActivity activity = launch();
        // The condition never holds, so this call is used only to let queued work run for the
        // given milliseconds before the tabs are switched.
        AppHost.idleUntil(() -> false, 1_000);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // items and tags are parallel arrays: selecting items[i] must show the fragment tagged
        // tags[i] and leave every other added fragment hidden; fragments not yet created come back
        // null and are skipped.
        int[] items = {R.id.navigation_1, R.id.navigation_2, R.id.navigation_3, R.id.navigation_4, R.id.navigation_5};
        String[] tags = {"main", "asset", "quotation", "service", "setting"};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            AppHost.idleUntil(() -> false, 100);
            for (int j = 0; j < tags.length; j++) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[j]);
                if (j == i) {
                    assertNotNull(tags[j], fragment);
                    assertTrue(tags[j] + " shown", fragment.isAdded() && !fragment.isHidden());
                } else if (fragment != null) {
                    assertTrue(tags[j] + " hidden", fragment.isHidden());
                }
            }
        }
    }

    @Test
    public void reportingEventsAreAcknowledgedToTheServer() throws Exception {
        // The server starts with at least one pending event; the launch must acknowledge them all,
        // leaving the data array empty.
        assertTrue(server.state().reportingEvents().getAsJsonArray("data").size() > 0);
        launch();
        assertTrue(AppHost.idleUntil(() -> server.state().reportingEvents().getAsJsonArray("data").size() == 0, 10_000));
    }

    @Test
    public void theRouteOpensTheTabHostWithItsAutowiredFieldsFilled() throws Exception {
        MainActivity activity = launch();
        // Robolectric records the start the route asks for instead of running it, so the intent is
        // taken back and used to build a second MainActivity by hand.
        ARouter.getInstance().build("/app/tab").withString("index", "discovery").withInt("sub", 2).navigation(activity);
        Intent routed = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        MainActivity tabHost = Robolectric.buildActivity(MainActivity.class, routed).setup().get();
        // index and subTab come from the route's "index" and "sub" values once the routed activity
        // is set up.
        assertEquals("discovery", tabHost.index);
        assertEquals(2, tabHost.subTab);
        AppHost.idleUntil(() -> false, 1_000);
        Fragment discovery = tabHost.getSupportFragmentManager().findFragmentByTag("discovery");
        assertNotNull(discovery);
        assertFalse(discovery.isHidden());
    }

    @Test
    public void withoutTheSettingTheServerIsTheCachedHostElseTheLineAtTheLineIndex() {
        // clearProperty returns the old value, which the finally block puts back so later tests
        // see the configured server again.
        String setting = System.clearProperty(ServerConfig.SERVER_URL_PROPERTY);
        try {
            assertEquals(AppConfig.INSTANCE.getChineseLines().get(AppConfig.INSTANCE.getLineIndex()).getDomain() + "/web/page",
                    ApiUrls.Provider.resolve("/web/page"));
            AppConfig.INSTANCE.setCachedHost("https://cached.example");
            assertEquals("https://cached.example/web/page", ApiUrls.Provider.resolve("/web/page"));
        } finally {
            // Undoes the cached host set above before the property is restored.
            AppConfig.INSTANCE.setCachedHost("");
            System.setProperty(ServerConfig.SERVER_URL_PROPERTY, setting);
        }
    }

    @Test
    public void aPickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        MainActivity activity = launch();
        SessionStore session = SessionManager.get(activity);
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The same bytes are passed as both image arguments with zero for both ints; the upload is
        // asynchronous, so the test waits for the avatar to turn into a files?id= URL.
        activity.onImageBytesResult(image, image, 0, 0);
        assertTrue(AppHost.idleUntil(() -> session.getAvatar().contains("files?id="), 10_000));
        // The id is everything after the first "id="; the server must hold exactly the bytes that
        // were passed in.
        String id = session.getAvatar().substring(session.getAvatar().indexOf("id=") + 3);
        assertArrayEquals(image, server.state().file(id));
    }
}
