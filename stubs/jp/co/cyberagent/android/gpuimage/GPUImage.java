// Stand-in for the GPU image renderer: it keeps the filter and returns the bitmap it is given (no GPU here, so no shader runs).
// The filters are the library's own; the build leaves out only the library's GPUImage class, which this replaces.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    GPUImageFilter filter;

    /**
     * No check for OpenGL ES 2.0 support is made here, unlike the library, which throws without
     * it.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
