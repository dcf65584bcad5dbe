/*
 * When the images element closes, passes the two lists filled by ImageListener and
 * ImageAltListener to MoreConfig. They are the same list objects, not copies, and if the feed has
 * no images element these setters never run, leaving both config lists null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class ImagesEndListener implements EndElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;
	final List images;
	final List altImages;
	
	ImagesEndListener(final MoreConfigParser parser, final MoreConfig config, final List images,
			final List altImages) {
		this.parser = parser;
		this.config = config;
		this.images = images;
		this.altImages = altImages;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.sax.EndElementListener#end()
	 */
	@Override
	public void end() {
		config.setImages(images);
		config.setAltImages(altImages);
	}

}
