// Stand-in for the GPU image renderer's blend filter (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

public class at extends bb {
}
