package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;

/**
 * Stand-in for the report engine's XMLableReader, over the JDK's DOM parser: a reader stands on
 * one element and hands it, then each of its child elements, to an XMLable.
 */
public class XMLableReader {
    private final Element element;
    private final boolean childNode;

    public XMLableReader(InputStream inputStream) throws Exception {
        this(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement(), false);
    }

    private XMLableReader(Element element, boolean childNode) {
        this.element = element;
        this.childNode = childNode;
    }

    public void readXMLObject(XMLable xmlable) {
        xmlable.readXML(new XMLableReader(element, false));
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                xmlable.readXML(new XMLableReader((Element) child, true));
            }
        }
    }

    public boolean isChildNode() {
        return childNode;
    }

    public String getTagName() {
        return element.getTagName();
    }

    public String getAttrAsString(String name, String defaultValue) {
        return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
    }
}
