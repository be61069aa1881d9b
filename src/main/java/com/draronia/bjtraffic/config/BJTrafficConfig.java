package com.draronia.bjtraffic.config;

/**
 * Build switches of the older HTTP classes. SERVER_DEBUG sends HttpRequester's requests to the
 * debug server instead of the release one.
 */
public class BJTrafficConfig {

    public static boolean SERVER_DEBUG = false;
}
