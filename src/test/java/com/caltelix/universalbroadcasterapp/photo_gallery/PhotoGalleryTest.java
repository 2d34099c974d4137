/*
 * Reaches the Photo Gallery through the drawer home opened by NavigationActivityTest and checks
 * paging of the gallery grid. The first page fills the grid, and scrolling loads the rest. Tapping
 * a cell opens FullScreenImageActivity on the same position, with that item's caption and image.
 * The grid's items are read through the static PhotoGridAdapter.instaItemList.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;

import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.adapters.PhotoGridAdapter;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivityTest;

import org.junit.After;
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

    /**
     * FullScreenImageActivity.viewPagerAdapter is static and outlives a test; clearing it keeps
     * one test's adapter from reaching the next.
     */
    @After
    public void forgetPager() {
        FullScreenImageActivity.viewPagerAdapter = null;
    }

    /** Photo Gallery in the drawer home (demo-nav). */
    @Test
    public void firstPageThenNextPageOnScrollThenTapShowsCaption() throws Exception {
        NavigationActivity home = NavigationActivityTest.open();
        PhotoGalleryFragment gallery = (PhotoGalleryFragment) NavigationActivityTest.select(home, "Photo Gallery");
        // The adapter is created only after the feed arrives.
        assertTrue(StubServer.waitFor(() -> gallery.gridAdapter != null, 20000));
        // Idling the main looper runs the pending layout, so the grid holds the first page.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.mRecyclerView;
        // The first page holds 18 items.
        assertEquals(18, grid.getAdapter().getItemCount());
        assertEquals("g01", PhotoGridAdapter.instaItemList.get(0).getId());
        // Scrolling 2000 px down reaches the end of the grid and triggers the next page.
        grid.scrollBy(0, 2000);
        // 18 + 6 = 24, the whole feed.
        assertTrue(StubServer.waitFor(() -> grid.getAdapter().getItemCount() == 24, 20000));
        // Index 18 is the first item of the second page.
        assertEquals("g19", PhotoGridAdapter.instaItemList.get(18).getId());

        // Position 20 must be laid out before its cell can be clicked.
        grid.scrollToPosition(20);
        assertTrue(StubServer.waitFor(() -> grid.findViewHolderForAdapterPosition(20) != null, 2000));
        grid.findViewHolderForAdapterPosition(20).itemView.performClick();
        // The fragment starts the viewer from the home activity, so the Intent is read from its
        // shadow.
        Intent open = shadowOf(home).getNextStartedActivity();
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, open).setup().get();
        assertEquals(20, full.viewPager.getCurrentItem());
        // instantiateItem returns the page fragment for position 20, whose views hold that item's
        // caption and image.
        FullPagerFragment page = (FullPagerFragment) full.viewPager.getAdapter().instantiateItem(full.viewPager, 20);
        assertEquals("New transmitter mast", page.tvComments.getText().toString());
        // The image loads asynchronously, so the test waits until it is a BitmapDrawable.
        assertTrue(StubServer.waitFor(() -> page.imageView.getDrawable() instanceof BitmapDrawable, 20000));
    }
}
