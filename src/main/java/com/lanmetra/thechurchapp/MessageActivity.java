/*
 * Shows the error layout and nothing more; MainActivity uses it as a tab when the structure yields
 * no tab list.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.os.Bundle;

import com.lanmetra.thechurchapp.generic.R;

public class MessageActivity extends Activity
{		        
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);   
        this.setContentView(R.layout.error);        
    }
    
    @Override
	public void onDestroy()
	{
		super.onDestroy();
		
		if (isFinishing())
		{
		}
	}    
}
