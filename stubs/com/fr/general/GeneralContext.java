package com.fr.general;

import com.fr.stable.EnvChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the report engine's GeneralContext: the current environment's folder, and the
 * listeners told when it changes.
 */
public class GeneralContext {
    private static final List<EnvChangedListener> ENV_CHANGED_LISTENERS = new CopyOnWriteArrayList<EnvChangedListener>();
    private static volatile String envFolder;

    public static String getEnvFolder() {
        return envFolder;
    }

    public static void setEnvFolder(String folder) {
        envFolder = folder;
        for (EnvChangedListener listener : ENV_CHANGED_LISTENERS) {
            listener.envChanged();
        }
    }

    public static void addEnvChangedListener(EnvChangedListener listener) {
        ENV_CHANGED_LISTENERS.add(listener);
    }
}
