/*
 * Application subclass that holds process-wide state in static fields. That state covers the
 * instance behind getAppContext, the session timing flags, and helpers for the private
 * SharedPreferences file that stores the analytics launch count and session keys. The constructor
 * registers the rtsp URL handler and creates the shared ImageLoader, and onCreate sets the default
 * HTTP parameters. trackSession, resetSessionTimer and logSessionDelta share startTime, endTime
 * and the timer and resume flags.
 */
package com.lanmetra.thechurchapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.ImageLoader;
import com.lanmetra.util.TagLog;
import com.lanmetra.util.http.ProgressHttpClient;
import com.lanmetra.util.http.RtspStreamHandlerFactory;

import java.util.Timer;

public class TheChurchApp extends Application
{
  public static String LOCK_MONITOR = "LOCK";
  /**
   * Set in the constructor, so getAppContext returns null before the Application is built.
   */
  private static TheChurchApp instance;
  private static boolean sessionStarted = false;
  private static boolean firstLaunchPending = true;
  private static boolean timerRunning = false;
  private static boolean resumeHandled = false;
  private static long startTime;
  private static long endTime;
  private ImageLoader imageLoader;
  
  public TheChurchApp()
  {
    TheChurchApp.instance = this;
    
    // Registers the rtsp stream handler factory. Any Exception, or the Error of a second
    // registration in one JVM, is ignored so startup continues without it.
    try
    {
      java.net.URL.setURLStreamHandlerFactory(new RtspStreamHandlerFactory());
    }
    catch (Exception | Error ex){}
    
    imageLoader = new ImageLoader();
  }
  
  public static Context getAppContext()
  {
      return TheChurchApp.instance;
  }
  
  /**
   * new Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
   * the runnable fires about 1000 ms later.
   */
  public static void postDelayedAction(Context context)
  {
      Handler handler = new Handler();
      Runnable runnable = new ErrorMessageRunnable(context);
      handler.postDelayed(runnable, 1000);     
  }
  
  public static SharedPreferences getPreferences()
  {
      Context appContext = TheChurchApp.getAppContext();
      String key = appContext.getString(R.string.preferences);
      return appContext.getSharedPreferences(key, Context.MODE_PRIVATE);
  }
  
  /**
   * There are three cases. If the session has started and the resume is not yet handled, it posts
   * the delayed runnable once and sets resumeHandled. If the session has not started, it clears
   * resumeHandled and starts timing. If it has started and the resume is already handled, it only
   * starts timing. Timing is skipped while timerRunning is set, and the timer task runs 250 ms
   * later.
   */
  public static void trackSession(Context context)
  {    
      boolean resumed = isSessionStarted() && !resumeHandled;
      boolean started = resumed || !isSessionStarted();
      
      if (resumed)
      {
          TheChurchApp.resumeHandled = true;
          TheChurchApp.postDelayedAction(context);
      }
      else
      {
          if (!resumed && started)
              TheChurchApp.resumeHandled = false;
          if (!timerRunning)
          {
              startTime = AppUtil.getCurrentTimeMillis();
              timerRunning = true;
              Timer timer = new Timer();
              timer.schedule(new LockTimerTask(timer), 250);
          }
      }
  }
  
  public static boolean isSessionStarted()
  {
      return sessionStarted;
  }
  
  public static void markLaunchComplete()
  {
      TheChurchApp.firstLaunchPending = false;
  }
  
  public static boolean isFirstLaunch()
  {
      return firstLaunchPending;
  }
  
  public static void resetSessionTimer()
  {
      TheChurchApp.timerRunning = false;
      // Clears timerRunning so the next trackSession may start a new timer, and records the end
      // time used by logSessionDelta.
      endTime = AppUtil.getCurrentTimeMillis();
  }
  
  public static void flushAnalytics()
  {
      TheChurchApp.getAppContext();
      AudioPlayer.release();
  }
  
  public static void incrementLaunchCount()
  {
      TagLog.log("TCA", "Incrementing application launches");
      
      SharedPreferences preferences = TheChurchApp.getPreferences();     
      SharedPreferences.Editor editor = preferences.edit();
      // Reads, adds one and writes: with no stored value, the first launch writes 1. commit writes
      // synchronously.
      int launches = getLaunchCount() + 1;
      editor.putInt("analytics_launch_count", launches);
      editor.commit();
  }
  
  public static int getLaunchCount()
  {
      SharedPreferences preferences = TheChurchApp.getPreferences();
      return preferences.getInt("analytics_launch_count", 0);
  }
  
  public static void clearSessionKeys()
  {
      SharedPreferences preferences = TheChurchApp.getPreferences();     
      SharedPreferences.Editor editor = preferences.edit();
      String[] keysToRemove = new String[]{"analytics_session_start", "analytics_session_end", "analytics_last_pause", "analytics_event_history", "analytics_log_post"};
      // Only keys already present are removed, and all removals go out in one commit.
      for (String key : keysToRemove)
      {
          if (preferences.contains(key))
              editor.remove(key);
      }
      editor.commit();
  }
  
  static void logSessionDelta()
  {
      // abs keeps the delta positive in either order; a start of 1000 and an end of 1250 log
      // delta=250.
      long delta = Math.abs(startTime - endTime);
      TagLog.log("TCA", "delta=" + delta);
  }
  
  public ImageLoader getImageLoader()
  {
      return this.imageLoader;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    ProgressHttpClient.initDefaultParams(this);
  }  
}
