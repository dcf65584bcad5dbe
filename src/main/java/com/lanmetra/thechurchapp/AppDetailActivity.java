/*
 * Shows the details of one app entry and lets the user launch it. onCreate takes the structure URL
 * from the intent data and fetches it through the helper. onSuccess(String) then parses the XML
 * into appDetail, sets the screen message and calls onPrepare, which fills the title, artwork,
 * description, alt text and section list. createCallback asks SetupManager for the entry's app
 * info; onSuccess(String, String) then makes a new AppInstance current and starts MainActivity
 * with the structure URL. The AppInstance that was current when the activity was built is kept in
 * cache so onRestart can put it back.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.AppKeyCallback;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppInstance;
import com.lanmetra.widgets.BetterImageView;

public class AppDetailActivity extends ListBaseActivity implements AppKeyCallback,
		StructureCallback {
	private String structureUrl;
	/**
	 * Null until onSuccess(String) parses the fetched XML; onPrepare and every view helper read
	 * it, so they must run after that parse.
	 */
	private AppDetail appDetail;
	/**
	 * Captured when the activity is constructed, before trackDetailView replaces the current
	 * instance on launch.
	 */
	private AppInstance cache = AppInstance.getCurrentInstance();
	
	// measures every row so the list is shown at its full height
	private void resizeListToContent(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null)
	        return;

	    // AT_MOST keeps each row within the list's measured width, while UNSPECIFIED lets a row's
	    // height grow to fit its content.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
	    int totalHeight = 0;
	    View view = null;
	    for (int i = 0; i < listAdapter.getCount(); i++)
	    {
	        // Passing null as the recycled view makes the adapter build a fresh row for every
	        // position, so each one is measured on its own.
	        view = listAdapter.getView(i, null, listView);
	        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        totalHeight += view.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Dividers sit only between rows, hence count - 1. For example, rows of 40, 50 and 30 px
	    // with a 1 px divider give params.height = 120 + 3 + 2 = 125.
	    int divider = (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    params.height = totalHeight + 3 + divider;
	    
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
	
    /**
     * Asks SetupManager for the info of this entry's appKey. The answer arrives in
     * onSuccess(String, String), or in onAppKeyError when the lookup fails.
     */
    final void createCallback() {
		SetupManager setup = SetupManager.getInstance();
		setup.fetchAppInfo(appDetail.content.appKey, this);
    }
    
    /**
     * Makes a new AppInstance for the code the current one; onRestart later undoes this by
     * restoring cache.
     */
    private void trackDetailView(String tag) {
    	AppInstance.setCurrentInstance(AppInstance.getInstance(tag, Boolean.valueOf(true)));
    }
    
    private void setupStartButton() {
    	Button startButton = (Button) findViewById(R.id.app_detail_start);
    	startButton.setOnClickListener(new AppDetailStartListener(this, this));
    }
    
    private void openMainActivity(String structureUrl) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("structure", structureUrl);
		startActivity(intent);
    }
    
    private void setupArtwork() {
    	BetterImageView artworkView = (BetterImageView) findViewById(R.id.app_detail_artwork);
    	artworkView.setCornerRadius(15.0);
    	getImageLoader().displayImage(artworkView, appDetail.content.imageUrl, true, true);
    }
    
    private void hideArtworkOverlays() {
    	Log.d("AppDetailActivity", "App Detail Icon Pre-rendered: " + Boolean.toString(appDetail.iconPrerendered));
		// Only a pre-rendered icon has its shadow and shine overlays hidden; otherwise they stay
		// as laid out.
		if (appDetail.iconPrerendered) {
	    	ImageView shadowImageView = (ImageView) findViewById(R.id.app_detail_artwork_shadow);
	    	ImageView shineImageView = (ImageView) findViewById(R.id.app_detail_artwork_shine);
	    	shadowImageView.setVisibility(View.GONE);
	    	shineImageView.setVisibility(View.GONE);
		}
    }
    
    private void showTitle() {
    	TextView titleText = (TextView) findViewById(R.id.app_detail_title);
    	titleText.setText(appDetail.content.title);
    }
    
    private void showDescription() {
    	TextView descriptionText = (TextView) findViewById(R.id.app_detail_description);
    	descriptionText.setText(appDetail.content.description);
    }
    
    private void showAltText() {
    	TextView alt1View = (TextView) findViewById(R.id.app_detail_alt1);
    	TextView alt2View = (TextView) findViewById(R.id.app_detail_alt2);
    	// One row goes to the second line and the first line is cleared. Two or more rows fill
    	// both lines from the first two rows. With no rows, both views keep their layout text.
    	if (appDetail.content.rows.size() == 1) {
    		alt1View.setText("");
    		alt2View.setText((CharSequence) appDetail.content.rows.get(0));
    	} else if (appDetail.content.rows.size() >= 2) {
    		alt1View.setText((CharSequence) appDetail.content.rows.get(0));
    		alt2View.setText((CharSequence) appDetail.content.rows.get(1));
    	}
    }
    
    private void setupList() {
		// The description and the section list are alternatives. Without sections the list is
		// hidden and the description stays; otherwise the description is hidden and the list is
		// sized to fit all its rows.
		if (appDetail.content.sections == null || appDetail.content.sections.size() == 0) {
			hideList();
		} else {
			hideDescription();
			OtherFieldsAdapter adapter = new OtherFieldsAdapter(this, appDetail.content.sections);
			setListAdapter(adapter);
			// The resize must follow setListAdapter, because resizeListToContent returns early
			// when no adapter is set.
			resizeListToContent(getListView());
		}
    }
    
	private void hideDescription() {
    	TextView descriptionText = (TextView) findViewById(R.id.app_detail_description);
    	descriptionText.setVisibility(View.GONE);
	}

	private void hideList() {
		ListView listView = getListView();
    	listView.setVisibility(View.GONE);
	}

	@Override
    protected void onPrepare() {
    	super.onPrepare();
    	showTitle();
		hideArtworkOverlays();
		setupArtwork();
		setupStartButton();
		showDescription();
    	showAltText();
		setupList();
    }
	
    private void fetchStructure() {
		ActivityHelper helper = getHelper();
		helper.trackAction(structureUrl, this);
    }
    
	@Override
	public void onError(Exception ex) {
		Log.e("AppDetailActivity", "Structure Load Error: " + ex.toString());
		resetLoading();
		// Drops pending image requests after a failed structure load.
		getImageLoader().clearQueue();
	}
	
	private void showStructureTitle() {
		// Falls back to "Info" when the parsed message is null or empty.
		if (appDetail.message != null && !appDetail.message.equals("")) {
	    	showMessage(appDetail.message);
		} else {
	    	showMessage("Info");
		}
	}

	@Override
	public void onSuccess(String xml) {
		AppDetailParser structureParser = new AppDetailParser();
		// appDetail is replaced before onPrepare runs, so each successful load redraws every view
		// from the new parse.
		appDetail = structureParser.parse(xml);
		showStructureTitle();
		stopLoading();
		onPrepare();
	}

	@Override
	public void onAppKeyError(Exception ex) {
		// A failed app-key lookup only stops the loading state; the user stays on this screen.
		stopLoading();
	}

	@Override
	public void onSuccess(String structUrl, String code) {
		// The code becomes the current AppInstance before MainActivity is started.
		trackDetailView(code);
		openMainActivity(structUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail);
		hidePanel(R.drawable.background_themed);
		
		// The structure URL comes from the intent's data URI, which must be present, or getData()
		// returns null and this line throws.
		structureUrl = getIntent().getData().toString();
		fetchStructure();
	}

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Analytics are flushed only when the activity is really finishing, not when it is
		// destroyed for a configuration change.
		if (isFinishing()) {
			TheChurchApp.flushAnalytics();
		}
	}

    @Override
    public void onRestart() {
        super.onRestart();
        
		// restore the session captured when this activity was created
        AppInstance.setCurrentInstance(cache);
    }
}
