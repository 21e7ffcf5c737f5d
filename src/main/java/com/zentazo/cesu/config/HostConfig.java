/*
 * Holds one host list shared by the whole process; it stays empty until setHosts runs.
 */
package com.zentazo.cesu.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The API hosts read from the launch config, e.g. "http://api.example.com".
 */
public class HostConfig {

    private static List<String> hosts = new ArrayList<>();

    public static void setHosts(List<String> hostList) {
        // Stores the caller's list itself, so later changes to that list show up here.
        hosts = hostList;
    }

    public static List<String> getHosts() {
        return hosts;
    }
}
