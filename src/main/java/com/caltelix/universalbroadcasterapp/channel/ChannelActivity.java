package com.caltelix.universalbroadcasterapp.channel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;

/**
 * Plays one channel of the channels grid. Started with the extras "position" and "stream_url",
 * which the live-channel screen it hosts gets as its arguments.
 */
public class ChannelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(MainActivity.mainData.getChannels().get(getIntent().getIntExtra("position", 0)).getName());

        if (savedInstanceState == null) {
            Template1ChannelFragment liveFragment = new Template1ChannelFragment();
            liveFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.channelFrame, liveFragment).commit();
        }
    }
}
