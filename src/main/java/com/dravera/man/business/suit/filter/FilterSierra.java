/*
 * Lowers contrast to 0.8 around a raised centre, mapping black to 0.15 and white to 0.95. It keeps
 * 85% of the colour, adds a warm tint and dims the corners to 0.75.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Faded and soft, low contrast, slightly warm.
 */
public class FilterSierra extends LookFilter {

    public FilterSierra(Context context) {
        super(""
                + "    vec3 c = (color - 0.5) * 0.8 + 0.55;\n"
                + "    return mix(vec3(luma(c)), c, 0.85) * vec3(1.03, 1.0, 0.95) * vignette(0.25);\n");
    }
}
