/*
 * Downloads the PDF at the intent's data URI on a background thread; on success it shows the URL
 * and reveals a button whose listener opens the document.
 */
package com.lanmetra.thechurchapp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.TaskListener;

public class PDFActivity extends ThemedBaseActivity implements TaskListener
{
	String pdfUrl;

	@Override
	protected void onPrepare()
	{
		Button linkButton = (Button) findViewById(R.id.pdf_launch);
		linkButton.setVisibility(View.VISIBLE);
		linkButton.setOnClickListener(new PdfOpenClickListener(this));
	}

	@Override
	public void onTaskFailure(String item)
	{
		// Failure only resets the loading state; the open button is not made visible.
		resetLoading();
	}

	@Override
	public void onTaskSuccess(String item, Object result)
	{
		showMessage(pdfUrl);
		stopLoading();
		onPrepare();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf);
		hidePanel(Color.parseColor("#ffD9D9D9"));

		// Without a data URI the screen finishes at once, and the return skips starting the
		// download.
		if (getIntent().getData() == null)
		{
			Log.e("PDFActivity", "Intent has no data uri");
			finish();
			return;
		}

		pdfUrl = getIntent().getData().toString();
		// The task receives this activity and reports back through onTaskSuccess or onTaskFailure.
		new Thread(new PdfDownloadTask(this)).start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (isFinishing())
			;
	}
}
