/*
 * Runs one step-by-step drawing lesson: a ViewPager shows the lesson's images from Image_Arrays,
 * picked by the "Image_Array" intent extra, while a PaintView added beside it takes finger strokes
 * in pencil or eraser mode. The arrow buttons and swipes move through the pages, and the last
 * index, TOTAL_IMAGES, is treated as the result page. Each page change refreshes the step text and
 * the source banner through changeTitle and checkPositionForLicence. save() renders the PaintView
 * to a timestamped PNG in a folder named after the app on external storage, and both share() and
 * the zoom dialog on the result page build on it. Toolbar icons switch tools, clear, save and set
 * stroke width and colour, and a floating menu offers home, share, rate and licence actions.
 */
package com.fenvolor.drawing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.fenvolor.drawing.Image_Arrays.*;

public class Drawing_Activity extends AppCompatActivity {
    /**
     * Cache of the pager's page index, refreshed from viewpager.getCurrentItem() before each use
     * rather than tracked on its own.
     */
    private int currentPosition = 0;
    @SuppressWarnings("deprecation")
    private InterstitialAd mInterstitial;
    private AdView mAdView;
    /**
     * Current stroke width in pixels, read by PaintView's constructor and by the stroke dialog;
     * the dialog stores an int into it, so after the first change it holds a whole number.
     */
    protected float stroke = 6;
    ImageView btnback, btnnext, imgeraser, imgclear, imgstroke, imgcolorpick, imgpencil, imgsave, imgzoom;
    int count = 0;
    String animal;
    /**
     * Index of the last pager page, one less than the chosen array's length. It is static, so it
     * holds the value set by the most recent onCreate of any instance.
     */
    private static int TOTAL_IMAGES;
    /**
     * Width chosen in the stroke dialog but not yet applied; only the dialog's button copies it
     * into stroke and the paint.
     */
    protected int progress;
    protected Dialog dialog;
    protected View layout;
    TextView txtstep;
    RelativeLayout reldraw;
    PaintView pv;
    private FloatingActionMenu menuYellow;
    /**
     * Menus whose buttons the delayed loop at the end of onCreate reveals one after another;
     * menuYellow is the only one added.
     */
    private List<FloatingActionMenu> menus = new ArrayList<>();
    /**
     * Created on the main thread here, so the staggered reveal runnables also run on the main
     * thread.
     */
    private Handler mUiHandler = new Handler();
    private FloatingActionButton fab1;
    private FloatingActionButton fab2;
    private FloatingActionButton fab3;
    private FloatingActionButton fab4;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The no-title feature has to be requested before setContentView, so these window calls
        // come ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_activity);
        // getExtras() must not be null: the activity needs an "Image_Array" string naming the
        // lesson, and every later branch compares against it.
        animal = getIntent().getExtras().getString("Image_Array");

        btnback = findViewById(R.id.button_prev);
        btnnext = findViewById(R.id.button_next);

