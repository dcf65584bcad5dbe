/*
 * Parses one event-detail XML string into a new EventDetails using android.sax. It registers an
 * end-of-text listener for each field under data/content, its location child and its sharing
 * child, then runs a single Xml.parse. Content and location fields write into the EventDetails,
 * while sharing fields fill a separate SharingInfo that SharingListener attaches when the sharing
 * element closes. Each call builds fresh objects, so nothing is shared between parses.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class EventDetailParser {

	public EventDetails parse(String xml) {

		// Instantiate the details object
		EventDetails details = new EventDetails();
		// Held apart from details until the sharing element closes.
		SharingInfo sharing = new SharingInfo();

		// Root element
		RootElement root = new RootElement("data");

		// requireChild makes content mandatory, so XML without it fails inside Xml.parse. Every
		// other element is optional and leaves its field unset when absent.
		Element content = root.requireChild("content");

		{
			Element location = content.getChild("location");

			{
				Element sharingElement = content.getChild("sharing");

				{
					content.getChild("title").setEndTextElementListener(
							new EventTitleListener(this, details));

					content.getChild("date").setEndTextElementListener(
							new EventDateTextListener(this, details));

					content.getChild("description").setEndTextElementListener(
							new EventDescriptionListener(this, details));

					content.getChild("signup").setEndTextElementListener(
							new EventSignupListener(this, details));

					content
							.getChild("emailaddress")
							.setEndTextElementListener(
									new EventEmailAddressListener(this, details));

					content.getChild("tel").setEndTextElementListener(
							new EventTelephoneListener(this, details));

					// Location
					location.getChild("name").setEndTextElementListener(
							new EventLocationNameListener(this, details));

					location.getChild("firstline").setEndTextElementListener(
							new EventFirstLineListener(this, details));

					location.getChild("secondline").setEndTextElementListener(
							new EventSecondLineListener(this, details));

					location.getChild("latitude").setEndTextElementListener(
							new EventLatitudeListener(this, details));

					location.getChild("longitude").setEndTextElementListener(
							new EventLongitudeListener(this, details));

					// Sharing
					sharingElement.getChild("twitter").getChild("url")
							.setEndTextElementListener(
									new SharingTwitterUrlListener(this, sharing));

					// Reuses the twitter child created for the url above, since getChild returns
					// the existing element for a name already requested.
					sharingElement.getChild("twitter").getChild("post")
							.setEndTextElementListener(
									new SharingTwitterPostListener(this,
											sharing));

					sharingElement.getChild("facebook").getChild("post")
							.setEndTextElementListener(
									new SharingFacebookPostListener(this,
											sharing));

					sharingElement.getChild("email").getChild("subject")
							.setEndTextElementListener(
									new SharingEmailSubjectListener(this,
											sharing));

					sharingElement.getChild("email").getChild("body")
							.setEndTextElementListener(
									new SharingEmailBodyListener(this, sharing));

					// Set the sharing photoinfo
					sharingElement.setEndElementListener(new SharingListener(
							this, details, sharing));
				}
			}
		}

		try {
			Xml.parse(xml, root.getContentHandler());
			Log.i("EventDetailParser", "Parsed");
		} catch (Exception e) {
			// Any parse failure, including a missing content element, is rethrown unchecked, so
			// callers never get a partly filled EventDetails.
			throw new RuntimeException(e);
		}

		return details;
	}

}
