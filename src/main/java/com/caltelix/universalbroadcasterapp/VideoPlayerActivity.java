package com.caltelix.universalbroadcasterapp;

import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Plays one movie, with its title and a grid of the other movies.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @BindView(R.id.videoSurface)
    SurfaceView videoSurface;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.errorTv)
    RelativeLayout relativeLayout;
    @BindView(R.id.videoSurfaceContainer)
    FrameLayout videoContainer;
    @BindView(R.id.errorTextView)
    TextView errorTextView;
    @BindView(R.id.grid_view_movies_player)
    GridView gridViewMovies;
    @BindView(R.id.contentTitleTextView)
    TextView contentTitleTextView;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
}
