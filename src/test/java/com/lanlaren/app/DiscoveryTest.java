/*
 * Routes into the discovery screens through AppHost.route and checks them against the state of the
 * BankServer that AppHost.server returns before each test. The feed test binds one row by hand to
 * read its title, then follows its click into the article's detail activity, built from the
 * captured intent. The card group test pulls up for more pages until a short page ends the paging.
 * It then taps the first card and waits for both the server's read count and the card's own text
 * to reach 11.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import bankstub.BankServer;
import com.google.gson.JsonObject;
import com.lanlaren.app.ui.stock.CardGroupDetailsActivity;
import com.lanlaren.app.ui.stock.DynamicDetailActivity;
import com.lanlaren.app.ui.stock.DynamicMainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import unnamed.ViewIds;

/** The discovery feed (/app/discovery), an article's detail and a card group's pages, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        // Keeps the returned server so the test can read its seed state.
        server = AppHost.server();
    }

    @Test
    public void theFeedShowsTheCategoriesAndAnEntryOpensItsArticle() throws Exception {
        DynamicMainActivity activity = (DynamicMainActivity) AppHost.route("/app/discovery");
        ViewPager pager = activity.findViewById(ViewIds.view_pager);
        // The pager holds two pages; the first page's view is taken as the markets list.
        assertTrue(AppHost.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10_000));
        RecyclerView markets = (RecyclerView) pager.getChildAt(0);
        assertTrue(AppHost.idleUntil(() -> markets.getAdapter() != null && markets.getAdapter().getItemCount() == 3, 10_000));

        // Creates and binds row 1 directly, without scrolling or a layout pass, so its title and
        // its click can be checked.
        RecyclerView.ViewHolder row = markets.getAdapter().createViewHolder(markets, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) markets.getAdapter()).bindViewHolder(row, 1);
        assertEquals("Asian stocks open higher", ((TextView) row.itemView.findViewById(ViewIds.title)).getText().toString());
        row.itemView.performClick();
        // Robolectric records the started intent without starting it, so the detail activity is
        // built from it by hand.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.title_text);
        assertTrue(AppHost.idleUntil(() -> "Asian stocks open higher".equals(title.getText().toString()), 10_000));
    }

    @Test
    public void aCardGroupPagesToItsEndAndAReadRaisesTheCount() throws Exception {
        CardGroupDetailsActivity activity = (CardGroupDetailsActivity) AppHost.route("/app/card_group_details?id=g1&name=Markets");
        ListView list = activity.findViewById(R.id.list_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The first load gives 20 rows. Each pull-up adds a page: 20 to 40, then a page of 5 gives
        // 45.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20, 10_000));
        AppHost.pullUp(refresh);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 40, 10_000));
        AppHost.pullUp(refresh);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 45, 10_000));
        // a short page was the last: pulling again asks for nothing more
        AppHost.pullUp(refresh);
        // Always waits the full half second, so a late request would have time to add rows before
        // the count is checked.
        AppHost.idleUntil(() -> false, 500);
        assertEquals(45, list.getAdapter().getCount());

        // getView without a recycled view builds the first card's view; clicking it records a
        // read.
        android.view.View card = list.getAdapter().getView(0, null, list);
        card.performClick();
        // This is the server's own seed object, so the wait sees its read_cnt once the server
        // records the read.
        JsonObject first = server.state().seed().getAsJsonObject("discovery").getAsJsonObject("card_groups")
                .getAsJsonArray("g1").get(0).getAsJsonObject();
        assertTrue(AppHost.idleUntil(() -> first.get("read_cnt").getAsInt() == 11, 10_000));
        android.view.ViewGroup tags = card.findViewById(ViewIds.cell_layout);
        // The read count is the last child of the card's tag row.
        TextView count = (TextView) tags.getChildAt(tags.getChildCount() - 1);
        assertTrue(AppHost.idleUntil(() -> "11 reads".equals(count.getText().toString()), 10_000));
    }
}
