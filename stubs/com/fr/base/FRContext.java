package com.fr.base;

import com.fr.general.FRLogger;

/**
 * Stand-in for the report engine's FRContext: gives the engine's logger.
 */
public class FRContext {
    public static FRLogger getLogger() {
        return FRLogger.getLogger();
    }
}
