/*
 * Builds one day's programme list from its arguments and marks the programme on air now. It scans
 * the day's start times against the clock, passes the found index and whether this tab is today to
 * the adapter, and scrolls there only for today.
 */
package com.caltelix.universalbroadcasterapp.epg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.EPGCustomList;
import com.caltelix.universalbroadcasterapp.util.Detail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the programme guide. Its arguments hold "tab_today_pos", "tab_current_pos" and
 * "details" (the day's programmes).
 */
public class EpgFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.epg_fragment, container, false);
        Bundle bundle = getArguments();
        ArrayList<Detail> details = bundle.getParcelableArrayList("details");
        // A tab is today when its position equals the today position.
        boolean today = bundle.getInt("tab_today_pos") == bundle.getInt("tab_current_pos");

        // The programme on now is the last one that started at or before the current "HH:mm".
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        int onNow = -1;
        for (int i = 0; i < details.size(); i++) {
            // Start times are compared as strings, which orders them correctly as zero-padded
            // "HH:mm". At "14:05", starts "06:00", "13:30" and "15:00" give onNow 1. The loop runs
            // to the end, so it keeps the highest index whose start is not after now.
            if (details.get(i).getStart().compareTo(now) <= 0) {
                onNow = i;
            }
        }

        ListView listView = (ListView) rootView.findViewById(R.id.epgListView);
        listView.setAdapter(new EPGCustomList(getActivity(), details, onNow, today));
        // onNow stays -1 when every programme starts after now, and then nothing is selected.
        if (today && onNow >= 0) {
            listView.setSelection(onNow);
        }
        return rootView;
    }
}
