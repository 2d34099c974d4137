package com.caltelix.universalbroadcasterapp.movies;

import android.support.v4.app.Fragment;

/**
 * The movies grid. Its arguments hold "movies", the data's movies.
 */
public class MovieFragment extends Fragment {
}
