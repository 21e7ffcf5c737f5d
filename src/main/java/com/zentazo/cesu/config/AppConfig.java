/*
 * Supplies the API base URL and the address the speed test pings.
 */
package com.zentazo.cesu.config;

public class AppConfig {

    /**
     * The address the speed test pings; the system property "cesu.ping.host" replaces it.
     */
    private static final String PING_HOST = "180.97.33.108";

    /**
     * Base URL of the API: the first host of the launch config.
     */
    public static String getBaseUrl() {
        // Throws IndexOutOfBoundsException while HostConfig is still empty, that is, before the
        // launch config has been stored.
        return HostConfig.getHosts().get(0);
    }

    public static String getPingHost() {
        return System.getProperty("cesu.ping.host", PING_HOST);
    }
}
