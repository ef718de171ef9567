/*
 * Converts each pixel to luma and stretches it by 1.2 about 0.5, so 0.25 becomes 0.2; all three
 * channels come out equal.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Black and white with a little more contrast.
 */
public class FilterInkwell extends LookFilter {

    public FilterInkwell(Context context) {
        super(""
                + "    float l = (luma(color) - 0.5) * 1.2 + 0.5;\n"
                + "    return vec3(l);\n");
    }
}
