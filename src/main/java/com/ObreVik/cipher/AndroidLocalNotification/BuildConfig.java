package com.ObreVik.cipher.AndroidLocalNotification;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
