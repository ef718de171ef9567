/*
 * Mixes 20% of a pale yellow into every pixel, keeps 80% of the colour, and brightens every
 * channel by 0.05.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Bright with a yellow wash and softer colour.
 */
public class FilterWalden extends LookFilter {

    public FilterWalden(Context context) {
        super(""
                + "    vec3 c = mix(color, vec3(1.0, 0.95, 0.6), 0.2);\n"
                + "    return mix(vec3(luma(c)), c, 0.8) + 0.05;\n");
    }
}
