/*
 * Halves the colour, cuts green to 85%, darkens with gamma 1.2, and drops the corners to 0.2 of
 * their value.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Dark, muted purple tones and heavy corners.
 */
public class FilterSutro extends LookFilter {

    public FilterSutro(Context context) {
        super(""
                + "    vec3 c = mix(vec3(luma(color)), color, 0.5) * vec3(0.95, 0.85, 0.95);\n"
                + "    return pow(c, vec3(1.2)) * vignette(0.8);\n");
    }
}
