package com.lanlaren.app;

import android.app.Activity;
import android.content.Intent;
import bankstub.BankServer;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppRouter;
import vendorstub.VendorServer;

/**
 * The start (README): the bank server's stand-in, then the app from its launcher under
 * Robolectric; prints what the first screen shows and draws it to app/target/start-screen.png.
 * -Dstart.tab=NAME selects a tab of the tab host; -Dstart.route=/app/...?key=value opens a route
 * from it as the app's links do, and shows the screen that the route starts.
 * Run by name only: mvn -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
        // the card vendor's stand-in, for the card SDKs (the bank card screens reveal through it)
        System.setProperty(VendorServer.HOST_SETTING, VendorServer.start(0).baseUrl());
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch().get();
        System.out.println("bank server stand-in at " + server.baseUrl() + "; started " + activity.getClass().getName());
        long wait = Long.getLong("start.seconds", 5) * 1000;
        AppHost.idleUntil(() -> false, wait);
        String tab = System.getProperty("start.tab");
        if (tab != null && !tab.isEmpty()) {
            ((MainActivity) activity).selectTab(tab, 0);
            AppHost.idleUntil(() -> false, wait);
        }
        String route = System.getProperty("start.route");
        if (route != null && !route.isEmpty()) {
            AppRouter.navigate(route, activity);
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                throw new IllegalStateException("no screen for the route " + route);
            }
            activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
            System.out.println("route " + route + " started " + activity.getClass().getName());
            AppHost.idleUntil(() -> false, wait);
            // the screen's deferred loads (postDelayed) come due, then their answers arrive
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppHost.idleUntil(() -> false, wait);
        }
        StringBuilder texts = new StringBuilder();
        AppHost.texts(activity.getWindow().getDecorView(), texts);
        System.out.println("--- the screen shows:\n" + texts + "---");
        AppHost.png(activity, "app/target/start-screen.png");
        System.out.println("window drawn to app/target/start-screen.png");
    }
}
