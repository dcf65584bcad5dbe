/*
 * Lets the user type an app code, look it up and open the matching structure. onCreate sets up the
 * title bar, shows the keyboard, wires the submit button and input, and prefills the last code
 * saved in preferences. submitCode upper-cases the text and sends it to SetupManager. On success,
 * onSuccess saves the code, makes it the current AppInstance and starts MainActivity with the
 * structure URL; on failure, onAppKeyError shows an invalid-data alert.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.AppKeyCallback;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.AppUtil;

public class AppUtilityActivity extends Activity implements AppKeyCallback {
	private void showInvalidDataError(Context ctx) {
		String title = getString(R.string.error_invalid_data);
		String message = getString(R.string.error_general_data);
		AppUtil.showAlert(ctx, title, message);
	}
    
    private void setupSubmitButton() {
    	getSubmitButton().setOnClickListener(new AppUtilitySubmitListener(this));
    }
    
    private void trackUtilityView(String code) {
    	AppInstance.setCurrentInstance(AppInstance.getInstance(code, Boolean.valueOf(false)));
    }
    
	private void setupInput() {
        // hide autocomplete suggestions
		getInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        getInputField().setOnEditorActionListener(new SearchActionListener(this));
        
        // Prefills the code from the last successful lookup, or an empty string when none was
        // saved.
        String lastCode = getLastCode();
        getInputField().setText(lastCode);
	}
	
	private void openStructure(String structureUrl) {
    	AppUtil.showMessage("Application Structure File: " + structureUrl);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("structure", structureUrl);
		startActivity(intent);
    }

	final void submitCode() {
		// Codes are upper-cased before lookup, so "abc" and "ABC" send the same request.
		String code = getInputField().getText().toString().toUpperCase();

        SetupManager setup = SetupManager.getInstance();
        setup.fetchAppInfo(code, this);
	}
	
	private void saveLastCode(String code) {
        SharedPreferences preferences = TheChurchApp.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("apputility_last_code", code);
        // commit writes synchronously, so the code is stored before MainActivity is started.
        editor.commit();
	}
	
	private String getLastCode() {
		return TheChurchApp.getPreferences().getString("apputility_last_code", "");
	}
	
	private void setTitleText(String title) {
		// Null or blank titles are ignored, leaving the current title unchanged; a valid title is
		// set on both the window and the TitleBar.
		if (title != null && !"".equals(title.trim())) {
			super.setTitle(title);
			getTitleBar().setTitle(title);
		}
	}
	
	private EditText getInputField() {
		return (EditText)findViewById(R.id.utility_input);
	}

	final ImageButton getSubmitButton() {
		return (ImageButton)findViewById(R.id.utility_submit);
	}
	
    private void configureInputKeyboard() {
        AppUtil.showKeyboard(getInputField(), this);
    }

	/**
	 * Throws a RuntimeException when the layout has no main_title_bar view, rather than returning
	 * null to callers.
	 */
	protected TitleBar getTitleBar() {
		TitleBar titleBar = (TitleBar)findViewById(R.id.main_title_bar);
		if (titleBar == null) {
			throw new RuntimeException("Attempt to access the TitleBar, which is null");
		}
		return titleBar;
	}
	
	protected void setTitleBarColor(String hexColor) {
		getTitleBar().setTitleBarColor(hexColor);
	}
    
	@Override
	public void onSuccess(String structureUrl, String code) {
		// Only codes that resolved are saved, so a rejected code never replaces the prefilled
		// value.
		saveLastCode(code);
		trackUtilityView(code);
		openStructure(structureUrl);
	}
	
	@Override
	public void onAppKeyError(Exception ex) {
		showInvalidDataError(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since every following step finds its views by id.
		setContentView(R.layout.utility);
		setTitleText(getString(R.string.utility_title));
		setTitleBarColor("#24242A");
		configureInputKeyboard();
		setupSubmitButton();
		setupInput();
	}
}
