/*
 * Shows a drawer with five tabs, each a LinearLayout paired with a label and an icon, and this
 * activity is the click listener for all of them. onCreate passes AdFlag.setShowAd whether the
 * launching intent carried the "isaddshow" extra, binds the views, marks the like tab as selected,
 * clears the first-run preference and shows a HomeFragment in the frame container. A tab click
 * repaints all five tabs so that only the clicked one looks selected. It then either replaces the
 * fragment (home, info, usage) or opens a store page or link, and closes the drawer. Back closes
 * an open drawer before falling through to the default handling.
 */
package com.ixbemex.lteonly.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixbemex.lteonly.R;
import com.google.android.material.navigation.NavigationView;

import unnamed.AdFlag;
import unnamed.BaseActivity;
import unnamed.HomeFragment;
import unnamed.InfoFragment;
import unnamed.UsageFragment;

public class MainActivity_n extends BaseActivity implements View.OnClickListener{
    /**
     * onClick pairs each tab with its same-named label and with these icons: likeTab with
     * likeIcon, downloadTab with infoIcon, useTab with useIcon, rateTab with rateIcon and moreTab
     * with moreIcon.
     */
    LinearLayout useTab, likeTab, downloadTab, rateTab, moreTab;
    TextView useLabel, likesLabel, downloadLabel, rateLabel, moreLabel;
    ImageView infoIcon, likeIcon, useIcon, rateIcon, moreIcon;
    ImageView closeButton, navIcon;
    ViewPager viewPager;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;

