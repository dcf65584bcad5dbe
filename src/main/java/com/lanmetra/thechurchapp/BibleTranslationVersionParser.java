/*
 * Builds one BibleVersion per language from a JSON object whose "translations" object holds the
 * languages and a nested "versions" object keyed by language code. The languages come from
 * BibleLanguageParser. For each language, its versions array is wrapped as a one-key object and
 * fed to BibleTranslationParser, whose first-key rule then reads exactly that array.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleTranslationVersionParser implements ItemListParser{

    private BibleLanguageParser translationParser;
    private BibleTranslationParser versionParser;

    public BibleTranslationVersionParser() {
        translationParser = new BibleLanguageParser();
        versionParser = new BibleTranslationParser();
    }

    /**
     * Same check as in BibleTranslationParser: null unless the trimmed text is an object that
     * parses.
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
        JSONObject source = toJsonObject(data);
        List results = null;
        if (source != null) {
            results = parseVersions(source);
        }
        return results;
    }

    private List parseVersions(JSONObject source) {
        // Expected shape: {"translations": {..., "versions": {"eng": [...], "spa": [...]}}}.
        JSONObject translationSource = getJsonObject(source, "translations");
        JSONObject versionSource = getJsonObject(translationSource, "versions");

        // The whole translations object, including "versions", is handed to the language parser as
        // text.
        List languages = translationParser.parse(translationSource.toString());

        List versions = new ArrayList();

        for (int i = 0; i < languages.size(); i++) {
            BibleLanguage translation = (BibleLanguage)languages.get(i);
            // A language with no entry under "versions" gets null here after a logged error.
            JSONArray versionsArray = getArray(versionSource, translation.languageCode);
            // wrap the array so the translation parser can read it by its key
            JSONObject pseudoObject = wrapArray(translation.languageCode, versionsArray);
            List translations = versionParser.parse(pseudoObject.toString());

            BibleVersion version = new BibleVersion();
            version.language = translation;
            version.translations = translations;
            versions.add(version);
            Log.d("BibleTranslationVersionParser", "Bible Version: " + version.toString());
        }

        return versions;
    }

    private JSONArray getArray(JSONObject source, String name) {
        JSONArray retval = null;
        try {
            retval = source.getJSONArray(name);
        } catch (JSONException ex) {
            Log.e("BibleTranslationVersionParser", ex.toString());
        }
        return retval;
    }

    private JSONObject wrapArray(String name, JSONArray items) {
        JSONObject retval = null;
        try {
            retval = new JSONObject();
            retval.put(name, items);
        } catch (JSONException ex) {
            Log.e("BibleTranslationVersionParser", ex.toString());
            retval = null;
        }
        return retval;

    }

    private JSONObject getJsonObject(JSONObject source, String name) {
        JSONObject retval = null;
        try {
            retval = source.getJSONObject(name);
        } catch (JSONException ex) {
            Log.e("BibleTranslationVersionParser", ex.toString());
        }
        return retval;

    }
}
