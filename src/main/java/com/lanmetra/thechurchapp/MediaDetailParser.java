/*
 * Turns a media detail XML body into a MediaDetail by wiring android.sax listeners onto a root
 * element tree and running one SAX parse. Each listener writes into one of the objects created per
 * call: the MediaDetail itself, a SharingInfo handed over when the sharing element ends, and two
 * ScreenConfig objects that collect a button's fields until that button's end listener runs. Video
 * URL elements go through resolveUrl, which follows redirects with a resolver built from a WebView
 * user agent string. After the parse, downloadable is cleared when the detail's URL is an offline
 * one.
 */
package com.lanmetra.thechurchapp;

import android.net.Uri;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;
import android.webkit.WebView;

import com.lanmetra.util.OfflineUrlUtil;
import com.lanmetra.util.TextParser;
import com.lanmetra.util.http.RedirectResolver;

import java.net.URL;

/**
 * Parses a media detail XML document with root "data" into a MediaDetail. Video URLs are
 * redirect-resolved as they are read.
 */
public class MediaDetailParser {

	/**
	 * Parses the body as a URL and then asks the resolver for its redirect target. A non-null
	 * target replaces the parsed URL, while any exception is logged and the URL parsed from the
	 * body is returned instead. The listeners call this during the parse, so each video element is
	 * resolved as it ends.
	 */
	final URL resolveUrl(final RedirectResolver resolver, final String body) {
		// resolve the base url
		URL finalUrl = TextParser.parseUrl("MediaDetailParser", body);

		try {
			// resolve the url
			Uri uri = resolver.resolve(Uri.parse(finalUrl.toString()));

			// check for resolution
			if (uri != null) {
				String urlString = uri.toString();
				finalUrl = TextParser.parseUrl("MediaDetailParser", urlString);
			}
		} catch (Exception e) {
			// log the failure
			Log.e("MediaDetailParser", e.toString());
		}

		// return the final URL
		return finalUrl;
	}

	/**
	 * Each call builds fresh listeners and result objects, so the parser keeps no state between
	 * parses. A missing required element or malformed XML surfaces as a RuntimeException wrapping
	 * the parse failure.
	 */
	public MediaDetail parse(final String rssFeed) {

		// build the resolver
		WebView wv = new WebView(TheChurchApp.getAppContext());
		// The WebView is used only to read the platform's default user agent string, which is
		// passed to the resolver.
		String userAgent = wv.getSettings().getUserAgentString();
		final RedirectResolver resolver = new RedirectResolver(userAgent);

		// we will need a return object
		final MediaDetail item = new MediaDetail();
		final SharingInfo photoInfo = new SharingInfo();
		// Two button configs, one for prebuttons and one for postbuttons; each instance is shared
		// by every button element in its group.
		final ScreenConfig firstNavigationHandlerPair = new ScreenConfig(true), secondNavigationHandlerPair = new ScreenConfig(
				true);

		// track some things
		RootElement root = new RootElement("data");
		Element headerElement = root.getChild("header");
		// requireChild makes android.sax fail the parse when content is absent, as with the title,
		// name and handler children required below.
		Element contentElement = root.requireChild("content");

		Element photoInfoElement = contentElement.getChild("sharing");

		// Chained getChild calls only describe paths; nothing needs to exist in the document for
		// these elements to be set up.
		Element firstButtonElement = contentElement.getChild("prebuttons").getChild("button");
		Element secondButtonElement = contentElement.getChild("postbuttons").getChild("button");

		Element audioItemElement = contentElement.getChild("audiomedia").getChild("audiogroup").getChild("audio");
		audioItemElement.getChild("link").setEndTextElementListener(new AudioGroupLinkListener(this, item));
		audioItemElement.getChild("downloadable").setEndTextElementListener(new AudioGroupDownloadableListener(this, item));

		headerElement.getChild("title").setEndTextElementListener(new DetailHeaderTitleListener(this, item));
		contentElement.requireChild("title").setEndTextElementListener(new DetailTitleListener(this, item));

		contentElement.getChild("subtitle").setEndTextElementListener(new DetailSubtitleListener(this, item));
		contentElement.getChild("description").setEndTextElementListener(new DetailDescriptionListener(this, item));

		// setup the double
		contentElement.getChild("image").setEndTextElementListener(new DetailImageListener(this, item));
		// The same image and albumart names under a second namespace get separate listeners, so a
		// namespaced element does not reach the plain one's listener.
		contentElement.getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "image").setEndTextElementListener(
				new DetailDoubleImageListener(this, item));

		// setup the alternative rows
		contentElement.getChild("alternativerows").getChild("row").setEndTextElementListener(new DetailAlternativeRowListener(this, item));

		// event details
		contentElement.getChild("eventdate").setEndTextElementListener(new EventDateListener(this, item));
		contentElement.getChild("eventenddate").setEndTextElementListener(new EventEndDateListener(this, item));