        reldraw = findViewById(R.id.rell);
        viewpager = findViewById(R.id.view_pagercake);
        txtstep = findViewById(R.id.textView_stepsize);
        imgcolorpick = findViewById(R.id.imageView2_color);
        imgstroke = findViewById(R.id.imageView4_stroke);
        imgclear = findViewById(R.id.imageView5_clear);
        imgeraser = findViewById(R.id.imageView3_eraser);
        imgpencil = findViewById(R.id.imageView1_pencil);
        imgsave = findViewById(R.id.imageView1_save);
        imgzoom = findViewById(R.id.imageView1_zoom);
        // End of menu items.
        pv = new PaintView(this);
        // togglePencil must run before the view draws or gets touches, because onDraw and
        // touchMove unbox the pencil flag, which starts as null.
        pv.togglePencil(true);
        reldraw.addView(pv);
        imgpencil.setImageResource(R.drawable.brush_active_btn);
        // AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mInterstitial = new InterstitialAd(Drawing_Activity.this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.ADMOB_INT_AD));
        mInterstitial.loadAd(new AdRequest.Builder().build());
        // FAB
        menuYellow = findViewById(R.id.menu_yellow);
        menus.add(menuYellow);
        // Hidden without animation here so the delayed loop at the end of onCreate can animate it
        // back in.
        menuYellow.hideMenuButton(false);
        fab1 = new FloatingActionButton(this);
        fab1.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab1.setLabelText("Home");
        fab1.setImageResource(R.drawable.ic_home);
        menuYellow.addMenuButton(fab1);
        fab2 = new FloatingActionButton(this);
        fab2.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab2.setLabelText("Share your drawing");
        fab2.setImageResource(R.drawable.ic_share);
        menuYellow.addMenuButton(fab2);
        fab3 = new FloatingActionButton(this);
        fab3.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab3.setLabelText("Rate this app");
        fab3.setImageResource(R.drawable.ic_rate);
        menuYellow.addMenuButton(fab3);
        fab4 = new FloatingActionButton(this);
        fab4.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab4.setLabelText("Licence Info");
        fab4.setImageResource(R.drawable.ic_cc);
        menuYellow.addMenuButton(fab4);
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown only if it already loaded; finish() runs either way, so Home
                // never waits for an ad.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                finish();
            }
        });
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: scheme opens the store app. If no activity handles it,
                    // startActivity throws ActivityNotFoundException and the same package page
                    // opens as a web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the source banner for three seconds on any page, not only page 0.
                showLicence();
            }
        });
        // color picker
        imgcolorpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showColorPickerDialog();
            }
        });
        // stroke
        imgstroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                strokeDialog();
            }
        });
        // clear
        imgclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing keeps the current tool, colour and width; only the drawn content is
                // reset.
                pv.clear();
            }
        });
        // eraser
        imgeraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eraser mode gives the paint a CLEAR transfer mode, so strokes remove pixels from
                // the drawing bitmap; the two icons swap to show the active tool.
                pv.togglePencil(false);
                imgeraser.setImageResource(R.drawable.erase_active_btn);
                imgpencil.setImageResource(R.drawable.brush_btn);
            }
        });
        // pencil
        imgpencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A null transfer mode restores normal painting with the colour and width kept
                // from before.
                pv.togglePencil(true);
                imgpencil.setImageResource(R.drawable.brush_active_btn);
                imgeraser.setImageResource(R.drawable.erase_btn);
            }
        });
        // save
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save() shows its own "Not saved" toast and returns null on failure, so only
                // success is reported here.
                if (save() != null) {
                    Toast.makeText(getApplicationContext(), "Saved",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgzoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = viewpager.getCurrentItem();
                AlertDialog.Builder imageDialog = new AlertDialog.Builder(Drawing_Activity.this);
                LayoutInflater inflater = getLayoutInflater();
                @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_custom_layout, null);
                PhotoView image = layout.findViewById(R.id.imageView);
                // On the result page the zoom shows the user's own drawing: it is first written
                // out by save(), which adds a new PNG on every such zoom, and then read back and
                // decoded.
                if (currentPosition == TOTAL_IMAGES) {
                    Bitmap bitmap;
                    File save = save();
                    if (save == null) {
                        // save() has already shown "Not saved", so no dialog opens.
                        return;
                    }
                    Uri uri = Uri.fromFile(save);
                    try (InputStream input = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(input);
                    } catch (IOException e) {
                        // If reading back fails, the PhotoView gets a null bitmap and the dialog
                        // opens without an image.
                        bitmap = null;
                        e.printStackTrace();
                    }
                    image.setImageBitmap(bitmap);
                } else {
                    // Same name-to-array dispatch as ImagePagerAdapter; currentPosition came from
                    // the pager, whose count is this array's length, so the index is in range. A
                    // name matching no branch leaves the image unset.
                    if (animal.equals("mallard_duck")) {
                        image.setImageResource(mallard_duck[currentPosition]);
                    } else if (animal.equals("manatee")) {
                        image.setImageResource(manatee[currentPosition]);
                    } else if (animal.equals("meerkat")) {
                        image.setImageResource(meerkat[currentPosition]);
                    } else if (animal.equals("monarch_butterfly")) {
                        image.setImageResource(monarch_butterfly[currentPosition]);
                    } else if (animal.equals("moose")) {
                        image.setImageResource(moose[currentPosition]);
                    } else if (animal.equals("mouse")) {
                        image.setImageResource(mouse[currentPosition]);
                    } else if (animal.equals("mule_deer")) {
                        image.setImageResource(mule_deer[currentPosition]);
                    } else if (animal.equals("mustang")) {
                        image.setImageResource(mustang[currentPosition]);
                    } else if (animal.equals("narwhal")) {
                        image.setImageResource(narwhal[currentPosition]);
                    } else if (animal.equals("nightingale")) {
                        image.setImageResource(nightingale[currentPosition]);
                    } else if (animal.equals("nile_crocodile")) {
                        image.setImageResource(nile_crocodile[currentPosition]);
                    } else if (animal.equals("nuttalls_cottontail")) {
                        image.setImageResource(nuttalls_cottontail[currentPosition]);
                    } else if (animal.equals("ocelot")) {
                        image.setImageResource(ocelot[currentPosition]);
                    } else if (animal.equals("octopus")) {
                        image.setImageResource(octopus[currentPosition]);
                    } else if (animal.equals("okapi")) {
                        image.setImageResource(okapi[currentPosition]);
                    } else if (animal.equals("opossum")) {
                        image.setImageResource(opossum[currentPosition]);
                    } else if (animal.equals("osprey")) {
                        image.setImageResource(osprey[currentPosition]);
                    } else if (animal.equals("parakeet")) {
                        image.setImageResource(parakeet[currentPosition]);
                    } else if (animal.equals("peace_dove_with_olive_branch")) {
                        image.setImageResource(peace_dove_with_olive_branch[currentPosition]);
                    } else if (animal.equals("peacock")) {
                        image.setImageResource(peacock[currentPosition]);
                    } else if (animal.equals("pelican")) {
                        image.setImageResource(pelican[currentPosition]);
                    } else if (animal.equals("peregrine_falcon")) {
                        image.setImageResource(peregrine_falcon[currentPosition]);
                    }
                }
                imageDialog.setView(layout);
                imageDialog.create().show();
            }
        });
        // image viewer
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewpager.setAdapter(adapter);
        // A swipe changes the page without the arrow buttons, so the page state follows here too.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPositionForLicence();
                changeTitle();
            }
        });
        // TOTAL_IMAGES is the last valid page index. For example, an array of 8 images gives pages
        // 0 to 7 and TOTAL_IMAGES 7. Unknown names fall back to mallard_duck, matching the
        // adapter's fallback so both agree on the page count.
        if (animal.equals("mallard_duck")) {
            TOTAL_IMAGES = mallard_duck.length - 1;
        } else if (animal.equals("manatee")) {
            TOTAL_IMAGES = manatee.length - 1;
        } else if (animal.equals("meerkat")) {
            TOTAL_IMAGES = meerkat.length - 1;
        } else if (animal.equals("monarch_butterfly")) {
            TOTAL_IMAGES = monarch_butterfly.length - 1;
        } else if (animal.equals("moose")) {
            TOTAL_IMAGES = moose.length - 1;
        } else if (animal.equals("mouse")) {
            TOTAL_IMAGES = mouse.length - 1;
        } else if (animal.equals("mule_deer")) {
            TOTAL_IMAGES = mule_deer.length - 1;
        } else if (animal.equals("mustang")) {
            TOTAL_IMAGES = mustang.length - 1;
        } else if (animal.equals("narwhal")) {
            TOTAL_IMAGES = narwhal.length - 1;
        } else if (animal.equals("nightingale")) {
            TOTAL_IMAGES = nightingale.length - 1;
        } else if (animal.equals("nile_crocodile")) {
            TOTAL_IMAGES = nile_crocodile.length - 1;
        } else if (animal.equals("nuttalls_cottontail")) {
            TOTAL_IMAGES = nuttalls_cottontail.length - 1;
        } else if (animal.equals("ocelot")) {
            TOTAL_IMAGES = ocelot.length - 1;
        } else if (animal.equals("octopus")) {
            TOTAL_IMAGES = octopus.length - 1;
        } else if (animal.equals("okapi")) {
            TOTAL_IMAGES = okapi.length - 1;
        } else if (animal.equals("opossum")) {
            TOTAL_IMAGES = opossum.length - 1;
        } else if (animal.equals("osprey")) {
            TOTAL_IMAGES = osprey.length - 1;
        } else if (animal.equals("parakeet")) {
            TOTAL_IMAGES = parakeet.length - 1;
        } else if (animal.equals("peace_dove_with_olive_branch")) {
            TOTAL_IMAGES = peace_dove_with_olive_branch.length - 1;
        } else if (animal.equals("peacock")) {
            TOTAL_IMAGES = peacock.length - 1;
        } else if (animal.equals("pelican")) {
            TOTAL_IMAGES = pelican.length - 1;
        } else if (animal.equals("peregrine_falcon")) {
            TOTAL_IMAGES = peregrine_falcon.length - 1;
        } else {
            TOTAL_IMAGES = mallard_duck.length - 1;
        }
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = viewpager.getCurrentItem();
                int prev = currentPosition - 1;
                // Going back from the first page wraps to the last: at page 0 with TOTAL_IMAGES 7,
                // prev becomes 7.
                if (prev < 0) {
                    prev = TOTAL_IMAGES;
                }
                // The page listener updates the step text and the banner.
                viewpager.setCurrentItem(prev);
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = viewpager.getCurrentItem();
                int next = currentPosition + 1;
                // Going forward from the last page wraps to 0; on any other page next is simply
                // one higher.
                if (currentPosition == TOTAL_IMAGES) {
                    next = 0;
                }
                // The page listener updates the step text and the banner.
                viewpager.setCurrentItem(next);
            }
        });

        // and animation
        int delay = 400;
        // Each menu button appears after its own delay, 400 ms for the first and 150 ms more for
        // each following one.
        for (final FloatingActionMenu menu : menus) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            delay += 150;
        }
        // The page listener is not called for the page shown first, so the banner and step text
        // are set here once for page 0.
        checkPositionForLicence();
        changeTitle();
    }

    /**
     * MAX is the number of steps between the title page and the result page. With TOTAL_IMAGES 7,
     * page 0 shows the "Title" extra, pages 1 to 6 show "1/6" to "6/6", and page 7 shows "Your
     * result :".
     */
    private void changeTitle() {
        final int MAX = TOTAL_IMAGES - 1;
        currentPosition = viewpager.getCurrentItem();
        if (viewpager.getCurrentItem() == 0) {
            String title = getIntent().getStringExtra("Title");
            txtstep.setText(title);
        } else if ((viewpager.getCurrentItem() > 0) && (viewpager.getCurrentItem() <= MAX)) {
            txtstep.setText(String.valueOf(currentPosition) + "/" + MAX);
        } else if (viewpager.getCurrentItem() == TOTAL_IMAGES) {
            txtstep.setText("Your result :");
        }
    }

    /**
     * Page 0 shows the source banner for three seconds through showLicence; any other page hides
     * it at once.
     */
    private void checkPositionForLicence() {
        if (viewpager.getCurrentItem() == 0) {
            showLicence();
        } else {
            initLicenceView(false);
        }
    }

    /**
     * Each call posts its own three-second timer on a new Handler, and any timer still pending
     * hides the banner when it fires, whichever call started it.
     */
    private void showLicence() {
        initLicenceView(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLicenceView(false);
            }
        }, 3000);
    }

    /**
     * Refills the banner from the "Author" and "Link" intent extras on every call, then the show
     * flag alone sets its visibility. bringToFront keeps it drawn above its sibling views.
     */
    private void initLicenceView(boolean show) {
        LinearLayout sourceLayout = findViewById(R.id.sourceLayout);
        sourceLayout.bringToFront();
        // and author
        final Intent intent = getIntent();
        String author = intent.getStringExtra("Author");
        TextView sourceAuthor = findViewById(R.id.sourceAuthor);
        sourceAuthor.setText(author);
        // and link
        final String link = intent.getStringExtra("Link");
        TextView sourceLink = findViewById(R.id.sourceLink);
        sourceLink.setClickable(true);
        sourceLink.setMovementMethod(LinkMovementMethod.getInstance());
        // Wrapping the link in an anchor and parsing it with Html.fromHtml lets LinkMovementMethod
        // open it when the word LINK is tapped.
        String text = "<a href='" + link + "'>LINK</a>";
        sourceLink.setText(Html.fromHtml(text));
        // and set visibility
        if (!show) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The SeekBar runs at twice the stroke resolution: a progress of 12 means a stroke of 6. The
     * width is applied only when the dialog button is pressed; unmoved, it keeps the current one.
     */
    public void strokeDialog() {
        dialog = new Dialog(Drawing_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated into the view found by dialog_root_element as the root, and the resulting view
        // is then set as the dialog's content below.
        layout = inflater.inflate(R.layout.stroke_dialog, findViewById(R.id.dialog_root_element));
        SeekBar dialog_seekbar = layout.findViewById(R.id.dialog_seekbar);
        // Converts 9.5 dp to pixels; at density 2.0 the thumb offset is 19 px.
        dialog_seekbar.setThumbOffset(convertDipToPixels(9.5f));
        // This runs before the listener is attached, so it does not touch progress; the field is
        // seeded from stroke on the next lines instead. For example, stroke 6 sets the bar to 12.
        dialog_seekbar.setProgress(((int) stroke) * 2);
        setTextView(layout, String.valueOf(Math.round(stroke)));
        progress = (int) stroke;
        dialog_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, final boolean fromUser) {
                // The parameter shadows the field, hence the qualified assignment below. Integer
                // halving maps both 12 and 13 to width 6.
                progress = progress / 2;
                Drawing_Activity.this.progress = progress;
                setTextView(layout, progress + "");
            }
        });
        final Button button = layout.findViewById(R.id.dialog_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stroke = Drawing_Activity.this.progress;
                // Changing the live paint affects only strokes drawn from now on; strokes already
                // committed to the bitmap keep their width.
                pv.paint.setStrokeWidth(stroke);
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    private void showColorPickerDialog() {
        ColorPickerDialog.OnColorSelectedListener listener = new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int currentColor) {
                // The chosen colour goes straight into the PaintView's paint and its colour field.
                pv.setColor(currentColor);
            }
        };
        // The picker always opens at white, whatever colour the brush currently has.
        ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE, listener);
        dialog.show();
    }

    protected void setTextView(View layout, String text) {
        TextView textView = layout.findViewById(R.id.stroke_text);
        // Used by the stroke dialog for both the starting width and every change while dragging.
        textView.setText(text);
    }

    /**
     * Multiplies dp by the display density and truncates; 9.5 dp at density 1.5 gives 14 px.
     */
    private int convertDipToPixels(float i) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (int) (i * metrics.density);
    }

    /**
     * Finger-drawing surface: finished strokes are committed into bmp through canvas, and onDraw
     * stacks a white fill, bgImage, bmp and, in pencil mode, the stroke still in progress.
     */
    @SuppressLint("ClickableViewAccessibility")
    private class PaintView extends View {
        private Paint paint;
        private Canvas canvas;
        private Bitmap bmp;
        private Bitmap bgImage;
        private Context context;
        /**
         * Smallest movement in pixels, on either axis, that lets a move event extend the path;
         * also the nudge that turns a tap into a dot.
         */
        private static final float TOUCH_TOLERANCE = 0.8f;
        private float mX, mY;
        private Path path;
        private Paint bmpPaint;
        private int colour;
        /**
         * Boxed flag that stays null until togglePencil first runs.
         */
        protected Boolean pencil;

        private PaintView(Context context) {
            super(context);
            setDrawingCacheEnabled(true);
            this.context = context;
            colour = Color.BLACK;
            path = new Path();
            bmpPaint = new Paint();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(colour);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Both bitmaps are created anew on every size change, so anything drawn before a
            // resize is dropped, and canvas only exists once this has run.
            bgImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bmp);
        }

        /**
         * Starts a fresh stroke at the touch point and keeps it in mX, mY as the anchor for the
         * smoothing curves.
         */
        private void touchStart(float x, float y) {
            path.reset();
            path.moveTo(x, y);
            mX = x;
            mY = y;
        }

        private void touchUp() {
            // Ends the stroke at the last accepted point and commits it into bmp with the current
            // paint, so in eraser mode the path clears once more. Resetting the path stops onDraw
            // from drawing it again on top.
            path.lineTo(mX, mY);
            canvas.drawPath(path, paint);
            path.reset();
        }

        private void touchMove(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Each accepted point adds a quadratic curve with the previous point as control
                // and the midpoint as the end, which smooths jagged input; from (10,10) to (20,14)
                // the curve ends at (15,12).
                path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                // The eraser clears bmp as it goes, so the white on the view is never cleared.
                if (!pencil) {
                    // Erasing is applied as the finger moves, so the cleared area shows at once
                    // without waiting for touchUp.
                    canvas.drawPath(path, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(x, y);
                    // Shifting by TOUCH_TOLERANCE on both axes passes the tolerance test, so a tap
                    // with no movement still leaves a short segment that draws as a round dot.
                    touchMove(x + TOUCH_TOLERANCE, y + TOUCH_TOLERANCE);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    invalidate();
                    break;
            }
            // Returning true claims the gesture, so the view keeps receiving its move and up
            // events; other actions leave the path as it is.
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            // The white fill under both bitmaps makes erased pixels show white, and save()
            // captures this same stack because pv.draw calls onDraw.
            c.drawColor(Color.WHITE);
            c.drawBitmap(bgImage, 0, 0, bmpPaint);
            c.drawBitmap(bmp, 0, 0, bmpPaint);
            // The eraser's path is already cleared out of bmp in touchMove.
            if (pencil) {
                // The pencil stroke in progress is drawn live here and only reaches bmp in
                // touchUp.
                c.drawPath(path, paint);
            }
        }

        protected void togglePencil(Boolean bool) {
            if (bool) {
                paint.setXfermode(null);
                pencil = true;
            } else {
                // CLEAR makes every pixel the paint touches transparent in bmp; colour and width
                // are kept across switches.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                pencil = false;
            }
        }

        public void setColor(int c) {
            paint.setColor(c);
            // The colour is also kept in colour so getColor can report it without reading the
            // paint.
            colour = c;
        }

        protected int getColor() {
            return colour;
        }

        protected void clear() {
            // Drops the stroke in progress and fills bmp with opaque white before redrawing
            // bgImage, so every committed stroke is gone. It needs canvas, which exists only after
            // the first onSizeChanged.
            path = new Path();
            canvas.drawColor(Color.WHITE);
            if (bgImage != null) {
                canvas.drawBitmap(bgImage, 0, 0, null);
            }
            invalidate();
        }
    }

    /**
     * Serves one ImageView per page from the array picked by animal. getCount is the full array
     * length, so the page at index TOTAL_IMAGES shows the array's last image and counts as the
     * result page.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (animal.equals("mallard_duck")) {
                return mallard_duck.length;
            } else if (animal.equals("manatee")) {
                return manatee.length;
            } else if (animal.equals("meerkat")) {
                return meerkat.length;
            } else if (animal.equals("monarch_butterfly")) {
                return monarch_butterfly.length;
            } else if (animal.equals("moose")) {
                return moose.length;
            } else if (animal.equals("mouse")) {
                return mouse.length;
            } else if (animal.equals("mule_deer")) {
                return mule_deer.length;
            } else if (animal.equals("mustang")) {
                return mustang.length;
            } else if (animal.equals("narwhal")) {
                return narwhal.length;
            } else if (animal.equals("nightingale")) {
                return nightingale.length;
            } else if (animal.equals("nile_crocodile")) {
                return nile_crocodile.length;
            } else if (animal.equals("nuttalls_cottontail")) {
                return nuttalls_cottontail.length;
            } else if (animal.equals("ocelot")) {
                return ocelot.length;
            } else if (animal.equals("octopus")) {
                return octopus.length;
            } else if (animal.equals("okapi")) {
                return okapi.length;
            } else if (animal.equals("opossum")) {
                return opossum.length;
            } else if (animal.equals("osprey")) {
                return osprey.length;
            } else if (animal.equals("parakeet")) {
                return parakeet.length;
            } else if (animal.equals("peace_dove_with_olive_branch")) {
                return peace_dove_with_olive_branch.length;
            } else if (animal.equals("peacock")) {
                return peacock.length;
            } else if (animal.equals("pelican")) {
                return pelican.length;
            } else if (animal.equals("peregrine_falcon")) {
                return peregrine_falcon.length;
            } else {
                return mallard_duck.length;
            }
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so comparing by
            // identity is enough.
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The shared imageView field is overwritten for each created page, so it only ever
            // refers to the most recent one.
            imageView = new ImageView(Drawing_Activity.this);
            imageView.setScaleType(ScaleType.FIT_CENTER);
            if (animal.equals("mallard_duck")) {
                imageView.setImageResource(mallard_duck[position]);
            } else if (animal.equals("manatee")) {
                imageView.setImageResource(manatee[position]);
            } else if (animal.equals("meerkat")) {
                imageView.setImageResource(meerkat[position]);
            } else if (animal.equals("monarch_butterfly")) {
                imageView.setImageResource(monarch_butterfly[position]);
            } else if (animal.equals("moose")) {
                imageView.setImageResource(moose[position]);
            } else if (animal.equals("mouse")) {
                imageView.setImageResource(mouse[position]);
            } else if (animal.equals("mule_deer")) {
                imageView.setImageResource(mule_deer[position]);
            } else if (animal.equals("mustang")) {
                imageView.setImageResource(mustang[position]);
            } else if (animal.equals("narwhal")) {
                imageView.setImageResource(narwhal[position]);
            } else if (animal.equals("nightingale")) {
                imageView.setImageResource(nightingale[position]);
            } else if (animal.equals("nile_crocodile")) {
                imageView.setImageResource(nile_crocodile[position]);
            } else if (animal.equals("nuttalls_cottontail")) {
                imageView.setImageResource(nuttalls_cottontail[position]);
            } else if (animal.equals("ocelot")) {
                imageView.setImageResource(ocelot[position]);
            } else if (animal.equals("octopus")) {
                imageView.setImageResource(octopus[position]);
            } else if (animal.equals("okapi")) {
                imageView.setImageResource(okapi[position]);
            } else if (animal.equals("opossum")) {
                imageView.setImageResource(opossum[position]);
            } else if (animal.equals("osprey")) {
                imageView.setImageResource(osprey[position]);
            } else if (animal.equals("parakeet")) {
                imageView.setImageResource(parakeet[position]);
            } else if (animal.equals("peace_dove_with_olive_branch")) {
                imageView.setImageResource(peace_dove_with_olive_branch[position]);
            } else if (animal.equals("peacock")) {
                imageView.setImageResource(peacock[position]);
            } else if (animal.equals("pelican")) {
                imageView.setImageResource(pelican[position]);
            } else if (animal.equals("peregrine_falcon")) {
                imageView.setImageResource(peregrine_falcon[position]);
            } else {
                imageView.setImageResource(mallard_duck[position]);
            }
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem for this page, so removing
            // it undoes that call.
            container.removeView((ImageView) object);
        }
    }

    ImageView imageView;
    ViewPager viewpager;

    // FILE HANDLER
    private File save() {
        // The view must already be laid out: Bitmap.createBitmap rejects a zero width or height,
        // and this call sits outside the try below.
        int width = pv.getWidth();
        int height = pv.getHeight();
        Calendar c = Calendar.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // pv.draw runs the full onDraw stack, white background and in-progress pencil stroke
        // included, into this bitmap.
        pv.draw(canvas);
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, getString(R.string.app_name));
        // The result of mkdirs is not checked. If the folder cannot be created, the write below
        // fails, "Not saved" is shown and null is returned.
        dir.mkdirs();
        // The millisecond timestamp gives each save a new name, so earlier drawings are kept
        // rather than overwritten.
        String fileName = "image" + c.getTimeInMillis() + ".png";
        File file = new File(dir, fileName);
        try (OutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output. A failed
            // write makes compress return false.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("PNG not written");
            }
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Not saved", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The media scan is requested once the PNG is written.
        MediaScannerConnection.scanFile(Drawing_Activity.this,
                new String[]{file.getPath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        // Callers get the written PNG; null only comes from the catch above.
        return file;
    }

    public void share() {
        File save = save();
        if (save == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(save);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    /**
     * Works like save() but renders into a fixed 1200 by 1200 bitmap: pv.draw paints from the
     * top-left corner at the view's own size, so a smaller view leaves the rest transparent and a
     * larger one is cropped.
     */
    private File captureImage() {
        Calendar c = Calendar.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pv.draw(canvas);
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, getString(R.string.app_name));
        dir.mkdirs();
        String fileName = "image" + c.getTimeInMillis() + ".png";
        File file = new File(dir, fileName);
        try (OutputStream stream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("PNG not written");
            }
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Not saved", Toast.LENGTH_SHORT).show();
            return null;
        }
        MediaScannerConnection.scanFile(Drawing_Activity.this,
                new String[]{file.getPath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        return file;
    }
}
