/*
 * Holds one custom permission name as a constant, so code can refer to it by field instead of by
 * literal.
 */
package com.lordator.kww;

public final class Manifest {
    public static final class permission {
        public static final String kww = "getui.permission.GetuiService.com.mohe.kww";
    }
}
