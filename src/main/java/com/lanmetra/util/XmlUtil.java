/*
 * Parses XML strings into DOM documents and writes a node tree back out as simplified markup.
 * nodeToString and childrenToString recurse into each other: elements become bare start and end
 * tags around their children, and character data is escaped again.
 */
package com.lanmetra.util;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtil {
	public static String nodeToString(Node node) {
        StringBuffer sb = new StringBuffer();
        // Comment and CDATA nodes are CharacterData too, so they come out as escaped plain text.
        if (node instanceof CharacterData) {
            // Text is escaped again, so the markup it may hold reads back as text.
            sb.append(node.getNodeValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        } else {
             String startTag = String.format("<%s>%s</%s>", node.getNodeName().replace("#",""), childrenToString(node), node.getNodeName().replace("#",""));
             if (startTag != null &&  !"".equals(startTag)) sb.append(startTag);
        }
        return sb.toString();
    }
	
	public static Document parseXml(String stringXml) throws IOException, ParserConfigurationException, SAXException {
        // The factory keeps its defaults, so the parser is not namespace-aware.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // Never load external entities
        dBuilder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // An empty source lets parsing go on with each external entity read as empty.
                return new InputSource(new StringReader(""));
            }
        });
        InputSource is = new InputSource();
        is.setCharacterStream(new StringReader(stringXml));
        return dBuilder.parse(is); 
	}
	
	private static String childrenToString(Node node) {
        StringBuffer sb = new StringBuffer();
        NodeList children = node.getChildNodes();
        for (int i=0;i< children.getLength();i++) {
            String childAsString = nodeToString(children.item(i));
            if (childAsString != null && !"".equals(childAsString)) sb.append(childAsString);
        }
        return sb.toString();
    }
}
