package com.fr.page;

/**
 * Stand-in for the report engine's PageSetProvider.
 */
public interface PageSetProvider {
}
