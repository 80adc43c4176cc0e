package org.valtebex.app.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterAbout;
import org.valtebex.app.list_setup.ListItemAction;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemSubtitleImage;
import org.valtebex.app.list_setup.ListItemText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.util.AppDelegate;

public class AboutViewController extends ActionBarActivity {

    AppDelegate appDelegate;
    Context mContext;
    ListView listView;
    /**
     * Rows handed to the adapter; setupList clears it first, so after each call it holds exactly
     * the twelve rows added there.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    ListAdapterAbout adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Configure the actionBar
        final ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; taps on it reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        //Get the global
        appDelegate = AppDelegate.getInstance();
        // mContext is read by the click listener and by setupList, so it must be set before either
        // runs.
        mContext = this;
        setTitle(mContext.getString(R.string.action_about));
        listView = (ListView) findViewById(R.id.listview);

        // ListView positions count the header view as position 0, so each case is one more than
        // the item's index in items: valtebex website is index 1 and position 2, contact is
        // index 11 and position 12. Adding or removing an item above a link shifts every case
        // below it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Positions with no case do nothing: 0 is the header, 1, 9 and 11 are blank
                // spacers, 3 and 6 are section titles, and 13 is the footer.
                switch(position){

                    case 2:
                        String url = mContext.getResources().getString(R.string.valtebex_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    // Position 4 is the UF row (index 3) and opens ifas_url, while position 5, the
                    // valtebex row, opens the same valtebex_url as position 2.
                    case 4:
                        url = mContext.getResources().getString(R.string.ifas_url);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 5:
                        url = mContext.getResources().getString(R.string.valtebex_url);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 7:
                        url = mContext.getResources().getString(R.string.fawn_url);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 8:
                        url = mContext.getResources().getString(R.string.nws_url);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 10:
                        // Terms and contact open in-app screens through explicit intents instead
                        // of a browser.
                        Intent i = new Intent(mContext, TermsViewController.class);
                        mContext.startActivity(i);
                        break;
                    case 12:
                        i = new Intent(mContext, ContactViewController.class);
                        mContext.startActivity(i);
                        break;
                }
            }
        });

        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown even though nothing is inflated into it;
        // the up button does not depend on this menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up just closes this screen, so the user returns to whichever activity started it
                // rather than to a declared parent.
                finish();
                result = true;
                break;
            default:
                result =  super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void setupList(){
        // Clearing first keeps a repeat call from appending a second set of rows to items.
        items.clear();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.list_item_description, null, false);
        TextView headerText = (TextView) header.findViewById(R.id.main_label);
        headerText.setText(Html.fromHtml(this.getResources().getString(R.string.about_description)));
        // The header is added before setAdapter below; on older Android versions adding a header
        // after an adapter is set throws. The header is also what shifts every row's position up
        // by one.
        listView.addHeaderView(header);


        // The int passed to some row constructors plays no part in click handling; onItemClick
        // ignores id and uses only the list position.
        items.add(new ListItemBlank());
        items.add(new ListItemAction(this.getResources().getString(R.string.valtebex_website), 1));
        items.add(new ListSection(this.getResources().getString(R.string.realization)));
        items.add(new ListItemSubtitleImage(this.getResources().getString(R.string.uf), this.getResources().getString(R.string.uf_website), R.drawable.uf_logo, 3, null, null, null));
        items.add(new ListItemSubtitleImage(this.getResources().getString(R.string.valtebex), this.getResources().getString(R.string.valtebex_website), R.drawable.valtebex_logo, 4, null, null, null));
        items.add(new ListSection(this.getResources().getString(R.string.weather_data_sources)));
        items.add(new ListItemSubtitleImage(this.getResources().getString(R.string.fawn), this.getResources().getString(R.string.fawn_website), R.drawable.fawn_logo, 7, null, null, null));
        items.add(new ListItemSubtitleImage(this.getResources().getString(R.string.nws), this.getResources().getString(R.string.nws_website), R.drawable.nws_logo, 8, null, null, null));
        items.add(new ListItemBlank());
        items.add(new ListItemText(this.getResources().getString(R.string.terms_of_use), 10, null));
        items.add(new ListItemBlank());
        items.add(new ListItemText(this.getResources().getString(R.string.contact), 12, null));

        LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater2.inflate(R.layout.list_item_text_bottom, null, false);
        TextView footerText = (TextView) footer.findViewById(R.id.main_label);
        // Footer styling is set in code and overrides the layout's size, color and any bold style;
        // a null typeface with NORMAL resets it to the default family.
        footerText.setTextSize(14f);
        footerText.setTextColor(Color.GRAY);
        footerText.setTypeface(null, Typeface.NORMAL);
        footerText.setText(this.getResources().getString(R.string.ensoag_copyright));
        listView.addFooterView(footer);

        // The adapter is set last, after the header and footer, which fixes the final layout:
        // header at position 0, rows at 1 to 12, footer at 13.
        adapter = new ListAdapterAbout(mContext, items);
        listView.setAdapter(adapter);
    }
}
