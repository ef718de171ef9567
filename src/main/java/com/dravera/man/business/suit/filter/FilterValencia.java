/*
 * Scales colour to 90% and adds a warm offset, so black becomes (0.08, 0.05, 0.02), then warms the
 * result further.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Warm and slightly faded.
 */
public class FilterValencia extends LookFilter {

    public FilterValencia(Context context) {
        super(""
                + "    vec3 c = color * 0.9 + vec3(0.08, 0.05, 0.02);\n"
                + "    return c * vec3(1.05, 1.0, 0.9);\n");
    }
}
