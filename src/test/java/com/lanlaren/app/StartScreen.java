package com.lanlaren.app;

import android.app.Activity;
import bankstub.BankServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the bank server's stand-in, then the app from its launcher under
 * Robolectric; prints what the first screen shows and draws it to app/target/start-screen.png.
 * Run by name only: mvn -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch().get();
        System.out.println("bank server stand-in at " + server.baseUrl() + "; started " + activity.getClass().getName());
        AppHost.idleUntil(() -> false, Long.getLong("start.seconds", 5) * 1000);
        StringBuilder texts = new StringBuilder();
        AppHost.texts(activity.getWindow().getDecorView(), texts);
        System.out.println("--- the first screen shows:\n" + texts + "---");
        AppHost.png(activity, "app/target/start-screen.png");
        System.out.println("window drawn to app/target/start-screen.png");
    }
}
