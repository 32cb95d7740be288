package com.lanlaren.app;

import com.lorrabex.sdk.card.ui.CardListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vendorstub.VendorServer;

/**
 * The card SDK's example (README): the card vendor's stand-in, BuildSdk.init for its user, then
 * the SDK's CardListActivity; prints what the card list shows.
 * Run by name: mvn -B test -Dtest=CardSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardSdkExample {

    @Test
    public void cardList() throws Exception {
        VendorServer vendor = CardSdk.start();
        System.out.println("card vendor stand-in at " + vendor.baseUrl() + "; BuildSdk.init done");
        CardListActivity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        AppHost.idleUntil(() -> list.getCardAdapter().getItemCount() > 0
                && !list.getCardAdapter().getCardDetails().isEmpty() && list.getBinding().transactionList.getChildCount() > 0, 20_000);
        StringBuilder texts = new StringBuilder();
        AppHost.texts(list.getWindow().getDecorView(), texts);
        System.out.println("--- the card list shows:\n" + texts + "---");
        vendor.stop();
    }
}
