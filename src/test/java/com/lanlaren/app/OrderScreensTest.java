package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import bankstub.BankServer;
import bankstub.OrdersArea;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppPreferences;
import unnamed.AppRouter;

/** The order records, the position screen and the pending order screens (ui/trade), by their routes. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        server = AppHost.server();
    }

    /** The screen a route opens from the tab host, as the app's links open it, once its loads are in. */
    private Activity open(String route, String shows) throws Exception {
        ActivityController<? extends Activity> host = AppHost.launch();
        // the tab host stores the symbols (their minimum stop distances) before the screens read them
        assertTrue(AppHost.idleUntil(() -> AppPreferences.INSTANCE.getPreferences().getAll().keySet().stream()
                .anyMatch(key -> key.endsWith("last_symbol_time_ins")), 10_000));
        AppRouter.navigate(route, host.get());
        Intent started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop(); // covered by the screen, the tab host stops (and its home tab's quote polls) as on Android
        Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        assertTrue(AppHost.idleUntil(() -> texts(screen).contains(shows), 10_000));
        return screen;
    }

    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        AppHost.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    @Test
    public void theOrderRecordsShowTheOrdersFields() throws Exception {
        Activity stock = open("/app/history_details?account=S-7001&order_id=O-2002&symbol=us-AAPX", "Orchard Devices");
        assertTrue(texts(stock).contains("AAPX"));
        assertTrue(texts(stock).contains("175.00"));
        // an FX position closed through the stand-in's order path becomes a record with its profit
        OrdersArea orders = new OrdersArea(server.state());
        String id = orders.placeOrder("S-7001", "fx-EURUSD", "1", "FX", "1", "1", "0.1", null, null, null, "P-1002", "2")
                .get("data").getAsString();
        Activity fx = open("/app/history_details_fx?account=S-7001&order_id=" + id + "&symbol=fx-EURUSD&display_type=6", "EUR/USD");
        // sold at 1.0900, bought back at the quote's current price: (1.0900 - price) x 100000 x 0.1
        double price = OrdersArea.price(server.state().seed(), "fx-EURUSD").doubleValue();
        assertTrue(texts(fx).contains(String.format("+%.2f", (1.09 - price) * 10000)));
        assertTrue(texts(fx).contains(id));
    }

    @Test
    public void thePositionTakesStopsOutsideTheMinimumDistanceAndCloses() throws Exception {
        // the symbol as the positions list passes it (HoldListAdapter)
        Activity screen = open("/app/hold_details_fx?account=S-7001&order_id=P-1002&symbol=fx-EURUSD&display_type=6", "EUR/USD");
        screen.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.seen(dialog.findViewById(R.id.commit)));
        // a sell's stop-loss lies above its current price plus the minimum distance, as the dialog says: 0.0005 inside is too close
        String least = ((TextView) dialog.findViewById(R.id.stop_loss_prompt)).getText().toString().substring(1);
        ((EditText) dialog.findViewById(R.id.stop_loss_price)).setText(String.format("%.5f", Double.parseDouble(least) - 0.0005));
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.stop_loss_price)).setText("1.0950");
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(AppHost.idleUntil(() -> "1.0950".equals(AppHost.find(server, "trade_positions", "P-1002").get("stop_loss").getAsString()), 10_000));
        TextView stopLoss = screen.findViewById(R.id.stop_loss_text);
        assertTrue(AppHost.idleUntil(() -> "1.0950".equals(stopLoss.getText().toString()), 10_000));

        screen.findViewById(R.id.close_order).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
        assertTrue(AppHost.seen(ok));
        ok.performClick();
        assertTrue(AppHost.idleUntil(screen::isFinishing, 10_000));
        assertNull(AppHost.find(server, "trade_positions", "P-1002"));
    }

    @Test
    public void aPendingOrderShowsAndIsCancelled() throws Exception {
        Activity stock = open("/app/suspend_details?account=S-7001&order_id=O-2001&symbol=us-MSFX", "Northwind Software");
        assertTrue(texts(stock).contains("400.00"));
        assertEquals(View.VISIBLE, stock.findViewById(R.id.cancle_layout).getVisibility());
        stock.findViewById(R.id.close_order).performClick();
        assertTrue(AppHost.idleUntil(stock::isFinishing, 10_000));
        assertEquals("8", AppHost.find(server, "trade_orders", "O-2001").get("status").getAsString());

        String id = new OrdersArea(server.state()).placeOrder("S-7001", "fx-EURUSD", "1", "FX", "2", "1", "0.2", "1.0700",
                null, null, null, "1").get("data").getAsString();
        Activity fx = open("/app/suspend_details_fx?account=S-7001&order_id=" + id + "&symbol=fx-EURUSD&display_type=6", "1.0700");
        fx.findViewById(R.id.close_order).performClick();
        assertTrue(AppHost.idleUntil(fx::isFinishing, 10_000));
        assertEquals("8", AppHost.find(server, "trade_orders", id).get("status").getAsString());
    }
}
