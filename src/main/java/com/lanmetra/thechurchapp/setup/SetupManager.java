/*
 * Builds and loads three kinds of remote content: setup constants, app info for a given key, and
 * the structure document, each reported through its own callback. fetchSetup stores the setup
 * constants in setupParams. resolveStructureUrl later reads wrapper_url from those constants, so a
 * structure URL is wrapped only when an earlier setup response supplied one. Setup and structure
 * calls share attemptCount, hostIndex and hostsExhausted: each load failure moves on and retries,
 * a success resets the rotation, and running out reports the error. An existing offline file under
 * the configured path replaces the network URL.
 */
package com.lanmetra.thechurchapp.setup;

import android.os.Build;
import android.util.Log;

import com.lanmetra.thechurchapp.TheChurchApp;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.OfflineUrlUtil;
import com.lanmetra.util.http.ContentLoader;
import com.lanmetra.util.http.LoadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the setup and structure content, retrying on alternate hosts
 * when a request fails.
 */
public class SetupManager {

    /**
     * @return A singleton instance of SetupManager
     */
    public static SetupManager getInstance() {
        // Created on the first call; later calls return the same object, so every caller shares
        // the host-rotation state.
        if (instance == null) {
            instance = new SetupManager();
        }

        return instance;
    }

    /**
     * Fetches the setup content asynchronously, parses it and gets the
     * structure url.
     * 
     * @param callback Callback that will be called with the structure url.
     */
    public void fetchSetup(final SetupCallback callback) {
        // An existing offline setup file takes the place of the network URL; otherwise the URL
        // targets the host at hostIndex, which a retry advances.
        String setupUrl = resolveSetupUrl();

        Log.d("AppSetup", "Making API setup call: " + setupUrl);

        ContentLoader loader = new ContentLoader(new LoadListener() {

            @Override
            public void onLoaded(byte[] contentBytes) {
                handleSetupResponse(new String(contentBytes), callback);
            }

            @Override
            public void onError(Exception exception) {
                // Only load failures arrive here; a response that fails to parse goes to
                // onSetupError without trying another host.
                handleSetupError(exception, callback);
            }
        });
        loader.load(TheChurchApp.getAppContext(), setupUrl);
    }

    /**
     * Fetches the structure content asynchronously and returns it through
     * the callback.
     * 
     * @param structureUrl The url of the structure to fetch
     * @param callback Callback that will be called with the structure content.
     */
    public void fetchStructure(final String structureUrl, final String appKey, final StructureCallback callback) {
        if (structureUrl != null && !structureUrl.equals("")) {
            final String resolvedStructureUrl = resolveStructureUrl(structureUrl, appKey);

            Log.d("AppSetup", "Making API structure call: " + resolvedStructureUrl);

            final ContentLoader loader = new ContentLoader(new LoadListener() {

                @Override
                public void onLoaded(byte[] contentBytes) {
                    handleStructureResponse(new String(contentBytes),
                            callback);
                }

                @Override
                public void onError(Exception exception) {
                    // The unresolved URL and key are passed on, so each retry resolves them again
                    // and picks up an offline file or wrapper afresh.
                    handleStructureError(exception, structureUrl, appKey, callback);
                }
            });
            loader.load(TheChurchApp.getAppContext(), resolvedStructureUrl);

        } else {
            // The retry logic also runs here: with three hosts, handleStructureError runs three
            // times, recursing through fetchStructure, before onError fires.
            handleStructureError(new Exception("Structure URL cannot be empty!"), structureUrl, appKey, callback);
        }
    }

    /**
     * Fetches app info
     */
    public void fetchAppInfo(final String appKey, final AppKeyCallback callback) {
        // Built for the given key at the current hostIndex; a load failure goes straight to
        // onAppKeyError with no host retry and no change to the rotation state.
        String setupUrl = buildSetupUrl(appKey);

        ContentLoader loader = new ContentLoader(new LoadListener() {
            @Override
            public void onLoaded(byte[] contentBytes) {
                handleAppKeyResponse(new String(contentBytes), appKey, callback);
            }

            @Override
            public void onError(Exception exception) {
                callback.onAppKeyError(exception);
            }
        });
        loader.load(TheChurchApp.getAppContext(), setupUrl);
    }

