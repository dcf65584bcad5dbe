package com.lanmetra.thechurchapp;

import com.lanmetra.util.FileUtil;

/**
 * Saves the PDF as download.pdf, the name PdfOpenClickListener opens, then reports completion on
 * the UI thread.
 */
class PdfDownloadTask implements Runnable
{
	final PDFActivity activity;

	PdfDownloadTask(PDFActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		FileUtil.saveToExternalStorage(activity.pdfUrl, "download.pdf", null);
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
                activity.onLoadComplete(null, null);
			}
		});
	}
}
