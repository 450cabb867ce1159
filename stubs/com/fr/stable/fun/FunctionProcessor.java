package com.fr.stable.fun;

/**
 * Stand-in for the report engine's FunctionProcessor: a report feature's id and locale key.
 */
public interface FunctionProcessor {
    public int getId();

    public String getLocaleKey();
}
