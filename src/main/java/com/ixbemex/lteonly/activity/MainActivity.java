/*
 * Runs a navigation-drawer screen whose menu selection lives in the static selectedIndex and
 * currentTitle, which are shared by every instance and survive recreation. onCreate binds the
 * views, makes the toolbar the action bar and wires the drawer through setupNavigation. On a fresh
 * start it then resets the selection and calls navigateToPage; on recreation it only reapplies the
 * title. Choosing a drawer item updates the static selection, may launch a store or link intent,
 * and then runs navigateToPage, which checks the menu item, sets the title from navTitles and
 * closes the drawer. Back closes an open drawer first; otherwise it opens StatActivity and
 * finishes this one.
 */
package com.ixbemex.lteonly.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixbemex.lteonly.R;
import com.google.android.material.navigation.NavigationView;

import unnamed.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * Tag that navigateToPage looks up in the support fragment manager; because it is static it
     * outlives any one activity instance.
     */
    public static String currentTitle = "lte|3g|2g settings";
    /**
     * Indexes both the drawer menu items and navTitles, so it must stay below the size of each, or
     * getItem and the array read throw.
     */
    public static int selectedIndex;

    private Handler handler;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View headerView;
    private Toolbar toolbar;
    private String[] navTitles;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    ImageView navIcon;
    LinearLayout likeLayout, downloadLayout, rateLayout, moreLayout,moreAppLayout;
    ImageView closeButton;

    /**
     * Makes the toolbar the support action bar. setupNavigation hands it to the drawer toggle and
     * setActionBarTitle writes to it, so onCreate runs this before both.
     */
    private void prepareLayout() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Syncs the checked item and the title to selectedIndex, then closes the drawer. If a fragment
     * tagged currentTitle already exists, nothing more happens. Otherwise the transaction is
     * posted to the handler, so it runs after the current click callback returns, and the options
     * menu is invalidated so it is rebuilt.
     */
    private void navigateToPage() {
        checkSelectedMenuItem();
        setActionBarTitle();

        if (getSupportFragmentManager().findFragmentByTag(currentTitle) != null) {
            drawerLayout.closeDrawers();
        } else {
            Runnable pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // commit an empty transaction with fade animations
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    fragmentTransaction.commit();
                }
            };
            handler.post(pendingRunnable);

            drawerLayout.closeDrawers();
            invalidateOptionsMenu();
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless selectedIndex is below navTitles.length; for
     * example, index 4 needs at least five titles.
     */
    private void setActionBarTitle() {
        getSupportActionBar().setTitle(navTitles[selectedIndex]);
    }

    private void checkSelectedMenuItem() {
        navigationView.getMenu().getItem(selectedIndex).setChecked(true);
    }

    /**
     * Each drawer item id maps to a fixed selectedIndex from 0 to 4, and the first three also set
     * a new currentTitle. Items 3 and 4 leave the app through an intent only when a network is
     * reported; otherwise a toast is shown, and the selection is applied either way.
     */
    private void setupNavigation() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            @SuppressLint("WrongConstant")
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        selectedIndex = 0;
                        currentTitle = "lte|3g|2g settings";
                        break;
                    case R.id.nav_photos:
                        selectedIndex = 1;
                        currentTitle = "informations";
                        break;
                    case R.id.nav_movies:
                        selectedIndex = 2;
                        currentTitle = "how to use app";
                        break;
                    case R.id.nav_notifications:
                        selectedIndex = 3;
                        // The market scheme opens an installed store app. If none handles it,
                        // startActivity throws ActivityNotFoundException and the web details page
                        // for the same package opens instead.
                        if (isNetworkConnected()) {
                            String appPackageName = getPackageName();
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse("market://details?id=" + appPackageName));
                            // NO_HISTORY drops the store screen from the stack once it is left,
                            // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task each
                            // time.
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(viewIntent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.nav_settings:
                        selectedIndex = 4;
                        if (isNetworkConnected()) {
                            openMoreAppLink();
                        } else {
                            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Unknown ids fall back to index 0 but keep whatever currentTitle was set
                    // before.
                    default:
                        selectedIndex = 0;
                        break;
                }

                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Whatever the toggle above leaves, the item ends up checked before navigateToPage
                // re-checks the item at selectedIndex.
                menuItem.setChecked(true);
                navigateToPage();
                return true;
            }
        });

        // Ties the toolbar's navigation button to the drawer; syncState then aligns the button's
        // icon with whether the drawer is open now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(toggle);

        toggle.syncState();
    }
    private void openMoreAppLink() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_link))));
    }
    /**
     * getActiveNetworkInfo returns null when there is no active network, and a network that is
     * still connecting counts as connected here.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * With the drawer closed, StatActivity is started before super.onBackPressed finishes this
     * activity, so Back leads to that screen rather than to whatever was below.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawers();
        } else {
            Intent i = new Intent(getApplicationContext(),StatActivity.class);
            startActivity(i);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created on the main thread in onCreate, so the runnable that navigateToPage posts runs
        // on the UI thread.
        handler = new Handler();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        headerView = navigationView.getHeaderView(0);

        likeLayout = findViewById(R.id.linear_like);
        downloadLayout = findViewById(R.id.linear_download);
        rateLayout = findViewById(R.id.linear_rate);
        moreLayout = findViewById(R.id.linear_more);
        moreAppLayout = findViewById(R.id.moreapp);
        closeButton=findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(navigationView);
            }
        });
        navIcon=findViewById(R.id.navicon);
        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Titles indexed by selectedIndex; they are loaded before navigateToPage or
        // setActionBarTitle below read them.
        navTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        prepareLayout();

        setupNavigation();

        // On recreation the static selectedIndex and currentTitle are kept, no page is
        // navigated to, and only the title is set again.
        if (savedInstanceState == null) {
            selectedIndex = 0;
            currentTitle = "lte|3g|2g settings";
            navigateToPage();
        } else {
            setActionBarTitle();
        }
        // Looks up the close button inside the drawer's first header view and attaches the same
        // close-drawer listener to it.
        closeButton = navigationView.getHeaderView(0).findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(navigationView);
            }
        });
    }
}
