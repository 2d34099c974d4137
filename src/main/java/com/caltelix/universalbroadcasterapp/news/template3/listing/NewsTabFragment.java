package com.caltelix.universalbroadcasterapp.news.template3.listing;

import android.support.v4.app.Fragment;

/**
 * Lists the news of one category. Its arguments hold "from" and "url", the category's feed.
 */
public class NewsTabFragment extends Fragment {
}
