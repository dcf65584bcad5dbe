/*
 * Holds the app's layout settings read from a structure XML document: debug flag, theme, color,
 * home URL and the list of tabs. One shared instance is reached through getInstance or replaced
 * with setInstance. parse wires per-element listeners that write straight into the package-level
 * fields, and all tab listeners share one ScreenConfig object. Menu selection then indexes tabs by
 * menu item id and starts the chosen tab's activity.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.graphics.Color;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;

import com.lanmetra.util.ColorUtils;
import com.lanmetra.util.LangUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StructureManager {
    private static StructureManager instance;
    /**
     * The package-level fields below are written directly by parse listeners in this package
     * rather than through setters.
     */
    boolean debug;
    String theme;
    String hexColor;
    /**
     * Color channels, used by getThemeColor only when hexColor is blank.
     */
    double red;
    double green;
    double blue;
    URL homeUrl;
    /**
     * Raw list of ScreenConfig entries, replaced with a fresh list on each parse call and null
     * before the first.
     */
    List tabs;

    /**
     * Changed only after a tab's activity starts without a ParserException.
     */
    private int selectedTabId;
    private boolean parseFailed;

    /**
     * Creation happens under the class lock, so two threads calling this at once cannot each build
     * an instance.
     */
    public static StructureManager getInstance() {
        synchronized(StructureManager.class) {
            if (instance == null) {
                instance = new StructureManager();
            }
        }
        return instance;
    }


    private void setSelectedTabId(int tabId) {
    	selectedTabId = tabId;
    }

    public static void buildMenu(Menu menu) {
    	// Walks the tabs without adding any menu items
    	for (ScreenConfig config : (List<ScreenConfig>) getInstance().getTabs()) {
    	}
    }

    /**
     * The menu item id is used directly as an index into tabs, so ids must run from 0 to
     * tabs.size()-1; an out-of-range id throws IndexOutOfBoundsException, and tabs is null before
     * any parse. Only a ParserException from createIntent or startActivity is caught.
     */
    public static void onMenuItemSelected(MenuItem item, Context context) {
    	StructureManager strucManager = getInstance();
    	int itemId = item.getItemId();


		StructureManager current = instance;
   		List tabList = current.getTabs();
   		Object tab = tabList.get(itemId);
   		ScreenConfig config = (ScreenConfig)tab;
   		NavigationRequest request = config.getActiveHandler();

   		try {
   			Context target = context;
			target.startActivity(request.createIntent(context));
			// Runs only after startActivity returns, so a ParserException leaves the previously
			// selected tab id unchanged.
			strucManager.setSelectedTabId(itemId);
   		} catch(ParserException e) {
   			Log.e("MenuItemSelected", e.toString());
   		}
    }

    /**
     * Replaces the shared instance.
     * @param manager Instance to set
     */
    public static void setInstance(StructureManager manager) {
        synchronized (StructureManager.class) {
            instance = manager;
        }
    }

    /**
     * Parses the application structure XML. On a parse error the
     * error flag is set.
     * @param resultString is the XML content of the application structure.
     * @return always <b>null</b>.
     */
    public Object parse(String resultString) {
        // Setup basic XML structure parsing
        RootElement root = new RootElement("structure");
        Element eHeader = root.getChild("header");
        // requireChild makes tabs, tab, name, icon and handler mandatory: when a parent is present
        // without its required child, android.sax throws, and the catch below turns that into
        // parseFailed.
        Element eTabs = root.requireChild("tabs");

        Element eColor = eHeader.getChild("color");
        Element eTab = eTabs.requireChild("tab");
        tabs = new ArrayList();
        // Every tab listener gets this same ScreenConfig, so each tab's values land in one object
        // that the tab end listener then acts on.
        ScreenConfig config = new ScreenConfig(false);

        // Interface
        eHeader.getChild("debug").setEndTextElementListener(new DebugElementListener(this));
        eHeader.getChild("theme").setEndTextElementListener(new StructureThemeListener(this));
        eHeader.getChild("offlineart").setEndTextElementListener(new StructureOfflineArtListener(this));
        // Color
        eHeader.getChild("color").getChild("hex").setEndTextElementListener(new StructureHexColorListener(this));
        eColor.getChild("red").setEndTextElementListener(new StructureRedListener(this));
        eColor.getChild("green").setEndTextElementListener(new StructureGreenListener(this));
        eColor.getChild("blue").setEndTextElementListener(new StructureBlueListener(this));

        // Tab
        eTab.requireChild("name").setEndTextElementListener(new StructureTabNameListener(this, config));
        eTab.requireChild("icon").setEndTextElementListener(new StructureTabIconListener(this, config));
        eTab.getChild("handlerandroid").setEndTextElementListener(new StructureTabHandlerAndroidListener(this, config));
        eTab.requireChild("handler").setEndTextElementListener(new StructureTabHandlerListener(this, config));
        eTab.getChild("linkandroid").setEndTextElementListener(new StructureTabLinkAndroidListener(this, config));
        eTab.getChild("url").setEndTextElementListener(new StructureTabUrlListener(this, config));
        eTab.setEndElementListener(new StructureTabEndListener(this, config));

        // parseFailed is set on every call, so hasError reflects only the most recent parse.
        try {
            Xml.parse(resultString, root.getContentHandler());
            Log.i("ApplicationStructure", "Parsed");
            parseFailed = false;
        } catch (Exception e) {
            Log.e("ApplicationStructure", "Problem parsing InputStream", e);
            parseFailed = true;
        }
		return null;
    }

    public boolean hasError() {
        return parseFailed;
    }

    public List getTabs() {
        return tabs;
    }

    /**
     * Order of choice: a non-blank hexColor first, then the channels if any is above zero, else 0.
     * For example, a blank hex with red 0.5 and the others 0 gives rgbToColor(0.5, 0, 0). An
     * unparsable hex string makes Color.parseColor throw IllegalArgumentException.
     */
    public int getThemeColor() {
        if (LangUtil.isNotBlank(hexColor)) {
            return Color.parseColor(hexColor);
        } else if (red > 0 || green > 0 || blue > 0) {
            return ColorUtils.rgbToColor(red, green, blue);
        } else return 0;
    }

}
