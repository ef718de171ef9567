// Stand-in for the GPU image renderer's colour lookup filter (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

public class af extends bb {
}
