/*
 * Builds TabActivity directly with a single "channels" menu over demo-tab data from the stub
 * server, taps a cell of its RecyclerView grid and builds ChannelActivity from the recorded
 * intent. Playback is checked through Template1ChannelFragment's static player and play button, so
 * the stream's media info is registered on ShadowMediaPlayer before the tap. The guide checks find
 * the EpgFragment pages nested in the channel screen's first fragment and read each row's text
 * colour, where white marks the programme on now.
 */
package com.caltelix.universalbroadcasterapp.channel;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.epg.EpgFragment;
import com.caltelix.universalbroadcasterapp.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channels grid of demo-tab (three channels) and ChannelActivity with its programme guide. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGridTest {

    /** A tap on the grid of the tab home's channels tab; the screen it asks for. */
    private ChannelActivity openFromGrid(int position) throws Exception {
        // TabActivity reads the stored main data when it is created, so the data is fetched first.
        StubServer.mainData("demo-tab");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)
                .putStringArrayListExtra("menu_list", new ArrayList<>(Arrays.asList("channels")));
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        // Lets posted layout work run, so the grid's view holders exist for the tap below.
        shadowOf(tab.getMainLooper()).idle();
        RecyclerView grid = tab.findViewById(R.id.recycler_view);
        // Of demo-tab's three channels, position 1 has a guide and position 2 has none.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class, next).setup().get();
        shadowOf(a.getMainLooper()).idle();
        return a;
    }

    @Test
    public void aTapOnTheGridOpensChannelActivityWhichPlaysThatChannel() throws Exception {
        String media = "http://stream-api.example/media/demo-news.m3u8";
        // The data source must be registered before the fragment sets it, or ShadowMediaPlayer has
        // no info for it; the duration is 600000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(600000, 0));
        openFromGrid(1);
        Template1ChannelFragment.playButton.performClick();
        // The stream address comes back from the stub server, so playing starts only after that
        // reply is handled on the main looper, which waitFor keeps idling.
        assertTrue(StubServer.waitFor(() -> Template1ChannelFragment.player.isPlaying(), 10000));
        assertEquals(media, shadowOf(Template1ChannelFragment.player).getSourceUri().toString());
    }

    /** The highlighted rows of one day's guide page. */
    private static List<Integer> highlighted(ChannelActivity a, int day) {
        // the guide's pages are the channel screen's own
        for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            // Each day's page is told apart by its "tab_current_pos" argument, the day index 0 to
            // 6.
            if (f instanceof EpgFragment && f.getArguments().getInt("tab_current_pos") == day) {
                ListView list = f.getView().findViewById(R.id.epgListView);
                List<Integer> rows = new ArrayList<>();
                for (int i = 0; i < list.getCount(); i++) {
                    // A null convertView makes the adapter build a fresh row each time, so the
                    // colour reflects the adapter's own choice for that row.
                    TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.programs);
                    if (name.getCurrentTextColor() == Color.WHITE) rows.add(i);
                }
                return rows;
            }
        }
        // Fails the test clearly when no page exists for the day, instead of returning an empty
        // list.
        throw new AssertionError("no page for day " + day);
    }

    @Test
    public void guideOpensOnTodayWithTheProgrammeOnNowHighlighted() throws Exception {
        ChannelActivity a = openFromGrid(1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); on a Wednesday it is 4, so today is 3,
        // and that must be the pager's current page.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(today, ((ViewPager) a.findViewById(R.id.tabanim_viewpager)).getCurrentItem());
        // Demo News 24's programmes start at 00:00, 08:00, 16:00 and 20:00 every day
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        // Zero-padded HH:mm strings sort in time order. "17:30" is at least "16:00" but below
        // "20:00", giving row 2, while "07:59" gives row 0.
        int onNow = now.compareTo("20:00") >= 0 ? 3 : now.compareTo("16:00") >= 0 ? 2 : now.compareTo("08:00") >= 0 ? 1 : 0;
        assertEquals(Collections.singletonList(onNow), highlighted(a, today));
        // Another day's page: the day before, or Monday (1) when today is Sunday (0). It must have
        // no highlighted row.
        assertEquals(Collections.emptyList(), highlighted(a, today == 0 ? 1 : today - 1));
    }

    @Test
    public void aChannelWithoutGuideShowsTheNoEpgText() throws Exception {
        ChannelActivity a = openFromGrid(2);
        // Position 2's channel has no guide, so the no-EPG text replaces the guide area.
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_no_epg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.epgRelativeLayout).getVisibility());
    }
}
