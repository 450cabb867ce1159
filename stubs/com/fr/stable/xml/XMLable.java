package com.fr.stable.xml;

/**
 * Stand-in for the report engine's XMLable: an object that reads itself from an XML element.
 */
public interface XMLable {
    public void readXML(XMLableReader reader);

    public void writeXML(XMLPrintWriter writer);
}
