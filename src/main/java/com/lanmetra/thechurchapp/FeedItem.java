/*
 * Holds one feed entry's text fields, link and publication date, and turns them into display text.
 * Setters trim their input, and setPubDate tries the entries of DATE_FORMATS in order, keeping the
 * first that parses. compareTo orders items newest first with undated ones last, while equals and
 * hashCode use only pubDate, description, link and title. getPlainDescription, getBestContent and
 * toRssHtml pick text from description, summary and content through different fallback orders, and
 * toRssHtml fills an HTML asset template.
 */
package com.lanmetra.thechurchapp;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.lanmetra.util.FileUtil;
import com.lanmetra.util.LangUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedItem implements Comparable
{
   //region Date formats
   static SimpleDateFormat RFC822_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
   /**
    * Uses the default locale, so month names follow the device language; it sits last in
    * DATE_FORMATS so text it produced can be read back.
    */
   static SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("MMMM dd, yyyy");
   /**
    * Order matters: setPubDate stops at the first pattern that parses, so the three default-locale
    * styles are tried before the fixed ISO-style and RFC 822 patterns.
    */
   static SimpleDateFormat[] DATE_FORMATS =
   {
       (SimpleDateFormat) SimpleDateFormat.getDateInstance(),
       (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(),
       (SimpleDateFormat) SimpleDateFormat.getTimeInstance(),
       new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
       new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
       // Atom's zone: the letter Z or an offset with a colon
       new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US),
       new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US),
       RFC822_FORMAT,
       DISPLAY_FORMAT
   };
   //endregion

   //region Backing fields
   private String title;
   private Uri link;
   private String description;
   private String content;
   private String summary;
   private String author;
   private Date pubDate;
   //endregion

   //region Date Comparison
   public int compareByDate(FeedItem other)
   {
       //A null item always compares lower than this one.
       if (other == null)
           return 1;

       // Items without a pubDate sort after those with one.
       if (this.pubDate == null || other.pubDate == null)
           return (this.pubDate == null ? 1 : 0) - (other.pubDate == null ? 1 : 0);

       // Operands are reversed for newest-first: this Jan 2 vs other Jan 1 gives a negative
       // result, so this sorts first.
       return other.pubDate.compareTo(this.pubDate);
   }
   //endregion

   //region Getters & Setters
   public String getTitle()
   {
       return title != null ? title : "";
   }
   /**
    * Trims the argument, so passing null throws NullPointerException; the same holds for the other
    * trimming setters.
    */
   public void setTitle(String t) { title = t.trim(); }

   public Uri getLink()
   {
       return link;
   }

   public void setLink(String l) { this.link = Uri.parse(l); }

   /**
    * Reads the raw title field, so this returns null when there is no link and no title was set.
    */
   public String getLinkOrTitle() { return link == null ? title : link.toString(); }
   //endregion

   //region Interface Methods
   public void setDescription(String d) { description = d.trim(); }

   public int compareTo(Object another)
   {
       // Casts without a type check, so a non-FeedItem argument throws ClassCastException; a null
       // argument reaches compareByDate and yields 1.
       return compareByDate((FeedItem) another);
   }

   public String getPlainDescription()
   {
       // Writes the fallback back into the description field, so afterwards description may hold
       // the summary or content, which also changes equals and hashCode.
       description = getFallbackDescription();
       String plain = "";

       if (LangUtil.isNotBlank(description))
       {
           //Length is defined as the lesser of the desired length or the actual length.
           String temp = Html.fromHtml(description).toString();
           // Caps the text at 250 characters before whitespace is collapsed: a 400-character text
           // keeps its first 250, a 120-character one stays whole, and collapsing can leave it
           // shorter still.
           int length = 250;
           length = temp.length() <= length ? temp.length() : length;
           temp = temp.substring(0, length);
           //Collapse any run of whitespace into 1 space.
           temp = temp.replaceAll("\\s+", " ");
           //Strip out the tabs.
           temp = temp.replaceAll("\t", "");
           plain = temp;
       }

       return plain;
   }

   public void setContent(String c) { this.content = c.trim(); }

   /**
    * Get the best available content out of 3 options: summary, content and description.
    * @return  The best available content option.
    */
   public String getBestContent()
   {
       // Prefers summary, then content, then description; unlike getFallbackDescription,
       // description here is the last choice and may be blank or null.
       return LangUtil.isNotBlank(summary) ? summary : LangUtil.isNotBlank(content) ? content : description;
   }

   public void setSummary(String s) { this.summary = s.trim(); }

   //endregion

   //region Object Methods
   @Override
   public boolean equals(Object obj)
   {
       if (this == obj)
           return true;
       if (obj == null)
           return false;
       if (getClass() != obj.getClass())
           return false;
       FeedItem other = (FeedItem) obj;
       // Only pubDate, description, link and title are compared; content, summary and author are
       // ignored, matching the fields hashCode uses.
       if (pubDate == null)
       {
           if (other.pubDate != null)
               return false;
       }
       else if (!pubDate.equals(other.pubDate))
           return false;
       if (description == null)
       {
           if (other.description != null)
               return false;
       }
       else if (!description.equals(other.description))
           return false;
       if (link == null)
       {
           if (other.link != null)
               return false;
       }
       else if (!link.equals(other.link))
           return false;
       if (title == null)
       {
           if (other.title != null)
               return false;
       }
       else if (!title.equals(other.title))
           return false;
       return true;
   }

   @Override
   public String toString()
   {
       return "Title: " + title + "\nDate: " +
               getPubDate() + "\nLink: " + link + "\nDescription: " + description;
   }

   public String toRssHtml()
   {
       String encodedTitle = TextUtils.htmlEncode(getTitle());
       String postTitle = "<h1 class=\"tcaPostHeader\"><a class=\"tcaPostHeaderUrl\" href=\""
                   + TextUtils.htmlEncode(String.valueOf(getLink())) + "\">" + encodedTitle + "</a></h1>\n";
       String authorDiv = "<div class=\"tcaPostAuthor\">" + TextUtils.htmlEncode(getAuthor()) + "</div>\n";
       // Leaves the date block empty for undated items, since getFormattedPubDate would return
       // null.
       String dateDiv = "<div class=\"tcaPostDate\">" + (pubDate != null ? getFormattedPubDate() : "") + "</div>\n";
       // May return null when the asset cannot be read, which leads to the plain content fallback
       // below.
       String template = FileUtil.readAssetFile("templates/rss_item.html");

       if (template != null)
       {
           // Placeholders are replaced before every percent sign becomes &#37;; the reverse order
           // would break the <%...%> markers, and the escape also reaches percent signs inside the
           // inserted title and content.
           return template.replace("<%TITLE%>", encodedTitle)
                 .replace("<%POSTTITLE%>", postTitle)
                 .replace("<%AUTHOR%>", authorDiv)
                 .replace("<%DATE%>", dateDiv)
                 .replace("<%CONTENT%>", getBestContent() != null ? getBestContent() : "")
                 .replace("%", "&#37;");
       }
       else
       {
           Log.e(FeedItem.class.getSimpleName(), "rss_item.html could not be opened.");
           // Returns the unwrapped best content, which may be null.
           return getBestContent();
       }
   }
   //endregion

   //region Author methods
   public void setAuthor(String a) { this.author = a.trim(); }

   public String getAuthor()
   {
       return author != null ? author : "";
   }
   //endregion

   //region Hashcode
   @Override
   public int hashCode()
   {
       // Combines the same four fields equals compares with the usual 31 multiplier, so equal
       // items get equal hash codes.
       final int prime = 31;
       int result = 1;
       result =
               prime * result + ((pubDate == null) ? 0 : pubDate.hashCode());
       result = prime * result + ((description == null) ? 0 : description.hashCode());
       result = prime * result + ((link == null) ? 0 : link.hashCode());
       result = prime * result + ((title == null) ? 0 : title.hashCode());
       return result;
   }
   //endregion

   //region Fallback
   public String getFallbackDescription()
   {
       // Prefers description, then summary, then content, which may itself be null or blank.
       return LangUtil.isNotBlank(description) ? description
               : LangUtil.isNotBlank(summary) ? summary
               : content;
   }
   //endregion

   //region Pub methods
   public Date getPubDate()
   {
       return pubDate;
   }

   public void setPubDate(String pubDateText)
   {
       // Tries each format in array order and breaks on the first success; if none parse, pubDate
       // keeps its previous value, and a null argument throws NullPointerException at trim.
       for(SimpleDateFormat format : DATE_FORMATS)
       {
           try
           {
               pubDate = format.parse(pubDateText.trim());
               break;
           }
           catch (ParseException e)
           {
               Log.d("FeedItem", String.format("Date: %s does not match format: %s",
                           pubDateText, format.toPattern()));
           }
       }
   }

   public String getFormattedPubDate()
   {
       return pubDate != null ? DISPLAY_FORMAT.format(pubDate) : null;
   }
   //endregion

   public FeedItem copy()
   {
       // Copies field references, so the copy shares the same Uri and Date objects with this item.
       FeedItem i = new FeedItem();

       i.title = title;
       i.link = link;
       i.description = description;
       i.content = content;
       i.summary = summary;
       i.author = author;
       i.pubDate = pubDate;

       return i;
   }

   /** Empties the item, so the next entry that fills it keeps none of this one's fields. */
   public void clear()
   {
       title = description = content = summary = author = null;
       link = null;
       pubDate = null;
   }
}
