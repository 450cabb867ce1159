package com.fr.general;

/**
 * Stand-in for the report engine's GeneralUtils: loads a class by name.
 */
public class GeneralUtils {
    public static Class classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
