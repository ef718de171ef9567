// Stand-in for the GPU image renderer's filter (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class bc extends v {

    public bc(PointF center, float[] color, float start, float end) {
    }
}
