// Stand-in for the GPU image renderer's tone curve filter (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

import java.io.InputStream;

public class ba extends v {

    public void a(InputStream curveFile) {
    }
}
