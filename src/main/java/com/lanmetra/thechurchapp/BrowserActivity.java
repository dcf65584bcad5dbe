/*
 * Shows a web page, or HTML passed in an extra, in a WebView and turns certain links into app
 * actions. onCreate sets up the view and reads the URL, title, content and "modifier" extras. It
 * then applies the bars and title, loads the page and wires the browser bar buttons. The
 * WebViewClient calls handleUrlLoading, which passes app-scheme, sPub and YouTube links to
 * onSuccess; its handler chain opens app screens, media players, the dialer, mail or YouTube. The
 * display flags are shared state: modifiers and internalBrowser links set them, and applyTitle
 * applies them to the bars.
 */
package com.lanmetra.thechurchapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.LangUtil;
import com.lanmetra.util.OfflineUrlUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserActivity extends ThemedBaseActivity {
    WebView webView;
    private String currentUrl;
    private String htmlContent;
    private String pageTitle;
    /**
     * These flags are read by applyTitle every time a title is set. Modifiers can only turn them
     * on, while internalBrowser links can set them either way.
     */
    private boolean hideNavBar = false;
    private boolean showTabBar = true;
    private boolean showBrowserBar = false;
    /**
     * Decides whether launchPage opens followed links with the external or the internal browser
     * type.
     */
    private boolean clickOpensExternalBrowser = false;
    /**
     * When set, the back key closes the activity outright instead of stepping back through page
     * history.
     */
    private boolean interceptBackButton = false;

    private View.OnTouchListener createTouchListener() {
        return new BrowserTouchListener(this);
    }

    private View.OnClickListener buildBackListener() {
        return new BrowserBackListener(this);
    }

    private View.OnClickListener createForwardClickListener() {
        return new BrowserForwardListener(this);
    }

    private View.OnClickListener createRefreshClickListener() {
        return new BrowserReloadListener(this);
    }

    private View.OnClickListener buildShareListener() {
        return new BrowserMenuListener(this);
    }

    LinearLayout getBrowserBar() {
        return (LinearLayout) findViewById(R.id.browser_bar);
    }

    private ImageButton getBackButton() {
        return (ImageButton) findViewById(R.id.browser_back);
    }

    private ImageButton getForwardButton() {
        return (ImageButton) findViewById(R.id.browser_forward);
    }

    private ImageButton getRefreshButton() {
        return (ImageButton) findViewById(R.id.browser_refresh);
    }

    private ImageButton getActionsButton() {
        return (ImageButton) findViewById(
                R.id.browser_actions
        );
    }

    /**
     * Mirrors the WebView history onto the bar buttons. createCallback calls it once so both
     * buttons start disabled while there is no history.
     */
    final void updateNavButtons() {

        getBackButton().setEnabled(webView.canGoBack());
        getForwardButton().setEnabled(webView.canGoForward());
    }

    /**
     * CALLBACK If the back button is pressed, see if we can go back before closing out the
     * browser.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean handled;

        // shouldInterceptBack has the side effect of finishing, so && keeps it from being
        // evaluated for any key other than back. When it does finish, the key still goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !shouldInterceptBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, msg);
            }
        } else {
            handled = super.onKeyDown(keyCode, msg);
        }

        return handled;
    }

    private boolean shouldInterceptBack() {

        boolean result = false;
        if (interceptBackButton) {
            finish();
            result = true;
        }

        return result;
    }

    /**
     * Group 1 is returned only when the whole content matches, because matches() is used rather
     * than find(). Matching is case-insensitive; otherwise defaultValue comes back. For example,
     * "a?link=x&b=1" with ".+link=([.[^&]]+)&*.*" gives "x". Because the leading .+ is greedy, the
     * last occurrence of the key wins.
     */
    protected String matchGroupOrDefault(String content, String patternString, String defaultValue) {

        Pattern p = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);

        String result = defaultValue;
        if (m.matches() && m.groupCount() > 0) {
            result = m.group(1);
        }

        return result;
    }

    /**
     * Initializes the view.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.browser);
        // setupWebView has to run before loadContent and createCallback, which both use webView.
        setupWebView();
        readIntentData();
        readModifiers();
        applyInitialTitle();
        loadContent();
        createCallback();
    }

    private void setupWebView() {

        webView = (WebView) findViewById(R.id.browser_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setPluginsEnabled(true);

        WebViewClient client = createWebViewClient();
        webView.setWebViewClient(client);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);

        webView.requestFocus(View.FOCUS_DOWN);
    }

    private void readIntentData() {

        Intent intent = getIntent();
        // With no data URI, currentUrl, pageTitle and htmlContent stay null and resetLoading is
        // called instead.
        if (intent.getData() == null)
            resetLoading();
        else {
            currentUrl = intent.getData().toString();
            // Offline URLs are replaced by the asset URI from OfflineUrlUtil, so the WebView loads
            // that location rather than the original scheme.
            if (OfflineUrlUtil.isOfflineUrl(currentUrl)) {
                currentUrl = OfflineUrlUtil.getAssetUri(currentUrl).toString();
            }

            Log.d("BrowserActivity", "Original URL: " + currentUrl);

            pageTitle = intent.getExtras().getString("title");
            htmlContent = intent.getExtras().getString("content");
        }
    }

    private void readModifiers() {
        Intent intent = getIntent();
        String modifier = intent.getExtras().getString("modifier");

        // Do we have values?
        if (modifier != null && !modifier.equals("")) {
            // Modifiers are whitespace-separated words compared in lower case. "HideNavBar
            // showBrowserBar" sets hideNavBar and showBrowserBar. Unknown words are ignored, and
            // no word can clear a flag.
            String[] splits = modifier.split("\\s+");

            // Fetch the modifiers
            for (int i = 0; i < splits.length; i++) {

                String key = splits[i].toLowerCase();
                if (key.equals("hidenavbar")) {
                    hideNavBar = true;
                } else if (key.equals("showtabbar")) {
                    showTabBar = true;
                } else if (key.equals("showbrowserbar")) {
                    showBrowserBar = true;
                }
            }

            // Reapplies the current title so the flags just read take effect on the bars.
            updateTitle();
        }
    }

    private void updateTitle() {

        TitleBar titleBar = getTitleBar();

        // Keeps the title text unchanged and reapplies all bar visibilities through applyTitle.
        // onResume relies on this to restore the bars, including the shared tab widget.
        applyTitle(titleBar.getTitle());
    }

    /**
     * Initializes the view.
     */
    private void createCallback() {

        LinearLayout browserBar = getBrowserBar();
        ImageButton backButton = getBackButton();
        ImageButton forwardButton = getForwardButton();
        ImageButton refreshButton = getRefreshButton();
        ImageButton actionsButton = getActionsButton();

        // Disable the buttons until we're sure
        updateNavButtons();

        // Touch intercept
        webView.setOnTouchListener(createTouchListener());

        // Create the listeners
        backButton.setOnClickListener(buildBackListener());
        forwardButton.setOnClickListener(createForwardClickListener());
        refreshButton.setOnClickListener(createRefreshClickListener());
        actionsButton.setOnClickListener(buildShareListener());
    }

    final void showActionsDialog() {

        // Build and display the dialog
        String[] optionsArray = {
                "Open in Browser",
                "Mail Link to this Page",
                "Post Link to Twitter",
                "Post Link to Facebook"};

        // Choices go to ShareDialogListener by index, so the option order must match what that
        // listener expects.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Actions");
        builder.setItems(optionsArray, new ShareDialogListener(this))
                .setNegativeButton("Cancel", new DialogNoOpListener(this));
        builder.show();
    }

    /**
     * Splits on & and then on =, using only the first two pieces. "a=1&b&c=x=y" gives a→1, b→""
     * and c→x. A repeated key keeps its last value, and an empty query yields an empty map.
     */
    private HashMap parseQuery(String query) {
        HashMap map = new HashMap();

        if (!LangUtil.isEmpty(query)) {

            String[] splits = query.split("&");

            for (int i = 0; i < splits.length; i++) {
                String[] kvPairs = splits[i].split("=");
                map.put(kvPairs[0], kvPairs.length > 1 ? kvPairs[1] : "");
            }
        }

        return map;
    }

    /**
     * Builds a non-subtab page whose handler type is resolved from type. Every query entry becomes
     * a string extra on the primary handler, so keys and values must be Strings or the casts fail.
     */
    private ScreenConfig buildPageItem(String title, String type, String uri, HashMap queryParams) {
        ScreenConfig page = new ScreenConfig(false);
        page.setPrimaryTitle(title);
        page.getPrimaryHandler().resolveType(type);
        page.getPrimaryHandler().setSubtab(false);
        page.getPrimaryHandler().setDataUriFromString(uri);

        if (queryParams != null) {
            Iterator iterator = queryParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pairs = (Map.Entry) iterator.next();
                page.getPrimaryHandler().addExtra((String) pairs.getKey(), (String) pairs.getValue());
            }
        }

        return page;
    }

    private void launchPage(String url) {
        // The link is URL-decoded once here. An empty result, or about:blank (which extractLink
        // returns when no link is present), opens nothing.
        String fixedUrl = URLDecoder.decode(url);

        if (!LangUtil.isEmpty(fixedUrl) && !fixedUrl.toLowerCase().equals("about:blank")) {
            String type;

            if (clickOpensExternalBrowser) {
                type = "externalBrowser";
            } else {
                type = "internalBrowser";
            }

            // The type string also becomes the page title.
            ScreenConfig primaryItem = buildPageItem(type, type, fixedUrl, null);
            NavigationRequest handler = primaryItem.getActiveHandler();
            NavigationRequest.openHandler("BrowserActivity", handler, this);
        }
    }

    /**
     * Hands the URL to whatever activity handles that MIME type; startActivity throws
     * ActivityNotFoundException if none does.
     */
    private void openWithMimeType(String url, String mimeType) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        startActivity(intent);
    }

    final void onPageFinished(WebView view, String url) {
        // The page's own title is shown only when no title extra was given.
        if (LangUtil.isBlank(pageTitle)) {
            showMessage(view.getTitle());
        }
        stopLoading();
        view.requestFocus(View.FOCUS_DOWN);
    }

    final void handleLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Reports the failure in the log and in a short toast with the description; the page
        // itself is left alone.
        Log.e("BrowserActivity",
                String.format("Loading page: %s failed with error code: %d. %s", failingUrl, errorCode, description));
        Toast.makeText(this, getString(R.string.error_sorry) + " " + description, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the url was taken over by the app instead of the web view.
     */
    final boolean handleUrlLoading(WebView view, String url) {
        boolean handled;
        // Only app-scheme, sPub and vnd.youtube: URLs reach onSuccess. Everything else returns
        // false so the WebView loads it itself, which means a plain .mp3 or .mp4 link is handled
        // by the media handlers only when it uses one of these schemes.
        if (!isLanmetraUrl(url) && !isSPubUrl(url) && !url.toLowerCase().startsWith("vnd.youtube:")) {
            Log.d("BrowserActivity", "Loading URL: " + url);
            handled = false;
        } else {
            onSuccess(url);
            handled = true;
        }
        return handled;
    }

    private WebViewClient createWebViewClient() {
        return new BrowserWebViewClient(this, this);
    }

    private boolean isLanmetraUrl(String url) {
        Pattern pattern = Pattern.compile("lanmetra://(.*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    private boolean isSPubUrl(String url) {
        Pattern pattern = Pattern.compile("sPub://(.*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    /**
     * The || chain stops at the first handler that returns true, so each URL triggers at most one
     * action.
     */
    protected boolean onSuccess(String url) {
        // App links come first, so that a link parameter naming a media file opens its handler
        return handleInternalBrowserLink(url) ||
                handleLanmetraLink(url) ||
                handleMp3Link(url) ||
                handleMp4Link(url) ||
                handle3gpLink(url) ||
                handlePhoneLink(url) ||
                handleEmailLink(url) ||
                handleYoutubeLink(url);
    }

    private boolean handleLanmetraLink(String url) {
        boolean handled = false;

        Pattern pattern = Pattern.compile("lanmetra://([a-zA-Z 0-9]+)\\?link=([.[^&]]+)&?(.*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            String type = matcher.group(1);
            String uri = matcher.group(2);
            String fixedUri = URLDecoder.decode(uri);
            HashMap queryParams = parseQuery(matcher.group(3));

            ScreenConfig primaryItem = buildPageItem(type, type, fixedUri, queryParams);
            NavigationRequest handler = primaryItem.getActiveHandler();
            NavigationRequest.openHandler("BrowserActivity", handler, this);

            handled = true;
        }

        return handled;
    }

    private boolean handleYoutubeLink(String url) {
        boolean handled = false;

        // The group is optional and .* takes the rest, so any vnd.youtube: URL matches; the whole
        // URL goes to ACTION_VIEW.
        Pattern pattern = Pattern.compile("vnd.youtube:([^\\?]+)?.*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

            handled = true;
        }

        return handled;
    }

    private boolean handleEmailLink(String url) {
        boolean handled = false;

        // The three parameters must appear in exactly this order, each non-empty, and the address
        // needs an @ followed later by a dot. Each part is URL-decoded separately.
        Pattern pattern = Pattern.compile("lanmetra://email\\?subject=(.+)&address=(.+@.+\\..+)&body=(.+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{URLDecoder.decode(matcher.group(2))});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, URLDecoder.decode(matcher.group(1)));
            mailIntent.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(matcher.group(3)));
            mailIntent.setType("plain/text");

            startActivity(Intent.createChooser(mailIntent, getString(R.string.email_chooser)));

            handled = true;
        }

        return handled;
    }

    private boolean handlePhoneLink(String url) {
        boolean handled = false;

        // Only digits may follow number=, with nothing after them. The number is then taken by
        // stripping the literal prefix.
        Pattern pattern = Pattern.compile("lanmetra://phone\\?number=[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            AppUtil.dialPhone(this, url.replace("lanmetra://phone?number=", ""));
            handled = true;
        }

        return handled;
    }

    /**
     * Handles a link that is an mp4.
     */
    private boolean handleMp4Link(String url) {
        boolean handled = false;
        // This is a substring test, so the extension may appear anywhere in the URL, for instance
        // inside a query value; the same holds for .3gp and .mp3.
        if (url.contains(".mp4")) {
            openWithMimeType(url, "video/mp4");
            handled = true;
        }

        return handled;
    }

    private boolean handle3gpLink(String url) {
        boolean handled = false;
        if (url.contains(".3gp")) {
            openWithMimeType(url, "video/3gp");
            handled = true;
        }

        return handled;
    }

    private boolean handleMp3Link(String url) {
        boolean handled = false;
        if (url.contains(".mp3")) {
            openWithMimeType(url, "audio/mp3");
            handled = true;
        }

        return handled;
    }

    /**
     * The current value is encoded as "1" or "0" and used as the default, so a URL without the
     * parameter returns the flag unchanged.
     */
    private boolean parseFlag(String url, String pattern, boolean currentValue) {
        boolean result = currentValue;

        try {
            // Extract the flag
            String defaultValue = currentValue ? "1" : "0";
            String hide = matchGroupOrDefault(url, pattern, defaultValue);

            result = Integer.parseInt(hide) != 0;
        } catch (NumberFormatException e) {
            Log.e("BrowserActivity", e.toString());
        }
        return result;
    }

    private boolean extractHideNavBar(String url) {

        // Extract the flag
        String pattern = ".+hideNavBar=([0-1])&*.*";
        return parseFlag(url, pattern, this.hideNavBar);
    }

    private String extractTitle(String url) {

        // Extract the title
        String pattern = ".+title=([.[^&]]+)&*.*";
        // Falls back to the title bar's current text, and the result is URL-decoded either way.
        return URLDecoder.decode(matchGroupOrDefault(url, pattern, getTitleBar().getTitle()));
    }

    private boolean extractShowTabBar(String url) {

        // Extract the flag
        String pattern = ".+showTabBar=([0-1])&*.*";
        return parseFlag(url, pattern, this.showTabBar);
    }

    private boolean extractShowBrowserBar(String url) {

        // Extract the flag
        String pattern = ".+showBrowserBar=([0-1])&*.*";
        return parseFlag(url, pattern, this.showBrowserBar);
    }

    private boolean extractClickOpensExternal(String url) {

        // Extract the flag
        String pattern = ".+clickOpensExternalBrowser=([0-1])&*.*";
        return parseFlag(url, pattern, this.clickOpensExternalBrowser);
    }

    private boolean extractInterceptBackButton(String url) {

        // Extract the flag
        String pattern = ".+interceptBackButton=([0-1])&*.*";
        return parseFlag(url, pattern, this.interceptBackButton);
    }

    private String extractLink(String url) {

        // Extract the link
        String pattern = ".+link=([.[^&]]+)&*.*";
        // The link stays encoded here because launchPage decodes it. With no link parameter the
        // result is about:blank, which launchPage ignores.
        return matchGroupOrDefault(url, pattern, "about:blank");
    }

    /**
     * Intercept an internalBrowser link type and apply custom settings before opening the link.
     * <p/>
     * url = "lanmetra://internalBrowser?link=phoneApp%3A%2F%2Finfo%3FpageId%3D3269&hideNavBar=0&showTabBar=0&showBrowserBar=1&clickOpensExternalBrowser=0&interceptBackButton=0"
     * link = "phoneApp%3A%2F%2Finfo%3FpageId%3D3269"
     */
    private boolean handleInternalBrowserLink(String url) {
        boolean handled = false;

        Pattern pattern = Pattern.compile("lanmetra://internalBrowser\\?(.*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            // Every value is extracted before any field changes, so each flag missing from the URL
            // keeps the value in force before this link.
            String link = extractLink(url);
            boolean hideNavBar = extractHideNavBar(url);
            boolean showTabBar = extractShowTabBar(url);
            boolean showBrowserBar = extractShowBrowserBar(url);
            boolean clickOpensExternal = extractClickOpensExternal(url);
            boolean interceptBack = extractInterceptBackButton(url);
            String title = extractTitle(url);

            // The fields are assigned before applyTitle and launchPage because both read them: the
            // bars follow the new flags, and the link opens with the new
            // clickOpensExternalBrowser.
            this.hideNavBar = hideNavBar;
            this.showTabBar = showTabBar;
            this.showBrowserBar = showBrowserBar;
            this.clickOpensExternalBrowser = clickOpensExternal;
            this.interceptBackButton = interceptBack;

            // Apply the title
            applyTitle(title);

            // Open the link
            launchPage(link);

            handled = true;
        }

        return handled;
    }

    private void applyInitialTitle() {
        if (LangUtil.isNotBlank(pageTitle)) {
            showMessage(pageTitle);
        } else {
            showMessage(currentUrl);
        }
    }

    private void applyTitle(String title) {

        // Toggle the controls
        LinearLayout controls = getBrowserBar();
        // Each call re-derives all three bars from the flags, so calling it with the unchanged
        // title only refreshes their visibility.
        controls.setVisibility(showBrowserBar ? View.VISIBLE : View.GONE);

        // Toggle the top nav
        AppInstance appInstance = AppInstance.getCurrentInstance();
        // The tab widget is reached through the global AppInstance rather than through this
        // activity's views.
        appInstance.setTabWidgetVisibility(showTabBar ? View.VISIBLE : View.GONE);

        // Toggle the title bar
        TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(hideNavBar ? View.GONE : View.VISIBLE);

        // Set the title
        titleBar.setTitle(title);
    }

    private void loadContent() {
        // HTML content takes priority over the URL. It is Base64-encoded into a data: URL declared
        // as utf-8, and stopLoading is called at once because nothing is fetched.
        if (LangUtil.isNotBlank(htmlContent)) {
            String content = String.format("data:text/html;charset=utf-8;base64,%s", android.util.Base64.encodeToString(htmlContent.getBytes(), 0));
            webView.loadUrl(content);
            stopLoading();
        } else {
            webView.loadUrl(currentUrl);
        }
    }

    protected WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // The structure menu is built only while isCompleted() is false.
        if (!isCompleted()) {
            StructureManager.buildMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        super.onMenuItemSelected(featureId, item);
        // Every selection is passed to StructureManager and reported as handled, whatever the
        // superclass returned.
        StructureManager.onMenuItemSelected(item, this);
        return true;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pause and resume pair up: the session timer is reset here and the session is tracked
        // again in onResume.
        TheChurchApp.resetSessionTimer();
    }

    @Override
    public void onResume() {

        super.onResume();
        TheChurchApp.trackSession(this);

        updateTitle();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Analytics are flushed only when the activity is really finishing, not when it is
        // destroyed for a configuration change.
        if (isFinishing()) {
            TheChurchApp.flushAnalytics();
        }
    }
}
