/*
 * When clicked, asks the system to open download.pdf from the app's external files directory, the
 * file name PdfDownloadTask saves under, with any app that accepts the PDF MIME type, clearing
 * activities above the target. If no app can handle it, the listener shows an error toast, logs
 * the exception and finishes the activity.
 */
package com.lanmetra.thechurchapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.FileUtil;

import java.io.File;

class PdfOpenClickListener implements View.OnClickListener
{
	final PDFActivity activity;

	PdfOpenClickListener(PDFActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		File pdfLocal = new File(FileUtil.getExternalFilesDir(), "download.pdf");
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Uri uri = Uri.fromFile(pdfLocal);
		intent.setDataAndType(uri, "application/pdf");

		try
		{
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			String error = activity.getString(R.string.error_cannot_handle_pdf);
			AppUtil.showToast(activity, error);
			Log.e("PDFActivity", e.toString(), e);
			activity.finish();
		}
	}
}
