package com.fr.stable.xml;

/**
 * Stand-in for the report engine's XML writer; this library writes no XML.
 */
public class XMLPrintWriter {
}
