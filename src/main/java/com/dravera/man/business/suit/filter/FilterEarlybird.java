/*
 * Keeps 60% of the colour, warms it by raising red and cutting blue, adds a small lift, and
 * darkens the corners to half.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Faded, warm sepia tone with a vignette.
 */
public class FilterEarlybird extends LookFilter {

    public FilterEarlybird(Context context) {
        super(""
                + "    vec3 c = mix(vec3(luma(color)), color, 0.6) * vec3(1.1, 0.98, 0.8) + vec3(0.05, 0.03, 0.0);\n"
                + "    return c * vignette(0.5);\n");
    }
}
