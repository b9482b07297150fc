package com.fenvolor.drawing;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric, and prints what the first screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class, launcher).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        System.out.println("Started " + info.activityInfo.name + ": " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.name);
            System.out.println((i + 1) + ". " + name.getText() + (activity.rewardValue(i) < 2 ? " (locked)" : ""));
        }
    }
}
