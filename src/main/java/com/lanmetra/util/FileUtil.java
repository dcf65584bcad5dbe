/*
 * Helpers for files and downloads: reading streams and bundled assets into strings, fetching a URL
 * into a file under the app's directory on external storage, and pulling a lower-case extension
 * out of a URL path. Storage access goes through updateExternalStorageState, which refreshes two
 * static flags that saveToExternalStorage reads right afterwards, so that check runs before each
 * save. A save then creates the directory, opens the file and hands the stream to
 * downloadToStream, which takes it over and closes it.
 */
package com.lanmetra.util;

import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;

import com.lanmetra.thechurchapp.TheChurchApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileUtil {
	/**
	 * Set only by updateExternalStorageState; both stay false until that method has run.
	 */
	private static boolean externalReadable = false;
	private static boolean externalWritable = false;
	
	public static AssetManager getAssets() {
		return TheChurchApp.getAppContext().getAssets();
	}
	
	/**
	 * Reads until read() returns -1. The whole stream is decoded at once with the platform default
	 * charset, so no character is split between chunks.
	 */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream everything = new ByteArrayOutputStream();
		int bytesRead = 0;
		byte[] buffer = new byte[4096];

		// The stream is not closed here; callers such as readAssetFile close it themselves.
		while ((bytesRead = is.read(buffer)) != -1) {
			everything.write(buffer, 0, bytesRead);
		}

		return everything.toString();
	}

    public static String readAssetFile(String filePath) {
        String fileContents = null;
        try {
            // A missing asset makes open throw IOException, so the method returns null instead of
            // failing and callers must check for null.
            InputStream asset = getAssets().open(filePath);
            try {
                fileContents = readStream(asset);
            } finally {
                asset.close();
            }
        } catch (IOException e) {
            Log.e("FileUtil", e.toString());
        }
        return fileContents;
    }
	
	/**
	 * Copies the whole response into out and closes both streams. Any IOException is logged and
	 * gives false. The progress bar is not touched.
	 */
	private static boolean downloadToStream(String url, FileOutputStream out, ProgressBar progressBar) {
		boolean result = false;
		
        URL u;
        InputStream is = null;
		try {
			u = new URL(url);
			is = u.openConnection().getInputStream();
		
			byte[] buffer = new byte[8 * 1024];
			int bytesRead;
			
			// The copy ends when read reports end of stream; bytes are written as received, with
			// no decoding.
			while ((bytesRead = is.read(buffer)) > 0) {
			  out.write(buffer, 0, bytesRead);
			}

			result = true;
		}
		catch (IOException e) {
			Log.e("FileUtil", e.toString(), e);
		}
		finally {
			try {
				if (is != null)
					is.close();          
				// out is closed here on success and on failure, so the caller must not write to it
				// after this call.
				out.close();
			} catch (IOException e) {
				Log.e("FileUtil", e.toString(), e);
				// A failed close also reports false, even when every byte was already copied.
				result = false;
			}
		}
		
		return result;
	}

	public static boolean saveToExternalStorage(String url, String filePath, ProgressBar progressBar) {
		boolean result = false;
		
		// Refreshes the static flag read on the next line; without this call it would keep its
		// last value, or false if never checked.
		updateExternalStorageState();
		
		if (!externalWritable) {
			Log.w("FileUtil", "Could not save file, external storage is not writable");
			return false;
		}
		
		File dir = getExternalFilesDir();
		
		// mkdirs returns false both on failure and when the directory already exists, so the
		// outcome is judged by exists() instead.
		dir.mkdirs();
		
		if (!dir.exists()) {
			Log.w("FileUtil", dir.toString() + " does not exist");
		}
		else {
			File file = new File(dir, filePath);

			FileOutputStream out;
			try {
				// createNewFile does nothing for an existing file, and the FileOutputStream below
				// then truncates it, so an earlier download under the same name is overwritten.
				file.createNewFile();
				out = new FileOutputStream(file);

				// The stream is handed over here and closed by downloadToStream on every path.
				result = downloadToStream(url, out, progressBar);
			}
			catch (IOException e) {
				Log.e("FileUtil", "[creating file in external storage] " + e.toString(), e);
			}
		}

		return result;
	}

	public static String getFileExtension(String url) {
		if (url == null) {
			return null;
		}

		String extension = "";

		// Example: "song.MP3?v=2" gives i=4, remainder "MP3?v=2", split on non-word characters
		// into ["MP3","v","2"], result "mp3"; a string with no dot gives "".
		int i = url.lastIndexOf(".");

		if (i < 0) {
			return extension;
		}

		String filenameWithoutExtension = url.substring(0, i);
		String extensionWithoutItalics = url.substring(++i, url.length());
		String[] out = extensionWithoutItalics.split("\\W");

		extension = out != null ? out[0].toLowerCase() : "";

		return extension;
	}

	/*
	 * Checks if external storage is available for read and write
	 */
	public static void updateExternalStorageState() {
		String state = Environment.getExternalStorageState();
		// Mounted means readable and writable, mounted read-only means readable only, and every
		// other state (removed, shared, checking and so on) allows neither.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			externalWritable = true;
			externalReadable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			externalReadable = true;
			externalWritable = false;
		} else {
			externalWritable = false;
			externalReadable = false;
		}
	}

	/**
	 * Get a path to the external files directory for a clean separation from other app directories.
	 * @return File object pointing to the app files directory
	 */
	public static File getExternalFilesDir() {
		File sdCard = Environment.getExternalStorageDirectory();
		// Yields <external root>/Android/data/<package name from AppUtil>/files; the directory is
		// not created here.
		return new File(sdCard, "/Android/data/" + AppUtil.getPackageName() + "/files");
	}
	
	public static void ensureDirectory(String path) {
		File file = new File(path);
		
		// mkdirs also creates missing parents; its result is not checked, so the directory may
		// still be absent afterwards.
		if (!file.isDirectory()) {
			file.mkdirs();
		}
	}
}
