// Stand-in for the GPU image renderer: it keeps the filter and returns the bitmap it is given (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

    v filter;

    public a_2(Context context) {
    }

    public void a(v filter) {
        this.filter = filter;
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap;
    }
}
