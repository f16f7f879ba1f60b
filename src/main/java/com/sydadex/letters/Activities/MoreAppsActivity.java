/*
 * Requests a remote list of apps for the current language and this package, then lists those with
 * a store link and opens the link of the one tapped. The base class loads the page and calls
 * onPageParsed, which fills the apps list before the list view is built. An image ad request with
 * limit 1 and offset 1 is sent alongside.
 */
package com.sydadex.letters.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.base.WebPageActivity;

import app.ui.MoreAppItem;
import app.ui.MoreAppsAdapter;

import util.Analytics;
import util.BrowserUtils;

import com.sydadex.letters.R;

import prefs.SettingsHolder;

import images.AdRequest;
import images.ImageLoader;

import parser.PageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreAppsActivity extends WebPageActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by parseApps and shared by the adapter and onItemClick, so list positions index it
     * directly.
     */
    private final ArrayList<MoreAppItem> apps = new ArrayList<>();

    private void setupAppList() {
        setContentView(R.layout.activity_more_apps);

        MoreAppsAdapter adapter = new MoreAppsAdapter(this, apps);
        ListView list = (ListView) findViewById(R.id.listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    private void requestAds() {
        AdRequest request = new AdRequest.Builder(this)
                .setLimit(1)
                .setOffset(1)
                .build();
        ImageLoader.getInstance().load(request);
    }

    private void parseApps(PageContent pageContent) {
        // Cleared first, so a repeated parse does not add the apps twice.
        apps.clear();


        for (PageContent app : pageContent.getChildren("app")) {
            String link = app.getValue("googleplay");
            // Entries whose googleplay value is blank or only whitespace are left out.
            if (link.trim().length() > 0) {
                MoreAppItem item = new MoreAppItem();
                item.name = app.getValue("name");
                item.category = app.getValue("category");
                item.iconUrl = app.getValue("img");
                item.link = link;
                apps.add(item);
            }
        }
    }

    @Override
    protected void onPageParsed(String url, PageContent pageContent) {
        parseApps(pageContent);
        // The content view is set only after parsing, so the list appears together with its data.
        setupAppList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = SettingsHolder.get(this).settings.language;
        Map<String, String> params = new HashMap<>();
        params.put("lang", language);
        params.put("kids_only", "1");
        params.put("package", getPackageName());

        loadUrl("http://moreapps.example/apps/more_apps/more_apps.php", params);
        requestAds();
        Analytics.getInstance(this).trackScreen("MoreAppsActivity");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MoreAppItem app = apps.get(position);
        BrowserUtils.openUrl(this, app.link);
    }
}
