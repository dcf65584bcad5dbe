/*
 * Shows share buttons for Facebook, Twitter, email and buy, inflated from R.layout.sharing inside
 * an Activity. setSharing stores a SharingInfo and shows only the buttons whose matching field has
 * text. The click listeners are given this view, and its share methods read that same SharingInfo
 * to start another activity, send an email or open a navigation handler. Facebook posting needs a
 * valid session. While attached to a window, the view is registered with FacebookManager so it can
 * be told to post after login.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.android.Facebook;
import com.lanmetra.facebook.FacebookLoginDialogListener;
import com.lanmetra.facebook.FacebookManager;
import com.lanmetra.facebook.FacebookPostActivity;
import com.lanmetra.facebook.FacebookSessionListener;
import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.ViewInflater;

/***********************************************
 * Displays sharing capabilities for an action
 * determined by the focused sharing property.
 *
 ***********************************************/
public class SharingView extends LinearLayout implements FacebookSessionListener
{
  /**
   * Root of the inflated sharing layout; every button lookup goes through it.
   */
  private View view;
  /**
   * The hosting screen, used to start activities and to show the Facebook dialog.
   */
  private Activity activity;
  /**
   * Current item's share data, null until setSharing is called; the share methods dereference it,
   * so setSharing must come before any button is used.
   */
  private SharingInfo sharing;
  /**
   * Last value passed to setStyle; it is 0 by default, which selects the standard button images.
   */
  private int style;
  
  public SharingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // The context must be an Activity, since the cast would otherwise throw ClassCastException; it
    // is kept for starting activities.
    this.activity = (Activity)context;

    this.view = ViewInflater.inflate(R.layout.sharing, this, activity);

    ImageButton facebook = (ImageButton)view.findViewById(R.id.facebook);
    ImageButton twitter = (ImageButton)view.findViewById(R.id.twitter);
    ImageButton email = (ImageButton)view.findViewById(R.id.email);
    ImageButton buy = (ImageButton)view.findViewById(R.id.buy);

