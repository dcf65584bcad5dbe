/*
 * Shows the list of downloads plus a header for the player's current track, with a button to
 * download that track. The list combines files already downloaded with tracks the
 * AudioTrackDownloadManager is still handling, and refreshList rebuilds it on download events.
 * DownloadAdapter rows report back through the DownloadRowListener methods, which forward to the
 * matching DownloadListener methods. The activity listens to both the player and the download
 * manager and unregisters from both in onDestroy. finishOk and finishCanceled set the result that
 * the now-playing screen checks in onActivityResult.
 */
package com.lanmetra.thechurchapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.widgets.BetterImageView;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingDownloadsActivity extends ListActivity implements
		PlayerActionVisitor, DownloadListener, DownloadRowListener
{
	/**
	 * Replaced on each non-empty refresh; null until the first refresh that finds tracks.
	 */
	DownloadAdapter adapter;

	private void refreshList()
	{
		// Downloaded files come first, then tracks in progress; duplicates are not removed.
		List<AudioTrack> tracks = new ArrayList<AudioTrack>();
		tracks.addAll(AudioTrackDownloadManager.getInstance()
				.listDownloadedFiles());
		tracks.addAll(AudioTrackDownloadManager.getInstance().getTracks());

		final ListView listView = this.getListView();

		if (tracks.size() > 0)
		{
			// The old adapter's edit mode is carried into the new one, so a refresh does not leave
			// edit mode.
			boolean isEditMode = adapter == null ? false : adapter.isEditMode();
			adapter = new DownloadAdapter(this, tracks, this);
			adapter.setEditMode(isEditMode);

			this.setListAdapter(adapter);
			AudioTrackDownloadManager.getInstance().addListener(this);
			listView.setVisibility(View.VISIBLE);
		}
		else
		{
			// With no tracks, the list is hidden and the previous adapter, if any, is kept.
			listView.setVisibility(View.GONE);
		}
	}

	private void finishWithResult(int resultCode)
	{
		Intent resultIntent = new Intent();

		// When this activity is embedded in a parent, the result is set on the parent, since that
		// is what the caller receives.
		if (getParent() == null)
		{
			setResult(resultCode, resultIntent);
		}
		else
		{
			getParent().setResult(resultCode, resultIntent);
		}

		finish();
	}

	private void bindCloseButton()
	{
		ImageButton closeButton = (ImageButton) findViewById(R.id.nowplaying_downloads_close);
		closeButton.setOnClickListener(new NowPlayingDownloadsCloseListener(
				this));
	}

	private void setAlbumContainerVisibility(int visibility)
	{
		ViewGroup albumArtContainer = (ViewGroup) findViewById(R.id.nowplaying_downloads_current_album_container);
		albumArtContainer.setVisibility(visibility);
	}

	private void bindToggleButton()
	{
		Button toggleButton = (Button) findViewById(R.id.nowplaying_downloads_toggle_nowplaying);

		toggleButton
				.setOnClickListener(new NowPlayingDownloadsToggleListener(this));
	}

	private void removeTrack(AudioTrack currentTrack)
	{
		// The player drops the track only when it has the same audio URL as the current track; the
		// current track must be non-null.
		if (AudioPlayer.getInstance().getCurrentTrack()
				.isSameAudioUrl(currentTrack))
		{
			AudioPlayer.getInstance().removeTrack(currentTrack);
		}
	}

	private void bindEditButton()
	{
		Button editButton = (Button) findViewById(R.id.nowplaying_downloads_edit);

		editButton.setOnClickListener(new NowPlayingDownloadsEditListener(this,
				this, editButton));
	}

	private void loadAlbumArt(AudioTrack currentTrack)
	{
		BetterImageView albumArtImage = (BetterImageView) findViewById(R.id.nowplaying_downloads_current_album_art);
		// A null or empty art URL shows the loader placeholder.
		if (currentTrack.albumArtUrl == null
				|| currentTrack.albumArtUrl.toString().equals(""))
		{
			albumArtImage
					.setImageResource(com.lanmetra.thechurchapp.generic.R.drawable.thumbnail_loader);
		}
		else
		{
			((TheChurchApp) getApplicationContext()).getImageLoader()
					.displayImage(albumArtImage,
							currentTrack.albumArtUrl.toString(), false, false);
		}
	}

	final void updateEditButton()
	{
		Button editButton = (Button) findViewById(R.id.nowplaying_downloads_edit);

		AudioTrackDownloadManager downloadManager = AudioTrackDownloadManager
				.getInstance();
		boolean hasLocalDownloads = AudioTrackDownloadManager.getInstance()
				.hasDownloads();
		boolean hasActiveDownloads = downloadManager.hasTracks();

		// Visible while there are either completed or active downloads.
		editButton.setVisibility((hasLocalDownloads || hasActiveDownloads) ? View.VISIBLE
				: View.GONE);
	}

	private void bindDownloadButton(AudioTrack currentTrack)
	{
		ImageButton downloadButton = (ImageButton) findViewById(R.id.nowplaying_downloads_download_button);
		boolean isDownloading = AudioTrackDownloadManager.getInstance().isDownloading(
				currentTrack.getAudioUrlString());
		boolean isDownloaded = AudioTrackDownloadManager.getInstance()
				.contains(currentTrack);

		// Shown only when the track is not downloading, not already downloaded, and marked
		// downloadable. The listener is bound regardless, so rebinding after a cancel or delete
		// can show the button again.
		downloadButton.setVisibility((!isDownloading && !isDownloaded && currentTrack.downloadable) ? View.VISIBLE
				: View.GONE);

		downloadButton.setOnClickListener(new NowPlayingDownloadsDownloadListener(
				this, downloadButton, currentTrack, this));
	}

	final void finishOk()
	{
		finishWithResult(RESULT_OK);
	}

	private void showTrackTitle(AudioTrack currentTrack)
	{
		TextView title = (TextView) findViewById(R.id.nowplaying_downloads_current_track_title);
		title.setText(currentTrack.title);
	}

	final void finishCanceled()
	{
		finishWithResult(RESULT_CANCELED);
	}

	final void downloadTrack(AudioTrack currentTrack)
	{
		// Storage is checked first; the list is refreshed only when download reports true.
		if (!AudioTrackDownloadManager.getInstance().isStorageMounted())
		{
			Toast toast = Toast.makeText(this,
					"Could not download file, external storage is not writable",
					Toast.LENGTH_LONG);
			toast.show();
		}
		else
		{
			if (AudioTrackDownloadManager.getInstance().download(currentTrack,
					this))
			{
				refreshList();
			}
		}
	}

	public void setupViews()
	{
		bindCloseButton();
		bindToggleButton();
		bindEditButton();
		updateEditButton();

		AudioTrack currentTrack = AudioPlayer.getInstance().getCurrentTrack();
		// With no current track the whole header is hidden.
		if (currentTrack == null)
		{
			setAlbumContainerVisibility(View.GONE);
		}
		else
		{
			loadAlbumArt(currentTrack);
			bindDownloadButton(currentTrack);
			showTrackTitle(currentTrack);
			setAlbumContainerVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBufferedChanged(int percent)
	{
	}

	@Override
	public void onProgress(int position, int duration)
	{
	}

	@Override
	public void onPrepare(AudioPlayer player)
	{
	}

	public void onDownloadFinished(AudioTrack track)
	{
		refreshList();
	}

	public void onDownloadProgress(AudioTrack track, double currentSize,
			double totalSize, String message)
	{
		// Requires adapter to be set by an earlier non-empty refresh.
		adapter.setDownloadProgressText(track, currentSize, totalSize, message);
	}

	public void onDownloadBytes(AudioTrack track, long currentBytes,
			long totalBytes)
	{
		adapter.setDownloadProgressBar(track, currentBytes, totalBytes);
	}

	@Override
	public void onLoadTrack(AudioTrack track, AudioPlayer player)
	{
	}

	public void onDownloadError(AudioTrack track, Exception error)
	{
		Log.e("NowPlayingDownloadsActivity", error.toString());
		Toast toast = Toast.makeText(this,
				"Error downloading audio track: " + track.title,
				Toast.LENGTH_LONG);
		toast.show();

		updateEditButton();
		refreshList();
	}

	public void onDownloadSucceeded(AudioTrack track, String uri)
	{
		refreshList();
	}

	/**
	 * DownloadRowListener callbacks forward to the DownloadListener methods. item must be an
	 * AudioTrack or the cast throws.
	 */
	@Override
	public void onStart(Object item)
	{
		// A row start rebuilds the whole list, the same as a finished download.
		onDownloadFinished((AudioTrack) item);
	}

	@Override
	public void onProgress(Object item, double currentSize, double totalSize,
			String message)
	{
		onDownloadProgress((AudioTrack) item, currentSize, totalSize, message);
	}

	@Override
	public void onByteProgress(Object item, long currentBytes, long totalBytes)
	{
		onDownloadBytes((AudioTrack) item, currentBytes, totalBytes);

	}

	@Override
	public void onError(Object item, Exception error)
	{
		onDownloadError((AudioTrack) item, error);

	}

	@Override
	public void onComplete(Object item, String path)
	{
		onDownloadSucceeded((AudioTrack) item, path);

	}

	@Override
	public void onReset(AudioPlayer player)
	{
	}

	@Override
	public void onDownloadCancelled(AudioTrack track)
	{
		AudioTrack currentTrack = AudioPlayer.getInstance().getCurrentTrack();

		if (currentTrack != null && track != null)
		{
			// Rebinding the header button for the current track lets it reappear after its
			// download is cancelled.
			if (currentTrack.isSameAudioUrl(track))
				bindDownloadButton(currentTrack);
		}

		updateEditButton();
	}

	@Override
	public void onRelease(AudioPlayer player)
	{
	}

	@Override
	public void onDownloadDeleted(AudioTrack trackToDelete)
	{
		AudioTrack currentTrack = AudioPlayer.getInstance().getCurrentTrack();

		if (currentTrack != null && trackToDelete != null)
		{
			// Deleting the current track's file also removes it from the player.
			if (currentTrack.isSameAudioUrl(trackToDelete))
			{
				bindDownloadButton(currentTrack);
				removeTrack(currentTrack);
			}
		}

		updateEditButton();
	}

	@Override
	public void onStop(AudioPlayer player)
	{
		// Rebuilds the header and the list when the player reports a stop.
		setAlbumContainerVisibility(View.VISIBLE);
		setupViews();
		refreshList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passing 0 for both animations opens the screen without a transition.
		overridePendingTransition(0, 0);

		setContentView(R.layout.now_playing_downloads);

		setupViews();

		this.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		refreshList();
		// The player listener is added here; the download manager listener is added inside
		// refreshList, and only when there are tracks.
		AudioPlayer.getInstance().addListener(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		AudioPlayer.getInstance().removeListener(this);
		AudioTrackDownloadManager.getInstance().removeListener(this);
	}
}
