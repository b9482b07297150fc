/*
 * Drives the drawing lesson screen under Robolectric and enters it the way a user does: it
 * launches the grid, taps a cell and builds the lesson from the intent that tap starts. The
 * helpers click views and then drain the main looper, send synthetic strokes to the paint view and
 * read back rendered pixels. Reading pixels works only because native graphics mode really
 * rasterises the drawing. Saving writes into external storage under the app's name.
 */
package com.fenvolor.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {

    /** Opens the Manatee lesson from its open cell in the grid. */
    private static Drawing_Activity openManatee() {
        // Position 1 is an open cell in the lock table, so the tap starts the lesson instead of
        // showing the lock dialog.
        ScrollingActivity grid = ScrollingActivityTest.launch();
        ScrollingActivityTest.tap(grid, 1);
        Intent lesson = shadowOf(grid).getNextStartedActivity();
        // setup() runs create, start and resume, so the pager and the paint view exist before any
        // test touches them.
        return Robolectric.buildActivity(Drawing_Activity.class, lesson).setup().get();
    }

    private static String step(Drawing_Activity activity) {
        return ((TextView) activity.findViewById(R.id.textView_stepsize)).getText().toString();
    }

    private static void click(Drawing_Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs anything the handler posted, such as page changes, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resId(ImageView view) {
        // Robolectric records the resource each drawable was loaded from, so the test compares ids
        // instead of bitmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static FloatingActionButton fab(Drawing_Activity activity, String label) {
        ViewGroup menu = activity.findViewById(R.id.menu_yellow);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // Menu buttons are found by their label text, so a renamed label fails here with an
            // AssertionError instead of a null.
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                return (FloatingActionButton) child;
            }
        }
        throw new AssertionError("no menu button " + label);
    }

    private static View paintView(Drawing_Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.rell)).getChildAt(0);
    }

    private static void stroke(View paint, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // For a stroke from 10 to 100 this sends moves at 10, 15 and so on up to 100. That is
        // nineteen points on one row between DOWN and UP, all with the same timestamp.
        for (float x = fromX; x <= toX; x += 5) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static int pixel(View paint, int x, int y) {
        // A fresh ARGB_8888 bitmap the size of the view. draw() renders the view's current content
        // onto it, so each call captures the drawing as it is at that moment.
        Bitmap shot = Bitmap.createBitmap(paint.getWidth(), paint.getHeight(), Bitmap.Config.ARGB_8888);
        paint.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static File[] saved(Drawing_Activity activity) {
        File[] files = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        // listFiles() returns null when the folder is missing or is not a directory; returning an
        // empty array keeps the length checks simple.
        return files == null ? new File[0] : files;
    }

    @Test
    public void pagesShowTheStepsAndWrapRound() {
        Drawing_Activity activity = openManatee();
        ViewPager pager = activity.findViewById(R.id.view_pagercake);
        assertEquals(Image_Arrays.manatee.length, pager.getAdapter().getCount());
        // instantiateItem builds page 3 directly, which checks without scrolling that the adapter
        // maps index n to drawable manatee_n.
        ImageView page3 = (ImageView) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals(R.drawable.manatee_3, resId(page3));
        assertEquals("Manatee", step(activity));
        // Next from page 0 goes to page 1, and the step label counts the seven steps as 1/7.
        click(activity, R.id.button_next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1/7", step(activity));
        click(activity, R.id.button_prev);
        // Two prev presses go from 1 to 0 and then wrap from 0 to the last index, 8. The nine
        // pages are the title page, seven steps and the result page.
        click(activity, R.id.button_prev);
        assertEquals(8, pager.getCurrentItem());
        assertEquals("Your result :", step(activity));
        // Next on the last page wraps forward to 0, and the title text comes back.
        click(activity, R.id.button_next);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Manatee", step(activity));
        // A swipe moves the pager without the arrows: the step text and the banner follow it too.
        pager.setCurrentItem(2);
        assertEquals("2/7", step(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.sourceLayout).getVisibility());
    }

    @Test
    public void sourceBannerShowsAuthorAndLinkThenHides() {
        Drawing_Activity activity = openManatee();
        View banner = activity.findViewById(R.id.sourceLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The author and the link come from the extras that the grid put on the intent.
        assertEquals("Ana Vale", ((TextView) activity.findViewById(R.id.sourceAuthor)).getText().toString());
        TextView link = activity.findViewById(R.id.sourceLink);
        assertEquals("LINK", link.getText().toString());
        // The link text is the four letters LINK carrying a URLSpan. The span's URL must equal the
        // Link extra, so the visible word and the link target are kept separate.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, 4, URLSpan.class);
        assertEquals(activity.getIntent().getStringExtra("Link"), spans[0].getURL());
        // Three seconds of looper time is enough for the banner's delayed hide to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, banner.getVisibility());

        // The Licence Info button shows the banner again, and turning a page hides it.
        fab(activity, "Licence Info").performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(activity, R.id.button_next);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void strokesDrawEraseAndClear() {
        Drawing_Activity activity = openManatee();
        View paint = paintView(activity);
        assertEquals(Color.WHITE, pixel(paint, 50, 20));
        stroke(paint, 10, 100, 20);
        // The default pen draws black, and x = 50 lies inside the stroke from 10 to 100.
        assertEquals(Color.BLACK, pixel(paint, 50, 20));

        click(activity, R.id.imageView3_eraser);
        // Choosing the eraser swaps both tool icons: the eraser gets its active art and the pencil
        // goes back to its plain one.
        assertEquals(R.drawable.erase_active_btn, resId(activity.findViewById(R.id.imageView3_eraser)));
        assertEquals(R.drawable.brush_btn, resId(activity.findViewById(R.id.imageView1_pencil)));
        stroke(paint, 10, 100, 20);
        // Erasing along the same row turns the sample point white again.
        assertEquals(Color.WHITE, pixel(paint, 50, 20));

        click(activity, R.id.imageView1_pencil);
        assertEquals(R.drawable.brush_active_btn, resId(activity.findViewById(R.id.imageView1_pencil)));
        assertEquals(R.drawable.erase_btn, resId(activity.findViewById(R.id.imageView3_eraser)));
        stroke(paint, 10, 100, 40);
        assertEquals(Color.BLACK, pixel(paint, 50, 40));
        // Clear turns the stroke drawn at y = 40 back to white.
        click(activity, R.id.imageView5_clear);
        assertEquals(Color.WHITE, pixel(paint, 50, 40));
    }

    @Test
    public void pickedColourBecomesThePenColour() {
        Drawing_Activity activity = openManatee();
        click(activity, R.id.imageView2_color);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        // The dialog's content frame holds the GridLayout built by ColorPickerDialog, so that
        // frame's first child has the swatches as its children.
        ViewGroup swatches = (ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content);
        swatches = (ViewGroup) swatches.getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            // A swatch carries its colour only as a ColorDrawable background, so the red one is
            // matched there and clicked.
            if (((ColorDrawable) swatch.getBackground()).getColor() == Color.RED) {
                swatch.performClick();
            }
        }
        // The click both delivers the colour and closes the picker.
        assertFalse(picker.isShowing());
        View paint = paintView(activity);
        stroke(paint, 10, 100, 20);
        assertEquals(Color.RED, pixel(paint, 50, 20));
    }

    @Test
    public void strokeDialogSetsThePenWidth() {
        Drawing_Activity activity = openManatee();
        click(activity, R.id.imageView4_stroke);
        Dialog unmoved = ShadowDialog.getLatestDialog();
        // Pressing OK without moving the seekbar must keep the default width of 6.
        unmoved.findViewById(R.id.dialog_button).performClick();
        assertFalse(unmoved.isShowing());
        assertEquals(6f, activity.stroke, 0f);
        click(activity, R.id.imageView4_stroke);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("6", ((TextView) dialog.findViewById(R.id.stroke_text)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(41);
        // Progress 41 must show 20, which pins the activity's mapping from progress to width at
        // that point.
        assertEquals("20", ((TextView) dialog.findViewById(R.id.stroke_text)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(20f, activity.stroke, 0f);
        assertFalse(dialog.isShowing());
        View paint = paintView(activity);
        stroke(paint, 10, 100, 40);
        // At width 20 the stroke along y = 40 reaches 10 px to each side, so y = 49 is inked. At
        // width 6 it would reach only y = 43.
        assertEquals(Color.BLACK, pixel(paint, 50, 49));
    }

    @Test
    public void saveWritesAPngIntoTheAppFolder() throws Exception {
        Drawing_Activity activity = openManatee();
        View paint = paintView(activity);
        stroke(paint, 10, 100, 20);
        click(activity, R.id.imageView1_save);
        // A successful save shows the Saved toast and leaves exactly one PNG in the folder.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File[] files = saved(activity);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        // The PNG is as wide as the paint view and keeps the black stroke at (50, 20), so it holds
        // the drawing and not the step image.
        assertEquals(paint.getWidth(), png.getWidth());
        assertEquals(Color.BLACK, png.getPixel(50, 20));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndSharesNothing() throws Exception {
        Drawing_Activity activity = openManatee();
        // A file stands where the app's folder should be, so no PNG can be written.
        Environment.getExternalStorageDirectory().mkdirs();
        new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).createNewFile();
        click(activity, R.id.imageView1_save);
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        fab(activity, "Share your drawing").performClick();
        // After a failed save, Share must start nothing, not even a chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void zoomShowsTheStepOrTheDrawingOnTheLastPage() {
        Drawing_Activity activity = openManatee();
        click(activity, R.id.imageView1_zoom);
        PhotoView step = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // On the first page, zoom shows the current step's drawable, manatee_0, in a PhotoView
        // dialog.
        assertEquals(R.drawable.manatee_0, resId(step));

        // Prev from page 0 wraps to the result page.
        click(activity, R.id.button_prev);
        click(activity, R.id.imageView1_zoom);
        PhotoView result = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // On the result page, zoom shows the drawing as a bitmap as wide as the paint view and
        // also saves it, so one file appears in the folder.
        assertEquals(paintView(activity).getWidth(), ((BitmapDrawable) result.getDrawable()).getBitmap().getWidth());
        assertEquals(1, saved(activity).length);
    }

    @Test
    public void floatingMenuSharesRatesAndGoesHome() {
        Drawing_Activity activity = openManatee();
        fab(activity, "Share your drawing").performClick();
        // Share wraps an ACTION_SEND in a chooser. Nothing was saved first, yet its stream Uri
        // must point to a file that exists on disk.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).isFile());

        fab(activity, "Rate this app").performClick();
        // Rate opens the store details page for the app's package.
        assertEquals(Uri.parse("market://details?id=com.fenvolor.drawing"), shadowOf(activity).getNextStartedActivity().getData());

        fab(activity, "Home").performClick();
        assertTrue(activity.isFinishing());
    }
}
