/*
 * Shows one event loaded from the URI in the start intent. onCreate hands that URI to the helper's
 * trackAction with the activity as callback, onSuccess parses the reply into eventData, and
 * onPrepare fills the title, date, location, description, sign-up, contact and sharing views. The
 * click listeners call back into openSignup, openWebsite, callPhone and sendEmail, each of which
 * reads eventData, so they only work after a successful load. A load error opens FailureActivity
 * and closes this screen.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.LangUtil;
import com.lanmetra.util.ViewInflater;

public class EventActivity extends ThemedBaseActivity implements StructureCallback {
    private static final String TAG = "EventActivity";
    /**
     * Null until onSuccess parses the reply.
     */
    private EventDetails eventData;

    /**
     * Hides the given layout when there is no location at all, or when the location has no
     * address, coordinates or name.
     */
    private void hideIfNoLocationInfo(ViewGroup hiddenLayout) {
        if (eventData.location != null) {
            boolean hasLocationContent = eventData.location.hasAddress() || eventData.location.hasCoordinates() || (eventData.location.name != null);

            if (!hasLocationContent) {
                hiddenLayout.setVisibility(View.GONE);
            }
        }
        else {
            hiddenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the sign-up URL in the app's internal browser through a navigation request.
     */
    final void openSignup() {
        NavigationRequest handler = new NavigationRequest("internalBrowser", eventData.signupUrl);
        NavigationRequest.openHandler(TAG, handler, this);
    }

    /**
     * Opens the location's maps URI with a generic view intent, so the system picks the app.
     */
    final void openWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, eventData.location.getMapsUri());
        startActivity(intent);
    }

    final void callPhone() {
        AppUtil.dialPhone(this, eventData.telephone);
    }

    /**
     * Opens a chooser for a send intent prefilled with the event's address as the only recipient.
     */
    final void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { eventData.emailAddress });
        startActivity(Intent.createChooser(intent, getString(R.string.email_chooser)));
    }

    @Override
    protected void onPrepare() {
        TextView title = (TextView) findViewById(R.id.event_title);
        TextView date = (TextView) findViewById(R.id.event_date);
        TextView location = (TextView) findViewById(R.id.event_location);
        TextView address1 = (TextView) findViewById(R.id.event_address1);
        TextView address2 = (TextView) findViewById(R.id.event_address2);
        TextView description = (TextView) findViewById(R.id.event_description);
        Button addressButton = (Button) findViewById(R.id.event_address_button);
        Button signupButton = (Button) findViewById(R.id.event_signup);
        Button emailButton = (Button) findViewById(R.id.event_email);
        Button phoneButton = (Button) findViewById(R.id.event_phone);
        Button emailHalfButton = (Button) findViewById(R.id.event_email_half);
        Button phoneHalfButton = (Button) findViewById(R.id.event_phone_half);
        ImageView addressGlyph = (ImageView) findViewById(R.id.event_address_disclosure);
        RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.event_address);
        LinearLayout contactLayout = (LinearLayout) findViewById(R.id.event_contact);
        SharingView sharingView = (SharingView) findViewById(R.id.event_sharing);

        // A blank or missing name falls back to a localized no-location string.
        String locationTitle = LangUtil.isNotBlank(eventData.location.name) ? eventData.location.name : getString(R.string.event_no_location);

        ViewInflater.setVisible(addressGlyph, eventData.location.hasAddress());

        title.setText(eventData.title);
        date.setText(eventData.date);
        location.setText(locationTitle);
        address1.setText(eventData.location.getAddressLine1());
        address2.setText(eventData.location.getAddressLine2());
        description.setText(eventData.description);

        // Without an address, the button gets no listener here, and its disclosure glyph is hidden
        // above.
        if (eventData.location.hasAddress()) {
            addressButton.setOnClickListener(new WebsiteClickListener(this));
        }

        // Both the full and the half contact buttons get listeners; the visibility rules below
        // decide which ones can be reached.
        signupButton.setOnClickListener(new SignupClickListener(this));
        emailHalfButton.setOnClickListener(new SecondEmailClickListener(this));
        phoneHalfButton.setOnClickListener(new SecondPhoneClickListener(this));
        emailButton.setOnClickListener(new EmailClickListener(this));
        phoneButton.setOnClickListener(new PhoneClickListener(this));

        // button visibility
        if (eventData.signupUrl == null) {
            signupButton.setVisibility(View.GONE);
        }
        else {
            signupButton.setVisibility(View.VISIBLE);
        }

        // sharing
        if (eventData.sharing != null) {
            sharingView.setSharing(eventData.sharing);
            sharingView.setStyle(1);
            sharingView.setVisibility(View.VISIBLE);
        }
        else {
            sharingView.setVisibility(View.GONE);
        }

        // contact
        if ((eventData.emailAddress != null) && (eventData.telephone != null)) {
            emailButton.setVisibility(View.GONE);
            phoneButton.setVisibility(View.GONE);
            phoneHalfButton.setText(eventData.telephone);
            contactLayout.setVisibility(View.VISIBLE);
        }
        else if (eventData.emailAddress != null) {
            emailButton.setVisibility(View.VISIBLE);
            phoneButton.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        }
        else if (eventData.telephone != null) {
            emailButton.setVisibility(View.GONE);
            phoneButton.setVisibility(View.VISIBLE);
            phoneButton.setText(eventData.telephone);
            contactLayout.setVisibility(View.GONE);
        }

        // May hide the whole address block set up above.
        hideIfNoLocationInfo(addressLayout);
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "Structure Load Error: " + e.toString());
        Intent intent = new Intent(EventActivity.this, FailureActivity.class);
        startActivity(intent);
        EventActivity.this.finish();
    }

    @Override
    public void onSuccess(String raw) {
        eventData = new EventDetailParser().parse(raw);
        showMessage(getString(R.string.info));
        stopLoading();
        onPrepare();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event);
        Intent intent = getIntent();

        if (intent.getData() == null) {
            throw new RuntimeException("EventActivity received no data.");
        }

        String url = intent.getData().toString();
        Log.i(TAG, url);
        getHelper().trackAction(url, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (!isCompleted()) StructureManager.buildMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            TheChurchApp.flushAnalytics();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item){
    	super.onMenuItemSelected(featureId, item);
		StructureManager.onMenuItemSelected(item, this);
		return true;
    }
}