    facebook.setOnClickListener(new ShareFacebookClickListener(this));
    twitter.setOnClickListener(new ShareTwitterClickListener(this));
    email.setOnClickListener(new ShareEmailClickListener(this));
    buy.setOnClickListener(new ShareBuyClickListener(this));
  }

  /**
   * Registers for session callbacks while on screen, so postToFacebook and onFacebookError can
   * also be called by FacebookManager, not only from this class.
   */
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    FacebookManager.getInstance().addListener(this);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    FacebookManager.getInstance().removeListener(this);
  }
  
  /**
   * A button stays visible (0 is View.VISIBLE) only when sharing is set and the value's toString
   * is non-empty; a null or "" value hides it with GONE, so it takes no space. For example, an
   * emailSubject of "" removes the email button.
   */
  private void updateButtonVisibility(int id, Object hidden)
  {
    int visibility = 0;
    
    if (sharing == null || hidden == null || hidden.toString().equals(""))
      visibility = View.GONE;

    ((ImageButton)view.findViewById(id)).setVisibility(visibility); 
  }
  
  private void updateBuyButton()
  {
    updateButtonVisibility(R.id.buy, sharing.buyUrl);
  }
  
  private void updateEmailButton()
  {  
    updateButtonVisibility(R.id.email, sharing.emailSubject);
  }
  
  private void updateFacebookButton()
  {  
    updateButtonVisibility(R.id.facebook, sharing.facebookPost);
  }
  
  private void updateTwitterButton()
  {  
    updateButtonVisibility(R.id.twitter, sharing.twitterPost);
  }
  
  /**
   * Asks for the publish_stream permission with FORCE_DIALOG_AUTH, which makes the SDK show its
   * own login dialog. The result goes to FacebookLoginDialogListener, so nothing is posted here;
   * posting happens once postToFacebook is called.
   */
  private void getAuthorizationToShareOnFacebook()
  {
    Log.d("SharingView", "Showing facebook login dialog.");
    
    String[] permissions = new String[] {"publish_stream" };
    getFacebook().authorize(activity, permissions, Facebook.FORCE_DIALOG_AUTH, new FacebookLoginDialogListener());  
  }
  
  private Facebook getFacebook()
  {
    return FacebookManager.getInstance().getFacebook();
  }
  
  protected void shareOnFacebook()
  {
    if (!getFacebook().isSessionValid())
    {
      // gets access token
      getAuthorizationToShareOnFacebook();
    }
    else
    {
      // reuses existing authentication
      postToFacebook();
    }
  }
  
  @Override
  public void onFacebookError(String message)
  {
    Log.d("SharingView", "Facebook authentication failed: " + message);
  }

  /**
   * The twitter post must be non-null because it is trimmed. A null twitterUrl is passed on as a null
   * "url" extra. The login screen forwards both extras to the tweet screen.
   */
  protected void shareOnTwitter()
  {
    String post = sharing.twitterPost;
    String url = sharing.twitterUrl != null ? sharing.twitterUrl.toString() : null;
    Intent loginActivity = new Intent(activity, TwitterLoginActivity.class);
    loginActivity.putExtra("status", post.trim());
    loginActivity.putExtra("url", url);
    activity.startActivity(loginActivity);
  }

  /**
   * Runs directly from shareOnFacebook, and also as a FacebookSessionListener callback. Either way
   * it posts the current item's Facebook post text.
   */
  @Override
  public void postToFacebook()
  {
    Intent intent = new Intent(activity, FacebookPostActivity.class);
    intent.putExtra("post", sharing.facebookPost);
    activity.startActivity(intent);
  }

  protected void shareByEmail()
  {
    AppUtil.sendEmail(activity, sharing.emailSubject, sharing.emailBody);
  }

  protected void openInternalBrowser()
  {
    // Opens buyUrl through the handler named "internalBrowser", with "SharingView" as the trigger
    // id passed to NavigationRequest.openHandler.
    NavigationRequest n = new NavigationRequest("internalBrowser", sharing.buyUrl);
    String triggerId = "SharingView";
    NavigationRequest.openHandler(triggerId, n, activity);    
  }

  public SharingInfo getSharing()
  {
    return sharing;
  }

  public int getStyle()
  {
    return style;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
  }
  
  @Override
  protected void onMeasure(int wMeasureSpec, int hMeasureSpec)
  {
    super.onMeasure(wMeasureSpec, hMeasureSpec);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    // super.setEnabled affects only this layout, not its children, so each of the four buttons is
    // enabled or disabled by hand.
    super.setEnabled(enabled);

    ImageButton facebook = (ImageButton)view.findViewById(R.id.facebook);
    ImageButton twitter = (ImageButton)view.findViewById(R.id.twitter);
    ImageButton email = (ImageButton)view.findViewById(R.id.email);
    ImageButton buy = (ImageButton)view.findViewById(R.id.buy);

    facebook.setEnabled(enabled);
    twitter.setEnabled(enabled);
    email.setEnabled(enabled);
    buy.setEnabled(enabled);
  }
  
  /**
   * Each call re-evaluates all four buttons, so switching items hides the buttons whose fields are
   * empty in the new SharingInfo.
   */
  public void setSharing(SharingInfo sharing)
  {
    this.sharing = sharing;

    updateBuyButton();
    updateEmailButton();
    updateFacebookButton();
    updateTwitterButton();
  }

  public void setStyle(int style)
  {
    this.style = style;
    
    if (view != null)
    {
      ImageView twitter = (ImageView)view.findViewById(R.id.twitter);
      ImageView facebook = (ImageView)view.findViewById(R.id.facebook);
      ImageView email = (ImageView)view.findViewById(R.id.email);

      // Style 1 switches to the events drawables; 0 and any other value fall back to the standard
      // ones. The buy button keeps its image in every style.
      switch (this.style)
      {
        case 0:
        default:
          twitter.setImageResource(R.drawable.button_twitter);
          facebook.setImageResource(R.drawable.button_facebook);
          email.setImageResource(R.drawable.button_email);
          break;
        case 1:
          twitter.setImageResource(R.drawable.button_twitter_events);
          facebook.setImageResource(R.drawable.button_facebook_events);
          email.setImageResource(R.drawable.button_email_events);
          break;
      }
      // Requests a redraw so the new images appear.
      this.invalidate();
    }
    
  }
}
