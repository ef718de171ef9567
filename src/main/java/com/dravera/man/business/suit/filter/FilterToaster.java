/*
 * Adds orange scaled by glow, which is 1 at the centre, 0 at the middle of each edge and about
 * -0.41 in the corners, where it subtracts. The corners also dim to 0.4.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Burnt orange glow in the centre, dark corners.
 */
public class FilterToaster extends LookFilter {

    public FilterToaster(Context context) {
        super(""
                + "    float glow = 1.0 - 2.0 * length(textureCoordinate - 0.5);\n"
                + "    vec3 c = color * vec3(1.0, 0.9, 0.75) + vec3(0.25, 0.1, 0.0) * glow;\n"
                + "    return c * vignette(0.6);\n");
    }
}
