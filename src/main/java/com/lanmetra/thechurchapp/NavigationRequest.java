/*
 * Turns a configured type string and a target URI into an Android Intent. resolveType maps
 * keywords in the string to a ContentType and records the handler name and modifier, and
 * resolvePdfType then lets a URI ending in pdf override that result. createIntentWithTitle
 * validates the request and either builds a VIEW Intent or picks an activity through
 * resolveActivity, attaching fixed extras plus any added with addExtra. openHandlerWithTitle wraps
 * this for callers and turns a ParserException into a toast. Because setDataUri and setOverrideUri
 * rerun the pdf check, the order in which the type and URIs are set affects the final type.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.NetworkUtil;
import com.lanmetra.util.OfflineUrlUtil;
import com.lanmetra.util.TextParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Describes one navigation target: a content type parsed from a type string, plus a data URI,
 * turned into an Intent by createIntentWithTitle. Instances are mutable and are reused through
 * reset().
 */
public class NavigationRequest
{
    /**
     * Must be non-null for createIntentWithTitle to succeed. It is set by the data constructors,
     * setDataUri or setDataUriFromString.
     */
    protected Uri dataUri;
    /**
     * When set, this takes precedence over dataUri in getDataUri(), and so in every Intent that is
     * built.
     */
    protected Uri overrideUri;
    /**
     * Set only through setUrl from text that parses as a URL. copy() carries it over and reset()
     * clears it.
     */
    protected URL url;
    /**
     * Starts Undefined, and createIntentWithTitle refuses to build an Intent while it stays so.
     */
    protected ContentType type = ContentType.Undefined;
    /**
     * Set by resolveActivity and kept through later type changes until reset() clears it.
     */
    private Class activityClass;
    private Context context;
    /**
     * After resolveType, holds the first word of the trimmed type string, or the whole string when
     * it has no inner space.
     */
    private String typeName;
    /**
     * The whole trimmed type string. It is sent as the handlerName extra and returned by toString.
     */
    private String handlerName;
    /**
     * Sent as the altTitle extra. openHandlerWithTitle overwrites it on every call, with null when
     * no title is given.
     */
    private String altTitle;
    /**
     * Sent as the boolean subtab extra, and set back to false by reset().
     */
    protected boolean subtab;
    /**
     * Sent as the modifier extra. resolveType fills it with the text after the first inner space
     * of the type string.
     */
    private String modifier;
    /**
     * Maps String keys to String values. addExtra stores only non-blank trimmed pairs, and
     * copyExtras copies them onto the Intent.
     */
    private HashMap extras = new HashMap();

    public NavigationRequest()
    {
    }

    public NavigationRequest(String typeString)
    {
        // Only the type is resolved here. dataUri stays null, so createIntentWithTitle throws
        // until a data URI is supplied through a setter.
        this();
        resolveType(typeString);
    }

    /**
     * Each constructor that takes data sets dataUri before resolveType. That lets resolvePdfType
     * inside it see the URI and turn a ".pdf" target into PDF whatever the type string says.
     */
    public NavigationRequest(String typeString, URL url)
    {
        this();
        // url must be non-null. Its external form is parsed into the data URI before the type is
        // resolved.
        this.dataUri = Uri.parse(url.toExternalForm());
        resolveType(typeString);
    }

    public NavigationRequest(String typeString, String uri)
    {
        this();
        this.dataUri = Uri.parse(uri);
        resolveType(typeString);
    }

    public NavigationRequest(String typeString, Uri uri)
    {
        this();
        this.dataUri = uri;
        resolveType(typeString);
    }

