package com.fr.stable.bridge;

import com.fr.stable.xml.XMLable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the report engine's StableFactory: XML descriptions and marked classes by key.
 */
public class StableFactory {
    private static final Map<String, XMLable> XML_DESCRIPTIONS = new ConcurrentHashMap<String, XMLable>();
    private static final Map<String, Class> MARKED_CLASSES = new ConcurrentHashMap<String, Class>();

    public static void registerXMLDescription(String key, XMLable description) {
        XML_DESCRIPTIONS.put(key, description);
    }

    public static XMLable getXMLDescription(String key) {
        return XML_DESCRIPTIONS.get(key);
    }

    public static void registerMarkedClass(String key, Class markedClass) {
        MARKED_CLASSES.put(key, markedClass);
    }

    public static Class getMarkedClass(String key) {
        return MARKED_CLASSES.get(key);
    }
}
