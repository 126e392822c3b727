/*
 * Robolectric tests, built on AppTestBase's list helpers, of the rate dialog reached from row 0,
 * the share button's chooser and its storage-permission gate, and the fab and more buttons. The
 * rating cases clear the default preferences before each case, because a rated flag left by one
 * case would otherwise defeat the next case's check that row 0 still shows the rate icon. The
 * imageStore hook runs before every test, so the share path's write to the media store lands in
 * memory.
 */
package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/**
 * Rating the app, sharing it and the more-apps page.
 */
public class RateShareMoreTest extends AppTestBase {
    /**
     * These arrays are used both to grant through the shadow and to feed
     * onRequestPermissionsResult by hand.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    /** The system's image store, which the host lacks: the shared icon is written to memory. */
    @Before
    public void imageStore() {
        // The next insert into the content resolver gets id 1, so its URI ends in /media/1, which
        // is the URI given an in-memory output stream on the next line.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), new ByteArrayOutputStream());
    }

    /** Taps row 0, which shows the rate icon, picks the stars and presses the button. */
    private View rate(SubItemListActivity list, float stars, String button) {
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_rate).getVisibility());
        // The tap is expected to start no activity; the dialog tagged custom-dialog opens instead.
        assertNull(tap(list, 0));
        // Runs the posted fragment transaction, so that findFragmentByTag can see the dialog.
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) list.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog().getWindow().getDecorView();
        // Setting the rating directly stands in for a touch on the stars.
        find(dialog, RatingBar.class, null).setRating(stars);
        find(dialog, Button.class, button).performClick();
        return dialog;
    }

    private void assertRated(SubItemListActivity list, String flag) {
        assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getBoolean(flag, false));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_rate).getVisibility());
        // Row 2 is checked as well, so the icon must disappear from rows other than the tapped one
        // too.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_rate).getVisibility());
    }

    @Test
    public void highRatingOpensTheStorePageAndHidesTheRateIcons() throws Exception {
        SubItemListActivity list = startList();
        rate(list, 5, "Rate");
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals("market://details?id=com.elrenia.faralivangigujarati", store.getDataString());
        assertRated(list, "flag_rate");
    }

    @Test
    public void lowRatingOffersFeedbackAndClosingRatesLater() throws Exception {
        // Each case gives the stars, the dialog button, the AlertDialog button pressed after it
        // (null for none), the expected data of the started intent (null for none) and the flag
        // expected to be set. Two stars and one star are below the dialog's threshold of 4, so
        // Rate brings up the feedback AlertDialog: positive starts the feedback mailto, negative
        // starts nothing. Zero stars with Close only dismisses and sets flag_rate_later.
        Object[][] cases = {
                {2f, "Rate", AlertDialog.BUTTON_POSITIVE, "mailto:feedback@apps.example", "flag_rate"},
                {1f, "Rate", AlertDialog.BUTTON_NEGATIVE, null, "flag_rate"},
                {0f, "✕ Close", null, null, "flag_rate_later"},
        };
        for (Object[] c : cases) {
            // commit() writes synchronously, so the startList that follows sees empty preferences.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            SubItemListActivity list = startList();
            rate(list, (Float) c[0], (String) c[1]);
            if (c[2] != null) {
                ShadowAlertDialog.getLatestAlertDialog().getButton((Integer) c[2]).performClick();
                // Runs whatever the button click posted before started activities are inspected.
                ShadowLooper.idleMainLooper();
            }
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(c[3], started == null ? null : started.getDataString());
            assertRated(list, (String) c[4]);
        }
    }

    @Test
    public void shareWithPermissionSendsTheTextAndTheIcon() throws Exception {
        // With storage already granted, the share click is expected to go straight to the chooser.
        shadowOf(app).grantPermissions(STORAGE);
        SubItemListActivity list = startList();
        list.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(list.getString(R.string.subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the message string, a space, then the rate_us string.
        assertEquals(list.getString(R.string.message) + " " + list.getString(R.string.rate_us), send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutPermissionAsksAndSharesOnlyOnceTheShareRequestIsGranted() throws Exception {
        SubItemListActivity list = startList();
        // Starting the list already requests storage once. Granting that start-up request must
        // share nothing, so only the request code recorded after the share click counts.
        int startUpRequest = shadowOf(list).getLastRequestedPermission().requestCode;
        list.onRequestPermissionsResult(startUpRequest, STORAGE, GRANTED);
        assertNull(shadowOf(list).getNextStartedActivity());

        list.findViewById(R.id.share).performClick();
        int shareRequest = shadowOf(list).getLastRequestedPermission().requestCode;
        assertNull(shadowOf(list).getNextStartedActivity());
        // A denial of the share request starts nothing. The later grant under the same code still
        // starts the chooser, so a denial does not drop the pending share.
        list.onRequestPermissionsResult(shareRequest, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(list).getNextStartedActivity());
        list.onRequestPermissionsResult(shareRequest, STORAGE, GRANTED);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void fabAndMoreOpenTheDeveloperPage() throws Exception {
        SubItemListActivity list = startList();
        // Both buttons are expected to open a view intent on the same Play developer-page prefix.
        for (int id : new int[]{R.id.fab, R.id.more}) {
            list.findViewById(id).performClick();
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        }
    }
}
