/*
 * Robolectric tests of the remove-ads flow against the InAppBillingService stub. They cover the
 * price on the sales screen, refused, completed, cancelled and broken purchases, the owned check
 * made when the list starts, and the offer dialog shown on a tap when the ad count allows it. The
 * tests set the stub's static paying and owned and the app's static iapvar.ads_v1, and they read
 * SubItemListActivity.f_dialog. Being static, these values outlast any one activity.
 */
package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.elrenia.faralivangigujarati.iap.iapvar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The remove-ads purchase, the owned check at list start and the offer dialog.
 */
public class RemoveAdsTest extends AppTestBase {

    /**
     * Opens the sales screen from the list's remove-ads button, checks the stub's price and
     * presses buy. What follows depends on the stub's paying flag.
     */
    private SalesActivity openSales(SubItemListActivity list) throws Exception {
        list.findViewById(R.id.remove_ads).performClick();
        SalesActivity sales = open(shadowOf(list).getNextStartedActivity());
        assertEquals("₹ 99.00", ((TextView) sales.findViewById(R.id.price)).getText().toString());
        sales.findViewById(R.id.buy).performClick();
        return sales;
    }

    @Test
    public void unpaidStandInRefusesThePurchaseWithAMessage() throws Exception {
        SubItemListActivity list = startList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.remove_ads).getVisibility());
        SalesActivity sales = openSales(list);
        // With paying false the stub answers response 3, which the app shows in a toast; no store
        // screen starts and ads stay on.
        assertEquals("Unable to buy item (response: 3)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sales).getNextStartedActivity());
        assertFalse(iapvar.ads_v1);
    }

    @Test
    public void completedPurchaseHidesTheRemoveAdsIcon() throws Exception {
        InAppBillingService.paying = true;
        SalesActivity sales = openSales(startList());
        // With paying set, buy starts the stub's purchase intent for a result. The test answers as
        // the store would: RESULT_OK, response 0 and purchase JSON naming the ads SKU.
        ShadowActivity.IntentForResult store = shadowOf(sales).getNextStartedActivityForResult();
        shadowOf(sales).receiveResult(store.intent, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + iapvar.ADS_SKU + "\"}"));
        assertTrue(iapvar.ads_v1);
        // On success the sales screen finishes and starts the list again, where the remove-ads
        // icon is now gone.
        assertTrue(sales.isFinishing());
        SubItemListActivity list = open(shadowOf(sales).getNextStartedActivity());
        assertEquals(View.GONE, list.findViewById(R.id.remove_ads).getVisibility());
    }

    @Test
    public void cancelledOrBrokenPurchaseChangesNothing() throws Exception {
        InAppBillingService.paying = true;
        // Two failures: RESULT_CANCELED with no data, which is reported as -1005, and RESULT_OK
        // whose purchase JSON lacks productId, which is reported as -1002.
        Intent[] answers = {null, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{}")};
        String[] messages = {"Purchase cancelled (response: -1005)", "Purchase failed (response: -1002)"};
        for (int i = 0; i < answers.length; i++) {
            SalesActivity sales = openSales(startList());
            shadowOf(sales).receiveResult(shadowOf(sales).getNextStartedActivityForResult().intent,
                    answers[i] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answers[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertFalse(iapvar.ads_v1);
            // After a failure the sales screen stays open for another try.
            assertFalse(sales.isFinishing());
        }
    }

    @Test
    public void ownedProductHidesTheIconAtListStart() throws Exception {
        // Owned before the list starts: the stub's getPurchases then lists the SKU, and the
        // start-up check must set ads_v1.
        InAppBillingService.owned.add(iapvar.ADS_SKU);
        SubItemListActivity list = startList();
        assertTrue(iapvar.ads_v1);
        assertEquals(View.GONE, list.findViewById(R.id.remove_ads).getVisibility());
    }

    @Test
    public void offerDialogOnTheAllowedTapCloseOpensTheRecipeCancelDismisses() throws Exception {
        offline();
        // With count_ad at 1, the next tap is expected to show the offer instead of starting the
        // recipe.
        PrefUtils.SaveIntAds("count_ad", 1, app);
        SubItemListActivity list = startList();
        assertNull(tap(list, 1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Remove ads ₹ 99.00", ((TextView) offer.findViewById(R.id.price)).getText().toString());
        // Closing with the cross dismisses the offer and still opens the tapped recipe at position
        // 1.
        offer.findViewById(R.id.iv_close).performClick();
        assertFalse(offer.isShowing());
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));

        // count_ad is set again so that the second tap also shows the offer, this time answered
        // with cancel.
        PrefUtils.SaveIntAds("count_ad", 1, app);
        assertNull(tap(list, 7));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(1, SubItemListActivity.f_dialog);

        // Once ads are removed, the same tap opens the recipe directly, with no offer.
        iapvar.ads_v1 = true;
        assertEquals(7, tap(list, 7).getIntExtra("position", -1));
    }
}
