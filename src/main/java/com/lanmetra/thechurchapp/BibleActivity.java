/*
 * Shows a Bible chapter in a JavaScript-enabled WebView and reacts to custom appbible: URLs the
 * page navigates to. The intent's data URL is fetched through the helper and parsed into a
 * BibleReference. Its language, version, book and chapter build the content URL. handleUrlChange
 * retitles the screen for a new chapter or opens NowPlayingActivity for a playlist. Tapping the
 * title opens BibleMenuActivity, and an OK result reloads the content with the returned reference.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;

public class BibleActivity extends ThemedBaseActivity implements StructureCallback {
	private static int layoutId = R.layout.bible;
	/**
	 * Filled in order with language, version, book and chapter.
	 */
	private static String contentUrlFormat = "http://bible-dev.example/bible/auto/%s/%s/%s/%s";
	/**
	 * Filled with language, version and book; the format already carries a query, so extra
	 * parameters are joined with "&".
	 */
	private static String playlistUrlFormat = "http://bible-dev.example/bible/playlist/%s/%s/%s.xml?playlist=true";
	private static String newChapterPrefix = "appbible:newchapter:";
	private static String playlistPrefix = "appbible:playlist:";
	/**
	 * Makes the page navigate to a newchapter URL built from the page's own bookTitle function and
	 * the chapter, which handleUrlChange then turns into a title change.
	 */
	private static String titleScriptFormat = "javascript:document.location = 'appbible:newchapter:' + bookTitle(\"%s\") + ':%s'";
	
	private WebView webView;

	/**
	 * Null until onSuccess parses the structure; the loaders and URL handlers all read it.
	 */
	private BibleReference bible = null;

	private void handleIntent(Intent intent) {
		String bibleUrl = intent.getDataString();
		// Without a data URL there is nothing to fetch, so loading is reset right away.
		if (bibleUrl == null) {
			showLoadError();
		} else {
			getHelper().trackAction(bibleUrl, this);
		}
	}
    
    private void createCallback() {
    	getTitleBar().setTitle("Bible");
    	setupTitleClick();
    }
    
    /**
     * Returns true only for the newchapter and playlist prefixes, after acting on them; any other
     * URL returns false untouched.
     */
    final Boolean handleUrlChange(String url) {
		Log.d("BibleActivity", "WebView location changed to " + url);
		Boolean scriptUrlHandled = false;
		
		if (url.startsWith(newChapterPrefix)) {
			onNewChapter(url);
			scriptUrlHandled = true;
		} else if (url.startsWith(playlistPrefix)) {
			openPlaylist(url);
			scriptUrlHandled = true;
		} 
		
		return scriptUrlHandled;
	}
	
    private void onNewChapter(String url) {
		bible.updateFromChapterUrl(url);
		Log.d("BibleActivity", "Changing Bible Title to: " + bible.bookDisplayName);
		getTitleBar().setTitle(bible.bookDisplayName);
    }
    
	private void openPlaylist(String url) {
		bible.updateFromUrl(url);
		
		String playlistUrl = String.format(playlistUrlFormat, bible.language, bible.version, bible.book);
		if( bible.parameters != null && !bible.parameters.equals("") ) {
			// For example, parameters "x=1" give a URL ending in "?playlist=true&x=1".
			playlistUrl += "&" + bible.parameters;
		}
		
		// The chapter is passed as a zero-based offset, so chapter "3" gives modifier "2". A
		// non-numeric chapter makes parseInt throw NumberFormatException.
		int modifier = Integer.parseInt(bible.chapter) - 1;
		
		Log.d("BibleActivity", "Playlist url: " + playlistUrl);
		Intent intent = new Intent(BibleActivity.this, NowPlayingActivity.class);
		intent.setData(Uri.parse(playlistUrl));
		intent.putExtra("modifier", Integer.toString(modifier));
		intent.putExtra("autoPlay", true);
		startActivity(intent);
	}
	
	private void setupWebView() {
		webView = (WebView) findViewById(R.id.bible_webview);
		
		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the page and the titleScriptFormat script to run.
		settings.setJavaScriptEnabled(true);
		
		//prevents a vertical scroll bar from over-lapping the webview content
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		webView.setWebViewClient(createWebViewClient());
	}
	
	private WebViewClient createWebViewClient() {
		return new BibleWebViewClient(this, this);
	}

	final void updateTitle() {
		String url = String.format(titleScriptFormat, bible.book, bible.chapter);
		Log.d("BibleActivity", "updateTitle: " + url);
        webView.loadUrl(url);
	}
	
	final void showLoadError() {
		resetLoading();
	}

	private View.OnClickListener createTitleClickListener() {
		return new BibleButtonClickListener(this, this);
	}

	private void setupTitleClick() {
		View.OnClickListener listener = createTitleClickListener();
		getTitleBar().showButtonWithListener(R.id.titlebar_title_button, listener);
		getTitleBar().setTitleTextClickListener(listener);
	}

	final void openBibleMenu() {
		Intent intent = new Intent();
		intent.setClass(this, BibleMenuActivity.class);
		intent.putExtra("bibleUrl", bible.toString());
		// Request code 1; the reply is handled in onActivityResult.
		startActivityForResult(intent, 1);
	}

	private void loadBibleContent() {
		// The title and title button are set up on every load, including reloads after the menu
		// returns.
		createCallback();
		startLoading();
		
		try {
			String url = String.format(contentUrlFormat, bible.language, bible.version, bible.book, bible.chapter);
			Log.d("AppLog", "Bible: " + bible.toString());
			Log.d("AppLog", "Bible Content Url: " + url);
			webView.loadUrl(url);
		} catch (Exception ex) {
			showLoadError();
		}
	}

	@Override
	public void onError(Exception ex) {
		showLoadError();
	}

	@Override
	public void onSuccess(String xml) {
		try {
			BibleParser parser = new BibleParser();
			bible = parser.parse(xml);
			loadBibleContent();
		} catch (Exception ex) {
			showLoadError();
		}
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		// -1 is Activity.RESULT_OK; a cancelled menu leaves the current chapter shown.
		if (j == -1) {
			String bibleUrl = intent.getDataString();
			bible.updateFromString(bibleUrl);
			loadBibleContent();
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Zero animation ids make the screen appear without a transition.
		overridePendingTransition(0, 0);
        setContentView(layoutId);
        setupWebView();
        handleIntent(getIntent());
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (isFinishing()) {
			TheChurchApp.flushAnalytics();
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets the app's session timer, and onResume tracks a session again.
        TheChurchApp.resetSessionTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        TheChurchApp.trackSession(this);
    }
}
