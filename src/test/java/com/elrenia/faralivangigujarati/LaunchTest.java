/*
 * Tests how the splash screen reaches the list, both offline and online, and the device
 * registration made when the list starts. Both run against the MockWebServer set up by
 * AppTestBase. The splash is expected to ask for the flags, then for the ids, and to open the list
 * however those answers go.
 */
package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The splash, its ad settings and the push registration.
 */
public class LaunchTest extends AppTestBase {
    /**
     * Seven flags. The assertions below take the banner status from the fourth ("3") and the
     * interstitial status from the fifth ("2").
     */
    private static final String FLAGS = "{\"status\":\"1\",\"ad_status\":[{\"status\":\"1\"},{\"status\":\"0\"},{\"status\":\"0\"},"
            + "{\"status\":\"3\"},{\"status\":\"2\"},{\"status\":\"0\"},{\"status\":\"1\"}]}";
    /**
     * One ad unit record whose application_id, 30, is sent back in the second request.
     */
    private static final String IDS = "{\"status\":\"1\",\"ad_units\":[{\"application_id\":\"30\",\"InterstitalAdunitID\":\"admob-i\","
            + "\"fbBannerAdunitID\":\"fb-b\",\"fbNativeUnitID\":\"fb-n\"}]}";

    /**
     * Builds a new splash for each use; a splash is never reused after its hand-off.
     */
    private ActivitySplash splash() {
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    @Test
    public void offlineSplashOpensTheListAfterTwoSeconds() throws Exception {
        offline();
        ActivitySplash splash = splash();
        // The splash has not finished after 1.5 s, and within up to 3 s more it starts the list.
        // No request is made while offline.
        assertNull(waitForHandOff(splash, 1500));
        Intent next = waitForHandOff(splash, 3000);
        assertEquals(SubItemListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void onlineSplashLoadsFlagsThenIdsThenOpensTheList() throws Exception {
        // The two answers are served in order: flags first, then ids.
        server.enqueue(new MockResponse().setBody(FLAGS));
        server.enqueue(new MockResponse().setBody(IDS));
        Intent next = waitForHandOff(splash(), 5000);
        assertEquals(SubItemListActivity.class.getName(), next.getComponent().getClassName());
        // takeRequest returns requests in arrival order, which shows that the ids request follows
        // the flags request.
        assertEquals("/getAdsStatus", server.takeRequest().getPath());
        assertEquals("/getAdsIdsList?application_id=30", server.takeRequest().getPath());
        assertEquals(3, Constants.bannerAdStatus);
        assertEquals(2, Constants.interstitalAdStatus);
        assertEquals("admob-i", Constants.InterstitalAdunitID);
        assertEquals("fb-n", Constants.fbNativeUnitID);
    }

    /** A failed or incomplete answer, and a server that is down, still open the list. */
    @Test
    public void splashOpensTheListOnAFailedOrIncompleteAnswer() throws Exception {
        // Each row lists the bodies to serve, and its length is the number of requests expected. A
        // failed status, six flags or a non-numeric flag stops after the first request. An empty
        // or failed ids answer still takes two.
        String[][] answers = {
                {"{\"status\":\"0\"}"},
                {FLAGS.replace(",{\"status\":\"1\"}]", "]")},
                {FLAGS.replace("\"3\"", "\"x\"")},
                {FLAGS, "{\"status\":\"1\",\"ad_units\":[]}"},
                {FLAGS, "{\"status\":\"0\",\"ad_units\":[{}]}"},
        };
        for (String[] answer : answers) {
            for (String body : answer) {
                server.enqueue(new MockResponse().setBody(body));
            }
            assertEquals(answer[0], SubItemListActivity.class.getName(), waitForHandOff(splash(), 5000).getComponent().getClassName());
            assertEquals(answer[0], answer.length, server.getRequestCount());
            // A new server and clean statics for the next case, so no answer left queued on the
            // old server is served to it.
            server.shutdown();
            freshProcess();
        }
        // With the server down the request fails, and the list must still open.
        server.shutdown();
        assertEquals(SubItemListActivity.class.getName(), waitForHandOff(splash(), 5000).getComponent().getClassName());
    }

    @Test
    public void listStartRegistersThePushTokenWithTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // A fixed device id makes the form body predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        startList();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("/updateUserDevice", request.getPath());
        // The body must carry the fixed device_type and application_id together with the current
        // push token.
        assertEquals("device_id=a1b2c3&device_type=1&device_token=" + token + "&application_id=239", request.getBody().readUtf8());
        // The token is also saved under "token", the key that PrefUtils.LoadFireBaseString reads.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("token", null));
    }
}
