// Stand-in for the GPU image renderer's filter group (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class w extends v {

    public w(List<v> filters) {
    }
}
