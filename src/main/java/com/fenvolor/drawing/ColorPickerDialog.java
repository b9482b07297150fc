/*
 * Builds the swatch grid in code instead of from a layout. onCreate adds one fixed-size square
 * view for each entry of COLORS and connects each view's click to the listener given to the
 * constructor. The caller gets the chosen colour only through that callback, which runs just
 * before the dialog dismisses itself.
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;

/**
 * A plain palette of colour swatches. Tapping one passes its colour to the listener and closes
 * the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Fifteen colours in five columns make three full rows, shown row by row in this order.
     */
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN,
            Color.rgb(0, 128, 0), Color.CYAN, Color.BLUE, Color.MAGENTA,
            Color.rgb(128, 0, 128), Color.rgb(121, 85, 72), Color.rgb(255, 192, 203)};

    private final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because a window feature cannot be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(5);
        grid.setBackgroundColor(Color.LTGRAY);
        // This is 48 dp in pixels, truncated; at density 2.0 each swatch is 96 px square.
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // color is the final loop variable captured for each swatch, so each listener
                    // reports its own colour.
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }
}
