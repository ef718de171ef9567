/*
 * Raises red with gamma 0.7 (0.5 becomes 0.62), trims green, and squeezes blue into the range 0.1
 * to 0.65.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * A strong warm, orange cast.
 */
public class FilterLordKelvin extends LookFilter {

    public FilterLordKelvin(Context context) {
        super(""
                + "    return vec3(pow(color.r, 0.7), pow(color.g, 0.95) * 0.92, color.b * 0.55 + 0.1);\n");
    }
}
