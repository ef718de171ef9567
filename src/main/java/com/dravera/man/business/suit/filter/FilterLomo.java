/*
 * Applies an S-curve, so 0.25 becomes 0.156, then pushes colour 40% past the original and darkens
 * the corners to a tenth.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Saturated and contrasty, with dark corners.
 */
public class FilterLomo extends LookFilter {

    public FilterLomo(Context context) {
        super(""
                + "    vec3 c = smoothstep(0.0, 1.0, color);\n"
                + "    c = mix(vec3(luma(c)), c, 1.4);\n"
                + "    return c * vignette(0.9);\n");
    }
}
