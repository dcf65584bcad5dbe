/*
 * Builds a PhotoDetail from photo feed XML using Android's SAX element callbacks under
 * data/content. Listeners fill in the default image URL, the namespaced double image URL and the
 * description directly on the PhotoDetail. The buy, twitter, facebook and email children of
 * buttons all write into one shared SharingInfo, which is attached to the detail only when the
 * buttons element closes. A document without buttons therefore leaves getButtons null. Any failure
 * during parsing returns null instead of a partly filled detail.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import com.lanmetra.util.TextParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

public class PhotoDetailParser
{
	public PhotoDetail parse(String detailXml)
	{
		final PhotoDetail detail = new PhotoDetail();
		// A single instance is shared by every button listener so their values end up in one
		// object.
		final SharingInfo buttons = new SharingInfo();		
		
        /*
        <data>
            <content>
                <image>...</image>
                <double:image>...</double:image>
                <description>...</description>
                <buttons>
                    <email>
                        <to>...</to>
                        <subject>...</subject>
                        <body>...</body>
                    </email>                    
                </buttons>
            </content>
        </data>     		
		 */		
		
		RootElement msgRoot = new RootElement("data");
		Element content = msgRoot.getChild("content");
		// Elements that are declared but absent from the XML fire no callbacks, so their values
		// stay unset.
		Element btns = content.getChild("buttons");

		Element image = content.getChild("image");
		image.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				URL url = TextParser.parseUrl("PhotoDetailParser", body);
				detail.getImages().setDefaultUrl(url);
			}
		});

		// Matching is done by namespace and local name, so a plain image element sets the default
		// URL and the namespaced one sets the double URL.
		Element doubleImage = content.getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "image");
		doubleImage.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				URL url = TextParser.parseUrl("PhotoDetailParser", body);
				detail.getImages().setDoubleUrl(url);
			}
		});

		Element description = content.getChild("description");
		description.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				detail.setDescription(body);
			}
		});
		
		Element buy = btns.getChild("buy");
		Element buyLink = buy.getChild("link");
		// Each button listener gets this parser and the shared SharingInfo; the values they read
		// come from the text inside that link or post element.
		buyLink.setEndTextElementListener(new PhotoDetailBuyUrlListener(this, buttons));

		Element tweet = btns.getChild("twitter");
		Element tweetLink = tweet.getChild("link");
		tweetLink.setEndTextElementListener(new PhotoDetailTwitterUrlListener(this, buttons));
		Element tweetPost = tweet.getChild("post");
		tweetPost.setEndTextElementListener(new PhotoDetailTwitterPostListener(this, buttons));
		

		Element facebook = btns.getChild("facebook");
		Element facebookPost = facebook.getChild("post");
		facebookPost.setEndTextElementListener(new PhotoDetailFacebookPostListener(this, buttons));
		
		Element email = btns.getChild("email");
		Element emailSubject = email.getChild("subject");
		emailSubject.setEndTextElementListener(new PhotoDetailEmailSubjectListener(this, buttons));
		Element emailBody = email.getChild("body");
		emailBody.setEndTextElementListener(new PhotoDetailEmailBodyListener(this, buttons));

		// Fires once the buttons element closes, after all of its child listeners have run.
		btns.setEndElementListener(new EndElementListener()
		{
			@Override
			public void end()
			{
				detail.setButtons(buttons);
			}
		});
		
		// Parse the xml
		
		try {
			InputStream is = new ByteArrayInputStream(detailXml.getBytes());
			// Xml.parse runs every listener synchronously, so detail is fully filled in by the
			// time it returns.
			Xml.parse(is, Xml.Encoding.UTF_8, msgRoot.getContentHandler());
			Log.i("PhotoDetailParser", "Parsed");
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("PhotoDetailParser", "Error Parsing Photo Detail XML: " + ex.toString());
			return null;
		}
		
		return detail;
	}
}