    /**
     * Uses the platform android.app fragment manager, not the support one. replace removes
     * whatever fragment sits in R.id.frame and adds f, and commit schedules the change rather than
     * running it at once, so each click queues its own replacement.
     */
    private void showFragment(Fragment f){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, f);
        fragmentTransaction.commit();
    }

    /**
     * Opens the URI from the more_app_link string resource with ACTION_VIEW; onClick calls it only
     * after isNetworkConnected returns true.
     */
    private void openMoreApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_link))));
    }

    /**
     * Returns false when getActiveNetworkInfo gives null because no network is active, and true
     * while a network is connected or still connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_n);

        // Only the presence of the extra matters, not its value: an intent with "isaddshow" set to
        // false still yields true here.
        boolean isFromMain = getIntent().hasExtra("isaddshow");
        AdFlag.setShowAd(isFromMain);

        viewPager = findViewById(R.id.viewpager);

        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        likeIcon = findViewById(R.id.nav_i_like);
        infoIcon = findViewById(R.id.nav_i_info);
        useIcon = findViewById(R.id.nav_i_use);
        rateIcon = findViewById(R.id.nav_i_rate);
        moreIcon = findViewById(R.id.nav_i_more);

        useTab = findViewById(R.id.linear_use);
        likeTab = findViewById(R.id.linear_like);
        downloadTab = findViewById(R.id.linear_download);
        rateTab = findViewById(R.id.linear_rate);
        moreTab = findViewById(R.id.linear_more);

        useLabel = findViewById(R.id.nav_use);
        likesLabel = findViewById(R.id.nav_likes);
        downloadLabel = findViewById(R.id.nav_download);
        rateLabel = findViewById(R.id.nav_rate);
        moreLabel = findViewById(R.id.nav_more);

        useTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        rateTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);

        // The like tab starts highlighted to match the HomeFragment shown at the end of onCreate,
        // the same pairing the likeTab branch of onClick uses.
        likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
        likesLabel.setTextColor(getResources().getColor(R.color.nav_select));
        likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
        // is_first defaults to true, so the first launch writes false. commit writes
        // synchronously, and later launches find false and skip the write.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("is_first", true)) {
            prefs.edit().putBoolean("is_first", false).commit();
        }

        // The close and nav buttons bypass the tab logic: they only close or open the drawer, with
        // no repaint and no fragment change.
        closeButton = findViewById(R.id.close);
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


        // Runs after every listener is set; on recreation, this fresh HomeFragment replaces
        // whatever the frame container holds.
        showFragment(new HomeFragment(this));
    }

    /**
     * An open drawer consumes the press and is closed; the default handling runs only when the
     * drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawers();
        } else {

            super.onBackPressed();
        }
    }

    /**
     * The five checks are separate ifs, but v is one view, so at most one branch runs, and a click
     * from any other view changes nothing. Each branch gives its own label, icon and tab the
     * nav_select colour and nav_b_select background, and gives the other four the unselected ones.
     * Afterwards exactly one tab looks selected.
     */
    @Override
    public void onClick(View v) {
        if (v == likeTab) {
            likesLabel.setTextColor(getResources().getColor(R.color.nav_select));
            downloadLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            rateLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            moreLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            useLabel.setTextColor(getResources().getColor(R.color.nav_unselect));

            likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
            infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            useIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            rateIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            moreIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));

            likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
            downloadTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            useTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            rateTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            moreTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));

            // The three fragment branches each call AdFlag.setShowAd(true) before showing their
            // fragment, which replaces the value set from the launching intent in onCreate.
            AdFlag.setShowAd(true);
            showFragment(new HomeFragment(this));
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        if (v == downloadTab) {
            downloadLabel.setTextColor(getResources().getColor(R.color.nav_select));
            likesLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            rateLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            moreLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            useLabel.setTextColor(getResources().getColor(R.color.nav_unselect));

            // The download tab's highlighted icon is infoIcon, and this branch shows an
            // InfoFragment.
            infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
            likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            useIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            rateIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            moreIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));

            downloadTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
            likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            useTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            rateTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            moreTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            AdFlag.setShowAd(true);
            showFragment(new InfoFragment());

            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        if (v == useTab) {
            useLabel.setTextColor(getResources().getColor(R.color.nav_select));
            downloadLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            likesLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            rateLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            moreLabel.setTextColor(getResources().getColor(R.color.nav_unselect));

            useIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
            infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            rateIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            moreIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));

            useTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
            downloadTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            rateTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            moreTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            AdFlag.setShowAd(true);
            // UsageFragment, like HomeFragment, receives this activity in its constructor.
            showFragment(new UsageFragment(this));

            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        // The rate and more branches repaint the tabs but change no fragment and make no AdFlag
        // call, so the frame keeps the previous page while the highlight moves.
        if (v == rateTab) {
            rateLabel.setTextColor(getResources().getColor(R.color.nav_select));
            likesLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            downloadLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            moreLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            useLabel.setTextColor(getResources().getColor(R.color.nav_unselect));

            rateIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
            moreIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            useIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));

            rateTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
            useTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            downloadTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            moreTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));

            // The market scheme needs a store app; without one, ActivityNotFoundException is
            // caught and the web details page for the same package opens. Unlike in the
            // MainActivity drawer, no intent flags are added here.
            if (isNetworkConnected()) {
                String appPackageName = getPackageName();
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + appPackageName));
                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                // When offline only a toast appears, yet the rate tab stays highlighted and the
                // drawer is still closed below.
                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        if (v == moreTab) {
            moreLabel.setTextColor(getResources().getColor(R.color.nav_select));
            likesLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            downloadLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            rateLabel.setTextColor(getResources().getColor(R.color.nav_unselect));
            useLabel.setTextColor(getResources().getColor(R.color.nav_unselect));

            moreIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_select));
            rateIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            useIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));
            likeIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.nav_unselect));

            moreTab.setBackground(getResources().getDrawable(R.drawable.nav_b_select));
            rateTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            useTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            downloadTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));
            likeTab.setBackground(getResources().getDrawable(R.drawable.nav_b_unselect));

            // Uses the same network check as the rate branch; when offline the toast is shown and
            // the link is not opened.
            if (isNetworkConnected()) {
                openMoreApp();
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            drawerLayout.closeDrawer(Gravity.LEFT);
        }

    }
}