    /**
     * Parses the setup content and stores its constants as setup params.
     */
    private void parseSetupResult(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        // getJSONObject throws JSONException when constants is missing or not an object, and
        // handleSetupResponse reports that as a setup error.
        json = json.getJSONObject(JSON_ROOT_CONSTANTS);

        if (json != null && setupParams != null) {
            storeSetupParams(json);
        }
    }

    /**
     * Resets errors and calls parseSetupResult.
     */
    private void handleSetupResponse(String content, SetupCallback callback) {
        try {
            // Resetting before parsing means any response that arrives restarts the rotation at
            // the first host, even one that then fails to parse.
            resetState();
            parseSetupResult(content);
            // storeSetupParams throws unless structure_url was present, so this key is in the map
            // when this line runs.
            callback.onSuccess((String) setupParams.get(PARAM_STRUCTURE_URL));
        } catch (JSONException e) {
            callback.onSetupError(e);
        }
    }

    /**
     * Extracts the structure url from the app info and notifies the callback.
     */
    private void handleAppKeyResponse(String content, String appKey, AppKeyCallback callback) {
        // Null when the body is not JSON or lacks constants.title or constants.structure_url,
        // since AppInfoParser requires both.
        String structureUrl = extractStructureUrl(content);

        if (structureUrl != null && !structureUrl.equals("")) {
            callback.onSuccess(structureUrl, appKey);
        } else {
            callback.onAppKeyError(new Exception("Failed to parse App Info for App Key: " + appKey));
        }
    }

    /**
     * Resets error tracking and passes the structure to the callback.
     */
    private void handleStructureResponse(String content, StructureCallback callback) {
        Log.d("AppSetup", "Structure downloaded: \n" + content);

        // A downloaded structure also clears the rotation, so the next setup or structure call
        // starts at the first host.
        resetState();
        callback.onSuccess(content);
    }

    /**
     * Reports an error if there was some type problem or an I/O error. If
     * necessary, it tries again on a different host.
     */
    private void handleSetupError(Exception e, SetupCallback callback) {
        // The counter advances before the check: with three hosts, the first two failures retry
        // and the third reports the error.
        advanceHost();

        if (hostsExhausted == false) {
            fetchSetup(callback);
        } else {
            callback.onSetupError(e);
        }
    }

    /**
     * Reports an error if there was some type problem or an I/O error. If
     * necessary, it tries again on a different host.
     */
    final void handleStructureError(Exception e, String structureUrl, String appKey, StructureCallback callback) {
        Log.d("AppSetup", "Structure failed to download: " + structureUrl + " ERROR: " + e.toString());

        advanceHost();

        if (hostsExhausted == false) {
            // resolveStructureUrl never reads hostIndex, so a retry targets the same URL apart
            // from any fresh timestamp.
            fetchStructure(structureUrl, appKey, callback);
        } else {
            callback.onError(e);
        }
    }

    /**
     * Copies each key of constants into setupParams as a string, overwriting earlier values but
     * never removing keys left by earlier responses.
     */
    private void storeSetupParams(JSONObject json) throws JSONException {
        Iterator<String> keyIter = json.keys();
        String key;
        String value;

        while (keyIter.hasNext()) {
            key = keyIter.next();
            value = json.getString(key);

            setupParams.put(key, value);
        }

        // Make sure there's a result for at least structure_url
        if (!json.has(PARAM_STRUCTURE_URL)) {
            // The check runs after the copy, so a response without structure_url still leaves its
            // other keys, such as wrapper_url, in setupParams.
            throw new JSONException("Setup result does not contain structure_url");
        }
    }

    private String resolveSetupUrl() {
        String setupUrl;
        String setupPath = findOfflineSetup();

        if (setupPath == null) {
            setupUrl = buildSetupUrl(APP_KEY);
        } else {
            setupUrl = setupPath;
        }

        return setupUrl;
    }

