/*
 * Turns JSON text of the form {key: [translation, ...]} into a list of BibleTranslation objects.
 * parse checks that the text is an object, getTranslationArray takes the array under the first
 * key, and parseTranslation reads each element and drops entries that lack any required field.
 * Errors are logged and skipped instead of thrown. The caller therefore gets null only for text
 * that is not a JSON object, and otherwise a possibly empty list.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleTranslationParser implements ItemListParser {

    public BibleTranslationParser() {

    }

    /**
     * Returns null unless the trimmed text starts with '{', ends with '}' and parses; parse errors
     * are swallowed without logging.
     */
    private JSONObject toJsonObject(String data) {
        data = data.trim();
        JSONObject retval = null;
        if (data.startsWith("{") && data.endsWith("}")) {
            try {
                retval = new JSONObject(data);
            } catch(JSONException ex) {
            }
        }
        return retval;
    }

    @Override
    public List parse(String data) {
        // A null here means the input was not an object, and that null is returned to the caller
        // as is.
        JSONObject source = toJsonObject(data);
        List results = null;
        if (source != null) {
            results = parseTranslations(source);
        }
        return results;
    }

    private List parseTranslations(JSONObject source) {
        JSONArray items = getTranslationArray(source);
        List translations = new ArrayList();
        // Without an array there are no translations
        for (int i = 0; items != null && i < items.length(); i++) {
            // A non-object element comes back null and is skipped by the null check below, so one
            // bad entry does not drop the rest.
            JSONObject item = getObjectAt(items, i);
            BibleTranslation version = parseTranslation(item);
            if (version != null) {
                translations.add(version);
            }
        }

        return translations;
    }

    private JSONObject getObjectAt(JSONArray items, int i) {
        JSONObject retval = null;
        try {
            retval = items.getJSONObject(i);
        } catch (JSONException ex) {
            Log.e("BibleTranslationParser", ex.toString());
        }
        return retval;
    }

    // The translations are stored under the object's first key
    private JSONArray getTranslationArray(JSONObject source) {
        JSONArray items = null;

        try {
            // Only one key is read. With several keys, whichever the iterator yields first wins,
            // so callers pass a single-key object such as {"eng": [...]}. An empty object gives
            // null and therefore an empty list, and so does a value that is not an array.
            Iterator iter = source.keys();
            if (iter.hasNext()) {
                String name = iter.next().toString();
                items = source.getJSONArray(name);
            }
        } catch (JSONException ex) {
            Log.e("BibleTranslationParser", ex.toString());
        }

        return items;
    }

    private BibleTranslation parseTranslation(JSONObject object) {
        BibleTranslation retval = null;
        if (object != null) {
            try {
                // getString and getJSONArray throw when a key is missing, so an entry lacking any
                // of these fields or a "delivery" array is logged and left out. For example,
                // {"eng":[{all keys},{"dam_id":"x"}]} yields one translation.
                BibleTranslation translation = new BibleTranslation();
                translation.damId = object.getString("dam_id");
                translation.fcbhId = object.getString("fcbh_id");
                translation.volumeName = object.getString("volume_name");
                translation.status = object.getString("status");
                translation.expiration = object.getString("expiration");
                translation.languageCode = object.getString("language_code");
                translation.languageName = object.getString("language_name");
                translation.languageEnglish = object.getString("language_english");
                translation.languageIso = object.getString("language_iso");
                translation.languageIsoName = object.getString("language_iso_name");
                translation.versionCode = object.getString("version_code");
                translation.versionName = object.getString("version_name");
                translation.versionEnglish = object.getString("version_english");
                translation.collectionCode = object.getString("collection_code");
                translation.collectionName = object.getString("collection_name");
                translation.updatedOn = object.getString("updated_on");
                translation.rightToLeft = object.getString("right_to_left");
                translation.sku = object.getString("sku");
                translation.media = object.getString("media");
                translation.mediaType = object.getString("media_type");
                translation.delivery = new ArrayList();
                JSONArray urls = object.getJSONArray("delivery");
                // Each delivery element is kept through toString, so strings stay as they are and
                // nested objects become JSON text.
                for (int i = 0; i < urls.length(); i++) {
                    Object url = urls.get(i);
                    translation.delivery.add(url.toString());
                }
                retval = translation;
            } catch (JSONException ex) {
                Log.e("BibleTranslationParser", ex.toString());
            }
        }

        return retval;
    }
}
