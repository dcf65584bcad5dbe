/*
 * ImageLoader calls onImageReady after setting a bitmap on the view.
 */
package com.lanmetra.util;

import android.widget.ImageView;

public interface ImageCallback {
	public void onImageReady(ImageView image);
}
