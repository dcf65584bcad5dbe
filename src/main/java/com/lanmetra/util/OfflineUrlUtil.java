package com.lanmetra.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import com.lanmetra.thechurchapp.TheChurchApp;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class OfflineUrlUtil {

    /**
     * Open the offline file as an AssetFileDescriptor
     * @return AssetFileDescriptor
     */
    public static AssetFileDescriptor openOfflineFd(Context context, String url) {
        if (isOfflineUrl(url)) {
            try {
                String path = OfflineUrlUtil.toOfflinePath(url);
                return context.getAssets().openFd(path);
            } catch (Exception e) {
                Log.d("NetUtil", "Error getting file descriptor for offline file: " + e.toString());
            }
        }
        return null;
    }

    /*
     * Checks to see if the url is relative, uses URI file:// scheme or if the android.resource:// scheme was used.
     * Urls starting with "/" are not offline.
     * This does not check to see if the file exists.
     */
    public static boolean isOfflineUrl(String url) {
        boolean isOfflineUrl = false;
        try {
            URI uri = new URI(url);
            isOfflineUrl = !url.startsWith("/") && (!uri.isAbsolute() ||
                    "file".equals(uri.getScheme()) ||
                    "android.resource".equals(uri.getScheme()));
        }
        catch (Exception e) {
            Log.d("NetUtil", "Error checking for offline URL: " + url);
            e.printStackTrace();
        }
        return isOfflineUrl;
    }

    public static boolean offlineFileExists(String path) {
        try {
            InputStream inputStream = TheChurchApp.getAppContext().getAssets().open(path);
            // available() > 0 means an empty asset is reported as missing.
            boolean exists = inputStream.available() > 0;
            inputStream.close();
            if (exists) return true;
        } catch (Exception e) {
            Log.d("NetUtil", "Checking to see if \'" + path + "\' exists.  Attempted to open the file but " +
                    "couldn't so it\'s most likely not an offline file");
        }
        return false;
    }

    public static URL toUrl(String url) {
        URL castUrl = null;
        try {
            if (isOfflineUrl(url)) {
                URL offlineFileUri = resolveFileUrl(url);
                castUrl = offlineFileUri;
            }
            else {
                castUrl = new URL(url);
            }
        } catch (Exception e) {
            Log.e("NetUtil", e.toString());
            e.printStackTrace();
        }
        return castUrl;
    }

    /**
     * Returns a URI that points to the resource packaged within the APK.
     */
    public static Uri getResourceUri(String path) {
        String uriString = "android.resource://%s/%s";
        String packageName = "com.example.app";
        String offlinePath = toOfflinePath(path);
        String correctUriFormat = String.format(uriString, packageName, offlinePath);
        return Uri.parse(correctUriFormat);
    }

    /**
     * Returns a URI that points to the resource packaged within the apk.
     * For example, when calling getAssetUri("myvideo.m4v"), the resulting /// syntax would be used (everything that is offline)
     * file:///android_asset/folder/myvideo.m4v
     */
    public static Uri getAssetUri(String path) {
        String offlinePath = toOfflinePath(path);
        URL url = OfflineUrlUtil.toUrl(offlinePath);
        Uri fileUri;
        if (url != null) {
            String urlString = url.toString();
            // Correct the url format to point to the android_asset folder contained within assets/
            urlString = urlString.replaceFirst("localhost", "/android_asset");
            fileUri = Uri.parse(urlString);
        } else
            fileUri = Uri.parse(offlinePath);
        return fileUri;
    }

    /*
     * Converts an offline url to a path below the offline file folder; other urls are returned unchanged.
     */
    public static String toOfflinePath(String path) {
        // Keeps only the URL path, without a query, and drops one leading slash. "media/a.mp3"
        // becomes "${app.offlineFilePath}/media/a.mp3".
        if (isOfflineUrl(path)) {
            // URI, unlike URL, also takes the android.resource scheme
            String uripath = URI.create(path).getRawPath();
            return prefixOfflinePath(uripath.replaceFirst("^\\/", ""));
        }
        return path;
    }

    private static String prefixOfflinePath(String path) {
        String inspection = "${app.offlineFilePath}";
        // A path already holding the placeholder is not prefixed a second time.
        return path.contains(inspection) ? path : String.format("%s/%s", inspection, path);
    }

    private static URL resolveFileUrl(String uri) throws MalformedURLException, URISyntaxException {
        // MUST HAVE //localhost/ after the default file:// so that the resolve
        // function knows where to append the next segment of URI
        URI baseUri = new URI("file://localhost/");
        // Resolve the URL for one folder directly below to share the same scheme
        URI offlineFileUri = baseUri.resolve(uri);
        return offlineFileUri.toURL();
    }
}
