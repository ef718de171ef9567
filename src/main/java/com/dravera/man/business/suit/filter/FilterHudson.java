/*
 * Gamma 0.9 brightens, red drops to 92%, blue rises to 112%, and the corners fall to 0.65.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Bright and cold, with a vignette.
 */
public class FilterHudson extends LookFilter {

    public FilterHudson(Context context) {
        super(""
                + "    vec3 c = pow(color, vec3(0.9)) * vec3(0.92, 1.0, 1.12);\n"
                + "    return c * vignette(0.35);\n");
    }
}
