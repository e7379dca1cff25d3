package com.bradator.lpad;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The library's settings, from lpad.properties beside this class. A system property "lpad.<key>"
 * overrides the file's value.
 */
public final class ConfigUtils {

    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = ConfigUtils.class.getResourceAsStream("lpad.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private ConfigUtils() {
    }

    /** The LPA server's host name or address. */
    public static String getServerHost() {
        return getConfig("server_host", "");
    }

    public static String getServerPort() {
        return getConfig("server_port", "8980");
    }

    public static String getConfig(String key, String defaultValue) {
        return System.getProperty("lpad." + key, SETTINGS.getProperty(key, defaultValue));
    }
}
