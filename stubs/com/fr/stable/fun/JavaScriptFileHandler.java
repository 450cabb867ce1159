package com.fr.stable.fun;

/**
 * Stand-in for the report engine's plug-in interface of this name.
 */
public interface JavaScriptFileHandler extends WebFileHandler {
}
