package com.fr.data.load;

/**
 * Stand-in for the report engine's LazyExecutionJob.
 */
public interface LazyExecutionJob {
}
