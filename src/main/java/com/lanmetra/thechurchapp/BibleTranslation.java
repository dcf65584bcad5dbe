/*
 * Holds one Bible translation as read by BibleTranslationParser, with every attribute kept as the
 * raw string from the JSON. delivery holds each delivery entry as text. toString dumps every field
 * on its own line for logging.
 */
package com.lanmetra.thechurchapp;

import java.util.ArrayList;
import java.util.List;

public class BibleTranslation implements BibleItem {

    public String damId;
    public String fcbhId;
    public String volumeName;
    public String status;
    public String expiration;
    public String languageCode;
    public String languageName;
    public String languageEnglish;
    public String languageIso;
    public String languageIsoName;
    public String versionCode;
    public String versionName;
    public String versionEnglish;
    public String collectionCode;
    public String collectionName;
    public String updatedOn;
    /**
     * Kept as text, not a boolean, holding whatever string the source sent.
     */
    public String rightToLeft;
    public String sku;
    public String media;
    public String mediaType;
    /**
     * Starts empty so that a fresh instance can be printed by toString without a null list. The
     * parser replaces it with its own list.
     */
    public List delivery;

    public BibleTranslation() {
        delivery = new ArrayList();
    }

    @Override
    public String toString() {
        return "this.damId :" + damId + "\n" +
                "this.fcbhId :" + fcbhId + "\n" +
                "this.volumeName :" + volumeName + "\n" +
                "this.status :" + status + "\n" +
                "this.expiration :" + expiration + "\n" +
                "this.languageCode :" + languageCode + "\n" +
                "this.languageName :" + languageName + "\n" +
                "this.languageEnglish :" + languageEnglish + "\n" +
                "this.languageIso :" + languageIso + "\n" +
                "this.languageIsoName :" + languageIsoName + "\n" +
                "this.versionCode :" + versionCode + "\n" +
                "this.versionName :" + versionName + "\n" +
                "this.versionEnglish :" + versionEnglish + "\n" +
                "this.collectionCode :" + collectionCode + "\n" +
                "this.collectionName :" + collectionName + "\n" +
                "this.updatedOn :" + updatedOn + "\n" +
                "this.rightToLeft :" + rightToLeft + "\n" +
                "this.sku :" + sku + "\n" +
                "this.media :" + media + "\n" +
                "this.mediaType :" + mediaType + "\n" +
                "this.delivery.toString() :" + delivery.toString() + "\n";
    }
}
