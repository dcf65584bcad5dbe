/*
 * Shows audio tracks that are either fully downloaded or still downloading, and picks a different,
 * freshly inflated row layout for each kind. A track counts as downloaded when it has a non-empty
 * local file path. Downloaded rows show a playing marker and a delete button, and tapping the row
 * plays the track. Downloading rows show a cancel button and receive progress through
 * setDownloadProgressText and setDownloadProgressBar, which find the row through viewsByItem. Edit
 * mode switches the delete and cancel controls on and the playing marker off. Deleting or
 * cancelling removes the item and then tells the DownloadRowListener.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends ArrayAdapter
{
	/**
	 * Built with no looper argument, so it is tied to the thread that created the adapter;
	 * progress text updates are posted to that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Maps each bound track to its row container so that later progress calls can reach the row.
	 * Each bind puts a new entry, replacing the one for an equal key.
	 */
	private Map viewsByItem = Collections.synchronizedMap(new HashMap());
	/**
	 * False by default; controls the delete and cancel visibility and hides the playing marker
	 * while true.
	 */
	private boolean editMode = false;
	/**
	 * The delete and cancel handlers call this directly, so it must be non-null by the time either
	 * is tapped.
	 */
	DownloadRowListener listener = null;
	
	public DownloadAdapter(Context context, List items, DownloadRowListener listener)
	{
		super(context, R.layout.now_playing_downloads_currently_downloading_row, items);
		
		this.listener = listener;
	}

	/**
	 * Both row builders ignore convertView and inflate a new row on every call, so recycled views
	 * are never reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AudioTrack item = (AudioTrack) getItem(position);
		
		return bindRow(item, convertView, position);
	}
	
	/**
	 * The position is captured at bind time and the item is looked up again only when the button
	 * is clicked.
	 */
	private View.OnClickListener createDeleteListener(final int position)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// get the item
				AudioTrack item = (AudioTrack) getItem(position);
				
				// delete the item
				AudioTrackDownloadManager.getInstance().deleteTrack(item);
				// The item is removed before the listener runs, so the listener sees the adapter
				// without the deleted track; the refresh then rebinds the remaining rows.
				remove(item);
				listener.onDownloadDeleted(item);
				notifyDataSetChanged();
			}
		};
	}
	
	private View.OnClickListener createPlayListener(final int position, final View row)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AudioTrack item = (AudioTrack) getItem(position);
				
				AudioTrack currentTrack = AudioPlayer.getInstance().getCurrentTrack();
				
				// Playback only starts when nothing is playing or a different audio URL is tapped;
				// tapping the playing track does nothing.
				if (currentTrack == null || !currentTrack.isSameAudioUrl(item))
				{
					AudioPlayer.getInstance().playSingleTrack(item);
					// Rebinding moves the playing marker to the newly started track.
					notifyDataSetChanged();
				}
			}
		};
	}
	
	private View.OnClickListener createCancelListener(final Button cancelButton, final int position)
	{
		return new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// get the item
				AudioTrack item = (AudioTrack) getItem(position);

				// Unlike the delete listener, this cancels the running download by its audio URL
				// string. Downloading rows are the ones with no local file path.
				AudioTrackDownloadManager.getInstance().cancelDownload(item.getAudioUrlString());
				// Swapping in an empty listener makes a second tap before the refresh do nothing,
				// instead of cancelling again or removing whatever item now sits at the same
				// position.
				cancelButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
					}
				});

				remove(item);
				listener.onDownloadCancelled(item);
				notifyDataSetChanged();
			}
		};
	}
	
	private View bindRow(AudioTrack item, View convertView, int position)
	{
		View returnView = null;
		
		// determine if track is downloaded or in progress
		
		String filePath = item.getLocalFilePath();
		// For example, a null or empty path gives a downloading row, and any other path gives a
		// downloaded row.
		boolean isDownloaded = (filePath != null && !filePath.equals(""));
		
		if (isDownloaded)
		{
			returnView = createDownloadedRow(item, convertView, position);
		}
		else
		{
			returnView = createDownloadingRow(item, convertView, position);
		}

		return returnView;
	}

	private void setProgressText(ViewGroup container, double sizeRead, double totalSize, String recommendedRemaining)
	{
		TextView remainingText = (TextView) container.findViewById(R.id.nowplaying_downloads_current_download_remaining);
		// For example, 1.5 read of 10 total with a remaining text of R gives "1.50MB of 10.00MB. R
		// remaining".
		String message = String.format("%.2fMB of %.2fMB. %s remaining", sizeRead, totalSize, recommendedRemaining);
		remainingText.setText(message);
	}
	
	private void setupCancelButton(ViewGroup container, int position)
	{
		// configure cancel button listener 
		ViewGroup cancelContainer = (ViewGroup) container.findViewById(R.id.nowplaying_downloads_current_download_cancel_container);
		Button cancelButton = (Button) cancelContainer.findViewById(R.id.nowplaying_downloads_current_download_cancel);
		// The cancel control is shown only in edit mode.
		cancelContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
		cancelButton.setOnClickListener(createCancelListener(cancelButton, position));
	}
	
	private void updatePlayingIndicator(AudioTrack item, View row)
	{
		// find current track
		AudioPlayer ap = AudioPlayer.getInstance();		
		AudioTrack currentTrack = ap.getCurrentTrack();
		
		ImageView playingImage = (ImageView)row.findViewById(R.id.nowplaying_downloads_downloaded_playing_indicator);
		
		// update playing indicator
		int indicatorVisibility = (currentTrack != null && currentTrack.isSameAudioUrl(item) && editMode == false) ? View.VISIBLE : View.GONE;
		playingImage.setVisibility(indicatorVisibility);
	}
	
	private View createDownloadedRow(AudioTrack item, View convertView, int position)
	{
		// always inflate a new row
		View row = ViewInflater.inflate(R.layout.now_playing_downloads_downloaded_row, null, getContext());
		
		// bind the view
		ViewGroup container = (ViewGroup) row.findViewById(R.id.nowplaying_downloads_downloaded_container);

		// configure current download title
		TextView currentDownloadText = (TextView) container.findViewById(R.id.nowplaying_downloads_downloaded_title);
		currentDownloadText.setText(item.title);

		// configure playing indicator based on current audio track
		updatePlayingIndicator(item, container);

		// show/hide progress indicator
		bindListenProgress(item, container);
		
		// configure delete button listener 
		setupDeleteButton(container, position);
		
		// Registering the container here lets progress calls address this row until it is bound
		// again.
		viewsByItem.put(item, container);
		
		row.setOnClickListener(createPlayListener(position, row));

		return row;
	}
	
	/**
	 * The values are captured as finals, so the Runnable shows the figures from the time it was
	 * posted, even when it runs later on the handler's thread.
	 */
	private Runnable createProgressUpdate(final ViewGroup container, final double totalReadInMB, final double totalSizeInMB, final String remaining)
	{
		return new Runnable()
		{			
			@Override
			public void run()
			{
				setProgressText(container, totalReadInMB, totalSizeInMB, remaining);					
			}
		};
	}

	private void setupDeleteButton(ViewGroup container, int position)
	{
		// configure delete button listener 
		Button deleteButton = (Button) container.findViewById(R.id.nowplaying_downloads_downloaded_delete);
		deleteButton.setVisibility(editMode == true ? View.VISIBLE : View.GONE);
		deleteButton.setOnClickListener(createDeleteListener(position));
	}
	
	private void bindListenProgress(AudioTrack item, View row)
	{
		// find current track
		AudioPlayer ap = AudioPlayer.getInstance();
		AudioTrack currentTrack = ap.getCurrentTrack();
		
		// look up the listen progress indicator
		View progressIndicator = row.findViewById(R.id.nowplaying_downloads_downloaded_listen_progress_indicator);
	}
	
	private View createDownloadingRow(AudioTrack item, View convertView, int position)
	{
		// always inflate a new row
		View row = ViewInflater.inflate(R.layout.now_playing_downloads_currently_downloading_row, null, getContext());
		
		// bind the view
		ViewGroup container = (ViewGroup) row.findViewById(R.id.nowplaying_downloads_current_download_container);

		// configure current download title
		TextView currentDownloadText = (TextView) container.findViewById(R.id.nowplaying_downloads_current_download_title);
		currentDownloadText.setText(item.title);

		// configure cancel button
		setupCancelButton(container, position);
		
		viewsByItem.put(item, container);
		
		return row;
	}
	
	public void setDownloadProgressText(AudioTrack item, double totalReadInMB, double totalSizeInMB, String remaining)
	{
		// Does nothing for tracks that have not been bound to a row yet.
		if (viewsByItem.containsKey(item))
		{ 
			ViewGroup container = (ViewGroup) viewsByItem.get(item);
			Runnable progressUpdate = createProgressUpdate(container, totalReadInMB, totalSizeInMB, remaining);
			
			// post the update to the handler
			handler.post(progressUpdate);
		}
	}
	
	public void setDownloadProgressBar(AudioTrack item, long currentSize, long size)
	{
		if (viewsByItem.containsKey(item))
		{ 
			ViewGroup container = (ViewGroup) viewsByItem.get(item);
			ProgressBar progress = (ProgressBar) container.findViewById(R.id.nowplaying_downloads_current_download_progress);
			// The null check covers containers that have no progress bar.
			if (progress != null)
			{
				// The max is set before the progress because ProgressBar clamps progress to the
				// current max. For example, with an old max of 100 and a new size of 5000, setting
				// progress 2000 first would leave it at 100.
				progress.setMax((int) size);
				progress.setProgress((int) currentSize);
			}
		}
	}

	public void setEditMode(boolean mode)
	{
		editMode = mode;
		// Rebinds every row so the buttons and markers follow the new mode.
		this.notifyDataSetChanged();
	}

	public boolean isEditMode()
	{
		return editMode;
	}	
}
