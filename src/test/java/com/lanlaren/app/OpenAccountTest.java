/*
 * Opens the open-account steps and the deposit account detail screen by route, then checks both
 * the views and what the BankServer stored. Reads of the server's seed JSON are made while
 * synchronized on its state object and return a deep copy or a plain string, so assertions compare
 * values rather than live server objects. The step tests fill the inputs, press next through
 * click() and expect the next step's activity, the stored field values and the application's new
 * step.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bankstub.BankServer;
import com.google.gson.JsonObject;
import com.lanlaren.app.ui.account.OpenAccountDobActivity;
import com.lanlaren.app.ui.account.OpenAccountDocSelectActivity;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.CommonUtils;

/** The open-account steps and the deposit account's details, from their routes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {
    /**
     * Taken from AppHost before each test; application() and kept() read its seed.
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

    /**
     * Returns a deep copy of ao_application made while synchronized on the state, so a later write
     * by the server cannot change what an assertion compares.
     */
    private JsonObject application() {
        synchronized (server.state()) {
            return server.state().seed().getAsJsonObject("ao_application").deepCopy();
        }
    }

    /** The value that the stand-in keeps for a field of a step. */
    private String kept(String step, String field) {
        // Scans the step's fields array for the first entry whose field_name matches and returns
        // its default_value as a string; null when no field matches.
        synchronized (server.state()) {
            for (var e : server.state().seed().getAsJsonObject("ao_steps").getAsJsonObject(step).getAsJsonArray("fields")) {
                if (e.getAsJsonObject().get("field_name").getAsString().equals(field)) {
                    return e.getAsJsonObject().get("default_value").getAsString();
                }
            }
            return null;
        }
    }

    private static void click(View view) {
        // Zeroes the shared static lastClickTime before every click, so whatever an earlier click
        // recorded there has no bearing on this one.
        CommonUtils.lastClickTime = 0;
        view.performClick();
    }

    @Test
    public void theDocumentStepListsItsDocumentTypes() throws Exception {
        Activity docs = AppHost.open("/app/ao_docselect");
        RecyclerView list = docs.findViewById(R.id.doc_list);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 10_000));
        // Three document types are expected once the adapter is attached.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aDateOfBirthThatIsNoDateShowsItsErrorAndARealOneMovesOn() throws Exception {
        Activity dob = AppHost.open("/app/ao_dob");
        EditText day = dob.findViewById(R.id.date_input);
        TextView error = dob.findViewById(R.id.year_error);
        View next = dob.findViewById(R.id.next_button);
        // Day 31 with month 02 and year 1990 is no real date, so the error shows with dob_error2;
        // changing the day to 05 hides it and enables next.
        day.setText("31");
        ((EditText) dob.findViewById(R.id.month_input)).setText("02");
        ((EditText) dob.findViewById(R.id.year_input)).setText("1990");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(dob.getString(R.string.dob_error2), error.getText().toString());
        day.setText("05");
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(next.isEnabled());
        click(next);
        Activity docs = AppHost.started(10_000);
        assertTrue(docs instanceof OpenAccountDocSelectActivity);
        assertTrue(dob.isFinishing());
        // The date is stored as day/month/year, so 05, 02 and 1990 become 05/02/1990, and the
        // application moves on to document_upload.
        assertEquals("05/02/1990", kept("dob", "birth"));
        assertEquals("document_upload", application().get("step").getAsString());
    }

    @Test
    public void theNameStepTakesTheNamesAndATitleFromItsPopup() throws Exception {
        Activity names = AppHost.open("/app/ao_username");
        View next = names.findViewById(R.id.next_button);
        TextView title = names.findViewById(R.id.chenghu);
        ((EditText) names.findViewById(R.id.first_name)).setText("Alex");
        ((EditText) names.findViewById(R.id.last_name)).setText("Tan");
        // The title is clicked again on every check until a popup window is recorded, so an early
        // click that opens nothing does not fail the test.
        assertTrue(AppHost.idleUntil(() -> {
            click(title);
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }, 10_000));
        ListView options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.chenghu_list);
        // Position 1 of the title list shows as Ms and is stored lower-case as ms; with both names
        // and a title set, next is enabled and leads to the date-of-birth step.
        options.performItemClick(null, 1, 1);
        assertEquals("Ms", title.getText().toString());
        assertTrue(next.isEnabled());
        click(next);
        assertTrue(AppHost.started(10_000) instanceof OpenAccountDobActivity);
        assertEquals("ms", kept("username", "title"));
        assertEquals("Tan", kept("username", "last_name"));
        assertEquals("dob", application().get("step").getAsString());
    }

    @Test
    public void theDepositAccountListsItsFieldsAndCopiesOne() throws Exception {
        // account_id selects SGD-0001; the RecyclerView and its adapter are looked up on every
        // check because either may be absent before the load answers.
        Activity account = AppHost.open("/app/deposit_account_detail?account_id=SGD-0001");
        assertTrue(AppHost.idleUntil(() -> {
            RecyclerView list = account.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null;
        }, 10_000));
        RecyclerView.Adapter adapter = ((RecyclerView) account.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Row 1 is bound into a freshly created holder instead of one from layout; its title reads
        // Account number and its copy icon puts 0123456789 on the clipboard.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(account.findViewById(R.id.recyclerView), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        View row = holder.itemView;
        assertEquals("Account number", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        row.findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
