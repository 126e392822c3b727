/*
 * Offers the ad-free purchase. It sets up the billing client, asks for the product's details to
 * fill the price view, and starts a purchase when the button is pressed. The purchase screen's
 * answer comes back through onActivityResult to the same IabHelper, which reports it to
 * mPurchaseFinishedListener. Only a successful purchase of iapvar.ADS_SKU changes app state.
 */
package com.elrenia.faralivangigujarati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenia.faralivangigujarati.iap.iapvar;
import com.elrenia.faralivangigujarati.util.IabHelper;
import com.elrenia.faralivangigujarati.util.IabResult;
import com.elrenia.faralivangigujarati.util.Inventory;
import com.elrenia.faralivangigujarati.util.Purchase;

import java.util.Collections;

/**
 * The "remove ads" offer: the store price of iapvar.ADS_SKU and a button that buys it. A
 * completed purchase sets iapvar.ads_v1 and opens the list again, without its remove_ads icon; a
 * failed or cancelled one only says so.
 */
public class SalesActivity extends AppCompatActivity {
    private IabHelper mHelper;
    private TextView price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        price = findViewById(R.id.price);
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                try {
                    // Asks for the details of the single ADS_SKU only, with no subscription SKUs.
                    mHelper.queryInventoryAsync(true, Collections.singletonList(iapvar.ADS_SKU), null,
                            new IabHelper.QueryInventoryFinishedListener() {
                                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                    // The price is shown only when the query succeeded and the
                                    // store listed the SKU; otherwise the view keeps its layout
                                    // text.
                                    if (result.isSuccess() && inventory.hasDetails(iapvar.ADS_SKU)) {
                                        price.setText(inventory.getSkuDetails(iapvar.ADS_SKU).getPrice());
                                    }
                                }
                            });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // Thrown when another billing operation is still pending. The price then stays
                    // unfilled.
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // 10001 is the request code that the helper stores and later matches in
                    // handleActivityResult. The empty string is the extra data sent with the buy
                    // request.
                    mHelper.launchPurchaseFlow(SalesActivity.this, iapvar.ADS_SKU, 10001, mPurchaseFinishedListener, "");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // Pressing buy while the inventory query is still queued, or while a purchase
                    // screen is open, ends here.
                    Toast.makeText(SalesActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Covers a cancelled purchase, a refusal by the store and bad purchase data. A failure
            // carries a null purchase, so returning here keeps the SKU check below from touching
            // it.
            if (result.isFailure()) {
                Toast.makeText(SalesActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            if (purchase.getSku().equals(iapvar.ADS_SKU)) {
                // ads_v1 is static, so the flag lasts only as long as this process.
                iapvar.ads_v1 = true;
                // CLEAR_TOP reuses a list already on the back stack and removes the screens above
                // it. finish then closes this screen in any case.
                startActivity(new Intent(SalesActivity.this, SubItemListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the answer to the pending purchase is consumed; any other result goes to the normal
        // activity handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
