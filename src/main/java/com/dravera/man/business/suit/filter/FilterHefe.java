/*
 * Contrast 1.25 about 0.5, colour pushed 30% past the original, red raised 8% and blue cut 12%,
 * corners down to 0.6.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Strong contrast and colour, warm, with a vignette.
 */
public class FilterHefe extends LookFilter {

    public FilterHefe(Context context) {
        super(""
                + "    vec3 c = (color - 0.5) * 1.25 + 0.5;\n"
                + "    c = mix(vec3(luma(c)), c, 1.3) * vec3(1.08, 1.0, 0.88);\n"
                + "    return c * vignette(0.4);\n");
    }
}
