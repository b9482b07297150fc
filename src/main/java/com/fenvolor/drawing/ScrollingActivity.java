/*
 * Shows a two-column grid of drawing tutorials that can be locked behind a rewarded video ad,
 * alongside a navigation drawer, banner and interstitial ads, and exit and rate prompts. onCreate
 * fills imagesArray with every item under the lock overlay, then checkLockItem reads each item's
 * stored reward value from the database and shows the transparent overlay where that value is 2 or
 * more. A tap goes through itemClicked: a stored value of 1 opens the locked dialog and records
 * the position in itempos, and any other value opens Drawing_Activity with that tutorial's extras.
 * The dialog's OK button plays the rewarded video if one is loaded, and onRewarded writes the
 * reward for itempos to the database and unlocks that cell, so itempos must be set before the
 * video finishes.
 */
package com.fenvolor.drawing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid's ClickListener, so adapter taps arrive in itemClicked with the tapped
 * position.
 */
public class ScrollingActivity extends AppCompatActivity implements ClickListener {

    /**
     * Closed after any drawer menu choice and by the first back press while it is open.
     */
    private DrawerLayout drawer;
    private RecyclerView recyclerView;
    /**
     * Backs the adapter, which receives this same list instance, so set() calls become visible
     * once the adapter is notified. An index here is also the grid position, the index into the
     * Image_Arrays arrays and the object id used for database reward reads and writes.
     */
    private List<Images> imagesArray = new ArrayList<>();
    private ImageAdapter pAdapter;

    /**
     * Static, and stays null until the first onCreate assigns the application's package name.
     */
    public static String PACKAGE_NAME;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Position of the locked item whose dialog was opened last; onRewarded reads it. While it is
     * still 0, a reward that arrives before any locked tap is written for item 0.
     */
    private int itempos = 0;
    /**
     * Sent with the storage permission request; the permission result callback gets it back to
     * identify this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private RelativeLayout main;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Analytics instance is kept in a field; no event is logged from this class.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The SDK is initialized before the rewarded instance is fetched and before any ad request
        // is made.
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Starts the first rewarded load at startup, so a video may already be ready when a locked
        // item is first tapped.
        loadRewardedVideoAd();
        PACKAGE_NAME = getApplicationContext().getPackageName();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner in the layout loads a fresh request once per onCreate.
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INT_AD));
        AdRequest mRequest = new AdRequest.Builder().build();
        // The interstitial gets its unit id from resources and is loaded once here; its listener
        // below does nothing on load.
        mInterstitialAd.loadAd(mRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        // Callbacks for the rewarded ad. Only close, completion, reward and load failure act; the
        // rest are empty.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A loaded rewarded ad is used up by showing it, so a new one is requested after
                // each close so the next locked tap has one ready.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // itempos was set by itemClicked when the locked dialog opened, so the reward
                // applies to the item the user chose.
                int position = itempos;
                Rewards obj = new Rewards();
                obj.setObjectId(position);
                obj.setRewardValue(rewardItem.getAmount());
                // The reward amount is stored under the item's position through a newly built
                // database helper, so the unlock persists for later checkLockItem runs.
                retrieveDBInstance().updateRewardsValue(obj);
                // Updates the cell at once without reading the database back: same name and icon
                // from Image_Arrays, transparent overlay in place of the lock. notifyItemChanged
                // then redraws only that cell.
                imagesArray.set(itempos, new Images(Image_Arrays.names[itempos], Image_Arrays.icons[itempos], R.drawable.transparent));
                pAdapter.notifyItemChanged(itempos);
                loadRewardedVideoAd();

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Shown whenever a rewarded load fails, which includes the loads started by every
                // item tap.
                Toast.makeText(getBaseContext(), "There are no ads available for you at the moment. Please try later again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoCompleted() {
                loadRewardedVideoAd();
            }
        });
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so the up and home flags apply
        // to it.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's home icon to the drawer; both overrides only forward to the base
        // class.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // syncState aligns the indicator with the drawer's current open or closed state after the
        // toggle is attached.
        drawerToggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The chosen item is checked here and unchecked again below, so no menu entry
                // stays highlighted after the drawer closes.
                navigationView.setCheckedItem(menuItem.getItemId());
                int id = menuItem.getItemId();
                if (id == R.id.nav_about_us) {
                    Intent open = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(open);
                } else if (id == R.id.nav_more_apps) {
                    moreapps();
                } else if (id == R.id.nav_rate_app) {
                    String url = getPackageName();
                    try {
                        // The market scheme is tried first; with no app to handle it,
                        // startActivity throws ActivityNotFoundException and the web store page
                        // opens instead.
                        Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                        startActivity(openPlayStore);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + url));
                        startActivity(openPlayStore);
                    }
                } else if (id == R.id.nav_share_app) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    String shareText = getString(R.string.share_text);
                    String playStoreLink = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    // The body is the share_text resource, a space, then the store link; the
                    // subject is share_text alone.
                    shareText += " " + playStoreLink;
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } else if (id == R.id.nav_privacy) {
                    Intent open = new Intent(getApplicationContext(), PrivacyActivity.class);
                    startActivity(open);
                } else if (id == R.id.nav_exit) {
                    exitDialog();
                }
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                }
                // Every selection closes the drawer, and returning true marks the item as handled.
                drawer.closeDrawers();
                return true;
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        pAdapter = new ImageAdapter(imagesArray, this);
        pAdapter.setClickListener(this);
        // Two columns, so positions 0 and 1 form the first row, 2 and 3 the second, and so on.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(pAdapter);
        // Order matters: populateImageDetails must fill the list first, because checkLockItem
        // loops over its current size and would do nothing on an empty list.
        populateImageDetails();
        checkLockItem();
        // Full refresh after the per-item notifications from checkLockItem, so every cell is bound
        // from the final list.
        pAdapter.notifyDataSetChanged();

        // WRITE_EXTERNAL_STORAGE is requested at every startup while it is not granted; the grid
        // does not wait on the answer.
        if (!checkPermission()) {
            requestPermission();
        }
    }

    /**
     * Replaces each entry with the overlay its stored reward value calls for, building name and
     * icon from Image_Arrays at the same index, so those arrays need at least as many entries as
     * imagesArray. A value of 0 or 1 gives the lock, and 2 or more gives the transparent overlay.
     * Each position calls rewardValue, which builds and opens a new database helper, so 22 items
     * mean 22 helpers.
     */
    public void checkLockItem() {
        for (int i = 0; i < imagesArray.size(); i++) {
            int RewardValue = rewardValue(i);
            if (RewardValue >= 2) {
                imagesArray.set(i, new Images(Image_Arrays.names[i], Image_Arrays.icons[i], R.drawable.transparent));
                pAdapter.notifyItemChanged(i);
            } else if (RewardValue < 2) {
                imagesArray.set(i, new Images(Image_Arrays.names[i], Image_Arrays.icons[i], R.drawable.lock));
                pAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Requests a new rewarded ad with the unit id from resources; it is called at startup, on
     * every item tap, and after close and completion.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ADMOB_REWARDED_AD), new AdRequest.Builder().build());
    }

