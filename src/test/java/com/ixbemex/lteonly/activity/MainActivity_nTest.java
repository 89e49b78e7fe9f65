/*
 * Drives MainActivity_n under Robolectric through its five tabs, its drawer and its home page
 * button. Three tabs swap the fragment in the frame, while rate and more only launch a link and
 * leave the page unchanged. assertHighlighted checks every tab's background, label colour and icon
 * tint on each call. Network, store resolution and activity checks are changed partway through
 * some tests through Phone and the application shadow, and the later steps rely on those changes.
 */
package com.ixbemex.lteonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixbemex.lteonly.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdFlag;
import unnamed.HomeFragment;
import unnamed.InfoFragment;
import unnamed.UsageFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_nTest {
    /** Each tab: its layout, icon and label. */
    private static final int[][] TABS = {
            {R.id.linear_like, R.id.nav_i_like, R.id.nav_likes},
            {R.id.linear_download, R.id.nav_i_info, R.id.nav_download},
            {R.id.linear_use, R.id.nav_i_use, R.id.nav_use},
            {R.id.linear_rate, R.id.nav_i_rate, R.id.nav_rate},
            {R.id.linear_more, R.id.nav_i_more, R.id.nav_more}};

    private MainActivity_n activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        // The default start carries no extras, so isaddshow is absent.
        start(new Intent());
    }

    private void start(Intent intent) {
        // setup runs create, start and resume. Tests that read the page settle first so queued
        // main-looper work runs.
        activity = Robolectric.buildActivity(MainActivity_n.class, intent).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private void settle() {
        Phone.settle(drawer);
    }

    private void tap(int tab) {
        activity.findViewById(tab).performClick();
        settle();
    }

    private Fragment page() {
        return activity.getFragmentManager().findFragmentById(R.id.frame);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertHighlighted(int tab) {
        assertHighlighted(tab, true);
    }

    /** At start only the selected icon is tinted: the others keep their unselected art. */
    private void assertHighlighted(int tab, boolean allIconsTinted) {
        // Checks every row, so a stray highlight on an unselected tab fails too.
        for (int[] views : TABS) {
            boolean selected = views[0] == tab;
            int color = activity.getColor(selected ? R.color.nav_select : R.color.nav_unselect);
            int background = activity.getColor(selected ? R.drawable.nav_b_select : R.drawable.nav_b_unselect);
            // The cast assumes each tab's background is a plain colour drawable; any other
            // drawable throws here.
            assertEquals(background, ((ColorDrawable) activity.findViewById(views[0]).getBackground()).getColor());
            assertEquals(color, activity.<TextView>findViewById(views[2]).getCurrentTextColor());
            // The tint is compared by equality with a fresh SRC_ATOP filter. At start the
            // unselected icons are skipped because they keep their own art.
            if (selected || allIconsTinted) {
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                        activity.<ImageView>findViewById(views[1]).getColorFilter());
            }
        }
    }

    @Test
    public void startShowsHomeWithLikeTabAndSetsFlags() {
        settle();
        assertTrue(page() instanceof HomeFragment);
        assertHighlighted(R.id.linear_like, false);
        // Without isaddshow the static flag stays false.
        assertFalse(AdFlag.isShowAd());
        // The default passed to getBoolean is true, so reading false proves that the start wrote
        // is_first.
        assertFalse(activity.getSharedPreferences("prefs", 0).getBoolean("is_first", true));

        // Restarting with the extra set to true flips the flag, which is static and so outlives
        // the first activity.
        start(new Intent().putExtra("isaddshow", true));
        assertTrue(AdFlag.isShowAd());
    }

    @Test
    public void pageTabsHighlightShowTheirPageAndCloseDrawer() {
        int[] tabs = {R.id.linear_download, R.id.linear_use, R.id.linear_like};
        Class<?>[] pages = {InfoFragment.class, UsageFragment.class, HomeFragment.class};
        // A zero marks the home page, which has no single text view to compare.
        int[] texts = {R.string.info_text, R.string.usage_text, 0};
        for (int i = 0; i < tabs.length; i++) {
            // Clears the static flag before each tap, so a true afterwards must come from that
            // tap.
            AdFlag.setShowAd(false);
            drawer.openDrawer(GravityCompat.START);
            settle();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            tap(tabs[i]);
            assertHighlighted(tabs[i]);
            assertEquals(pages[i], page().getClass());
            if (texts[i] != 0) {
                // The cast requires the info and usage layouts to have a TextView as their root.
                assertEquals(activity.getString(texts[i]), ((TextView) page().getView()).getText().toString());
            }
            assertTrue(AdFlag.isShowAd());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void rateTabOpensMarketAndKeepsPage() {
        settle();
        tap(R.id.linear_rate);
        assertHighlighted(R.id.linear_rate);
        // With no resolution checks yet, the market link is recorded as started.
        assertEquals("market://details?id=com.ixbemex.lteonly", nextStarted().getDataString());
        // Rate only launches a link, so the frame still holds the home page.
        assertTrue(page() instanceof HomeFragment);

        // With only a browser for the web page and checks on, the market link no longer resolves
        // and the web store URL is expected instead.
        Phone.onlyBrowserForStore(activity);
        tap(R.id.linear_rate);
        assertEquals(Phone.WEB_STORE, nextStarted().getDataString());

        Phone.goOffline(activity);
        tap(R.id.linear_rate);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void moreTabOpensLinkAndKeepsPage() {
        // Switches to the info page first, so a kept page proves it stayed InfoFragment rather
        // than the default home.
        tap(R.id.linear_download);
        tap(R.id.linear_more);
        assertHighlighted(R.id.linear_more);
        assertEquals(activity.getString(R.string.more_app_link), nextStarted().getDataString());
        assertTrue(page() instanceof InfoFragment);

        Phone.goOffline(activity);
        tap(R.id.linear_more);
        // Offline, the tab shows a toast and starts nothing.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void navIconCloseAndBackDriveTheDrawer() {
        activity.findViewById(R.id.navicon).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Here the close button is found in the activity's own view tree.
        activity.findViewById(R.id.close).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        settle();
        // With the drawer open, back only closes it and leaves the activity running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonOpensRadioInfoOrSaysThereIsNone() {
        settle();
        // Activity checks are off at first, so the RadioInfo intent is recorded even though no
        // such activity is registered.
        page().getView().findViewById(R.id.radio_info).performClick();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.RadioInfo"),
                nextStarted().getComponent());

        // With checks on, the unresolvable intent throws ActivityNotFoundException, which
        // HomeFragment catches and answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page().getView().findViewById(R.id.radio_info).performClick();
        assertEquals("This phone has no radio info screen", ShadowToast.getTextOfLatestToast());
    }
}
