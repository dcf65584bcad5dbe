/*
 * Loads images from URLs into ImageViews or lists one at a time, with an in-memory cache of raw
 * bytes keyed by URL. Callers add ImageRequests to the tail of a queue, or its head. processQueue
 * takes the next request only while the loading flag is false, then serves it from the cache or
 * starts a ContentLoader download. ImageLoadCallback brings the result back to onImageDownloaded,
 * or clears the request on error. Each path that finishes a request resets loading and calls
 * processQueue again, which keeps the queue draining.
 */
package com.lanmetra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.lanmetra.util.http.ContentLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ImageLoader {
    /**
     * Maps URL to byte[]; it grows until removeFromCache or clearCache, and holds the scaled bytes
     * when a request asked for resizing.
     */
    private HashMap cache = new HashMap();
    private Queue queue = new LinkedList();
    /**
     * True while a download is in flight; it is package-visible so ImageLoadCallback can reset it
     * on error.
     */
    boolean loading = false;

    /**
     * scales bitmap to desired width, while resizing the height appropriately
     */
    private Bitmap scaleBitmap(int desiredWidth, Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
        // Example: 800x600 scaled to width 400 gives desiredHeight (int)(600/2.0)=300 and both
        // scale factors 0.5, so the aspect ratio is kept up to truncation to a whole pixel.
        float desiredHeight = (float) (int) ((float)h / ((float)source.getWidth()/(float)desiredWidth));
		float scaleWidth = (float)desiredWidth/(float)w;
		float scaleHeight = desiredHeight/(float)h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }
    
    void showBitmap(ImageView view, Bitmap bitmap, ImageCallback callback) {
        view.setImageBitmap(bitmap);
        notifyCallback(callback, view);
    }

    private void notifyCallback(ImageCallback callback, ImageView image) {
        if (callback != null) {
            callback.onImageReady(image);
        }
    }

    private void startDownload(ImageRequest imageRequest) {
        // The loader is passed twice, becoming both imageLoader and owner of the callback.
        new ContentLoader(new ImageLoadCallback(this, imageRequest, this)).execute(new String[]{imageRequest.url});
    }

    void onImageDownloaded(byte[] bytes, ImageRequest imageRequest) {
        // A view not laid out yet has no width to scale to, so its image stays as loaded
        if (imageRequest.resize && imageRequest.view != null && imageRequest.view.getWidth() > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                Bitmap scaledBitmap = scaleBitmap(imageRequest.view.getWidth(), bitmap);
                // The rescaled bitmap is re-encoded so the cache and any list get the smaller
                // bytes; if decoding fails, the original bytes are kept.
                bytes = ImageUtils.toByteArray(scaledBitmap);
                scaledBitmap.recycle();
            }
        }
        imageRequest.data = bytes;
        // Only useCache decides storing; lookups elsewhere check the cache whatever this flag was.
        if (imageRequest.useCache) {
            cache.put(imageRequest.url, bytes);
        }
        // Delivery comes before loading is reset, so the image and callback are handled before the
        // next request can start.
        imageRequest.deliver();
        this.loading = false;
        processQueue();
    }

    /**
     * With a non-null first argument, matching is by view (equals) and the removed request is
     * cleared; otherwise matching is by URL, without clearing. Only the first match is removed.
     */
    private boolean cancelRequest(Object x, String url) {
        Iterator irs = this.queue.iterator();
        if (x != null) {
            while (irs.hasNext()) {
                ImageRequest ir = (ImageRequest) irs.next();
                if (ir.view != null && ir.view.equals(x)) {
                    irs.remove();
                    ir.clear();
                    return true;
                }
            }
        } else if (url != null) {
            while (irs.hasNext()) {
                ImageRequest ir = (ImageRequest) irs.next();
                if (ir.url.equals(url)) {
                    irs.remove();
                    return true;
                }
            }
        }
        return false;
    }

    private byte[] lookupCache(String url) {
        return cache.containsKey(url) ? (byte[])cache.get(url) : null;
    }

    /**
     * Cache hits and null URLs finish synchronously and recurse, so a run of N cached requests is
     * served within one call, N levels deep; a download leaves loading true until its callback.
     */
    final void processQueue() {
        Iterator irs = this.queue.iterator();
        if (!loading && irs.hasNext()) {
            this.loading = true;
            ImageRequest imageRequest = (ImageRequest) irs.next();
            irs.remove();
            if (imageRequest.url == null) {
                Log.e("ImageLoader", "No image URL to load");
                imageRequest.clear();
                loading = false;
                processQueue();
            } else if (getCached(imageRequest.url) != null) {
                imageRequest.deliverBytes(getCached(imageRequest.url));
                imageRequest.clear();
                loading = false;
                processQueue();
            } else {
                startDownload(imageRequest);
            }
        }
    }

    private byte[] getCached(String url) {
        return lookupCache(url);
    }

    /**
     * Pending requests are dropped without clear(); a download already in flight still completes
     * and delivers, and loading stays true until it does.
     */
    public void clearQueue() {
        this.queue.clear();
        this.queue = new LinkedList();
    }

    public void displayImage(ImageView view, String imageUrl, boolean useCache) {
        displayImage(view, imageUrl, useCache, false, null);
    }

    public void displayImage(ImageView view, String imageUrl, boolean useCache, ImageCallback callback) {
        displayImage(view, imageUrl, useCache, false, callback);
    }

    public void displayImage(ImageView view, String imageUrl, boolean useCache, boolean resize) {
        displayImage(view, imageUrl, useCache, resize, null);
    }

    /**
     * Cache lookup ignores useCache, which only controls storing. A hit is decoded and shown at
     * once on the calling thread, and drops any pending request for the same view. A miss is
     * queued last, replacing any pending request for the same view.
     */
    public void displayImage(ImageView view, String imageUrl, boolean useCache, boolean resize, ImageCallback callback) {
        if (view == null) {
            Log.e("ImageLoader", "ImageView is null");
        } 
        else if (imageUrl == null) {
        	TagLog.log("ImageLoader", "Image url is null");
        }
        else if (getCached(imageUrl) != null) {
        	TagLog.log("ImageLoader", "Cached " + imageUrl);
            // A request still queued for this view would later replace this image
            cancelRequest(view, imageUrl);
            byte[] data = getCached(imageUrl);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            showBitmap(view, bitmap, callback);
        } 
        else {
            enqueueImage(view, imageUrl, useCache, resize, callback);
        }
    }

    public void removeFromCache(String imageUrl) {
        cache.remove(imageUrl);
    }

    public void loadIntoList(List dataList, String imageUrl, boolean useCache) {
        loadIntoList(dataList, imageUrl, useCache, null);
    }

    public void loadIntoList(List dataList, String imageUrl, boolean useCache, ImageCallback callback) {
        // A cache hit appends the bytes to dataList at once and does not call callback; a miss
        // queues a list request.
        if (getCached(imageUrl) != null) {
            if (dataList != null) {
                dataList.add(getCached(imageUrl));
            }
        } else {
            queueList(dataList, imageUrl, useCache, callback);
        }
    }

    public void clearCache() {
        Log.i("ImageLoader", "Cache was emptied");
        cache.clear();
        cache = new HashMap();
    }

    public void queueImage(ImageView view, String imageUrl, boolean useCache, ImageCallback callback) {
        queueImage(view, imageUrl, useCache, false, callback);
    }

    public void queueImage(ImageView view, String imageUrl, boolean useCache, boolean useScaling, ImageCallback callback) {
        enqueueImageFirst(view, imageUrl, useCache, useScaling, callback);
    }

    public void queueList(List dataList, String imageUrl, boolean useCache, ImageCallback callback) {
        cancelRequest(dataList, imageUrl);
        queue.add(new ImageRequest(this, dataList, imageUrl, useCache, callback));
        processQueue();
    }

    public void enqueueImage(ImageView view, String imageUrl, boolean useCache, boolean useScaling, ImageCallback callback) {
        // Replaces a pending request for the same view, so a reused view ends up showing only its
        // latest URL.
        cancelRequest(view, imageUrl);
        queue.add(new ImageRequest(this, view, imageUrl, useCache, useScaling, callback));
        processQueue();
    }

    /**
     * Inserting at index 0 makes this the next request taken once any current download ends; it
     * does not interrupt that download.
     */
    public void enqueueImageFirst(ImageView view, String imageUrl, boolean useCache, boolean useScaling, ImageCallback callback) {
        cancelRequest(view, imageUrl);
        ((LinkedList)queue).add(0, new ImageRequest(this, view, imageUrl, useCache, useScaling, callback));
        processQueue();
    }
}
