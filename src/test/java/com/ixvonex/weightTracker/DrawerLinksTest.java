/*
 * Checks the drawer's outward links by selecting each item and reading the intent MainActivity
 * starts, which Robolectric records instead of launching. Share and contact each wrap a send
 * intent in a chooser, and rate and other apps start view intents. The second test registers a
 * browser for the web store page and turns on activity checking. A market link with no handler
 * then fails to start, so the rate item's fallback to the web page can be seen.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The drawer's share, rate, contact and other-apps links. */
public class DrawerLinksTest extends AppTestBase {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ixvonex.weightTracker";

    private static Intent open(MainActivity main, int itemId) {
        selectDrawerItem(main, itemId);
        // getNextStartedActivity removes the intent it returns from the recorded queue, so
        // successive calls each see the next link's intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void linksStartTheirIntents() {
        MainActivity main = startMain();

        Intent share = open(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // Only the end of the shared text is checked, so the wording before the page address is
        // free to change.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        Intent rate = open(main, R.id.nav_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ixvonex.weightTracker", rate.getDataString());

        // The contact item also starts a chooser; the mail intent itself sits in its EXTRA_INTENT.
        Intent mail = open(main, R.id.nav_contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Weight Tracker", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent apps = open(main, R.id.nav_other_apps);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals(main.getString(R.string.dev), apps.getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebPageWithoutAStore() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that no registered activity resolves throws. The
        // rate item must then start the web page intent instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = startMain();

        assertEquals(STORE_PAGE, open(main, R.id.nav_rate_us).getDataString());
    }
}
