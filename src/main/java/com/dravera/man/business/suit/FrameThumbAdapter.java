/*
 * Feeds a RecyclerView one thumbnail per drawable id. Each row inflates the item_thumb layout and
 * shows the id at its position, and the row count is the array length.
 */
package com.dravera.man.business.suit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one thumbnail a drawable id, in the order of the array.
 */
public class FrameThumbAdapter extends RecyclerView.Adapter<FrameThumbAdapter.ThumbHolder> {

    private final Context context;
    /**
     * The array is held by reference, not copied, and nothing here calls notify, so changed
     * entries appear only when rows rebind.
     */
    private final int[] thumbs;

    public FrameThumbAdapter(Context context, int[] thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be an ImageView, because binding casts itemView to one.
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(thumbs[position]);
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(View itemView) {
            super(itemView);
        }
    }
}
