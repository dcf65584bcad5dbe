/*
 * Holds one pending image load for ImageLoader: a target ImageView or a List, the URL, caching and
 * scaling flags, and the downloaded bytes. The loader fills data and calls deliver, or calls
 * deliverBytes with cached bytes, then clears the request, so delivery must come before clear.
 */
package com.lanmetra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.List;

/**
 * Class responsible for placing the image's byte-array in an ImageView.
 * Can also trigger any callbacks after the view has been populated.
 */
class ImageRequest {
    final ImageLoader loader;
    public ImageView view;
    public List list;
    public String url;
    public byte[] data;
    public boolean useCache;
    public boolean resize;
    private ImageCallback callback;

    public ImageRequest(ImageLoader loader, ImageView imageView, String imageUrl, boolean useCache, boolean useScaling,
                        ImageCallback callback) {
        this.loader = loader;
        this.view = imageView;
        this.url = imageUrl;
        // Starts as an empty array, which decodes to a null bitmap if it is delivered before any
        // download.
        this.data = new byte[0];
        this.useCache = useCache;
        this.resize = useScaling;
        this.callback = callback;
    }

    public ImageRequest(ImageLoader loader, List dataList, String imageUrl, boolean useCache, ImageCallback callback) {
        this.loader = loader;
        this.list = dataList;
        this.url = imageUrl;
        this.data = new byte[0];
        this.useCache = useCache;
        this.useCache = useCache;
        // List requests never scale; ImageLoader scales only when a view is set.
        this.resize = false;
        this.callback = callback;
    }

    public void deliver() {
        deliverBytes(data);
    }

    public void deliverBitmap(Bitmap b) {
        if (view != null) {
            loader.showBitmap(view, b, callback);
        }
    }

    public void deliverBytes(byte[] data) {
        if (list != null) {
            // The list gets the raw bytes; decoding still runs, but with no view nothing is shown
            // and no callback fires.
            list.add(data);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        deliverBitmap(bitmap);
    }

    public void clear() {
        this.view = null;
        this.list = null;
        this.url = null;
        this.data = null;
        this.callback = null;
    }
}
