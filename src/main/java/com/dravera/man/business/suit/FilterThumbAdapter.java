/*
 * Reuses the frame thumbnail adapter unchanged, so filter thumbnails bind the same item layout and
 * drawable ids.
 */
package com.dravera.man.business.suit;

import android.content.Context;

/**
 * The filter thumbnails, shown the same way as the suit thumbnails.
 */
public class FilterThumbAdapter extends FrameThumbAdapter {

    public FilterThumbAdapter(Context context, int[] thumbs) {
        super(context, thumbs);
    }
}
