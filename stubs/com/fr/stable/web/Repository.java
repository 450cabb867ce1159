package com.fr.stable.web;

/**
 * Stand-in for the report engine's Repository: what a request carries.
 */
public interface Repository {
    public String getHTTPRequestParameter(String name);
}
