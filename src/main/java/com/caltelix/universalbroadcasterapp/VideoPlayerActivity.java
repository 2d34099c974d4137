/*
 * Plays movie streams in one MediaPlayer that lives as long as the activity and renders onto a
 * SurfaceView. playMovie resets the player, points it at a movie's stream URL and prepares it
 * asynchronously. onPrepared starts playback and hides the spinner, while any prepare or playback
 * error goes to showError, whose overlay retries the current movie when tapped. The grid is
 * rebuilt on each play to list every movie but the one playing, and a banner ad is loaded once at
 * creation through the Application.
 */
package com.caltelix.universalbroadcasterapp;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.movies.MovieGridAdapter;
import com.caltelix.universalbroadcasterapp.util.Movie;

import java.util.ArrayList;

/**
 * Plays one movie, with its title and a grid of the other movies. Started with "movies" (all of
 * them) and "position" (the one to play); a tap on another movie plays that one.
 */
public class VideoPlayerActivity extends AppCompatActivity implements SurfaceHolder.Callback {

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

    /**
     * One player for the activity's whole life; playMovie reuses it through reset instead of
     * creating a new one.
     */
    MediaPlayer player;
    ArrayList<Movie> movies;
    /**
     * The movie now playing, kept so the error overlay can retry it.
     */
    Movie movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        movies = getIntent().getParcelableArrayListExtra("movies");
        player = new MediaPlayer();
        // The display is attached only once the surface exists, in surfaceCreated; preparation may
        // start before that.
        videoSurface.getHolder().addCallback(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
                progressBar.setVisibility(View.GONE);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showError();
                // Returning true marks the error as handled, so the player does not go on to call
                // an OnCompletionListener.
                return true;
            }
        });
        // The error overlay plays the movie again when tapped.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMovie(movie);
            }
        });
        gridViewMovies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's adapter, which holds only the other movies, so
                // this position does not index movies.
                playMovie((Movie) parent.getItemAtPosition(position));
            }
        });
        // "position" indexes the full list from the intent and defaults to 0 when absent.
        playMovie(movies.get(getIntent().getIntExtra("position", 0)));

        MainApplication mainApplication = (MainApplication) getApplicationContext();
        // Errors while setting up the ad are only printed, so a failing ad never stops the player
        // screen from opening.
        try {
            if (mainApplication.isNitvBannerAd()) {
                mainApplication.loadNitvBannerAd(this, adLinlay, MainActivity.adCodeNitvBanner,
                        MainActivity.adCodeAdMobBanner, (ImageView) findViewById(R.id.nitvAdImageView));
            } else {
                mainApplication.loadAdMobBannerAd(this, adLinlay, MainActivity.adCodeAdMobBanner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the movie's title and the other movies, and streams it; start() runs once prepared.
     */
    void playMovie(Movie movie) {
        this.movie = movie;
        contentTitleTextView.setText(movie.getName());
        // The copy leaves movies intact. remove drops only the first entry equal to movie; with A,
        // B and C and B playing, the grid shows A and C.
        ArrayList<Movie> others = new ArrayList<>(movies);
        others.remove(movie);
        gridViewMovies.setAdapter(new MovieGridAdapter(this, others));
        relativeLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Reset returns the player to the idle state that setDataSource requires, whether it was
        // playing, prepared or in error.
        player.reset();
        try {
            player.setDataSource(this, Uri.parse(movie.getStreamUrl()));
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    void showError() {
        // After an error the player is left idle, ready for a retry through playMovie.
        player.reset();
        progressBar.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(R.string.error_msg_video);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the surface is recreated, the player is pointed at the new holder.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the stream and decoder; the player cannot be used afterwards.
        player.release();
    }
}
