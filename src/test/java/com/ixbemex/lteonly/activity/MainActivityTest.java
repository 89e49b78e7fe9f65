/*
 * Starts MainActivity as the launcher would, then drives its drawer menu, toolbar title and
 * outgoing intents under Robolectric. Each test gets a fresh activity from startFromLauncher. The
 * helpers pick a menu item, let Phone settle the main looper and the drawer slide, and read the
 * next started intent from the shadow. Some tests change the phone partway through, taking it
 * offline or leaving only a browser for the store, and their later steps rely on that change still
 * holding.
 */
package com.ixbemex.lteonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ixbemex.lteonly.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Before
    public void startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry points at any activity other than MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        navigationView = activity.findViewById(R.id.nav_view);
    }

    private void settle() {
        // Drawer opens and closes are animated, so without this isDrawerOpen would still report
        // the state from before the slide.
        Phone.settle(drawer);
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private void choose(int itemId) {
        // Runs the item's handler the way a tap in the drawer would; flags 0 asks for no special
        // behaviour.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so a later call only sees launches made after
        // this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsFirstTitleInToolbarWithFirstItemChecked() {
        assertEquals("lte|3g|2g settings", title());
        assertEquals("lte|3g|2g settings", activity.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getTitle());
        assertTrue(navigationView.getMenu().getItem(0).isChecked());
    }

    @Test
    public void pageItemsSetTitleCheckItemAndCloseDrawer() {
        // The three items are visited out of menu order and end on home, so each step must change
        // the title from the one before it.
        int[] items = {R.id.nav_photos, R.id.nav_movies, R.id.nav_home};
        String[] titles = {"informations", "how to use app", "lte|3g|2g settings"};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START);
            settle();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            choose(items[i]);
            assertEquals(titles[i], title());
            assertTrue(navigationView.getMenu().findItem(items[i]).isChecked());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // Page items swap content in place, so none of them may launch an activity.
        assertNull(nextStarted());
    }

    @Test
    public void rateOpensMarketThenWebStoreAndNeedsNetwork() {
        choose(R.id.nav_notifications);
        // By default Robolectric does not check whether an intent resolves, so the market link is
        // recorded as started.
        assertEquals("market://details?id=com.ixbemex.lteonly", nextStarted().getDataString());
        // The title follows the chosen item even though this item only launches another app.
        assertEquals("rate app", title());

        // With only a browser registered for the web page and resolution checks on, the market
        // link no longer resolves. The activity is expected to fall back to the web store URL.
        Phone.onlyBrowserForStore(activity);
        choose(R.id.nav_notifications);
        assertEquals(Phone.WEB_STORE, nextStarted().getDataString());

        Phone.goOffline(activity);
        choose(R.id.nav_notifications);
        // Offline, the item shows a toast and starts nothing.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void moreAppsOpensLinkAndNeedsNetwork() {
        choose(R.id.nav_settings);
        assertEquals(activity.getString(R.string.more_app_link), nextStarted().getDataString());
        assertEquals("more apps", title());

        Phone.goOffline(activity);
        choose(R.id.nav_settings);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void navIconOpensDrawerAndHeaderCloseClosesIt() {
        activity.findViewById(R.id.navicon).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The close button lives in the navigation header, so it is looked up through
        // getHeaderView(0).
        navigationView.getHeaderView(0).findViewById(R.id.close).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesOpenDrawerElseOpensStatActivityWhoseButtonOpensTabs() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        // With the drawer open, the first back only closes it and launches nothing.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(nextStarted());

        // With the drawer already closed, back starts StatActivity and finishes MainActivity.
        activity.onBackPressed();
        Intent stat = nextStarted();
        assertEquals(StatActivity.class.getName(), stat.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Builds StatActivity from the captured intent to follow the flow one screen further. Only
        // the presence of isaddshow is checked, not its value.
        StatActivity statActivity = Robolectric.buildActivity(StatActivity.class, stat).setup().get();
        statActivity.findViewById(R.id.start).performClick();
        Intent tabs = shadowOf(statActivity).getNextStartedActivity();
        assertEquals(MainActivity_n.class.getName(), tabs.getComponent().getClassName());
        assertTrue(tabs.hasExtra("isaddshow"));
    }
}
