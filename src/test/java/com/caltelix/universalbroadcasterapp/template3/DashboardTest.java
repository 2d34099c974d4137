/*
 * A Robolectric test of the Dashboard home built with demo-nitv's menu titles. It covers the menu
 * grid, whose cells show a title and an icon, and a cell tap that opens NavigationActivity at that
 * menu. It also covers the recent-news panel, stepped by the arrow, by swipes and by
 * setRecentNews. panel joins the panel's four text views into one string for comparison, and swipe
 * sends a touch gesture to the panel layout. The steps share one test because each check depends
 * on the panel position the previous step left.
 */
package com.caltelix.universalbroadcasterapp.template3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.tab.TabActivityTest;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.util.Menu;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard home with demo-nitv's main data and the daily source's recent news. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static String panel(Dashboard d) {
        // The count and total views are joined with no separator; together they produce text such
        // as "2 OF 6".
        return d.mNewsCount.getText() + d.textViewTotalCount.getText().toString() + "|" + d.mTagTv.getText() + "|" + d.mTitleTv.getText();
    }

    private static void swipe(Dashboard d, float fromX, float toX) {
        // All three events share the down time t, are 20 ms apart, and keep y at 20.
        long t = SystemClock.uptimeMillis();
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        // One MOVE at the midpoint; for 300 to 20 it passes x = 160.
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void menuGridOpensTheDrawerHomeAtThatMenuAndNewsPanelSteps() throws Exception {
        ArrayList<String> titles = new ArrayList<>();
        for (Menu m : StubServer.mainData("demo-nitv").getMenus()) titles.add(m.getTitle());
        Dashboard d = Robolectric.buildActivity(Dashboard.class, new Intent(RuntimeEnvironment.getApplication(),
                Dashboard.class).putStringArrayListExtra("menu_list", titles)).setup().get();
        // The panel layout becomes visible once the recent news has arrived; the wait is up to 10
        // s.
        assertTrue(StubServer.waitFor(() -> d.ll.isShown(), 10000));
        assertEquals(7, d.mRecyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = d.mRecyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("Radio", ((TextView) cell.itemView.findViewById(R.id.menu_title)).getText());
        // The icon loads asynchronously, so the clock is ticked until a bitmap is set.
        assertTrue(StubServer.waitFor(() -> TabActivityTest.ticked() && ((ImageView) cell.itemView.findViewById(R.id.menu_icon)).getDrawable()
                instanceof BitmapDrawable, 10000));
        cell.itemView.performClick();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // Idling commits the pending fragment transaction before the frame is looked up.
        shadowOf(nav.getMainLooper()).idle();
        assertEquals(RadioFragment.class, nav.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
        NavigationView drawer = nav.findViewById(R.id.navigation_view);
        // The drawer holds eight entries, one more than the seven grid cells.
        assertEquals(8, drawer.getMenu().size());
        assertEquals(Color.WHITE, ((ColorDrawable) drawer.getHeaderView(0).getBackground()).getColor());

        // daily's recent news, newest first
        assertEquals("1 OF 6|Politics|Parliament passes the budget", panel(d));
        d.imageViewArrow.performClick();
        assertEquals("2 OF 6|Politics|New mayor takes office", panel(d));
        // A right-to-left swipe (300 to 20) steps forward, as the arrow does.
        swipe(d, 300, 20);
        assertEquals("3 OF 6|Politics|Election dates announced", panel(d));
        // Three left-to-right swipes starting from item 3 go 3 to 2 to 1 to 1, so the panel stops
        // at the first item rather than wrapping to 6.
        for (int i = 0; i < 3; i++) swipe(d, 20, 300);
        assertEquals("1 OF 6|Politics|Parliament passes the budget", panel(d));
        d.readMoreLinear.performClick();
        Intent detail = shadowOf(d).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The URL is the linkhtml the news route builds from the source and article id p1.
        assertEquals("http://api.example/news/daily/article/p1", detail.getStringExtra("news_url"));
        d.settingImageView.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // a list of one, then none
        d.setRecentNews(Collections.singletonList(new Gson().fromJson("{title:'Only story',tags:'World'}", NewsDatum.class)));
        assertEquals("1 OF 1|World|Only story", panel(d));
        // An empty list leaves the previous panel text unchanged.
        d.setRecentNews(Collections.emptyList());
        assertEquals("1 OF 1|World|Only story", panel(d));
    }
}
