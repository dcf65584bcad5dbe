/*
 * Builds a "more" page from a config fetched for the Intent's data URI. onCreate sets the layout
 * and badge, requires the URI, and passes it to the helper's trackAction with this activity as the
 * StructureCallback. onSuccess parses a MoreConfig, shows its title, stops loading and calls
 * onPrepare. onPrepare loads banner images, sets the description, shows the map, give, Twitter and
 * Facebook buttons according to which URLs are present, and adds one styled button per primary and
 * secondary entry. The open methods wrap a config URL in a NavigationRequest for
 * NavigationRequest.openHandler.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.LangUtil;
import com.lanmetra.util.ViewInflater;
import com.lanmetra.widgets.SlideShowImageView;

import java.net.URL;
import java.util.List;

public class MoreActivity extends ThemedBaseActivity implements StructureCallback
{		        	
	/**
	 * Null until onSuccess; onPrepare and the open methods read it, so they must not run before
	 * the config is parsed.
	 */
	MoreConfig config;
		
	/**
	 * Each listener is built once with the activity and shared by every dynamic button of its
	 * list, so the buttons differ only by id.
	 */
	View.OnClickListener primaryButtonClickListener = new PrimaryButtonClickListener(this);
	View.OnClickListener secondaryButtonClickListener = new SecondaryButtonClickListener(this);
		
	private static int getBadgeDrawable() 
	{
		String copyright = "Vendor".toLowerCase();
		
		if (copyright.equals("vendor"))
			return R.drawable.badge_lanmetra;
		else if (copyright.equals("copyright"))
			return R.drawable.badge_copyright;
		else
			return R.drawable.badge_thechurchapp;
	}
	
	private static String getBadgeUrl() 
	{
		String copyright = "Vendor".toLowerCase();
		
		if (copyright.equals("vendor"))
			return "http://www.vendor.example/";
		else if (copyright.equals("copyright"))
			return "";
		else
			return "http://www.product.example/";
	}
	
	private void bindGiveFullButton()
	{
		Button button = (Button)findViewById(R.id.more_give_full);
		button.setOnClickListener(new GiveFullClickListener(this));
		button.setVisibility(View.VISIBLE);
	}
	
	private void bindMapFullButton()
	{
		Button button = (Button)findViewById(R.id.more_map_full);
		button.setOnClickListener(new MapFullClickListener(this));
		button.setVisibility(View.VISIBLE);
	}
	
	private void bindGiveHalfButton()
	{
		Button button = (Button)findViewById(R.id.more_give_half);
		button.setOnClickListener(new GiveHalfClickListener(this));
		button.setVisibility(View.VISIBLE);
	}
	
	private void bindMapHalfButton()
	{
		Button button = (Button)findViewById(R.id.more_map_half);
		button.setOnClickListener(new MapHalfClickListener(this));
		button.setVisibility(View.VISIBLE);
	}
	
	private void bindGiveMapButtons()
	{
		LinearLayout layout = (LinearLayout)findViewById(R.id.more_map_give_buttons);
		
		// Exactly one URL gives one full-width button. Both URLs give the two half-width buttons
		// and reveal their row. With neither, none of them is touched.
		if (config.mapUrl != null && config.giveUrl == null)
		{
			bindMapFullButton();
		}
		else if (config.mapUrl == null && config.giveUrl != null)
		{
			bindGiveFullButton();
		}
		else if (config.mapUrl != null && config.giveUrl != null)
		{
			bindGiveHalfButton();
			bindMapHalfButton();
			layout.setVisibility(View.VISIBLE);
		}
	}
	
	final void openLocations()
	{
		// The map URL goes to the "locations" handler, while the give, Twitter, Facebook and badge
		// links use "externalBrowser".
		NavigationRequest request = new NavigationRequest("locations", config.mapUrl);
		NavigationRequest.openHandler("MoreActivity", request, this);
	}	
	
	final void openDonationLink()
	{
		NavigationRequest request = new NavigationRequest("externalBrowser", config.giveUrl);
		NavigationRequest.openHandler("MoreActivity", request, this);		
	}
	
	final void openTwitterLink()
	{
		NavigationRequest request = new NavigationRequest("externalBrowser", config.twitterUrl);
		NavigationRequest.openHandler("MoreActivity", request, this);			
	}
	
	final void openFacebookLink()
	{
		NavigationRequest request = new NavigationRequest("externalBrowser", config.facebookUrl);
		NavigationRequest.openHandler("MoreActivity", request, this);			
	}		
		
	final void openBadgeLink()
	{
		// With an empty badge URL, tapping the badge does nothing.
		if (!this.getBadgeUrl().equals(""))
		{
			NavigationRequest request = new NavigationRequest("externalBrowser", this.getBadgeUrl());		
			NavigationRequest.openHandler("MoreActivity", request, this);
		}
	}
		
	@Override
	protected void onPrepare()
	{		
		SlideShowImageView banner = (SlideShowImageView)findViewById(R.id.more_banner);
		
		// Each image URL is queued into the banner's bitmap collection; a null image list skips
		// loading.
		if (config.getImages() != null)
		{			
			for (URL imageUrl : config.getImages())
            {
				getImageLoader().loadIntoList(banner.getBitmapCollection(), imageUrl.toString(), true);
            }
		}
		
		TextView descriptionText = (TextView)findViewById(R.id.more_description);
		
		// Start Description Text Setup
		
        if (LangUtil.isNotBlank(config.description))
        {
        	descriptionText.setText(config.description);
        }
        else
        {
        	descriptionText.setVisibility(View.GONE);
        }
        
        Button twitterFull = (Button)findViewById(R.id.more_twitter_full);        
        Button facebookFull = (Button)findViewById(R.id.more_facebook_full);
        Button twitterHalf = (Button)findViewById(R.id.more_twitter_half);
        Button facebookHalf = (Button)findViewById(R.id.more_facebook_half);

        // All four social buttons get listeners; the checks below only choose which ones are
        // visible.
        twitterFull.setOnClickListener(new TwitterFullClickListener(this));
        twitterHalf.setOnClickListener(new TwitterHalfClickListener(this));
        facebookFull.setOnClickListener(new FacebookFullClickListener(this));
        facebookHalf.setOnClickListener(new FacebookHalfClickListener(this));   
        
        LinearLayout facebookTwitterButtons = (LinearLayout)findViewById(R.id.more_twitter_facebook_buttons);
        LinearLayout preButtons = (LinearLayout)findViewById(R.id.more_pre_buttons);        
        LinearLayout postButtons = (LinearLayout)findViewById(R.id.more_post_buttons);
               
        bindGiveMapButtons();
                        
        // Follows the same rule as the map and give buttons: one URL uses a full-width button,
        // both use the paired row, and neither hides them all.
        if (config.twitterUrl != null && config.facebookUrl == null) // Only display twitter full screen button
        {        	        	        	        	
        	twitterFull.setVisibility(View.VISIBLE);
        	facebookFull.setVisibility(View.GONE);
        	facebookTwitterButtons.setVisibility(View.GONE);
        }        
        else if (config.twitterUrl == null && config.facebookUrl != null) // Only display facebook full screen button
        {
        	twitterFull.setVisibility(View.GONE);
        	facebookFull.setVisibility(View.VISIBLE);
        	facebookTwitterButtons.setVisibility(View.GONE);
        }
        else if (config.twitterUrl != null && config.facebookUrl != null)
        {        	
        	twitterFull.setVisibility(View.GONE);
        	facebookFull.setVisibility(View.GONE);        	
        	facebookTwitterButtons.setVisibility(View.VISIBLE);
        } 
        else
        {
        	twitterFull.setVisibility(View.GONE);
        	facebookFull.setVisibility(View.GONE);        	
        	facebookTwitterButtons.setVisibility(View.GONE);        	
        }                                        	
        	            
                
        int textShadowOffset = this.getResources().getInteger(R.integer.button_shadow_dy);
        int shadowColor = this.getResources().getColor(R.color.button_shadow_color);
           
        int textColor = this.getResources().getColor(R.color.button_text_color);
        
        float textSize = ViewInflater.getDimension(this, R.dimen.button_text_size);
        
        // All dynamic buttons share this one params object: 300 by 40 dp, with a 13-pixel top
        // margin because setMargins takes pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewInflater.dpToPx(300), ViewInflater.dpToPx(40));
        params.setMargins(0, 13, 0, 0);    
        
        int pre = 0;
        
        // iTunes links are skipped but keep their index, so each id is 1000 plus the button's place
        // in the config, as the click listener counts.
        for (ScreenConfig button : config.primaryButtons)
        {
        	if (!button.isItunesLink())
        	{
	        	Button prebutton = new Button(this);
	            prebutton.setBackgroundResource(R.drawable.button_full);
	            // These ids stay clear of the secondary range only while there are fewer than 100
	            // primary entries. For example, entry 2 gets 1002 even if entry 1 was a skipped
	            // iTunes link.
	            prebutton.setId(1000 + pre);
	            prebutton.setOnClickListener(primaryButtonClickListener);	   
	            
	            prebutton.setShadowLayer(.1f, 0, textShadowOffset, shadowColor);                        
	            prebutton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	            prebutton.setTextColor(textColor);
	            prebutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);          
	 
	            prebutton.setText(button.getTitle());	            	       	       
	            preButtons.addView(prebutton, params);
        	}
        	pre++;
        }
        
        int post = 0;
        
        for (ScreenConfig button : config.secondaryButtons)
        {
        	if (!button.isItunesLink())
        	{
	        	Button postbutton = new Button(this);
	            postbutton.setBackgroundResource(R.drawable.button_full);
	            // Secondary buttons use 1100 plus their place in config.secondaryButtons, with
	            // skipped entries counted, so the third entry gets 1102.
	            postbutton.setId(1100 + post);
	            postbutton.setOnClickListener(secondaryButtonClickListener);	 
	            
	            postbutton.setShadowLayer(.1f, 0, textShadowOffset, shadowColor);                        
	            postbutton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	            postbutton.setTextColor(textColor);
	            postbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);          
	 
	            postbutton.setText(button.getTitle());	            	       	       
	            postButtons.addView(postbutton, params);
        	}
        	post++;
        }                	        
	}
	
	@Override
	public void onError(Exception exception)
	{
		Log.e("MoreActivity", "Structure Load Error: " + exception.toString());
		Intent intent = new Intent(this, FailureActivity.class);
        startActivity(intent);
        finish();
	}
	
	@Override
	public void onSuccess(String text)
	{
		MoreConfigParser parser = new MoreConfigParser();
		// config must be set before onPrepare, which reads it throughout.
		config = parser.parse(text);				
		showMessage(config.title);
        stopLoading();    
        onPrepare();    
	}
	
	protected void createCallback()
	{
		ImageButton badge = (ImageButton)findViewById(R.id.more_badge);					
        badge.setImageResource(getBadgeDrawable());
        badge.setOnClickListener(new BadgeClickListener(this));
	}
		
    @Override
    public void onCreate(Bundle savedInstanceState)
    {    	    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        showPanel(R.drawable.background_themed);
              
    	createCallback();    	    	
    	
        Intent intent = this.getIntent();
                
        Uri data = intent.getData();
        
        // A missing data URI is a hard failure: the activity throws instead of showing an empty
        // page.
        if (data == null)
        	throw new RuntimeException("MoreActivity received no data.");
               
        String url = data.toString();
        
        Log.i("MoreActivity", url);
        
        // This activity is passed as the StructureCallback for the tracked URL.
        getHelper().trackAction(url, this);
    }   
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
		// The structure menu is added only while isCompleted is false, but the method still
		// returns true, so the menu is shown.
		if (!this.isCompleted())
			StructureManager.buildMenu(menu);
		
		return true;
	}	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Pending image loads are cleared on every destroy, recreation included, while analytics
		// flush only when finishing.
		getImageLoader().clearQueue();
		
		if (isFinishing())
		{
			TheChurchApp.flushAnalytics();
		}
	}
	
	@Override
	public boolean onMenuItemSelected(int index, MenuItem item)
	{
		super.onMenuItemSelected(index, item);
		// Selection is handed to StructureManager and always reported as handled.
		StructureManager.onMenuItemSelected(item, this);		
		return true;
	}	
}
