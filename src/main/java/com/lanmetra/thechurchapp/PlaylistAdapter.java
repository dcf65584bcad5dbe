/*
 * Shows the player's playlist as rows with a one-based track number, a title and a playing marker.
 * The marker appears on the row whose position equals the player's current index. Rows come from a
 * single layout, so recycled views are reused. Tapping a row starts playback at that position
 * unless the track there already has the current track's audio URL; the list is then refreshed so
 * the marker moves.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.List;

public class PlaylistAdapter extends ArrayAdapter
{
	public PlaylistAdapter(Context context, List items)
	{
		super(context, R.layout.now_playing_playlist_row, items);
	}

	private View.OnClickListener createRowClickListener(final int position, final View row)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<AudioTrack> currentPlaylist = AudioPlayer.getInstance().getPlaylist(); 
				AudioTrack currentTrack = AudioPlayer.getInstance().getCurrentTrack();
				
				// The size check guards against positions past the end of the player's playlist.
				// For example, with 3 tracks and position 5 nothing plays.
				boolean clickedOnDifferentTrack = currentPlaylist.size() > position &&
											      !currentPlaylist.get(position).isSameAudioUrl(currentTrack);
				if (clickedOnDifferentTrack)
				{
					// play the track
					AudioPlayer.getInstance().playTrackAt(position);
					notifyDataSetChanged();
				}
			}
		};
	}

	private View getOrInflateRow(View convertView)
	{
		View result = convertView;  
		// Only one row layout exists, so any recycled view can be rebound as it is.
		if (result == null)
		{
			result = ViewInflater.inflate(R.layout.now_playing_playlist_row, null, getContext());
		}
		
		return result;
	}

	private void updatePlayingIndicator(int position, int playingIndex, View row)
	{
		// determine indicator visibility
		int indicatorVisibility = (position == playingIndex) ? View.VISIBLE : View.GONE;
		
		// set indicator visibility
		((ImageView)row.findViewById(R.id.row_playing_indicator)).setVisibility(indicatorVisibility);
	}
	
	private void setTrackNumber(View row, String trackNumber)
	{
		((TextView)row.findViewById(R.id.row_track_number)).setText(trackNumber.toLowerCase());
	}
	
	private void setTrackTitle(View row, String trackTitle)
	{
		((TextView)row.findViewById(R.id.row_track_title)).setText(trackTitle);
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AudioTrack currentTrack = (AudioTrack) getItem(position);

		// inflate row from layout
		View row = getOrInflateRow(convertView);

		// attach row listener
		row.setOnClickListener(createRowClickListener(position, row));
		
		// get the current playing track index so we can show the playing image
		int playingIndex = AudioPlayer.getInstance().getCurrentIndex();

		// set track number
		String trackNumber = Integer.toString(position + 1);
		// For example, position 0 is labelled "1".
		setTrackNumber(row, trackNumber);
		
		// set track title
		setTrackTitle(row, currentTrack.title);
		
		// configure the playing indicator
		updatePlayingIndicator(position, playingIndex, row);
		
		return row;
	}
}
