/*
 * Title bar view that inflates R.layout.title_bar and tints its bar from a color. The constructor
 * takes the theme color from StructureManager, and when that color is transparent it parses the
 * fixed color string instead. Both setTitleBarColor overloads end in the int one, which writes the
 * color into the titlebar_tint layer of the bar's background.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.TextParser;
import com.lanmetra.util.ViewInflater;

/*****************************************************
 * A reusable title bar that fits into XML layouts and
 * implements the default title bar view.
 *
 */
public final class TitleBar extends LinearLayout
{
	private View rootView;
	private View barView;
	private String title;
	
	public TitleBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	
		rootView = ViewInflater.inflate(R.layout.title_bar, this, context);
		// barView's background must be a LayerDrawable with a GradientDrawable layer
		// titlebar_tint, or setTitleBarColor throws ClassCastException.
		barView = (ViewGroup)rootView.findViewById(R.id.titlebar_bar);
		
		int titleBarColor = StructureManager.getInstance().getThemeColor();
		if (titleBarColor == Color.TRANSPARENT)
			setTitleBarColor("${app.titleBarColor}");
		else
			setTitleBarColor(titleBarColor);
	}
	
	public void showButtonWithListener(int layoutId, OnClickListener listener)
	{
		// Looked up in this view's hierarchy, so the button must exist there.
		ImageButton btn = (ImageButton)findViewById(layoutId);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(listener);
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String text)
	{
		if (text == null)
			text = "";

		this.title = text;
		
		TextView tv = (TextView)rootView.findViewById(R.id.titlebar_title);
		if (tv != null)
			tv.setText(text);
	}

	public void setTitleBarColor(int titleBarColor)
	{
		if (titleBarColor == Color.TRANSPARENT)
			titleBarColor = Color.BLACK;
		
		// Brightness is capped at 0.75 while hue, saturation and alpha are kept: white has a value
		// of 1.0, which is cut to 0.75, giving a light grey of about 191 per channel.
		float[] hsv = new float[3];
		Color.colorToHSV(titleBarColor, hsv);
		
		if (hsv[2] > 0.75f)
			hsv[2] = 0.75f;
		
		LayerDrawable layerDrawable = (LayerDrawable)barView.getBackground();
		GradientDrawable gradientDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.titlebar_tint);
		gradientDrawable.setColor(Color.HSVToColor(Color.alpha(titleBarColor), hsv));
	}

	public void setTitleBarColor(String titleBarColor)
  {
	  // null becomes black, and a string that parses to transparent is also mapped to black.
	  if (titleBarColor == null)
	    titleBarColor = "#000000";
	  
	  int themeColor = TextParser.parseHexColor("TitleBar", titleBarColor);
	  
	  if (themeColor == Color.TRANSPARENT)
      themeColor = Color.BLACK;

	  setTitleBarColor(themeColor);
  }

	public void setTitleTextClickListener(OnClickListener listener)
	{
		TextView tv = (TextView)rootView.findViewById(R.id.titlebar_title);
		tv.setOnClickListener(listener);
	}
}
