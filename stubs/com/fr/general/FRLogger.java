package com.fr.general;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the report engine's logger, over java.util.logging's "com.fr" logger.
 */
public class FRLogger {
    private static final FRLogger LOGGER = new FRLogger();
    private final Logger logger = Logger.getLogger("com.fr");

    public static FRLogger getLogger() {
        return LOGGER;
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }
}
