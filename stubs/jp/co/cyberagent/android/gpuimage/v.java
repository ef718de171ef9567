// Stand-in for the GPU image renderer's filter, holding its vertex and fragment shader (no GPU here, so no shader runs).
package jp.co.cyberagent.android.gpuimage;

public class v {

    final String vertexShader;
    final String fragmentShader;

    public v() {
        this(null, null);
    }

    public v(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
