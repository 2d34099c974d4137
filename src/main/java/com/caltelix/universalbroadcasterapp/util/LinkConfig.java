package com.caltelix.universalbroadcasterapp.util;

/**
 * Process-wide flags of the start screen.
 */
public class LinkConfig {

    /** True once the splash has been shown in this process; later visits skip its delay. */
    public static boolean SPLASHCHECK = false;
    /** Default of the stored APP_TERMS_CONDITIONS flag (the app's own terms accepted). */
    public static boolean TERMS_CONDITION_BOOLEAN = false;
    /** Default of the stored BROADCASTER_TERMS_CONDITIONS flag (the broadcaster's terms accepted). */
    public static boolean BROAD_TERMS_CONDITION_BOOLEAN = false;
}
