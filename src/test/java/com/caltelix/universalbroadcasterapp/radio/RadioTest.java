/*
 * Opens RadioFragment through the drawer via LiveChannelTest.nav("Radio"). It checks that play and
 * stop start and stop BackgroundAudioService, and that the buttons swap visibility with playback.
 * Robolectric only records service starts, so the test builds the service from the captured
 * Intent. It then watches the static BackgroundAudioService.player. A second test fakes the
 * running-services list to check that the buttons follow it.
 */
package com.caltelix.universalbroadcasterapp.radio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.caltelix.universalbroadcasterapp.BackgroundAudioService;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.channel.LiveChannelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radio of demo-nav, as the drawer's Radio menu shows it. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * Both tests read started and stopped services from the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private RadioFragment open() throws Exception {
        // The radio screen is whatever fragment the drawer puts in R.id.frame.
        return (RadioFragment) LiveChannelTest.nav("Radio").getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void playStartsTheServiceWhichPlaysTheSignedStreamUntilStop() throws Exception {
        String media = "http://stream-api.example/media/demo-radio.m3u8";
        // ShadowMediaPlayer prepares only sources it has info for, so this URL gets 600000 ms
        // duration and 0 ms delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(600000, 0));
        RadioFragment radio = open();
        radio.play_button.performClick();
        // Play must start BackgroundAudioService rather than play in the fragment.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundAudioService.class.getName(), started.getComponent().getClassName());
        // Runs the service's start command with flags 0 and start id 1, since Robolectric does not
        // run a started service on its own.
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class, started).create().startCommand(0, 1);
        // The static player appears and starts playing asynchronously, so the test waits for both.
        assertTrue(StubServer.waitFor(() -> BackgroundAudioService.player != null && BackgroundAudioService.player.isPlaying(), 10000));
        // The player's source must be the stream URL registered above.
        assertEquals(media, shadowOf(BackgroundAudioService.player).getSourceUri().toString());
        // While playing, the play button is hidden.
        assertEquals(View.GONE, radio.play_button.getVisibility());

        radio.stop_button.performClick();
        // Stop must stop the same service.
        assertEquals(BackgroundAudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service clears the static player, which the next assertion checks.
        service.destroy();
        assertNull(BackgroundAudioService.player);
        // After stopping, the play button is visible again.
        assertEquals(View.VISIBLE, radio.play_button.getVisibility());
    }

    @Test
    public void theButtonsFollowTheRunningService() throws Exception {
        RadioFragment radio = open();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, BackgroundAudioService.class);
        // ActivityManager now reports BackgroundAudioService as running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        // Becoming visible makes the fragment re-check the running services, so the stop button
        // shows and the play button hides.
        radio.setMenuVisibility(true);
        assertEquals(View.VISIBLE, radio.stop_button.getVisibility());
        assertEquals(View.GONE, radio.play_button.getVisibility());
    }
}