    /**
     * The key appears in the path, as appkey, and after API_KEY and an underscore as the key
     * parameter; launches is the launch count and date is the UTC timestamp.
     */
    private String buildSetupUrl(String key) {
        String setupUrl;
        setupUrl = String.format("https://%s.churchapp.example/apps/%s/setup?" +
                        "device=%s&v=android_tca_%s&uid=%s&launches=%d" +
                        "&appkey=%s&key=%s_%s&os_v=%s&date=%s",
                hosts[hostIndex], key, Build.PRODUCT, VERSION_NAME,
                AppUtil.getInstallUid(),
                TheChurchApp.getLaunchCount(),
                key,
                API_KEY, key, Build.VERSION.RELEASE,
                currentTimestamp());
        // Runs last so that a key swap also rewrites the key inside the path and parameters.
        setupUrl = appendReferrerKey(setupUrl);

        return setupUrl;
    }

    private String extractStructureUrl(String contentString) {
        String structureUrl = null;

        AppInfo appInfo = new AppInfoParser().parse(contentString);

        if (appInfo != null && appInfo.structureUrl != null) {
            structureUrl = appInfo.structureUrl;
        }

        return structureUrl;
    }

    /**
     * Returns the path of the offline setup file if it exists, otherwise null.
     */
    private String findOfflineSetup() {
        String path = null;

        // Both configured names must be non-null, and the path is returned only when
        // OfflineUrlUtil reports that the file exists; on null, callers use the network.
        if (OFFLINE_FILE_PATH != null && OFFLINE_SETUP_FILE != null) {
            path = String.format("%s/%s", OFFLINE_FILE_PATH,
                    OFFLINE_SETUP_FILE);
            Log.d("AppSetup", "Checking to see if offline setup file exists: "
                    + path);

            if (!OfflineUrlUtil.offlineFileExists(path)) {
                path = null;
            }
        }

        return path;
    }

    /**
     * Returns the path of the given offline structure file if it exists,
     * otherwise null.
     */
    private String findOfflineStructure(String name) {
        String path = null;

        // The structure URL itself is the file name, so an offline copy is found only under
        // exactly that name.
        if (OFFLINE_FILE_PATH != null) {
            path = String.format("%s/%s",
                    OFFLINE_FILE_PATH, name);
            if (!OfflineUrlUtil.offlineFileExists(path)) {
                path = null;
            }
        }

        return path;
    }

    private String resolveStructureUrl(String structureUrl, String appKey) {
        String _structureUrl = structureUrl;

        String structurePath = findOfflineStructure(structureUrl);

        if (structurePath == null) {
            String wrapperUrl = (String) setupParams.get(PARAM_WRAPPER_URL);
            
            // Without a wrapper the url is used unchanged
            if (wrapperUrl == null) {
                // This return also skips appendReferrerKey, so an unwrapped URL gets no key swap
                // or referrerkey.
                return structureUrl;
            }
            // Eleven slots are filled in order: wrapper, encoded structure URL as destination,
            // device, version, install uid, APP_KEY, API_KEY joined to APP_KEY, OS release, UTC
            // timestamp, and the encoded caller key as handler.
            _structureUrl = String
                    .format(WRAP_URL_FORMAT, wrapperUrl,
                            urlEncode(structureUrl), Build.PRODUCT, VERSION_NAME,
                            AppUtil.getInstallUid(), APP_KEY,
                            API_KEY, APP_KEY,
                            Build.VERSION.RELEASE, currentTimestamp(),
                            urlEncode(appKey));
        } else {
            // An offline path is used as it stands, though appendReferrerKey below still rewrites
            // it.
            _structureUrl = structurePath;
        }

        _structureUrl = appendReferrerKey(_structureUrl);

        return _structureUrl;
    }

    /**
     * When the current AppInstance key differs from APP_KEY, every occurrence of APP_KEY is
     * replaced and referrerkey=APP_KEY is appended. For example, with APP_KEY B and instance key
     * C, a URL ending ?appkey=B becomes ?appkey=C&referrerkey=B; a URL without ? gets
     * ?referrerkey=B instead.
     */
    private String appendReferrerKey(String setupString) {
        AppInstance appInstance = AppInstance.getCurrentInstance();
        String updatedString = setupString;

        if (appInstance != null && !appInstance.getAppKey().equals(APP_KEY)) {
            String containKey = setupString.replace(APP_KEY,
                    appInstance.getAppKey());
            updatedString = String.format("%s%sreferrerkey=%s", containKey,
                    containKey.contains("?") ? "&" : "?", APP_KEY);
        }

        return updatedString;
    }

