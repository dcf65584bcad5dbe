/*
 * Startup screen that waits on two separate jobs before opening MainActivity. One is the setup
 * fetch from SetupManager, which delivers the structure string to onSuccess; the other is the sPub
 * database decompression, which reports through the UnzipListener callbacks. pendingStructure and
 * decompressing record how far each has got, and openStructureIfReady is called from both sides so
 * that whichever finishes last opens the main screen. onSetupError and onError both show the
 * message and start FailureActivity.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupCallback;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.SPubHelper;
import com.lanmetra.util.TagLog;
import com.lanmetra.util.UnzipListener;

public class SplashActivity extends Activity implements SetupCallback, UnzipListener
{
  /**
   * Structure string from setup; it stays empty until onSuccess stores it.
   */
  private String pendingStructure = "";
  /**
   * True between onEntryStarted and onEntryExtracted or onError.
   */
  private boolean decompressing = false;
  
  private void configureWindow()
  {
    getWindow().setFormat(PixelFormat.RGBA_8888);
    // Besides setting the pixel format, this starts the database decompression, whose progress
    // drives the decompressing flag.
    SPubHelper.decompressDatabase(this);
  }
  
  private void logDeviceInfo()
  {
    TagLog.log("SplashActivity", getPackageName());
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    TagLog.log("SplashActivity", dm.widthPixels + "x" + dm.heightPixels);
    TagLog.log("SplashActivity", dm.toString());
  }
  
  private void openMainActivity(String structure)
  {
    Intent main = new Intent(this, MainActivity.class);
    main.putExtra("structure", structure);
    startActivity(main);
    finish();
  }
  
  private Boolean isAppUtilityMode()
  {
    // Compares the configured key with "apputility"; a match sends startup to AppUtilityActivity
    // without fetching setup.
    return "apputility".equals("YOUR_APP_KEY");
  }
  
  private void openAppUtility()
  {
    startActivity(new Intent(this, AppUtilityActivity.class));
    finish();
  }
  
  private void initAnalytics()
  {
    AppInstance.setCurrentInstance(AppInstance.getInstance("YOUR_APP_KEY", Boolean.valueOf(false)));
  }
  
  private void openStructureIfReady()
  {
    // Example: if onSuccess delivers data while decompressing is true, the data is stored but the
    // screen waits; onEntryExtracted then clears the flag and opens MainActivity with it.
    boolean structureLoaded = pendingStructure != null && !"".equals(pendingStructure);
    if (structureLoaded && !decompressing)
    {
      openMainActivity(pendingStructure);
    }
  }
  
  //re: UnzipListener
  @Override
  public void onEntryExtracted()
  {
      this.decompressing = false;
      Log.d("SplashActivity", "sPub database has been decompressed");
      openStructureIfReady();
  }
  
  //re: UnzipListener
  @Override
  public void onProgress(int progress, int total){}

  @Override
  public void onSetupError(Exception ex)
  {
    AppUtil.showMessage("Setup Load Error: " + ex.toString());
    startActivity(new Intent(this, FailureActivity.class));
  }

  @Override
  public void onSuccess(String data)
  {
    AppUtil.showMessage("Setup Loaded: " + data);
    // Counts this launch and sets the analytics instance before the structure is handed on.
    TheChurchApp.incrementLaunchCount();
    initAnalytics();
    pendingStructure = data;
    openStructureIfReady();
  }

  @Override
  public void onError(Exception ex)
  {
    ex.printStackTrace();
    this.decompressing = false;
    AppUtil.showMessage("Setup Load Error: " + ex.toString());
    startActivity(new Intent(this, FailureActivity.class));
  }

  @Override
  public void onEntryStarted(String filename)
  {
    this.decompressing = true;
    Log.d("SplashActivity", "Decompressing sPub database to path: " + filename);  
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    logDeviceInfo();
    configureWindow();
    // Clears the stored analytics session keys before setup starts.
    TheChurchApp.clearSessionKeys();
  
    if (isAppUtilityMode())
    {
      openAppUtility();
    }
    else
    {
      SetupManager.getInstance().fetchSetup(this);
      setContentView(R.layout.splash);
    }
  }
}
