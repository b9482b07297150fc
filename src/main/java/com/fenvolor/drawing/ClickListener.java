package com.fenvolor.drawing;

import android.view.View;

/**
 * Receives taps on the grid cells of ImageAdapter, with the tapped cell's position.
 */
public interface ClickListener
{
	/**
	 * position is the adapter position of the tapped cell, as ImageAdapter reports it.
	 */
	void itemClicked(View view, int position);
}
