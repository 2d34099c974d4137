/*
 * Plays YouTube playlist entries by loading the embed page for a video ID into a WebView, with the
 * playlist listed below it. The first video comes from the extras, and later taps replay through
 * the same play method. The WebView is paused, resumed and destroyed along with the activity.
 */
package com.caltelix.universalbroadcasterapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.adapters.YoutubePlaylistItemClickAdapter;
import com.caltelix.universalbroadcasterapp.util.Item;

import java.util.ArrayList;

/**
 * Plays one YouTube playlist item. Started with the extras "playlist" (the items), "position",
 * "playlistId" and "videoId". The video plays in YouTube's embed page; a tap on another item of
 * the list plays that one.
 */
public class PlaylistPlayerActivity extends AppCompatActivity {

    /**
     * The video ID is appended right after the trailing slash, with no query parameters.
     */
    static final String EMBED_URL = "https://www.youtube.com/embed/";

    WebView webView;
    TextView titleTextView;
    ArrayList<Item> playlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_player);
        webView = (WebView) findViewById(R.id.youtube_web_view);
        titleTextView = (TextView) findViewById(R.id.video_title);
        ListView listView = (ListView) findViewById(R.id.playlist_list_view);
        // JavaScript is turned on for the embed page's player.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing URLs to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        playlist = getIntent().getParcelableArrayListExtra("playlist");
        listView.setAdapter(new YoutubePlaylistItemClickAdapter(this, playlist));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item supplies both the video ID and the title, so the two always
                // match.
                play(playlist.get(position).getSnippet().getResourceId().getVideoId(), playlist.get(position));
            }
        });
        // The first title comes from the item at "position" (0 if absent), while the video comes
        // from "videoId", so the caller must pass values that belong together.
        play(getIntent().getStringExtra("videoId"), playlist.get(getIntent().getIntExtra("position", 0)));
    }

    void play(String videoId, Item item) {
        titleTextView.setText(item.getSnippet().getTitle());
        webView.loadUrl(EMBED_URL + videoId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the WebView, so the embedded page is paused with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is gone.
        webView.destroy();
    }
}
