/*
 * Holds one permission-name string constant in a nested permission class.
 */
package com.mivenor.caplinkproject;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.mivenor.caplinkproject.permission.C2D_MESSAGE";
    }
}
