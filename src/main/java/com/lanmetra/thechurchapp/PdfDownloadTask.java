package com.lanmetra.thechurchapp;

import com.lanmetra.util.FileUtil;

/**
 * Saves the PDF as download.pdf, the name PdfOpenClickListener opens, then reports the result on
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
		final boolean saved = FileUtil.saveToExternalStorage(activity.pdfUrl, "download.pdf", null);
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
                if (saved)
                    activity.onTaskSuccess(null, null);
                else
                    activity.onTaskFailure(null);
			}
		});
	}
}
