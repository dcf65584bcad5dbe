/*
 * Turns a feed's XML into a list of LocationRow entries, one for each field element. parse
 * collapses whitespace between tags and then builds a new instance, whose constructor registers
 * four field parsers in a fixed order. parseFields parses the XML, turns each field element back
 * into a string and hands it to the first registered parser whose isFieldXml accepts it. A field
 * that no parser accepts, or whose parser returns null, is skipped. A document that cannot be
 * parsed gives an empty list.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import com.lanmetra.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class OtherFieldsParser {
    /**
     * Parsers are tried in insertion order and the first one that accepts wins, so the order
     * decides which parser handles a field that several of them accept.
     */
    private List fieldParsers = new ArrayList();

    public OtherFieldsParser() {
        fieldParsers.add(new EmailShareForm());
        fieldParsers.add(new PhoneParamParser());
        fieldParsers.add(new HandlerParser());
        fieldParsers.add(new FieldParser());
    }

    public static List parse(String fullXml) {
        // strip out the extra space between tags
        String strippedXml = fullXml.replaceAll(">\\s*<", "><");
    
        // extract the otherfields node; the result is not used
        extractOtherFields(strippedXml);

        OtherFieldsParser farm = new OtherFieldsParser();
        return farm.parseFields(strippedXml);
    }

    private static String extractOtherFields(String fullXml) {
        String otherFieldsXml = null;
        try {
            Document xmlDoc = XmlUtil.parseXml(fullXml);
            NodeList list = xmlDoc.getElementsByTagName("otherfields");
            // Only the first otherfields element is used; the method returns null when there is
            // none or when parsing throws.
            if (list.getLength() > 0) {
                otherFieldsXml = XmlUtil.nodeToString(list.item(0));
            }
        } catch (Exception ex) {
            Log.e("OtherFieldsParser", ex.toString());
        }
        return otherFieldsXml;
    }

    public List parseFields(String fieldsXml) {
        List field = new ArrayList();
        Document xmlDoc = null;
    
        // Ensure we can load the document
        try {
            xmlDoc = XmlUtil.parseXml(fieldsXml);
        } catch (Exception ex) {
            Log.e("OtherFieldsParser", ex.toString());
            return field;
        }

        // iterate over all fields
        NodeList list = xmlDoc.getElementsByTagName("field");
        // getElementsByTagName returns every descendant field element in document order, including
        // nested ones.
        for (int i = 0; i < list.getLength(); i++) {
            String fieldXml = XmlUtil.nodeToString(list.item(i));
            LocationRow parsedField = createField(fieldXml);
            if (parsedField != null) {
                field.add(parsedField);
            }
        }

        return field;
    }
    
    private LocationRow createField(String fieldXml) {

        for (int i = 0; i < fieldParsers.size(); i++) {
            FieldParser parser = (FieldParser)fieldParsers.get(i);
            if (parser.isFieldXml(fieldXml)) {
                return parser.parse(fieldXml);
            }
        }

        return null;
    }
}