    /**
     * Uses the shared formatter set to UTC, so the Z pattern letter renders the offset as +0000.
     */
    private String currentTimestamp() {
        Date date = AppUtil.getCurrentDate();
        return dateFormat.format(date);
    }

    /**
     * Restores the first host and clears the counter and the exhausted flag; setupParams is left
     * untouched.
     */
    private void resetState() {
        attemptCount = 0;
        hostIndex = 0;
        hostsExhausted = false;
    }

    /**
     * With three hosts, the first two failures move hostIndex to 1 and then 2, and the third sets
     * hostsExhausted, so the modulo never wraps. The flag stays set until resetState runs, so any
     * later failure reports at once.
     */
    private void advanceHost() {
        attemptCount++;
        int hostCount = hosts.length;

        // Did we hit the max attempts for this setup or structure call?
        if (hostCount <= attemptCount) {
            hostsExhausted = true;
        } else {
            hostIndex = (hostIndex + 1) % hostCount;
        }
    }

    /**
     * Encodes as a query component, so "a b/c" becomes "a+b%2Fc"; if the encoding throws, the
     * input is returned unchanged.
     */
    private String urlEncode(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Can't encode it, so we'll leave it as is.
        }

        return url;
    }

    /**
     * Tried in order; the length sets how many attempts each setup or structure call gets.
     */
    static private final String[] hosts = new String[]{"api", "api1", "api2"};
    static private final String PARAM_STRUCTURE_URL = "structure_url";
    static private final String PARAM_WRAPPER_URL = "wrapper_url";

    static private final String JSON_ROOT_CONSTANTS = "constants";

    static private final String APP_KEY = "YOUR_APP_KEY";
    static private final String API_KEY = "YOUR_API_KEY";
    static private final String VERSION_NAME = "1.14.1";
    static private final String OFFLINE_FILE_PATH = "${app.offlineFilePath}";
    static private final String OFFLINE_SETUP_FILE = "${app.offlineSetupFile}";

    static private final String WRAP_URL_FORMAT =
            "%s?destination=%s&device=%s&v=android_tca_%s&uid=%s&appkey=%s&key=%s_%s&os_v=%s&date=%s&handler=%s";
    /**
     * Shared by all instances; the constructor sets its time zone to UTC before any timestamp is
     * formatted.
     */
    static private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ");
    static private SetupManager instance = null;
    private int hostIndex = 0;
    /**
     * A boxed Boolean that starts as null; resetState in the constructor must set it before any ==
     * false comparison, which would otherwise throw NullPointerException on unboxing.
     */
    private Boolean hostsExhausted;
    private int attemptCount = 0;
    /**
     * A raw map from constant names to string values, filled by storeSetupParams and read for
     * structure_url and wrapper_url.
     */
    private HashMap setupParams;

    /**
     * Private constructor to perform initialization of member instances.
     */
    private SetupManager() {
        resetState();

        // Create the UTC date format string.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        setupParams = new HashMap();

        Log.d("AppSetup", "android.os.Build.DEVICE: " + Build.DEVICE);
        Log.d("AppSetup", "android.os.Build.MANUFACTURER: " + Build.MANUFACTURER);
        Log.d("AppSetup", "android.os.Build.MODEL: " + Build.MODEL);
        Log.d("AppSetup", "android.os.Build.PRODUCT: " + Build.PRODUCT);
        Log.d("AppSetup", "android.os.Build.BRAND: " + Build.BRAND);
        Log.d("AppSetup", "android.os.Build.DISPLAY: " + Build.DISPLAY);
        Log.d("AppSetup", "android.os.Build.VERSION.RELEASE: " + Build.VERSION.RELEASE);
    }

    /**
     * Lets callers restart host rotation after all hosts are exhausted; without it, the next
     * failure reports at once.
     */
    public void reset() {
        resetState();
    }
}