    /**
     * Keys and values are written with toString(), so every extra arrives as a String. A null
     * value in the map would throw here, and addExtra never stores one.
     */
    private void copyExtras(Intent intent)
    {
        // Runs over every stored pair. Since addExtra only stores trimmed non-empty strings, each
        // entry yields a String extra.
        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            intent.putExtra(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    public static void openHandler(String activityLabel, NavigationRequest handler, Context context)
    {
        // Passing a null title clears any altTitle the handler held before.
        openHandlerWithTitle(activityLabel, handler, null, context);
    }

    /**
     * This changes the handler: the title becomes its altTitle, while the Intent's own "title"
     * extra stays null. Only ParserException is caught and shown as a toast. Any other exception
     * from startActivity reaches the caller.
     */
    public static void openHandlerWithTitle(String activityLabel, NavigationRequest handler, String title, Context context)
    {
        try {
            // A null handler is routed through the same ParserException path, so it also ends in
            // the unavailable-content toast and a log line rather than a NullPointerException.
            if (handler == null)
                throw new ParserException("Handler is null");

            // Set before the Intent is built, so the altTitle extra carries this title.
            handler.setAltTitle(title);

            Intent intent = handler.createIntent(context);
            context.startActivity(intent);
        } catch (ParserException e) {
            // The toast text comes from the app's error_content_is_unavailable string resource,
            // and the exception text goes to the log under activityLabel.
            AppUtil.showToast(context, context.getString(R.string.error_content_is_unavailable));
            Log.e(activityLabel, e.toString());
        }
    }

    /**
     * Email, Call, NoHandler and Undefined are not listed, so createIntentWithTitle rejects them
     * even though resolveType can produce the first three.
     */
    public static boolean isSupportedType(ContentType type)
    {
        boolean isSupported;
        switch (type) {
            case SubTabs:
            case PlainTable:
            case HeaderPlainTable:
            case GroupedTable:
            case HeaderGroupedTable:
            case FeaturedGroupedTable:
            case CarouselTable:
            case MediaDetail:
            case EventDetail:
            case PlayAudio:
            case StreamVideo:
            case PlayVideo:
            case MoreInfo:
            case InternalBrowser:
            case RSSList:
            case PDF:
            case Bible:
            case BibleBooks:
            case BibleTranslations:
            case AppDetail:
            case Locations:
            case Authentication:
            case sPub:
            case ExternalBrowser:
                isSupported = true;
                break;
            default:
                isSupported = false;
        }
        return isSupported;
    }

    // Prefixes "http://" to scheme-less URIs unless they point to an existing offline file
    private Uri withHttpScheme(Uri uri)
    {
        return uri != null && (uri.getScheme() == null || "".equals(uri.getScheme())) && !OfflineUrlUtil.offlineFileExists(OfflineUrlUtil.toOfflinePath(uri.toString()))
                ? Uri.parse(String.format("http://%s", uri.toString()))
                : uri;
    }

    /**
     * Splits at the first space only when there is a character before and after it. "grouped
     * featured" gives {"grouped", "featured"}, "plain" gives {"plain"}, and null or "" gives {""}.
     */
    private String[] splitType(String typeString)
    {
        String[] parts;
        if ((typeString != null) && (!typeString.equals(""))) {
            int idx = typeString.indexOf(" ");
            // idx > 0 rejects a leading space and the length test rejects a trailing one, in which
            // case the string is kept whole. resolveType trims first, so in practice only an inner
            // space causes a split.
            if ((idx > 0) && (typeString.length() > (idx + 1))) {
                parts = new String[2];
                parts[0] = typeString.substring(0, idx);
                parts[1] = typeString.substring(idx + 1);
            } else {
                parts = new String[]{typeString};
            }
        } else {
            parts = new String[]{""};
        }
        return parts;
    }

    /**
     * An extension of exactly "pdf" (case-sensitive) overrides whatever type was resolved. Any
     * other extension leaves the type alone.
     */
    private void resolvePdfType()
    {
        // Uses getDataUri, so an overrideUri ending in pdf switches the type even when dataUri
        // does not end in pdf.
        String extension = NetworkUtil.getExtensionFromUri(getDataUri());
        if ((extension != null) && (extension.equals("pdf")))
            this.type = ContentType.PDF;
    }

    public Intent createIntent(Context context)
            throws ParserException
    {
        // The title extra is therefore null on the activity branch, and altTitle is the only title
        // the receiver gets.
        return createIntentWithTitle(context, null);
    }

    /**
     * Checks run in this order: undefined type, null dataUri, unsupported type. dataUri is tested
     * even though getDataUri() is what gets used, so an overrideUri alone does not pass.
     */
    public Intent createIntentWithTitle(Context context, String title)
            throws ParserException
    {
        Intent intent = null;
        if (this.type == ContentType.Undefined)
            throw new ParserException("Handler type is undefined");
        // Only the presence of dataUri is checked, so the data set on the Intent can still come
        // from overrideUri when both exist.
        if (this.dataUri == null)
            throw new ParserException("Handler has no data uri to give Intent");
        if (!(isSupportedType(this.type))) {
            throw new ParserException("Handler is not supported");
        }
        // External links go to whatever app handles VIEW, and no handler extras are attached.
        if (this.type == ContentType.ExternalBrowser) {
            intent = new Intent("android.intent.action.VIEW");
            // The http scheme is added here too, so a bare host in the data still opens in a
            // browser.
            intent.setData(withHttpScheme(getDataUri()));
        } else if (this.type == ContentType.PlayVideo) {
            // Online videos go to any app that handles VIEW with a video MIME type. Offline ones
            // go to the resolved activity with the resource URI of the offline file.
            Uri uri = getDataUri();
            if (!OfflineUrlUtil.isOfflineUrl(uri.toString())) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(withHttpScheme(uri), "video/*");
            } else {
                // For PlayVideo this always sets VideoActivity, so the boolean result is not
                // needed here.
                resolveActivity();
                intent = new Intent(context, this.activityClass);
                intent.setData(withHttpScheme(OfflineUrlUtil.getResourceUri(uri.toString())));
            }
        } else {
            // Every supported type that reaches this branch has a case in resolveActivity, since
            // ExternalBrowser and PlayVideo were handled above.
            resolveActivity();
            if (this.activityClass == null) {
                throw new ParserException("Handler's activity is not resolved");
            }
            intent = new Intent(context, this.activityClass);
            if (this.activityClass == PDFActivity.class) {
                // FLAG_ACTIVITY_NO_HISTORY keeps the PDF screen out of the back stack once the
                // user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            // The receiving activity gets the type as its enum name, so renaming a ContentType
            // constant changes what it receives.
            intent.putExtra("handler", this.type.name());
            intent.putExtra("handlerName", this.handlerName);
            intent.putExtra("modifier", this.modifier);
            intent.putExtra("subtab", this.subtab);
            intent.putExtra("title", title);
            intent.putExtra("altTitle", this.altTitle);
            if (this.type == ContentType.PlayAudio) {
                // Only PlayAudio requests carry autoPlay=true, and other types send no autoPlay
                // extra at all.
                intent.putExtra("autoPlay", true);
            }
            // Extras are copied after the fixed keys, so an extra named "title", "handler" or
            // similar replaces the value set above.
            copyExtras(intent);
            intent.setData(withHttpScheme(getDataUri()));
        }

        return intent;
    }

    /**
     * The copy is shallow except for extras. Uri, URL and Context are shared, while the extras map
     * is duplicated so each copy can add extras on its own.
     */
    public NavigationRequest copy()
    {
        // The no-argument constructor leaves every field at its default, so each field is copied
        // explicitly below.
        NavigationRequest copy = new NavigationRequest();
        copy.activityClass = this.activityClass;
        copy.context = this.context;
        copy.type = this.type;
        copy.dataUri = this.dataUri;
        copy.overrideUri = this.overrideUri;
        copy.url = this.url;
        copy.subtab = this.subtab;
        copy.modifier = this.modifier;
        copy.typeName = this.typeName;
        copy.handlerName = this.handlerName;
        copy.altTitle = this.altTitle;
        copy.extras = new HashMap(this.extras);
        return copy;
    }

    public void setDataUri(Uri data)
    {
        this.dataUri = data;
        // The pdf check runs again, so a later URI ending in pdf turns the type into PDF. A later
        // non-pdf URI never turns an earlier PDF result back.
        resolvePdfType();
    }

    /**
     * Returns null only when both overrideUri and dataUri are null.
     */
    public Uri getDataUri()
    {
        return this.overrideUri != null ? this.overrideUri : this.dataUri;
    }

    public String getDataString()
    {
        // Returns an empty string rather than null when no URI is set.
        return getDataUri() != null ? getDataUri().toString() : "";
    }

    /**
     * key and value must be non-null. Both are trimmed, and the pair is dropped if either ends up
     * empty. A repeated key replaces the earlier value.
     */
    public void addExtra(String key, String value)
    {
        key = key.trim();
        value = value.trim();
        if ("".equals(key) || "".equals(value))
            return;
        // Pairs are kept until reset() and are copied onto every Intent this instance builds
        // afterwards.
        this.extras.put(key, value);
    }

    public void setSubtab(boolean isSubtab)
    {
        this.subtab = isSubtab;
    }

    /**
     * Returns false and changes nothing when s is null. Otherwise handlerName keeps the whole
     * trimmed string, typeName its first word, and modifier the rest. For example, "plain header"
     * gives typeName "plain", modifier "header" and type HeaderPlainTable.
     */
    public final boolean resolveType(String s)
    {
        boolean result = false;
        // Logs every input, including null, under the "Lanmetra" tag at debug level.
        Log.d("Lanmetra", "resolveType: " + s);

        if (s != null) {
            s = s.trim();
            // Both names start as the full string, and typeName is cut to the first word below
            // only when splitType finds two parts.
            this.typeName = s;
            this.handlerName = s;

            String[] parts = splitType(this.typeName);
            if (parts.length > 1) {
                this.typeName = parts[0];
                this.modifier = parts[1];
            }

            // Matching uses the full trimmed string and is case-sensitive, so "eventDetail" does
            // not contain "detail".
            boolean isPlainHeader = (s.contains("plain")) && (s.contains("header"));
            // For example, "grouped featured" has no "header", so this is false, while the next
            // flag is true and the chain picks FeaturedGroupedTable.
            boolean isGroupedHeader = (s.contains("grouped")) && (s.contains("header"));
            boolean isGroupedFeatured = (s.contains("grouped")) && (s.contains("featured"));
            boolean isBibleBooks = (s.contains("bible")) && (s.contains("books"));
            boolean isBibleTranslations = (s.contains("bible")) && (s.contains("translations"));

            // The first match wins, so each two-keyword combination is tested before its single
            // keyword. Moving a branch changes which type a string maps to.
            if (s.contains("subtabs"))
                this.type = ContentType.SubTabs;
            else if (isPlainHeader)
                this.type = ContentType.HeaderPlainTable;
            else if (s.contains("plain"))
                this.type = ContentType.PlainTable;
            else if (isGroupedHeader)
                this.type = ContentType.HeaderGroupedTable;
            else if (isGroupedFeatured)
                this.type = ContentType.FeaturedGroupedTable;
            else if (s.contains("grouped"))
                this.type = ContentType.GroupedTable;
            else if (s.contains("carousel"))
                this.type = ContentType.CarouselTable;
            else if (s.contains("detail"))
                this.type = ContentType.MediaDetail;
            else if (s.contains("eventDetail"))
                this.type = ContentType.EventDetail;
            else if (s.contains("audio"))
                this.type = ContentType.PlayAudio;
            else if (s.contains("video"))
                this.type = ContentType.PlayVideo;
            else if (s.contains("rtsp"))
                this.type = ContentType.StreamVideo;
            else if (s.contains("more"))
                this.type = ContentType.MoreInfo;
            else if (s.contains("internalBrowser"))
                this.type = ContentType.InternalBrowser;
            else if (s.contains("externalBrowser"))
                this.type = ContentType.ExternalBrowser;
            else if (s.contains("rss"))
                this.type = ContentType.RSSList;
            else if (s.contains("atom"))
                this.type = ContentType.RSSList;
            else if (s.contains("email"))
                this.type = ContentType.Email;
            else if (s.contains("call"))
                this.type = ContentType.Call;
            else if (s.contains("pdf"))
                this.type = ContentType.PDF;
            else if (isBibleBooks)
                this.type = ContentType.BibleBooks;
            else if (isBibleTranslations)
                this.type = ContentType.BibleTranslations;
            else if (s.contains("bible"))
                this.type = ContentType.Bible;
            else if (s.contains("appDetail"))
                this.type = ContentType.AppDetail;
            else if (s.contains("churchDetail"))
                this.type = ContentType.AppDetail;
            else if (s.contains("locations"))
                this.type = ContentType.Locations;
            else if (s.contains("authenticator"))
                this.type = ContentType.Authentication;
            else if (s.contains("sPub"))
                this.type = ContentType.sPub;
            else if (s.contains("nohandler"))
                this.type = ContentType.NoHandler;
            else {
                // Reached, for instance, by "" or by "Plain" with a capital P, since every
                // contains test is case-sensitive.
                this.type = ContentType.Undefined;
            }

            // Runs last so that a ".pdf" data URI overrides the keyword match.
            resolvePdfType();
            // The result follows the final type, so a string that matches no keyword still returns
            // true when the data URI ends in pdf. Likewise "audio detail" yields MediaDetail,
            // because the detail test comes before the audio test.
            result = this.type != ContentType.Undefined;
        }
        return result;
    }

    public boolean isDefined()
    {
        // Does not rerun any check. NoHandler, Email and Call count as defined even though
        // createIntentWithTitle rejects them.
        return this.type != ContentType.Undefined;
    }

    /**
     * extras is cleared in place. Copies made earlier hold their own map and are unaffected.
     */
    public void reset()
    {
        // Returns the instance to the state of the no-argument constructor, except that the extras
        // map object is kept and emptied.
        this.activityClass = null;
        this.context = null;
        this.type = ContentType.Undefined;
        this.dataUri = null;
        this.overrideUri = null;
        this.url = null;
        this.subtab = false;
        this.modifier = null;
        this.typeName = null;
        this.handlerName = null;
        this.altTitle = null;
        this.extras.clear();
    }

    public void setOverrideUri(Uri override)
    {
        this.overrideUri = override;
        // The override takes part in the pdf check because resolvePdfType reads getDataUri, which
        // prefers it.
        resolvePdfType();
    }

    public void setDataUriFromString(String uriString)
    {
        // Blank text is ignored and leaves the current dataUri as it was. Other text is trimmed
        // before parsing, so surrounding spaces do not reach the URI.
        if (TextParser.hasText(uriString))
            setDataUri(Uri.parse(uriString.trim()));
    }

    public void setOverrideUriFromString(String uriString)
    {
        // Blank text is ignored and leaves the current override as it was. Other text is trimmed
        // before parsing.
        if (TextParser.hasText(uriString))
            setOverrideUri(Uri.parse(uriString.trim()));
    }

    /**
     * Types without a case, such as Email or Undefined, leave activityClass as it was, so the
     * result can reflect an earlier resolution.
     */
    public final boolean resolveActivity()
    {
        // StreamVideo and PlayVideo both map to VideoActivity, and RSS and Atom strings both
        // arrive here as RSSList.
        switch (this.type) {
            case SubTabs:
                this.activityClass = StructureFileSubtabsActivity.class;
                break;
            case PlainTable:
                this.activityClass = TableActivity.class;
                break;
            case HeaderPlainTable:
                this.activityClass = HeaderPlainTableActivity.class;
                break;
            case GroupedTable:
                this.activityClass = GroupedTableActivity.class;
                break;
            case HeaderGroupedTable:
                this.activityClass = HeaderGroupedTableActivity.class;
                break;
            case FeaturedGroupedTable:
                this.activityClass = FeaturedGroupedTableActivity.class;
                break;
            case CarouselTable:
                this.activityClass = CarouselTableActivity.class;
                break;
            case MediaDetail:
                this.activityClass = DetailActivity.class;
                break;
            case EventDetail:
                this.activityClass = EventActivity.class;
                break;
            case PlayAudio:
                this.activityClass = NowPlayingActivity.class;
                break;
            case StreamVideo:
                this.activityClass = VideoActivity.class;
                break;
            case PlayVideo:
                this.activityClass = VideoActivity.class;
                break;
            case MoreInfo:
                this.activityClass = MoreActivity.class;
                break;
            case InternalBrowser:
                this.activityClass = BrowserActivity.class;
                break;
            case RSSList:
                this.activityClass = RssListActivity.class;
                break;
            case PDF:
                this.activityClass = PDFActivity.class;
                break;
            case Bible:
                this.activityClass = BibleActivity.class;
                break;
            case BibleBooks:
                this.activityClass = BibleBookActivity.class;
                break;
            case BibleTranslations:
                this.activityClass = BibleTranslationActivity.class;
                break;
            case AppDetail:
                this.activityClass = AppDetailActivity.class;
                break;
            case Locations:
                this.activityClass = LocationsActivity.class;
                break;
            case Authentication:
                this.activityClass = AuthenticationActivity.class;
                break;
            case sPub:
                this.activityClass = sPubActivity.class;
                break;
        }

        // True whenever some activity has ever been resolved on this instance since the last
        // reset, not only for the current type.
        return this.activityClass != null;
    }

    /**
     * Only InternalBrowser changes, and the change is permanent on this instance.
     */
    public void useExternalBrowser()
    {
        // If called before the Intent is built, an internal-browser target goes through the VIEW
        // branch instead of BrowserActivity, and no handler extras are attached.
        if (this.type == ContentType.InternalBrowser)
            this.type = ContentType.ExternalBrowser;
    }

    /**
     * Blank input is ignored, and a malformed URL is only logged. In both cases url keeps its
     * previous value.
     */
    public void setUrl(String urlString)
    {
        try {
            // TextParser.hasText filters out blank text before the URL constructor sees it.
            if (TextParser.hasText(urlString))
                this.url = new URL(urlString);
        } catch (MalformedURLException ex) {
            // The tag here is "NavigationHandler", unlike the "Lanmetra" tag used in resolveType.
            Log.e("NavigationHandler", ex.toString());
        }
    }

    public ContentType getType()
    {
        return this.type;
    }

    public void setAltTitle(String title)
    {
        this.altTitle = title;
    }

    /**
     * Returns the full trimmed type string, or null before any resolveType call.
     */
    @Override
    public String toString()
    {
        return this.handlerName;
    }
}
