package com.lanlaren.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import bankstub.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import com.lanlaren.app.model.stock.ta_lib.StockIndexSettings;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.ServerConfig;
import unnamed.ViewIds;

/** Starts the app the way Android does, against the bank server's stand-in on this machine. */
final class AppHost {
    private static BankServer server;

    private AppHost() {}

    /**
     * A bank server with fresh seed state, on the port the app's setting names. The app reads the
     * setting when it is created, so the first call comes before that (a @BeforeClass).
     */
    static BankServer server() throws IOException {
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        // Robolectric never destroys the screens of earlier tests, so their polls (on RxJava's
        // schedulers) would go on calling this port and move the new server's prices: they end here.
        Schedulers.shutdown();
        Schedulers.start();
        server = BankServer.start(port);
        forgetIndexSettings();
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * The indicator settings' instance lives for the process and holds the store of the app it was
     * made in; each test has a new app and store.
     */
    private static void forgetIndexSettings() {
        try {
            java.lang.reflect.Field instance = StockIndexSettings.class.getDeclaredField("stockIndexSettingsInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher activity from the manifest, started with the launcher's intent. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        forgetIndexSettings();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        CommonUtils.lastClickTime = 0; // the app's double-tap guard is one static: a new test taps afresh
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens route from the launcher's screen as the app's links do (ARouter); the screen it starts. */
    static Activity open(String route) throws Exception {
        AppRouter.navigate(route, launch().get());
        return started(5_000);
    }

    /**
     * The screen that the app started last (waiting up to millis for it), started as Android would,
     * or null when it started none.
     */
    static Activity started(long millis) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        if (next[0] == null) {
            return null;
        }
        CommonUtils.lastClickTime = 0;
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
    }

    /** Opens a route as the app's links do (ARouter) and starts the screen it resolves to. */
    static Activity route(String route) throws ClassNotFoundException {
        AppRouter.navigate(route, RuntimeEnvironment.getApplication());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }

    /** What pulling a list up past its end does: its refresh layout's load-more listener runs, if load-more is on. */
    static void pullUp(SmartRefreshLayout refresh) throws ReflectiveOperationException {
        Field enabled = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        enabled.setAccessible(true);
        if (!enabled.getBoolean(refresh)) return;
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
    }

    /** What pulling a list down does: its refresh layout's refresh listener runs. */
    static void pullDown(SmartRefreshLayout refresh) throws ReflectiveOperationException {
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads); its clock
     * moves on as the time passes, so delayed messages (a debounced load) run too.
     */
    static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** A copy of the stand-in's entry of the list (positions, orders) with that order id, or null. */
    static JsonObject find(BankServer server, String list, String orderId) {
        synchronized (server.state()) {
            for (JsonElement e : server.state().seed().getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Whether the snackbar (BaseActivity.showErrorSnackbar) comes up with the message. */
    static boolean snackbarShows(Activity activity, String message) throws InterruptedException {
        return idleUntil(() -> {
            TextView shown = activity.findViewById(ViewIds.tsnackbar_view_error_content);
            return shown != null && message.equals(shown.getText().toString());
        }, 5_000);
    }

    /**
     * Whether a person finds the view to tap (waiting for its layout): shown, at least 24dp each
     * way, with a picture or a word on one line.
     */
    static boolean seen(View view) throws InterruptedException {
        float least = 24 * view.getResources().getDisplayMetrics().density;
        return idleUntil(() -> view.isShown() && view.getWidth() >= least && view.getHeight() >= least
                && (view instanceof TextView
                        ? ((TextView) view).getText().length() > 0 && ((TextView) view).getLineCount() == 1
                        : view instanceof ImageView && ((ImageView) view).getDrawable() != null), 5_000);
    }

    /** The shown texts of a view tree, one line a view. */
    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the window into a PNG (needs Robolectric's native graphics). */
    static void png(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
