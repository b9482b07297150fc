/*
 * Feeds the Images list to a RecyclerView. onCreateViewHolder inflates an image_item cell, and
 * onBindViewHolder fills its thumbnail, overlay and name from the entry at that position. Each
 * holder forwards taps to the adapter's ClickListener. The list is kept by reference, so its size
 * and entries are read again on every count and bind.
 */
package com.fenvolor.drawing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Grid adapter: each cell shows the thumbnail with its overlay on top and the name below. A tap
 * is passed to the ClickListener with the cell's position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private List<Images> imagesList;
    private Context context;
    private ClickListener clicklistener;

    public ImageAdapter(List<Images> imagesList, Context context) {
        this.imagesList = imagesList;
        this.context = context;
    }

    public void setClickListener(ClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Images images = imagesList.get(position);
        holder.thumbnail.setImageResource(images.getImage());
        // The overlay is set on every bind because holders are reused; without it a recycled cell
        // could keep an earlier cell's lock.
        holder.overlay.setImageResource(images.getOverlay());
        holder.name.setText(images.getName());
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail, overlay;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            overlay = view.findViewById(R.id.overlay);
            name = view.findViewById(R.id.name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, not when the cell is bound, so it follows
            // later moves. The listener field is also read at that moment, so a listener set after
            // binding still applies.
            clicklistener.itemClicked(v, getAdapterPosition());
        }
    }
}
