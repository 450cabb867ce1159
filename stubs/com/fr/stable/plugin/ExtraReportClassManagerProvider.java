package com.fr.stable.plugin;

/**
 * Stand-in for the report engine's interface of the extension registry.
 */
public interface ExtraReportClassManagerProvider {
}
