package com.torvenix.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The build-property lookup: server domains (API_DOMAIN, SYVIMEX_*_DOMAIN, DATA_REPORT_DOMAIN) and
 * access keys, read from build.properties beside this class, which ships with the app.
 * <p>
 * The value for the current environment (switchEnvironment: PRODUCT, TEST, JOIN, RELEASE, RAP) is
 * "ENV.KEY", else "KEY". The system property "pellanix.KEY" overrides a key, and "pellanix.server"
 * overrides every *_DOMAIN key, so a run or a test can point the app at a server on this machine.
 */
public final class Provider {

    private static final String FILE = "build.properties";
    private static final Properties PROPERTIES = load();
    private static volatile String environment = "PRODUCT";

    private Provider() {
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = Provider.class.getResourceAsStream(FILE)) {
            if (in != null) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /** Selects the environment whose "ENV.KEY" entries take precedence. */
    public static void switchEnvironment(String name) {
        if (name != null) {
            environment = name;
        }
    }

    public static String getEnvironment() {
        return environment;
    }

    /** The value of key, or "" when no setting names it. */
    public static String getValue(String key) {
        String value = System.getProperty("pellanix." + key);
        if (value == null && key.endsWith("_DOMAIN")) {
            value = System.getProperty("pellanix.server");
        }
        if (value == null) {
            value = PROPERTIES.getProperty(environment + "." + key);
        }
        if (value == null) {
            value = PROPERTIES.getProperty(key, "");
        }
        return value;
    }

    public static String getProperty(String key) {
        return getValue(key);
    }
}
