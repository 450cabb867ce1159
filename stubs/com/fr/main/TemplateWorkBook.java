package com.fr.main;

/**
 * Stand-in for the report engine's TemplateWorkBook.
 */
public interface TemplateWorkBook {
}
