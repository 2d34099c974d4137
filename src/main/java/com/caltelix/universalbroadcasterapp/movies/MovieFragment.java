/*
 * Shows the movies from its arguments in a grid and opens VideoPlayerActivity for the tapped one.
 * The list is copied into an ArrayList once, and that same list goes both to the grid and to the
 * player's extras. The tapped position therefore indexes the list the player receives.
 */
package com.caltelix.universalbroadcasterapp.movies;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.VideoPlayerActivity;
import com.caltelix.universalbroadcasterapp.util.Movie;
import com.caltelix.universalbroadcasterapp.util.Movies;

import java.util.ArrayList;

/**
 * The movies grid. Its arguments hold "movies", the data's movies. A tap opens VideoPlayerActivity
 * with all the movies ("movies") and the tapped one's "position".
 */
public class MovieFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the GridView itself, so the inflated view is cast and returned
        // directly.
        GridView gridView = (GridView) inflater.inflate(R.layout.movie_fragment, container, false);
        Movies movies = getArguments().getParcelable("movies");
        // Copied into an ArrayList because putParcelableArrayListExtra needs one.
        final ArrayList<Movie> movieList = new ArrayList<>(movies.getData());
        gridView.setAdapter(new MovieGridAdapter(getActivity(), movieList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                // The whole list travels in the intent so the player can show the other movies.
                intent.putParcelableArrayListExtra("movies", movieList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        return gridView;
    }
}
