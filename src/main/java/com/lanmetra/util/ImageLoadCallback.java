/*
 * Listens for one ImageLoader download. Success hands the bytes to the loader and failure drops
 * the request; either way the loader's queue moves on.
 */
package com.lanmetra.util;

import android.util.Log;

import com.lanmetra.util.http.LoadListener;

class ImageLoadCallback extends LoadListener {
    final ImageRequest request;
    final ImageLoader owner;
    final ImageLoader imageLoader;

    ImageLoadCallback(ImageLoader loader, ImageRequest req, ImageLoader callingLoader) {
        this.imageLoader = loader;
        this.request = req;
        this.owner = callingLoader;
    }

    @Override
    public void onError(Exception e) {
        Log.e("Lanmetra ImageLoader", "Error loading " + request.url + ": " + e.toString());
        e.printStackTrace();
        request.clear();
        // Resetting loading before processQueue is what lets the next queued request start;
        // otherwise the queue would stall.
        owner.loading = false;
        owner.processQueue();
    }

    @Override
    public void onLoaded(byte[] data) {
        Log.d("Lanmetra ImageLoader", "Image Loaded: " + request.url);
        owner.onImageDownloaded(data, request);
        request.clear();
    }
}
