/*
 * Base of the Robolectric tests. Before each test it sets the app's statics and billing state back
 * to their start values and points ApiClient at a new MockWebServer; after each test it shuts the
 * server down. The helpers build activities from intents and lay them out so that every list row
 * gets a view holder. On top of that, they tap rows, wait for a screen to hand off on its own, and
 * search view trees.
 */
package com.elrenia.faralivangigujarati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.elrenia.faralivangigujarati.iap.iapvar;
import com.elrenia.faralivangigujarati.webapi.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Shared set-up of the tests: a fresh app state (the statics that a process would start with), a
 * MockWebServer as the ad-settings server, and the system's part (starting activities, layout).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set anew before every test.
     */
    protected Application app;
    protected MockWebServer server;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Statics survive between tests in one JVM, so each one is set back to its start value
        // here.
        Constants.splashAdStatus = Constants.bannerAdStatus = Constants.interstitalAdStatus = 0;
        Constants.BannerAdunitID = Constants.InterstitalAdunitID = Constants.fbInterstitalAdunitID = Constants.fbBannerAdunitID = Constants.fbNativeUnitID = null;
        iapvar.ads_v1 = false;
        // The billing service's owned list and paying flag are cleared so that no purchase carries
        // over between tests.
        InAppBillingService.owned.clear();
        InAppBillingService.paying = false;
        server = new MockWebServer();
        server.start();
        // Set after start so the URL carries the server's real port. ApiClient reads the property
        // for each client, so every later client uses this server.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Removes the active network and every known network.
     */
    protected void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    /** Builds the activity that the intent names, as the system would. */
    protected <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name one explicitly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the lifecycle until the activity is resumed and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    /** Starts the list; the permission request of its start is left out of the started activities. */
    protected SubItemListActivity startList() throws Exception {
        SubItemListActivity list = open(new Intent(app, SubItemListActivity.class));
        // Each call removes one recorded start. The loop empties the queue, so later assertions
        // see only new starts.
        while (shadowOf(list).getNextStartedActivity() != null) {
        }
        return list;
    }

    /** Lays the screen out tall enough to hold every row of the list. */
    protected void layout(Activity activity) {
        // Runs pending main-thread work, measures the window at exactly 480 by 4000 pixels, then
        // runs the work that layout posted.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        ShadowLooper.idleMainLooper();
    }

    protected View row(SubItemListActivity list, int position) {
        layout(list);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition gives null for a row that has no view holder, which is
        // why layout runs first. A position outside the laid-out rows fails here.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the recipe row at the position and returns the activity that it starts, if any. */
    protected Intent tap(SubItemListActivity list, int position) {
        // Clicks the row's frame view rather than the row itself.
        row(list, position).findViewById(R.id.frame).performClick();
        // Null when the tap started nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Waits, as the user would, until the activity hands on from another thread (it starts the next
     * activity, then finishes), and returns what it started; null while it has not finished.
     */
    protected Intent waitForHandOff(Activity from, long millis) throws InterruptedException {
        // Polls in real time until millis have passed. Each turn advances the main looper by 50 ms
        // and then sleeps 50 ms.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Finishing marks the hand-off, and the started intent is then read from the
            // application's record.
            if (from.isFinishing()) {
                return shadowOf(app).getNextStartedActivity();
            }
        }
        return null;
    }

    /** The first view under root of the type, with the text when one is given. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // A depth-first, preorder search. The text is compared through TextView, so a text may
        // only be given for TextView types; a null text matches any view of the type.
        if (type.isInstance(root) && (text == null || text.equals(String.valueOf(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are tried in order, and the first match found in any subtree wins.
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
