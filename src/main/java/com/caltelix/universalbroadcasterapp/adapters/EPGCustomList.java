/*
 * Lists programme guide entries, each row showing a name and a start time, and can highlight one
 * row. The row at posValue gets white, larger text on a highlight background only when
 * shouldSelect is true. Other rows keep the layout's default look.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.Detail;

import java.util.ArrayList;

public class EPGCustomList extends ArrayAdapter<Detail>{
    private final Activity context;
    private  ArrayList<Detail> details;
    private int posValue;
    private boolean shouldSelect;

    public EPGCustomList(Activity context, ArrayList<Detail> details, int posValue,boolean shouldSelect) {
        super(context, R.layout.epg_custom_layout, details);
        this.context=context;
        this.details = details;
        this.posValue=posValue;
        this.shouldSelect=shouldSelect;

    }

    @Override
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A fresh row is inflated on every call and the recycled view is ignored, so highlight
        // styling never carries over to another position.
        View rowView=inflater.inflate(R.layout.epg_custom_layout, null,true);
        LinearLayout linearLayout=(LinearLayout) rowView.findViewById(R.id.mainLinear);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.programs);
        TextView txtContent = (TextView) rowView.findViewById(R.id.time);

        txtTitle.setText(details.get(position).getName());
        txtContent.setText(details.get(position).getStart());

        // For example, with posValue 2 and shouldSelect true only row 2 is styled, and with
        // shouldSelect false no row is. The size 20 is in sp.
        if(shouldSelect && posValue==position){
            txtTitle.setTextColor(Color.WHITE);
            txtContent.setTextColor(Color.WHITE);
            txtTitle.setTextSize(20);
            txtContent.setTextSize(20);
            linearLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.custom_colors_for_text_in_playlist_click,null));
        }

        return rowView;

    }
}
