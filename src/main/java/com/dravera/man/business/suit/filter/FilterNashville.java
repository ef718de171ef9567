/*
 * Cuts green and blue in the highlights and adds a violet lift that fades as each channel
 * brightens, so black becomes (0.12, 0.05, 0.15). Colour is then boosted 10%.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Peach highlights and lifted, violet shadows.
 */
public class FilterNashville extends LookFilter {

    public FilterNashville(Context context) {
        super(""
                + "    vec3 c = color * vec3(1.0, 0.9, 0.75) + vec3(0.12, 0.05, 0.15) * (1.0 - color);\n"
                + "    return mix(vec3(luma(c)), c, 1.1);\n");
    }
}