		// audio details
		contentElement.getChild("audio").setEndTextElementListener(new DetailAudioUrlListener(this, item));
		contentElement.getChild("albumart").setEndTextElementListener(new DetailAlbumArtListener(this, item));
		contentElement.getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "albumart").setEndTextElementListener(new DetailAlbumArtDoubleListener(this, item));
		contentElement.getChild("duration").setEndTextElementListener(new DurationListener(this, item));

		// video details
		contentElement.getChild("video").setEndTextElementListener(new VideoUrlListener(this, this, resolver, item));
		contentElement.getChild("rtsp").setEndTextElementListener(new RtspUrlListener(this, this, resolver, item));
		// Plain mp4 goes to Mp4UrlListener, while mp4360 has its own fallback listener.
		contentElement.getChild("mp4").setEndTextElementListener(new Mp4UrlListener(this, this, resolver, item));
		contentElement.getChild("mp4320").setEndTextElementListener(new Mp4320UrlListener(this, this, resolver, item));
		contentElement.getChild("mp4360").setEndTextElementListener(new Mp4360UrlListener(this, this, resolver, item));
		contentElement.getChild("mp4480").setEndTextElementListener(new Mp4480UrlListener(this, this, resolver, item));
		contentElement.getChild("mp4720").setEndTextElementListener(new Mp4720UrlListener(this, this, resolver, item));
		contentElement.getChild("mp41080").setEndTextElementListener(new Mp41080UrlListener(this, this, resolver, item));
		contentElement.getChild("mp42k").setEndTextElementListener(new Mp42kUrlListener(this, this, resolver, item));
		contentElement.getChild("mp44k").setEndTextElementListener(new Mp44kUrlListener(this, this, resolver, item));

		// Plain m3u8 is taken as the 320 quality.
		contentElement.getChild("m3u8").setEndTextElementListener(new M3u8UrlListener(this, this, resolver, item));
		contentElement.getChild("m3u8480").setEndTextElementListener(new M3u8480UrlListener(this, this, resolver, item));
		contentElement.getChild("m3u8720").setEndTextElementListener(new M3u8720UrlListener(this, this, resolver, item));
		contentElement.getChild("m3u81080").setEndTextElementListener(new M3u81080UrlListener(this, this, resolver, item));
		contentElement.getChild("m3u82k").setEndTextElementListener(new M3u82kUrlListener(this, this, resolver, item));
		contentElement.getChild("m3u84k").setEndTextElementListener(new M3u84kUrlListener(this, this, resolver, item));

		// sharing
		photoInfoElement.getChild("twitter").getChild("url").setEndTextElementListener(new MediaTwitterUrlListener(this, photoInfo));
		photoInfoElement.getChild("twitter").getChild("post").setEndTextElementListener(new MediaTwitterPostListener(this, photoInfo));

		photoInfoElement.getChild("facebook").getChild("post").setEndTextElementListener(new MediaFacebookPostListener(this, photoInfo));
		photoInfoElement.getChild("email").getChild("subject").setEndTextElementListener(new MediaEmailSubjectListener(this, photoInfo));
		photoInfoElement.getChild("email").getChild("body").setEndTextElementListener(new MediaEmailBodyListener(this, photoInfo));

		photoInfoElement.getChild("buy").getChild("url").setEndTextElementListener(new MediaBuyUrlListener(this, photoInfo));

		// after everything is finished successfully
		photoInfoElement.setEndElementListener(new MediaSharingListener(this, item, photoInfo));

		// buttons before the content
		firstButtonElement.getChild("nameandroid").setEndTextElementListener(new PreButtonNameAndroidListener(this, firstNavigationHandlerPair));
		// Each button's fields fill firstNavigationHandlerPair, and PreButtonEndListener gets the
		// item and that config when the button element ends.
		firstButtonElement.requireChild("name").setEndTextElementListener(new PreButtonNameListener(this, firstNavigationHandlerPair));

		firstButtonElement.getChild("handlerandroid").setEndTextElementListener(new PreButtonHandlerAndroidListener(this, firstNavigationHandlerPair));
		firstButtonElement.requireChild("handler").setEndTextElementListener(new PreButtonHandlerListener(this, firstNavigationHandlerPair));

		// Only linkandroid in the pre buttons is given the resolver; the post buttons' linkandroid
		// listener is not.
		firstButtonElement.getChild("linkandroid").setEndTextElementListener(new PreButtonLinkAndroidListener(this, this, resolver, firstNavigationHandlerPair));
		firstButtonElement.getChild("link").setEndTextElementListener(new PreButtonLinkListener(this, firstNavigationHandlerPair));

		firstButtonElement.setEndElementListener(new PreButtonEndListener(this, item, firstNavigationHandlerPair));

		// buttons after the content
		secondButtonElement.getChild("nameandroid").setEndTextElementListener(new PostButtonNameAndroidListener(this, secondNavigationHandlerPair));
		secondButtonElement.requireChild("name").setEndTextElementListener(new PostButtonNameListener(this, secondNavigationHandlerPair));

		secondButtonElement.getChild("handlerandroid").setEndTextElementListener(new PostButtonHandlerAndroidListener(this, secondNavigationHandlerPair));
		secondButtonElement.requireChild("handler").setEndTextElementListener(new PostButtonHandlerListener(this, secondNavigationHandlerPair));

		secondButtonElement.getChild("linkandroid").setEndTextElementListener(new PostButtonLinkAndroidListener(this, secondNavigationHandlerPair));
		secondButtonElement.getChild("link").setEndTextElementListener(new PostButtonLinkListener(this, secondNavigationHandlerPair));

		secondButtonElement.setEndElementListener(new PostButtonEndListener(this, item, secondNavigationHandlerPair));

		try {
			// Listeners fire during this call, so item is complete once it returns.
			Xml.parse(rssFeed, root.getContentHandler());

			// disable the item for offline urls
			URL streamUrl = item.getUrl();
			// When getUrl gives null, downloadable stays as parsed.
			if (streamUrl != null) {
				// check to see if its an offline url
				boolean isMissingHttp = OfflineUrlUtil.isOfflineUrl(streamUrl.toString());

				// the final check
				item.downloadable = item.downloadable && !isMissingHttp;
			}

			// log that we are done
			Log.i("MediaDetailParser", "Parsed");

			// return the results
			return item;
		} catch (Exception e) {
			// Any failure in the parse or the offline check is rethrown unchecked, so callers get
			// no partial item.
			throw new RuntimeException(e);
		}
	}
}
