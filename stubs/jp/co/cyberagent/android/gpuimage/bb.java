// Stand-in for the GPU image renderer's two-input filter, whose second image is set with a(Bitmap) (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class bb extends v {

    public void a(Bitmap bitmap) {
    }
}
