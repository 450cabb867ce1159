package com.fr.stable.fun;

/**
 * Stand-in for the report engine's web service interface.
 */
public interface Service {
}
