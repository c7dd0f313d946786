package com.torsanix.colorball.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
