/*
 * Feeds a grid of movies, where each cell shows a movie's name and its logo, loaded by Picasso
 * with a placeholder until the image arrives.
 */
package com.caltelix.universalbroadcasterapp.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.Movie;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid cells of movies: the logo (Picasso) above the name.
 */
public class MovieGridAdapter extends ArrayAdapter<Movie> {

    public MovieGridAdapter(Context context, List<Movie> movies) {
        super(context, R.layout.grid_single_item, movies);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one. Only a null view is inflated, and it
        // is not attached to the parent so the grid can place it itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.grid_single_item, parent, false);
        }
        Movie movie = getItem(position);
        ((TextView) view.findViewById(R.id.tvChannelName)).setText(movie.getName());
        // The placeholder shows until the logo loads. Picasso ties the request to this ImageView,
        // so a recycled cell does not keep showing an older request's image.
        Picasso.with(getContext()).load(movie.getLogo()).placeholder(R.drawable.template_placeholder)
                .into((ImageView) view.findViewById(R.id.videoIcon));
        return view;
    }
}
