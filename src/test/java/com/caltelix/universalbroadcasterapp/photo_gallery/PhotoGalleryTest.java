package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.adapters.PhotoGridAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery feed comes from the stubs server over TLS (www.instagram.com), 18 items a page, 24 in all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoGalleryTest {
    private FragmentActivity activity;
    private PhotoGalleryFragment gallery;

    @Before
    public void openGallery() throws Exception {
        StubServer.ensureStarted();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        gallery = new PhotoGalleryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
        assertTrue(StubServer.waitFor(() -> gallery.gridAdapter != null, 20000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forgetPager() {
        FullScreenImageActivity.viewPagerAdapter = null;
    }

    private int items() {
        return gallery.mRecyclerView.getAdapter().getItemCount();
    }

    @Test
    public void firstPageThenNextPageOnScrollThenTapShowsCaption() throws Exception {
        assertEquals(18, items());
        assertEquals("g01", PhotoGridAdapter.instaItemList.get(0).getId());
        RecyclerView grid = gallery.mRecyclerView;
        grid.scrollBy(0, 2000);
        assertTrue(StubServer.waitFor(() -> items() == 24, 20000));
        assertEquals("g19", PhotoGridAdapter.instaItemList.get(18).getId());

        grid.scrollToPosition(20);
        assertTrue(StubServer.waitFor(() -> grid.findViewHolderForAdapterPosition(20) != null, 2000));
        grid.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, open).setup().get();
        assertEquals(20, full.viewPager.getCurrentItem());
        FullPagerFragment page = (FullPagerFragment) full.viewPager.getAdapter().instantiateItem(full.viewPager, 20);
        assertEquals("New transmitter mast", page.tvComments.getText().toString());
        assertTrue(StubServer.waitFor(() -> page.imageView.getDrawable() instanceof BitmapDrawable, 20000));
    }

    @Test
    public void pastTheLastPageTheGridStaysAsItIs() throws Exception {
        gallery.mRecyclerView.scrollBy(0, 2000);
        assertTrue(StubServer.waitFor(() -> items() == 24, 20000));
        gallery.mRecyclerView.scrollBy(0, 2000);
        assertTrue(gallery.mSwipeRefreshLayout.isRefreshing());
        assertTrue(StubServer.waitFor(() -> !gallery.mSwipeRefreshLayout.isRefreshing(), 20000));
        assertEquals(24, items());
    }
}
