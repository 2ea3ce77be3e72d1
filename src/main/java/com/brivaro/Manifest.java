package com.brivaro;

public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name, prefixed with the application id com.brivaro.
         */
        public static final String JPUSH_MESSAGE = "com.brivaro.permission.JPUSH_MESSAGE";
    }
}
