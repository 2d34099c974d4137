package com.caltelix.universalbroadcasterapp.channel;

import android.support.v7.app.AppCompatActivity;

/**
 * Plays one channel of the channels grid. Started with the extras "position" and "stream_url".
 */
public class ChannelActivity extends AppCompatActivity {
}
