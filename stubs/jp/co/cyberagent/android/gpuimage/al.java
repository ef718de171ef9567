// Stand-in for the GPU image renderer's filter (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

public class al extends v {

    public al(float value) {
    }
}
