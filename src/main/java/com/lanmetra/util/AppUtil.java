package com.lanmetra.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lanmetra.thechurchapp.TheChurchApp;
import com.lanmetra.thechurchapp.generic.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * AppUtil class contains miscellaneous static utility methods that can be used
 * throughout the app.
 */
public class AppUtil {
    public static Context getContext() {
        return TheChurchApp.getAppContext();
    }

    /**
     * Shows a keyboard for the given text box.
     * 
     * @param editText EditText control to show the keyboard for.
     */
    public static void showKeyboard(EditText editText, Context ctx) {
        // A null EditText is ignored and no keyboard is requested.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Displays a message using the application context.
     */
    public static void showMessage(String message) {
        // displayMessage has an empty body, so no message is shown.
        Context context = TheChurchApp.getAppContext();
            AppUtil.displayMessage(context, message);

    }

    /**
     * Does nothing.
     * 
     * @param message
     */
    public static void displayMessage(Context context, String message) {
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static void openUrl(Context context, String urlString) {
        // A malformed url leaves url null. openBrowser then throws inside its try block, and the
        // user sees the could-not-launch toast.
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.e("AppUtil", "Malformed URL", e);
        }

        openBrowser(context, url);
    }

    public static void openBrowser(Context context, URL url) {
        // Any failure, including no app to handle the url, shows a toast instead of propagating.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url.toExternalForm()));
            context.startActivity(i);
        } catch (Exception e) {
            showToast(context, "Could not launch browser");
            Log.e("AppUtil", "Intent calling external browser failed", e);
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void sendEmail(Context context, String supportSubject, String supportText) {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

            // Subject and text are added only when non-null.
            if (supportSubject != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, supportSubject);
            }

            if (supportText != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, supportText);
            }

            emailIntent.setType("plain/text");
            context.startActivity(Intent.createChooser(emailIntent,
                    context.getString(R.string.email_chooser)));
        } catch (Exception e) {
            showToast(context, "Could not launch email application");
            Log.e("AppUtil", "Could not send email", e);
        }
    }

    public static void dialPhone(Context context, String phoneNumberToDial) {
        // Runs outside the try block, so the number must not be null. Every non-digit but a leading
        // plus is dropped, for example "+1 (555) 010-9999" becomes "+15550109999".
        String phone = (phoneNumberToDial.trim().startsWith("+") ? "+" : "") + phoneNumberToDial.replaceAll("\\D", "");

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            showToast(context, context.getString(R.string.error_cannot_place_call));
            Log.e("AppUtil", "Call failed to " + phone, e);
        }
    }

    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    public static long getCurrentTimeMillis() {
        return getCurrentDate().getTime();
    }

    /**
     * Gets the application's unique UID for this install. If one does not
     * already exist, it will be generated and stored.
     * 
     * @return The string representation of the application UID.
     */
    public static String getInstallUid() {
        long uid;
        SharedPreferences preferences = TheChurchApp.getPreferences();

        // Zero is the default when no UID is stored.
        uid = preferences.getLong(STORED_UID_KEY, 0);

        // Any stored value below 1 counts as missing and is replaced with a new one.
        if (uid < 1) {
            SharedPreferences.Editor editor;

            // We don't have one yet. Generate a new one and store it.
            uid = generateUid();

            editor = preferences.edit();
            editor.putLong(STORED_UID_KEY, uid);
            // commit writes synchronously, so later reads see the new UID.
            editor.commit();
        }

        return String.valueOf(uid);
    }

    /**
     * Generate a quick "semi" unique ID for this application.
     */
    private static long generateUid() {
        Random rand = new Random();

        // The value comes from a single random int, so collisions between installs are possible.
        return Math.abs(rand.nextInt());
    }

    /**
     * Creates an alert with the given title and message.
     * 
     * @param title The alert title
     * @param message The alert message
     */
    public static void showAlert(Context context, String title, String message) {

        // The context must be able to host a dialog, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        AlertDialog alert = builder.create();

        alert.show();
    }

    public AppUtil() {

    }

    /**
     * Key where the app UID is stored in SharedPreferences store.
     */
    private static final String STORED_UID_KEY = "app_install_uid";
}
