/*
 * Declares the package's custom permission name as a string constant.
 */
package com.ralnorel.pureimovi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralnorel.pureimovi.permission.C2D_MESSAGE";
    }
}
