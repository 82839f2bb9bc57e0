package net.jalnevio.managerClient;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
