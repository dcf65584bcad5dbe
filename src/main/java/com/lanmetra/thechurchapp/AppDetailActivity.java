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
import com.lanmetra.util.AppSession;
import com.lanmetra.widgets.BetterImageView;

public class AppDetailActivity extends ListBaseActivity implements AppKeyCallback,
		StructureCallback {
	private String structureUrl;
	private AppInfo structure;
	private AppSession cache = AppSession.current();
	
	// measures every row so the list is shown at its full height
	private void resizeListToContent(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null)
	        return;

	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
	    int totalHeight = 0;
	    View view = null;
	    for (int i = 0; i < listAdapter.getCount(); i++)
	    {
	        view = listAdapter.getView(i, null, listView);
	        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        totalHeight += view.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    int divider = (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    params.height = totalHeight + 3 + divider;
	    
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
	
    final void createCallback() {
		SetupManager setup = SetupManager.getInstance();
		setup.fetchAppInfo(structure.app.appKey, this);
    }
    
    private void trackDetailView(String tag) {
    	AppSession.setCurrent(AppSession.create(tag, Boolean.valueOf(true)));
    }
    
    private void setupStartButton() {
    	Button startButton = (Button) findViewById(R.id.app_detail_start);
    	startButton.setOnClickListener(new StartClickListener(this, this));
    }
    
    private void openMainActivity(String structureUrl) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("structure", structureUrl);
		startActivity(intent);
    }
    
    private void setupArtwork() {
    	BetterImageView artworkView = (BetterImageView) findViewById(R.id.app_detail_artwork);
    	artworkView.setCornerRadius(15.0);
    	getImageLoader().loadImage(artworkView, structure.app.artworkUrl, true, true);
    }
    
    private void hideArtworkOverlays() {
    	Log.d("AppDetailActivity", "App Detail Icon Pre-rendered: " + Boolean.toString(structure.iconPrerendered));
		if (structure.iconPrerendered) {
	    	ImageView shadowImageView = (ImageView) findViewById(R.id.app_detail_artwork_shadow);
	    	ImageView shineImageView = (ImageView) findViewById(R.id.app_detail_artwork_shine);
	    	shadowImageView.setVisibility(View.GONE);
	    	shineImageView.setVisibility(View.GONE);
		}
    }
    
    private void showTitle() {
    	TextView titleText = (TextView) findViewById(R.id.app_detail_title);
    	titleText.setText(structure.app.name);
    }
    
    private void showDescription() {
    	TextView descriptionText = (TextView) findViewById(R.id.app_detail_description);
    	descriptionText.setText(structure.app.description);
    }
    
    private void showAltText() {
    	TextView alt1View = (TextView) findViewById(R.id.app_detail_alt1);
    	TextView alt2View = (TextView) findViewById(R.id.app_detail_alt2);
    	if (structure.app.alternateText.size() == 1) {
    		alt1View.setText("");
    		alt2View.setText((CharSequence) structure.app.alternateText.get(0));
    	} else if (structure.app.alternateText.size() >= 2) {
    		alt1View.setText((CharSequence) structure.app.alternateText.get(0));
    		alt2View.setText((CharSequence) structure.app.alternateText.get(1));
    	}
    }
    
    private void setupList() {
		if (structure.app.rows == null || structure.app.rows.size() == 0) {
			hideList();
		} else {
			hideDescription();
			TableRowAdapter adapter = new TableRowAdapter(this, structure.app.rows);
			setListAdapter(adapter);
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
		StructureHelper helper = getHelper();
		helper.fetchStructure(structureUrl, this);
    }
    
	@Override
	public void onError(Exception ex) {
		Log.e("AppDetailActivity", "Structure Load Error: " + ex.toString());
		stopLoading();
		getImageLoader().clear();
	}
	
	private void showStructureTitle() {
		if (structure.title != null && !structure.title.equals("")) {
	    	setScreenTitle(structure.title);
		} else {
	    	setScreenTitle("Info");
		}
	}

	@Override
	public void onSuccess(String xml) {
		AppInfoParser structureParser = new AppInfoParser();
		structure = structureParser.parse(xml);
		showStructureTitle();
		resetLoading();
		onPrepare();
	}

	@Override
	public void onError2(Exception ex) {
		stopLoading();
	}

	@Override
	public void onSuccess(String structUrl, String code) {
		trackDetailView(code);
		openMainActivity(structUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail);
		setBackground(R.drawable.background_themed);
		
		structureUrl = getIntent().getData().toString();
		fetchStructure();
	}

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (isFinishing()) {
			TheChurchApp.onActivityFinished();
		}
	}

    @Override
    public void onRestart() {
        super.onRestart();
        
		// restore the session captured when this activity was created
        AppSession.setCurrent(cache);
    }
}
