package com.ObreVik.cipher.AndroidTwitterPost;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
