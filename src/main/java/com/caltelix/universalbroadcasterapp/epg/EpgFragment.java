package com.caltelix.universalbroadcasterapp.epg;

import android.support.v4.app.Fragment;

/**
 * One day of the programme guide. Its arguments hold "tab_today_pos", "tab_current_pos" and
 * "details" (the day's programmes).
 */
public class EpgFragment extends Fragment {
}
