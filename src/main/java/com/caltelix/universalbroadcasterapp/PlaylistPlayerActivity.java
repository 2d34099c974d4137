package com.caltelix.universalbroadcasterapp;

import android.support.v7.app.AppCompatActivity;

/**
 * Plays one YouTube playlist item. Started with the extras "playlist" (the items), "position",
 * "playlistId" and "videoId".
 */
public class PlaylistPlayerActivity extends AppCompatActivity {
}
