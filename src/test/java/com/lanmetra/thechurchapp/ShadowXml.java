/*
 * Gives Robolectric a working android.util.Xml.parse. Both public overloads build a SAX
 * InputSource and hand it to one private parse, which runs a new JDK SAX reader with the caller's
 * ContentHandler. Parser exceptions reach the caller unchanged.
 */
package com.lanmetra.thechurchapp;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * The host's part: Robolectric lacks the native Expat parser behind android.util.Xml.parse, so the
 * JDK's namespace-aware SAX parser reads the documents instead. Registered in robolectric.properties.
 */
@Implements(Xml.class)
public class ShadowXml {
	@Implementation
	protected static void parse(String xml, ContentHandler handler) throws Exception {
		// A string input has no encoding to set, because its characters are read directly.
		parse(new InputSource(new StringReader(xml)), handler);
	}

	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws Exception {
		InputSource source = new InputSource(in);
		// Xml.Encoding names use underscores while SAX expects hyphenated charset names, so for
		// example UTF_8 becomes "UTF-8" and ISO_8859_1 becomes "ISO-8859-1".
		source.setEncoding(encoding.name().replace('_', '-'));
		parse(source, handler);
	}

	private static void parse(InputSource source, ContentHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the reader fill in localName and the namespace URI in the
		// handler's element callbacks.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(source);
	}
}
