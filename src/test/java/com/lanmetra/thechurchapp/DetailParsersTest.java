/*
 * Feeds small XML documents straight to MediaDetailParser and EventDetailParser and checks which
 * values land in which fields. detail() wraps the media fields in a data/content element that
 * already has a title, and a document without a title or content must throw a RuntimeException.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class DetailParsersTest {
	static MediaDetail detail(String content) {
		return new MediaDetailParser().parse("<data><content><title>T</title>" + content + "</content></data>");
	}

	@Test
	public void theHighestMp4IsTheVideoChosen() {
		// With m3u8, 360 mp4 and 1080 mp4 streams all present, the 1080 mp4 is chosen; when the
		// m3u8 is the only stream, it is used.
		MediaDetail item = detail("<m3u81080>http://v.example/a.m3u8</m3u81080><mp4>http://v.example/360.mp4</mp4><mp41080>http://v.example/1080.mp4</mp41080>");
		assertEquals("http://v.example/1080.mp4", item.getStreamUrl().toString());
		assertEquals("http://v.example/a.m3u8", detail("<m3u81080>http://v.example/a.m3u8</m3u81080>").getStreamUrl().toString());
	}

	@Test
	public void aButtonsAndroidLinkWinsOverItsLink() {
		MediaDetail item = detail("<prebuttons><button><name>B</name><handler>plain</handler><link>http://x.example/a.xml</link>"
				+ "<linkandroid>http://x.example/b.xml</linkandroid></button></prebuttons>");
		// linkandroid takes the place of link in the button's active handler intent.
		assertEquals("http://x.example/b.xml", item.preButtons.get(0).getActiveHandler().getDataString());
	}

	@Test
	public void aDetailWithoutTitleIsRefused() {
		try {
			new MediaDetailParser().parse("<data><content><subtitle>S</subtitle></content></data>");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void eventDescriptionAndSignupGoToTheirOwnFields() {
		EventDetails event = new EventDetailParser().parse("<data><content><title>T</title><description>Carols</description>"
				+ "<signup>http://x.example/signup</signup></content></data>");
		assertEquals("Carols", event.description);
		assertEquals("http://x.example/signup", event.signupUrl.toString());
		try {
			// A data element with only a header and no content must throw too.
			new EventDetailParser().parse("<data><header/></data>");
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
