/*
 * Checks the animal grid screen under Robolectric and provides helpers that DrawingActivityTest
 * and Start reuse. launch() starts whichever activity the manifest marks as launcher. cell() binds
 * any position into a fresh holder without scrolling, and tap() scrolls a position into view
 * before clicking it. The tests cover the grid's contents, the lock table with its reward flow and
 * persistence, a failed database copy, ads, the storage permission, the navigation drawer and the
 * quit dialog. Private fields with no accessor are read by reflection.
 */
package com.fenvolor.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScrollingActivityTest {

    /** Starts the activity that the manifest names for the launcher intent. */
    static ScrollingActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager checks that the manifest really maps the launcher
        // intent to this app. If it does not, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class, launcher).setup().get();
        // The storage permission request at start is recorded as a started activity: drop it.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass is not found.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Binds grid position i into a new cell, as the RecyclerView does when it scrolls there. */
    static RecyclerView.ViewHolder cell(ScrollingActivity activity, int i) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // View type 0 is passed because the adapter ignores viewType; the new holder is never
        // attached to the grid.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, i);
        return holder;
    }

    private static int overlay(ScrollingActivity activity, int i) {
        ImageView overlay = cell(activity, i).itemView.findViewById(R.id.overlay);
        return shadowOf(overlay.getDrawable()).getCreatedFromResId();
    }

    static void tap(ScrollingActivity activity, int i) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // grid is scrolled and the looper idled first to run the layout pass.
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void launcherShowsToolbarBannerAndGridOf22Animals() {
        ScrollingActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(22, grid.getAdapter().getItemCount());
        // Two spans mean the grid shows two cells per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.adView));
        RecyclerView.ViewHolder first = cell(activity, 0);
        assertEquals("Mallard Duck", ((TextView) first.itemView.findViewById(R.id.name)).getText().toString());
        ImageView thumbnail = first.itemView.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.mallard_duck, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        // Index 21 is the last of the 22 cells.
        assertEquals("Peregrine Falcon", ((TextView) cell(activity, 21).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void lockOverlayFollowsTheRewardsTable() {
        ScrollingActivity activity = launch();
        for (int i = 0; i < 22; i++) {
            // Only cells 0 to 3 start open; every other cell starts with the lock overlay.
            assertEquals("cell " + i, i < 4 ? R.drawable.transparent : R.drawable.lock, overlay(activity, i));
        }
    }

    @Test
    public void failedFirstCopyIsReportedAndLeavesNoDatabaseBehind() {
        Context app = RuntimeEnvironment.getApplication();
        // DB_NAME is a mutable static, so the real value is saved here and restored in finally.
        // Without the restore, later tests in the same JVM would open the missing name.
        String name = SQLiteDBHelper.DB_NAME;
        // No asset has this name, so the first-run copy cannot read it.
        SQLiteDBHelper.DB_NAME = "drb_missing";
        try {
            new SQLiteDBHelper(app).createDataBase();
            fail("copy failure not reported");
        } catch (IOException expected) {
            // A failed copy must throw IOException and leave no file at the database path.
            assertFalse(app.getDatabasePath("drb_missing").exists());
        } finally {
            SQLiteDBHelper.DB_NAME = name;
        }
    }

    @Test
    public void tappingAnOpenCellStartsTheLesson() {
        ScrollingActivity activity = launch();
        tap(activity, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The lesson is told what to show through four string extras: the step array key, the
        // title, the author and the source link.
        assertEquals(Drawing_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("manatee", started.getStringExtra("Image_Array"));
        assertEquals("Manatee", started.getStringExtra("Title"));
        assertEquals("Ana Vale", started.getStringExtra("Author"));
        assertEquals("http://www.supercoloring.com/drawing-tutorials/how-to-draw-a-manatee", started.getStringExtra("Link"));
    }

    @Test
    public void tappingALockedCellShowsTheLockDialog() {
        ScrollingActivity activity = launch();
        tap(activity, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Locked item! \n Watch video in order to unlock this item",
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // No closes the dialog and starts nothing.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, 10);
        dialog = ShadowDialog.getLatestDialog();
        // Offline no rewarded video has loaded, so OK plays nothing and the cell stays locked.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After OK, the cell keeps its lock when no video reward arrives.
        assertEquals(R.drawable.lock, overlay(activity, 10));
    }

    @Test
    public void rewardUnlocksTheTappedCellAndIsKeptAfterARestart() throws Exception {
        ScrollingActivity activity = launch();
        tap(activity, 10);
        // OK is pressed first, so the reward that follows belongs to the tapped cell, 10.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        RewardedVideoAd ad = (RewardedVideoAd) field(activity, "mRewardedVideoAd");
        // The reward is fired by hand through the listener that the activity registered on its
        // video ad, with an amount of 2.
        ad.getRewardedVideoAdListener().onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 2;
            }
        });
        // rewardValue(10) becomes 2, the value that Start also treats as open; anything below 2
        // counts as locked.
        assertEquals(2, activity.rewardValue(10));
        assertEquals(R.drawable.transparent, overlay(activity, 10));

        // A second launch reads the reward back, so it is stored outside the first activity
        // instance, and tapping cell 10 now starts the nile_crocodile lesson.
        ScrollingActivity again = launch();
        assertEquals(R.drawable.transparent, overlay(again, 10));
        tap(again, 10);
        assertEquals("nile_crocodile", shadowOf(again).getNextStartedActivity().getStringExtra("Image_Array"));
    }

    @Test
    public void adsAreMadeWithTheIdsFromResources() throws Exception {
        ScrollingActivity activity = launch();
        AdView banner = activity.findViewById(R.id.adView);
        // Both ad unit ids come from string resources, and the banner uses the standard BANNER
        // size.
        assertEquals(activity.getString(R.string.ADMOB_BANNER_AD), banner.getAdUnitId());
        assertEquals(AdSize.BANNER, banner.getAdSize());
        InterstitialAd interstitial = (InterstitialAd) field(activity, "mInterstitialAd");
        assertEquals(activity.getString(R.string.ADMOB_INT_AD), interstitial.getAdUnitId());
        // Analytics must also be created during start-up.
        assertNotNull(field(activity, "mFirebaseAnalytics"));
    }

    @Test
    public void storageWriteAccessIsRequestedAtStart() {
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    private static Intent chooseInDrawer(ScrollingActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's action as if it were chosen in the drawer,
        // without opening the drawer.
        nav.getMenu().performIdentifierAction(id, 0);
        // This is null when the item started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String shownText(Class<? extends Activity> type, Intent intent) {
        // Builds and sets up the target activity, then takes the first child of its content view,
        // which must be a TextView.
        ViewGroup content = Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void drawerOpensAboutAndPrivacy() {
        ScrollingActivity activity = launch();
        Intent about = chooseInDrawer(activity, R.id.nav_about_us);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(activity.getString(R.string.about_text), shownText(AboutActivity.class, about));
        Intent privacy = chooseInDrawer(activity, R.id.nav_privacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_text), shownText(PrivacyActivity.class, privacy));
    }

    @Test
    public void drawerRatesSearchesAndSharesThroughTheStore() {
        ScrollingActivity activity = launch();
        Intent rate = chooseInDrawer(activity, R.id.nav_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store details page for the app's package with ACTION_VIEW.
        assertEquals(Uri.parse("market://details?id=com.fenvolor.drawing"), rate.getData());
        Intent more = chooseInDrawer(activity, R.id.nav_more_apps);
        // More apps searches the store by the developer_name string.
        assertEquals(Uri.parse("market://search?q=pub:" + activity.getString(R.string.developer_name)), more.getData());
        Intent chooser = chooseInDrawer(activity, R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shareText = activity.getString(R.string.share_text);
        assertEquals(shareText, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the share_text string, then a space, then the web address of the store
        // page.
        assertEquals(shareText + " http://play.google.com/store/apps/details?id=com.fenvolor.drawing", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoAppTakesMarketLinks() {
        ScrollingActivity activity = launch();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so the market link fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvolor.drawing"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web form of the store page gets a resolver, so the activity must fall back to
        // it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), chooseInDrawer(activity, R.id.nav_rate_app).getData());
    }

    @Test
    public void exitAndBackAskBeforeQuitting() {
        ScrollingActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        chooseInDrawer(activity, R.id.nav_exit);
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure You Want To Quit?", shadowOf(quit).getMessage().toString());
        assertEquals(activity.getString(R.string.app_name), shadowOf(quit).getTitle().toString());
        // The negative button does not simply cancel: it opens the store rating page.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.fenvolor.drawing"), shadowOf(activity).getNextStartedActivity().getData());

        // reset clears the earlier dialog, so the null check below sees only dialogs made after
        // this point.
        ShadowAlertDialog.reset();
        // The drawer is opened without animation so it is fully open before back is pressed.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // Twenty idles of 50 ms, one second in all, each followed by computeScroll, let the
        // closing slide finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // While the drawer was open, back only closed it and showed no quit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back shows the quit dialog, and its positive button finishes the
        // activity.
        activity.onBackPressed();
        quit = ShadowAlertDialog.getLatestAlertDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
