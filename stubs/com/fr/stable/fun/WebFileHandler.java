package com.fr.stable.fun;

/**
 * Stand-in for the report engine's plug-in interface that names web files and their encoding.
 */
public interface WebFileHandler {
    public String[] pathsForFiles();

    public String encode();
}
