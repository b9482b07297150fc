package com.fenvolor.drawing;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, under Robolectric, and prints what the first screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        ScrollingActivity activity = ScrollingActivityTest.launch();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        System.out.println("Started " + activity.getClass().getName() + ": " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView name = ScrollingActivityTest.cell(activity, i).itemView.findViewById(R.id.name);
            // Positions print from 1. A cell is marked locked while its reward value is below 2.
            System.out.println((i + 1) + ". " + name.getText() + (activity.rewardValue(i) < 2 ? " (locked)" : ""));
        }
    }
}
