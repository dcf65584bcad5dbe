/*
 * Builds AuthCredentials from XML rooted at data by attaching end-of-text listeners to an
 * android.sax element tree and running one SAX parse. Every listener writes into the same
 * credentials object, which parse returns only after Xml.parse finishes without throwing.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class AuthenticationParser {
    public AuthenticationParser() {
    }
    
    public AuthCredentials parse(String xmlString) 
    {
	final AuthCredentials xmlInfo = new AuthCredentials();
        RootElement root = new RootElement("data");
        Element bannerGroup = root.getChild("banner");
        
        Element message = root.getChild("authservice");
        message.setEndTextElementListener(new AuthServiceListener(this, xmlInfo));
        Element authLink = root.requireChild("handler");
        authLink.setEndTextElementListener(new AuthHandlerListener(this, xmlInfo));
        Element authLinkConfig = root.requireChild("link");
        authLinkConfig.setEndTextElementListener(new AuthLinkListener(this, xmlInfo));
        // Banner children are checked only when a banner element ends, so a document without
        // banner passes, but a banner lacking handler, link or image fails.
        Element bannerLink = bannerGroup.requireChild("handler");
        bannerLink.setEndTextElementListener(new AuthBannerHandlerListener(this, xmlInfo));
        Element bannerLinkConfig = bannerGroup.requireChild("link");
        bannerLinkConfig.setEndTextElementListener(new AuthBannerLinkListener(this, xmlInfo));
        Element bannerImage = bannerGroup.requireChild("image");
        bannerImage.setEndTextElementListener(new AuthBannerImageListener(this, xmlInfo));
        
        try
        {
	    Xml.parse(xmlString, root.getContentHandler());
	    Log.i("AuthenticationParser", "Parsed");
        }
        catch (Exception e)
        {
	    // Any exception, including a missing handler or link under data, drops the partly filled
	    // object and yields null.
	    Log.e("AuthenticationParser", e.toString());
	    return null;
        }   
        return xmlInfo;
    }
}
