package com.fr.stable;

/**
 * Stand-in for the report engine's EnvChangedListener.
 */
public interface EnvChangedListener {
    public void envChanged();
}
