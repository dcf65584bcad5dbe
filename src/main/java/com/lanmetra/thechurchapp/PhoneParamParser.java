/*
 * Recognises phone handler XML and wires SAX listeners that fill a NumberedParam with the phone
 * number. isFieldXml is a regex pre-check: the XML must be a phone handler, pass the parent's
 * check, and contain either a param element or a number element inside params. setupListeners then
 * binds both of those locations to the parser's item, and both factory methods supply a
 * NumberedParam so that item can be cast.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.util.regex.Pattern;

/**
 * Parses phone items, whose number is given in a param tag or in a number tag nested in params.
 *
 */
public class PhoneParamParser extends HandlerParser {
    
    @Override
    public Boolean isFieldXml(String xml) {
        
        // the field must be a phone item
        if (!matchesHandler(xml, "phone")) {
            return false;
        }
        
        boolean hasNumber = super.isFieldXml(xml);
        
        // also check for a param tag
        boolean hasParam = this.hasParam(xml);
        
        // or check for a number tag nested in params
        boolean hasParams = this.hasParams(xml);
        
        return hasNumber && (hasParam || hasParams);
    }
    
    private boolean hasParam(String xml) {
        // Matches, case-insensitively, a param element holding only digits, including none;
        // "<param>555</param>" and "<param></param>" match but "<param>555-1</param>" does not.
        String pattern = String.format("<%s>[0-9]*</%s>", "param", "param");
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(xml).find();
    }
    
    private boolean hasParams(String xml) {
        // Without DOTALL the dots stop at line breaks, so params, its number child and the closing
        // tag must sit on one line; the digits-only rule is the same as for param.
        String pattern = String.format("<%s>.*<%s>[0-9]*</%s>.*</%s>", "params", "number", "number", "params");
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(xml).find();
    }
    
    protected NumberedParam createParams() {
        return new NumberedParam();
    }
    
    @Override
    protected void parseContent(String msg) {
        super.parseContent(msg);
    }

    @Override 	
    protected void setupListeners() {
        super.setupListeners();
        // Runs after super.setupListeners() so the parent's bindings come first; the cast holds
        // when item was made by createItem or createHandlerEntry, both of which return a
        // NumberedParam.
        this.bindChild(this.rootElement.getChild("params"), "number", this
                .createValueListener((NumberedParam) this.item));
        this.bindField("param", this.createNumberListener((NumberedParam) this.item));
    }
    
    /*
     * item listener methods
     */
    private EndTextElementListener createValueListener(final NumberedParam item) {
        return new ParamValueListener(this, item);
    }
    
    private EndTextElementListener createNumberListener(final NumberedParam item) {
        return new ParamNumberListener(this, item);
    }

    @Override
    protected HandlerEntry createHandlerEntry() {
        // Each call builds a new NumberedParam; createItem does the same, so the two never share
        // an instance.
        return this.createParams();
    }

    @Override
    protected LocationRow createItem() {
        return this.createParams();
    }
}
