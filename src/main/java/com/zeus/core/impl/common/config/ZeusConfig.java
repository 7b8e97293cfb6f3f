/*
 * Reads settings from JVM system properties, so a test can redirect requests before they run.
 */
package com.zeus.core.impl.common.config;

/**
 * description：SDK配置
 */
public class ZeusConfig {

    public static String getServerUrl() {
        return System.getProperty("zeus.server_url", "http://localhost:8089/");
    }

    public static boolean isTestPay() {
        return Boolean.getBoolean("zeus.test_pay");
    }

}
