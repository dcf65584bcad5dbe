/*
 * Names the content kinds, Undefined first at ordinal 0 and NoHandler last; valueOf needs these
 * exact case-sensitive spellings, such as sPub.
 */
package com.lanmetra.thechurchapp;

public enum ContentType
{
   Undefined,
   Structure,
   SubTabs,
   PlainTable,
   HeaderPlainTable,
   GroupedTable,
   HeaderGroupedTable,
   FeaturedGroupedTable,
   CarouselTable,
   MediaDetail,
   EventDetail,
   PlayAudio,
   PlayVideo,
   StreamVideo,
   MoreInfo,
   InternalBrowser,
   ExternalBrowser,
   RSSList,
   Email,
   Call,
   PDF,
   Bible,
   BibleBooks,
   BibleTranslations,
   AppDetail,
   Locations,
   Authentication,
   sPub,
   NoHandler
}
