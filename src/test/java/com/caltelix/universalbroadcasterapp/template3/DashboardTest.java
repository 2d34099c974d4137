package com.caltelix.universalbroadcasterapp.template3;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.util.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard home (J8) with demo-nitv's main data and the daily source's recent news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest {

    private Dashboard open() throws Exception {
        ArrayList<String> titles = new ArrayList<>();
        for (Menu m : StubServer.mainData("demo-nitv").getMenus()) titles.add(m.getTitle());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dashboard.class).putStringArrayListExtra("menu_list", titles);
        Dashboard d = Robolectric.buildActivity(Dashboard.class, intent).setup().get();
        assertTrue(StubServer.waitFor(() -> d.ll.isShown(), 10000));
        return d;
    }

    private static String shown(Dashboard d) {
        return d.mNewsCount.getText() + d.textViewTotalCount.getText().toString() + "|" + d.mTagTv.getText() + "|" + d.mTitleTv.getText();
    }

    private static void swipe(Dashboard d, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        d.ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void j8_menuGridOpensTheDrawerHomeAtThatMenuAndNewsPanelSteps() throws Exception {
        Dashboard d = open();
        RecyclerView grid = d.mRecyclerView;
        assertEquals(7, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(2);
        assertEquals("Radio", ((TextView) cell.itemView.findViewById(R.id.menu_title)).getText());
        assertTrue(StubServer.waitFor(() -> ((ImageView) cell.itemView.findViewById(R.id.menu_icon)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable, 10000));
        cell.itemView.performClick();
        Intent nav = shadowOf(d).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(2, nav.getIntExtra("position", -1));
        assertEquals(7, nav.getStringArrayListExtra("menu_list").size());
        // daily's recent news, newest first: the panel starts at the second one
        assertEquals("1 OF 5|Politics|New mayor takes office", shown(d));
        d.imageViewArrow.performClick();
        assertEquals("2 OF 5|Politics|Election dates announced", shown(d));
        swipe(d, 300, 20);
        assertEquals("3 OF 5|Sports|Home team wins the cup", shown(d));
        swipe(d, 20, 300);
        assertEquals("2 OF 5|Politics|Election dates announced", shown(d));
        d.readMoreLinear.performClick();
        Intent detail = shadowOf(d).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://api.example/news/daily/article/p3", detail.getStringExtra("news_url"));
        d.settingImageView.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsPanelStopsAtBothEnds() throws Exception {
        Dashboard d = open();
        swipe(d, 20, 300);
        assertEquals("1 OF 5|Politics|New mayor takes office", shown(d));
        for (int i = 0; i < 6; i++) d.imageViewArrow.performClick();
        assertEquals("5 OF 5|Sports|New stadium opens", shown(d));
    }
}
