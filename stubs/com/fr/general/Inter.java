package com.fr.general;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the report engine's Inter: texts by locale key, from the locale.properties that
 * the library ships beside this package's name.
 */
public class Inter {
    private static final Properties TEXTS = new Properties();

    static {
        try (Reader reader = new InputStreamReader(Inter.class.getResourceAsStream("locale.properties"), StandardCharsets.UTF_8)) {
            TEXTS.load(reader);
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
        }
    }

    public static String getLocText(String key) {
        return TEXTS.getProperty(key, key);
    }
}
