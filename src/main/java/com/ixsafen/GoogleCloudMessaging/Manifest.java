package com.ixsafen.GoogleCloudMessaging;

public final class Manifest {
    public static final class permission {
        /**
         * Holds the game's package name, not this package's, and matches the ObreVik Manifest.
         */
        public static final String C2D_MESSAGE="com.ObreVik.cipher.permission.C2D_MESSAGE";
    }
}
