/*
 * Turns a list of Item objects into rows for a forecast screen. getView fetches the item at the
 * given position, tests its type predicates in a fixed order, inflates the layout for each
 * matching type and fills that layout's TextViews from the item's fields. Section headers, blank
 * spacers, forecast section headers, current conditions, eighteen time/temp/prob slots, a five-row
 * daily table and plain text options each have their own layout. The list given to the constructor
 * is kept in the items field and read by position. A null item, or one matching no branch, returns
 * the recycled view unchanged.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * The row kind is chosen per position from the item's boolean predicates, and each kind is bound
 * by hand, field by field, into fixed view ids.
 */
public class ListAdapterForecast extends ArrayAdapter<Item> {

	/**
	 * Same list object handed to the superclass; getView reads rows from it by index, so entries
	 * added to or removed from this list change what later calls render.
	 */
	private ArrayList<Item> items;
	/**
	 * Obtained once from the constructor's context and reused for every inflation in getView.
	 */
	private LayoutInflater vi;

	public ListAdapterForecast(Context context, ArrayList<Item> items) {
    	
		// Resource id 0 is passed because getView inflates its own layouts rather than using a
		// single row resource.
		super(context,0,items);
		
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }
	
	/**
	 * Returns the row for position. The if blocks are independent, not else-if, so an item
	 * answering true to two predicates ends up with the view from the later block. If none is
	 * true, or the item is null, convertView is returned as it came in, which may be null on a
	 * first layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		View v = convertView;
		
        // items.get throws IndexOutOfBoundsException for a position outside 0..size-1, so the list
        // must hold an entry for every position the list view asks for.
        final Item i = items.get(position);

        if (i != null) {

        	// Section header: the cast to ListSection means any item answering true to isSection
        	// must be a ListSection or this line throws ClassCastException.
        	if(i.isSection()) {
        		
        		ListSection s = (ListSection)i;
        		// A fresh view is inflated even when convertView is present, so every row starts
        		// from the layout's defaults and no text from an earlier row can leak in.
        		v = vi.inflate(R.layout.list_section, null);
        		TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
        		
        	}
        	
        	// Blank spacer row: the layout is inflated with nothing to fill.
        	if(i.isItemBlank()) {
        		
        	    v = vi.inflate(R.layout.list_item_blank, null);
            	
        	}
        	
        	// Forecast section header: value1..value6 are copied unchanged into
        	// TextView1..TextView6 in the same order.
        	if(i.isSectionForecast()) {
        		
                SectionItemForecast ei = (SectionItemForecast)i;
                
                v = vi.inflate(R.layout.list_section_forecast_view, null);

                TextView title1 = (TextView)v.findViewById(R.id.TextView1);
                TextView title2 = (TextView)v.findViewById(R.id.TextView2);
                TextView title3 = (TextView)v.findViewById(R.id.TextView3);
                TextView title4 = (TextView)v.findViewById(R.id.TextView4);
                TextView title5 = (TextView)v.findViewById(R.id.TextView5);
                TextView title6 = (TextView)v.findViewById(R.id.TextView6);
                
                title1.setText(ei.value1);
                title2.setText(ei.value2);
                title3.setText(ei.value3);
                title4.setText(ei.value4);
                title5.setText(ei.value5);
                title6.setText(ei.value6);
        	}
        	
        	// Current conditions row: mainText, secondText, thirdText and fourthText go to
        	// text1..text4 in that order, with no formatting.
        	if(i.isItemCurrentConditions()) {
        		
                ListItemCurrentConditions ei = (ListItemCurrentConditions)i;
                
                v = vi.inflate(R.layout.list_item_current_conditions, null);

                TextView text1 = (TextView)v.findViewById(R.id.text1);
                TextView text2 = (TextView)v.findViewById(R.id.text2);
                TextView text3 = (TextView)v.findViewById(R.id.text3);
                TextView text4 = (TextView)v.findViewById(R.id.text4);
                
                text1.setText(ei.mainText);
                text2.setText(ei.secondText);
                text3.setText(ei.thirdText);
                text4.setText(ei.fourthText);
                
        	}
        	
        	// Hourly row with eighteen slots, each made of a time, a temp and a prob view. The
        	// lookups and setText calls below pair field n with view n, for example time7 with
        	// textTime7 and prob7 with textProb7.
        	if(i.isItemHourlyForecast()) {
        		
                ListItemHourlyForecast ei = (ListItemHourlyForecast)i;
                
                v = vi.inflate(R.layout.list_item_hourly_forecast, null);

                // All 54 views are looked up before any text is set; each id must exist in
                // list_item_hourly_forecast, since findViewById returns null for an id it cannot
                // find and the matching setText would then throw.
                TextView time1 = (TextView)v.findViewById(R.id.textTime1);
                TextView time2 = (TextView)v.findViewById(R.id.textTime2);
                TextView time3 = (TextView)v.findViewById(R.id.textTime3);
                TextView time4 = (TextView)v.findViewById(R.id.textTime4);
                TextView time5 = (TextView)v.findViewById(R.id.textTime5);
                TextView time6 = (TextView)v.findViewById(R.id.textTime6);
                TextView time7 = (TextView)v.findViewById(R.id.textTime7);
                TextView time8 = (TextView)v.findViewById(R.id.textTime8);
                TextView time9 = (TextView)v.findViewById(R.id.textTime9);
                TextView time10 = (TextView)v.findViewById(R.id.textTime10);
                TextView time11 = (TextView)v.findViewById(R.id.textTime11);
                TextView time12 = (TextView)v.findViewById(R.id.textTime12);
                TextView time13 = (TextView)v.findViewById(R.id.textTime13);
                TextView time14 = (TextView)v.findViewById(R.id.textTime14);
                TextView time15 = (TextView)v.findViewById(R.id.textTime15);
                TextView time16 = (TextView)v.findViewById(R.id.textTime16);
                TextView time17 = (TextView)v.findViewById(R.id.textTime17);
                TextView time18 = (TextView)v.findViewById(R.id.textTime18);
                
                TextView temp1 = (TextView)v.findViewById(R.id.textTemp1);
                TextView temp2 = (TextView)v.findViewById(R.id.textTemp2);
                TextView temp3 = (TextView)v.findViewById(R.id.textTemp3);
                TextView temp4 = (TextView)v.findViewById(R.id.textTemp4);
                TextView temp5 = (TextView)v.findViewById(R.id.textTemp5);
                TextView temp6 = (TextView)v.findViewById(R.id.textTemp6);
                TextView temp7 = (TextView)v.findViewById(R.id.textTemp7);
                TextView temp8 = (TextView)v.findViewById(R.id.textTemp8);
                TextView temp9 = (TextView)v.findViewById(R.id.textTemp9);
                TextView temp10 = (TextView)v.findViewById(R.id.textTemp10);
                TextView temp11 = (TextView)v.findViewById(R.id.textTemp11);
                TextView temp12 = (TextView)v.findViewById(R.id.textTemp12);
                TextView temp13 = (TextView)v.findViewById(R.id.textTemp13);
                TextView temp14 = (TextView)v.findViewById(R.id.textTemp14);
                TextView temp15 = (TextView)v.findViewById(R.id.textTemp15);
                TextView temp16 = (TextView)v.findViewById(R.id.textTemp16);
                TextView temp17 = (TextView)v.findViewById(R.id.textTemp17);
                TextView temp18 = (TextView)v.findViewById(R.id.textTemp18);
                
                TextView prob1 = (TextView)v.findViewById(R.id.textProb1);
                TextView prob2 = (TextView)v.findViewById(R.id.textProb2);
                TextView prob3 = (TextView)v.findViewById(R.id.textProb3);
                TextView prob4 = (TextView)v.findViewById(R.id.textProb4);
                TextView prob5 = (TextView)v.findViewById(R.id.textProb5);
                TextView prob6 = (TextView)v.findViewById(R.id.textProb6);
                TextView prob7 = (TextView)v.findViewById(R.id.textProb7);
                TextView prob8 = (TextView)v.findViewById(R.id.textProb8);
                TextView prob9 = (TextView)v.findViewById(R.id.textProb9);
                TextView prob10 = (TextView)v.findViewById(R.id.textProb10);
                TextView prob11 = (TextView)v.findViewById(R.id.textProb11);
                TextView prob12 = (TextView)v.findViewById(R.id.textProb12);
                TextView prob13 = (TextView)v.findViewById(R.id.textProb13);
                TextView prob14 = (TextView)v.findViewById(R.id.textProb14);
                TextView prob15 = (TextView)v.findViewById(R.id.textProb15);
                TextView prob16 = (TextView)v.findViewById(R.id.textProb16);
                TextView prob17 = (TextView)v.findViewById(R.id.textProb17);
                TextView prob18 = (TextView)v.findViewById(R.id.textProb18);

                
                // Times are written first, then temps, then probs; every value is passed as it is,
                // with no rounding or unit added.
                time1.setText(ei.time1);
                time2.setText(ei.time2);
                time3.setText(ei.time3);
                time4.setText(ei.time4);
                time5.setText(ei.time5);
                time6.setText(ei.time6);
                time7.setText(ei.time7);
                time8.setText(ei.time8);
                time9.setText(ei.time9);
                time10.setText(ei.time10);
                time11.setText(ei.time11);
                time12.setText(ei.time12);
                time13.setText(ei.time13);
                time14.setText(ei.time14);
                time15.setText(ei.time15);
                time16.setText(ei.time16);
                time17.setText(ei.time17);
                time18.setText(ei.time18);
                
                temp1.setText(ei.temp1);
                temp2.setText(ei.temp2);
                temp3.setText(ei.temp3);
                temp4.setText(ei.temp4);
                temp5.setText(ei.temp5);
                temp6.setText(ei.temp6);
                temp7.setText(ei.temp7);
                temp8.setText(ei.temp8);
                temp9.setText(ei.temp9);
                temp10.setText(ei.temp10);
                temp11.setText(ei.temp11);
                temp12.setText(ei.temp12);
                temp13.setText(ei.temp13);
                temp14.setText(ei.temp14);
                temp15.setText(ei.temp15);
                temp16.setText(ei.temp16);
                temp17.setText(ei.temp17);
                temp18.setText(ei.temp18);
                
                prob1.setText(ei.prob1);
                prob2.setText(ei.prob2);
                prob3.setText(ei.prob3);
                prob4.setText(ei.prob4);
                prob5.setText(ei.prob5);
                prob6.setText(ei.prob6);
                prob7.setText(ei.prob7);
                prob8.setText(ei.prob8);
                prob9.setText(ei.prob9);
                prob10.setText(ei.prob10);
                prob11.setText(ei.prob11);
                prob12.setText(ei.prob12);
                prob13.setText(ei.prob13);
                prob14.setText(ei.prob14);
                prob15.setText(ei.prob15);
                prob16.setText(ei.prob16);
                prob17.setText(ei.prob17);
                prob18.setText(ei.prob18);

        	}
        	
        	// Daily table of five rows with six cells each. Each row holds one value shown as is,
        	// four values rounded to whole numbers and one value kept to one decimal; the
        	// one-decimal cells are text26..text30.
        	if(i.isItemForecast()) {
        		
                ListItemForecast ei = (ListItemForecast)i;
                
                v = vi.inflate(R.layout.list_item_forecast, null);
                
                // Thirty views, text1..text30. The setText block below fills them row by row
                // rather than in id order, so each of text26..text30 is written next to its row's
                // other five cells.
                TextView title1 = (TextView)v.findViewById(R.id.text1);
                TextView title2 = (TextView)v.findViewById(R.id.text2);
                TextView title3 = (TextView)v.findViewById(R.id.text3);
                TextView title4 = (TextView)v.findViewById(R.id.text4);
                TextView title5 = (TextView)v.findViewById(R.id.text5);   
                TextView title6 = (TextView)v.findViewById(R.id.text6);
                TextView title7 = (TextView)v.findViewById(R.id.text7);   
                TextView title8 = (TextView)v.findViewById(R.id.text8);   
                TextView title9 = (TextView)v.findViewById(R.id.text9);   
                TextView title10 = (TextView)v.findViewById(R.id.text10);
                TextView title11 = (TextView)v.findViewById(R.id.text11);   
                TextView title12 = (TextView)v.findViewById(R.id.text12);   
                TextView title13 = (TextView)v.findViewById(R.id.text13);   
                TextView title14 = (TextView)v.findViewById(R.id.text14);
                TextView title15 = (TextView)v.findViewById(R.id.text15);   
                TextView title16 = (TextView)v.findViewById(R.id.text16);   
                TextView title17 = (TextView)v.findViewById(R.id.text17);   
                TextView title18 = (TextView)v.findViewById(R.id.text18);
                TextView title19 = (TextView)v.findViewById(R.id.text19);   
                TextView title20 = (TextView)v.findViewById(R.id.text20);   
                TextView title21 = (TextView)v.findViewById(R.id.text21);   
                TextView title22 = (TextView)v.findViewById(R.id.text22);
                TextView title23 = (TextView)v.findViewById(R.id.text23);   
                TextView title24 = (TextView)v.findViewById(R.id.text24);   
                TextView title25 = (TextView)v.findViewById(R.id.text25);   
                TextView title26 = (TextView)v.findViewById(R.id.text26); 
                TextView title27 = (TextView)v.findViewById(R.id.text27); 
                TextView title28 = (TextView)v.findViewById(R.id.text28); 
                TextView title29 = (TextView)v.findViewById(R.id.text29); 
                TextView title30 = (TextView)v.findViewById(R.id.text30); 
                
                // Row 1: value1 as is, value2..value5 rounded, value26 to one decimal.
                title1.setText(ei.value1);
                // Math.round rounds halves up toward positive infinity and String.valueOf prints
                // the whole number with no decimals: 12.5 shows as 13, 12.4 as 12 and -2.5 as -2.
                title2.setText(String.valueOf(Math.round(ei.value2)));
                title3.setText(String.valueOf(Math.round(ei.value3)));
                title4.setText(String.valueOf(Math.round(ei.value4)));
                title5.setText(String.valueOf(Math.round(ei.value5)));
                // One decimal: multiply by ten, round, then divide by 10.0. For 3.14 that gives
                // 31.4, rounded to 31, then 3.1; for 2.0 it gives 20, then 2.0, so a trailing .0
                // is shown. The double divisor keeps the fraction, where an integer divisor would
                // drop it.
                title26.setText(String.valueOf(Math.round(ei.value26*10.0f)/10.0));
                
                // Row 2: the same pattern as row 1 with value6..value10 and value27.
                title6.setText(ei.value6);
                title7.setText(String.valueOf(Math.round(ei.value7)));
                title8.setText(String.valueOf(Math.round(ei.value8)));
                title9.setText(String.valueOf(Math.round(ei.value9)));
                title10.setText(String.valueOf(Math.round(ei.value10)));
                title27.setText(String.valueOf(Math.round(ei.value27*10.0f)/10.0));
                
                // Row 3: value11..value15 and value28.
                title11.setText(ei.value11);
                title12.setText(String.valueOf(Math.round(ei.value12)));
                title13.setText(String.valueOf(Math.round(ei.value13)));
                title14.setText(String.valueOf(Math.round(ei.value14)));
                title15.setText(String.valueOf(Math.round(ei.value15)));
                title28.setText(String.valueOf(Math.round(ei.value28*10.0f)/10.0));
                
                // Row 4: value16..value20 and value29.
                title16.setText(ei.value16);
                title17.setText(String.valueOf(Math.round(ei.value17)));
                title18.setText(String.valueOf(Math.round(ei.value18)));
                title19.setText(String.valueOf(Math.round(ei.value19)));
                title20.setText(String.valueOf(Math.round(ei.value20)));
                title29.setText(String.valueOf(Math.round(ei.value29*10.0f)/10.0));
                
                // Row 5: value21..value25 and value30.
                title21.setText(ei.value21);
                title22.setText(String.valueOf(Math.round(ei.value22)));
                title23.setText(String.valueOf(Math.round(ei.value23)));
                title24.setText(String.valueOf(Math.round(ei.value24)));
                title25.setText(String.valueOf(Math.round(ei.value25)));
                title30.setText(String.valueOf(Math.round(ei.value30*10.0f)/10.0));


        	}
        	
        	// Plain text row using the option layout; only the title is set.
        	if(i.isItemText()) {
        		
        		ListItemText s = (ListItemText)i;
        		v = vi.inflate(R.layout.list_item_text_option, null);
                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            
        	}
        
        }
        
        // Either the view inflated by the last matching block, or convertView as it came in when
        // no block ran.
        return v;
	
	}
	
}
