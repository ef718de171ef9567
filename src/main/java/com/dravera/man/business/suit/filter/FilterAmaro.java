/*
 * Gamma 0.85 brightens mid-tones (0.5 becomes about 0.555). Blue gains 8%, red loses 4%, and the
 * corners dim to 0.7.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Brighter, cooler, with a light vignette.
 */
public class FilterAmaro extends LookFilter {

    public FilterAmaro(Context context) {
        super(""
                + "    vec3 c = pow(color, vec3(0.85)) * vec3(0.96, 1.0, 1.08);\n"
                + "    return c * vignette(0.3);\n");
    }
}
