/*
 * Gives red a steep S-curve that clips below 0.05 and above 0.95 and green a gentle one, fits blue
 * into 0.15 to 0.85, and dims the corners to 0.5.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Cross-processed: contrasty red and green, lifted blue shadows, a vignette.
 */
public class FilterXproII extends LookFilter {

    public FilterXproII(Context context) {
        super(""
                + "    vec3 c = vec3(smoothstep(0.05, 0.95, color.r), smoothstep(0.0, 1.0, color.g), color.b * 0.7 + 0.15);\n"
                + "    return c * vignette(0.5);\n");
    }
}
