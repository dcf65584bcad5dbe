/*
 * Extracts the first entry of the zipped raw resource R.raw.spub into the database file spub.db
 * and reports to an UnzipListener. onEntryStarted fires on the calling thread before the AsyncTask
 * starts; all later callbacks run on the main thread.
 */
package com.lanmetra.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanmetra.thechurchapp.generic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips the sPub database that ships zipped as a raw resource to the app's database path.
 */
public class SPubHelper {
	private static final String DATABASE = "spub.db";

	public static String getMainDatabasePath() {
		return AppUtil.getContext().getDatabasePath(DATABASE).getPath();
	}

	/**
	 * Reports the start at once, then extracts off the main thread and reports progress, the end
	 * or the error on the main thread.
	 */
	public static void decompressDatabase(final UnzipListener listener) {
		final Context context = AppUtil.getContext();
		final File target = new File(getMainDatabasePath());
		listener.onEntryStarted(target.getPath());
		new AsyncTask<Void, Integer, Exception>() {
			@Override
			protected Exception doInBackground(Void... params) {
				try {
					// The database directory may not exist yet, and FileOutputStream cannot create
					// missing parent directories.
					target.getParentFile().mkdirs();
					InputStream in = context.getResources().openRawResource(R.raw.spub);
					ZipInputStream zip = new ZipInputStream(in);
					try {
						ZipEntry entry = zip.getNextEntry();
						// Only the first entry is read. An empty zip ends in onError with this
						// exception.
						if (entry == null)
							throw new java.io.IOException("The sPub zip holds no entry");
						OutputStream out = new FileOutputStream(target);
						try {
							byte[] buffer = new byte[8192];
							int total = 0;
							// read returns -1 at the end of the entry, which ends the loop.
							for (int n; (n = zip.read(buffer)) > 0; ) {
								out.write(buffer, 0, n);
								total += n;
								// Reports the bytes written so far against the entry's declared
								// size; for example, two full buffers give 16384.
								publishProgress(total, (int) entry.getSize());
							}
						} finally {
							out.close();
						}
					} finally {
						zip.close();
					}
					return null;
				} catch (Exception e) {
					// Returning the exception instead of throwing it hands it to onPostExecute, so
					// the listener hears of the failure on the main thread.
					return e;
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				listener.onProgress(values[0], values[1]);
			}

			@Override
			protected void onPostExecute(Exception error) {
				if (error == null) {
					listener.onEntryExtracted();
				} else {
					Log.e("SPubHelper", "Could not extract the sPub database", error);
					listener.onError(error);
				}
			}
		}.execute();
	}
}
