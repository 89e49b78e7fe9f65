package com.ixbemex.lteonly.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;

import java.time.Duration;

/** What the tests set on Robolectric's phone. */
final class Phone {
    static final String WEB_STORE = "http://play.google.com/store/apps/details?id=com.ixbemex.lteonly";

    /** Runs what the main looper has. Robolectric draws no frames, so the drawer's slide is stepped here. */
    static void settle(DrawerLayout drawer) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    static void goOffline(Activity activity) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** No app takes market: links any more, while a browser takes the web store's page. */
    static void onlyBrowserForStore(Activity activity) {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)),
                ShadowResolveInfo.newResolveInfo("browser", "browser", "browser.Browser"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
