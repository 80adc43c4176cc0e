/*
 * Holds the app's custom permission names as string constants in a nested class; neither class
 * keeps any state.
 */
package org.valtebex.app;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "org.valtebex.app.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "org.valtebex.app.permission.MAPS_RECEIVE";

        public permission() {
        }
    }
}