    /**
     * Builds a new helper on each call, then runs createDataBase before openDataBase. An
     * IOException from create becomes an unchecked Error, so the caller gets no helper. A
     * SQLException from open is only printed, and the helper is still returned.
     */
    public SQLiteDBHelper retrieveDBInstance() {
        SQLiteDBHelper sqLiteDBHelper = new SQLiteDBHelper(this);

        try {
            sqLiteDBHelper.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create drb");
        }
        try {
            sqLiteDBHelper.openDataBase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return sqLiteDBHelper;
    }

    /**
     * Fills the grid with all drawing items, each locked at first.
     */

    private void populateImageDetails() {
        // Order of additions fixes each item's position, which itemClicked, Image_Arrays and the
        // database ids all depend on; for example Moose is added fifth, so it is position 4.
        Images a = new Images("Mallard Duck", R.drawable.mallard_duck, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Manatee", R.drawable.manatee, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Meerkat", R.drawable.meerkat, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Monarch Butterfly", R.drawable.monarch_butterfly, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Moose", R.drawable.moose, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Mouse", R.drawable.mouse, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Mule Deer", R.drawable.mule_deer, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Mustang", R.drawable.mustang, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Narwhal", R.drawable.narwhal, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Nightingale", R.drawable.nightingale, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Nile Crocodile", R.drawable.nile_crocodile, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Nuttalls Cottontail", R.drawable.nuttalls_cottontail, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Ocelot", R.drawable.ocelot, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Octopus", R.drawable.octopus, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Okapi", R.drawable.okapi, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Opossum", R.drawable.opossum, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Osprey", R.drawable.osprey, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Parakeet", R.drawable.parakeet, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Peace Dove With Olive Branch", R.drawable.peace_dove_with_olive_branch, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Peacock", R.drawable.peacock, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Pelican", R.drawable.pelican, R.drawable.lock);
        imagesArray.add(a);

        a = new Images("Peregrine Falcon", R.drawable.peregrine_falcon, R.drawable.lock);
        imagesArray.add(a);

    }

    /**
     * Reads the stored value for object id val through a newly built helper; itemClicked treats 1
     * as locked, and checkLockItem treats 2 or more as unlocked.
     */
    public int rewardValue(int val) {
        return retrieveDBInstance().getRewardValue(val);
    }

    public void showdialog() {
        ViewDialog alert = new ViewDialog();
        // The dialog shows this fixed message; its OK button starts the rewarded video.
        alert.showDialog(this, "Locked item! \n Watch video in order to unlock this item");

    }

    public void itemPosition(int pos) {
        // Records the position that onRewarded will unlock.
        this.itempos = pos;
    }

    @Override
    public void itemClicked(View view, int position) {
        // A new rewarded ad is requested on every tap before the lock check, so a video may be
        // ready by the time the dialog's OK is pressed.
        loadRewardedVideoAd();
        // Each branch repeats one pattern for positions 0 to 21: a stored value of exactly 1 shows
        // the locked dialog, and any other value, 0 or 2 and above included, opens
        // Drawing_Activity. A position above 21 matches no branch and does nothing. For example,
        // position 8 with value 1 shows the dialog and sets itempos to 8; with value 2 it opens
        // the drawing with Image_Array "narwhal".
        if (position == 0) {
            if (rewardValue(0) == 1) {
                showdialog();
                // Setting itempos after show is enough: the dialog returns at once, and the video
                // can only start later from the OK button.
                itemPosition(0);
            } else {
                // Image_Array carries the drawing's base name; Title, Author and Link go to the
                // drawing screen with it.
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "mallard_duck");
                open.putExtra("Title", "Mallard Duck");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-mallard-duck");
                startActivity(open);
            }
        } else if (position == 1) {
            if (rewardValue(1) == 1) {
                showdialog();
                itemPosition(1);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "manatee");
                open.putExtra("Title", "Manatee");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-manatee");
                startActivity(open);
            }
        } else if (position == 2) {
            if (rewardValue(2) == 1) {
                showdialog();
                itemPosition(2);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "meerkat");
                open.putExtra("Title", "Meerkat");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-meerkat");
                startActivity(open);
            }
        } else if (position == 3) {
            if (rewardValue(3) == 1) {
                showdialog();
                itemPosition(3);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "monarch_butterfly");
                open.putExtra("Title", "Monarch Butterfly");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-monarch-butterfly");
                startActivity(open);
            }
        } else if (position == 4) {
            if (rewardValue(4) == 1) {
                showdialog();
                itemPosition(4);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "moose");
                open.putExtra("Title", "Moose");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-moose");
                startActivity(open);
            }
        } else if (position == 5) {
            if (rewardValue(5) == 1) {
                showdialog();
                itemPosition(5);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "mouse");
                open.putExtra("Title", "Mouse");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-mouse");
                startActivity(open);
            }
        } else if (position == 6) {
            if (rewardValue(6) == 1) {
                showdialog();
                itemPosition(6);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "mule_deer");
                open.putExtra("Title", "Mule Deer");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-mule-deer");
                startActivity(open);
            }
        } else if (position == 7) {
            if (rewardValue(7) == 1) {
                showdialog();
                itemPosition(7);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "mustang");
                open.putExtra("Title", "Mustang");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-mustang-horse");
                startActivity(open);
            }
        } else if (position == 8) {
            if (rewardValue(8) == 1) {
                showdialog();
                itemPosition(8);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "narwhal");
                open.putExtra("Title", "Narwhal");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-narwhal");
                startActivity(open);
            }
        }else if (position == 9) {
            if (rewardValue(9) == 1) {
                showdialog();
                itemPosition(9);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "nightingale");
                open.putExtra("Title", "Nightingale");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-nightingale");
                startActivity(open);
            }
        } else if (position == 10) {
            if (rewardValue(10) == 1) {
                showdialog();
                itemPosition(10);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "nile_crocodile");
                open.putExtra("Title", "Nile Crocodile");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-nile-crocodile");
                startActivity(open);
            }
        } else if (position == 11) {
            if (rewardValue(11) == 1) {
                showdialog();
                itemPosition(11);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "nuttalls_cottontail");
                open.putExtra("Title", "Nuttalls Cottontail");
                // The Author extra here differs from the value used in the other branches.
                open.putExtra("Author", "Ida Marsh");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-nuttalls-cottontail");
                startActivity(open);
            }
        } else if (position == 12) {
            if (rewardValue(12) == 1) {
                showdialog();
                itemPosition(12);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "ocelot");
                open.putExtra("Title", "Ocelot");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-an-ocelot");
                startActivity(open);
            }
        }else if (position == 13) {
            if (rewardValue(13) == 1) {
                showdialog();
                itemPosition(13);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "octopus");
                open.putExtra("Title", "Octopus");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-an-octopus");
                startActivity(open);
            }
        }else if (position == 14) {
            if (rewardValue(14) == 1) {
                showdialog();
                itemPosition(14);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "okapi");
                open.putExtra("Title", "Okapi");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-an-okapi");
                startActivity(open);
            }
        }else if (position == 15) {
            if (rewardValue(15) == 1) {
                showdialog();
                itemPosition(15);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "opossum");
                open.putExtra("Title", "Opossum");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-virginia-opossum");
                startActivity(open);
            }
        }else if (position == 16) {
            if (rewardValue(16) == 1) {
                showdialog();
                itemPosition(16);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "osprey");
                open.putExtra("Title", "Osprey");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-an-osprey");
                startActivity(open);
            }
        }else if (position == 17) {
            if (rewardValue(17) == 1) {
                showdialog();
                itemPosition(17);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "parakeet");
                open.putExtra("Title", "Parakeet");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-parakeet");
                startActivity(open);
            }
        }else if (position == 18) {
            if (rewardValue(18) == 1) {
                showdialog();
                itemPosition(18);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "peace_dove_with_olive_branch");
                open.putExtra("Title", "Peace Dove With Olive Branch");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-peace-dove-with-olive-branch");
                startActivity(open);
            }
        }else if (position == 19) {
            if (rewardValue(19) == 1) {
                showdialog();
                itemPosition(19);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "peacock");
                open.putExtra("Title", "Peacock");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-peacock");
                startActivity(open);
            }
        }else if (position == 20) {
            if (rewardValue(20) == 1) {
                showdialog();
                itemPosition(20);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "pelican");
                open.putExtra("Title", "Pelican");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-pelican");
                startActivity(open);
            }
        }else if (position == 21) {
            if (rewardValue(21) == 1) {
                showdialog();
                itemPosition(21);
            } else {
                Intent open = new Intent(getApplicationContext(), Drawing_Activity.class);
                open.putExtra("Image_Array", "peregrine_falcon");
                open.putExtra("Title", "Peregrine Falcon");
                open.putExtra("Author", "Ana Vale");
                open.putExtra("Link", "http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-peregrine-falcon");
                startActivity(open);
            }
        }


    }


    /**
     * Inner (non-static) class, so its OK button can call the outer activity's showRewardedVideo.
     */
    public class ViewDialog {

        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside touches leave it open; only the two
            // buttons close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = dialog.findViewById(R.id.btn_ok);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no rewarded ad has loaded yet, nothing plays and the dialog just closes.
                    showRewardedVideo();
                    dialog.dismiss();
                }
            });
            Button dialogButton1 = dialog.findViewById(R.id.btn_no);
            dialogButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining only closes the dialog; itempos keeps the value set by the tap.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * The first back press closes an open drawer; otherwise the exit prompt replaces the default
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawers();
        else
            exitDialog();
    }

    /**
     * OK finishes the activity; the negative button, labelled Rate App, opens the store page with
     * the same market-then-web fallback the drawer uses. With no cancel button given, dismissing
     * the dialog in other ways just leaves the activity running.
     */
    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Are You Sure You Want To Quit?");
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        builder.setNegativeButton("Rate App",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String url = getPackageName();
                        try {
                            Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                            startActivity(openPlayStore);
                        } catch (ActivityNotFoundException anfe) {
                            Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + url));
                            startActivity(openPlayStore);
                        }
                    }
                });

        builder.show();
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted.
     */
    private boolean checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asynchronous; the answer comes later through the permission result callback with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Opens a store search for the publisher name from resources. If no app handles the market
     * scheme, the same search opens as a web page.
     */
    private void moreapps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:" + this.getString(R.string.developer_name)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + this.getString(R.string.developer_name))));
        }
    }

    private void showRewardedVideo() {
        // Shows only a loaded ad; otherwise it returns silently, and any load failure was already
        // reported by a toast.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onResume() {
        // The rewarded ad instance is resumed, paused and destroyed alongside the activity so it
        // follows the same lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Released before the activity is destroyed, so later loads in a new instance start from a
        // new onCreate.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
