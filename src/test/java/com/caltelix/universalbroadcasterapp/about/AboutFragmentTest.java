/*
 * Checks AboutFragment's two ways of showing broadcaster info. With demo-tab it sits in the tab
 * home and loads a web link as a URL. With demo-nav it is hosted alone and loads the shared
 * description as HTML data. Both depend on the static MainActivity.mainData the screens read,
 * which is why @After clears it: otherwise one test's broadcaster would carry into the next.
 */
package com.caltelix.universalbroadcasterapp.about;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.tab.TabActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** demo-tab (tab layout) has a usable web link (its info.json); demo-nav has only the shared description. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /**
     * The main data must be stored before the fragment is added, because the fragment reads it
     * while it builds its view.
     */
    private AboutFragment open(String userId) throws Exception {
        StubServer.mainData(userId);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutFragment about = new AboutFragment();
        // commitNow attaches the fragment synchronously, so its view fields are set when this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        return about;
    }

    @After
    public void forgetMainData() {
        MainActivity.mainData = null;
    }

    /** About us in the tab home (demo-tab). */
    @Test
    public void usableWebLinkLoadsThePageInTheTabLayoutWithoutHeader() throws Exception {
        // Index 6 of the demo-tab home's tabs is About us.
        AboutFragment about = (AboutFragment) TabActivityTest.select(TabActivityTest.open(null, null), 6);
        ShadowWebView web = shadowOf(about.mWebView);
        assertEquals("http://broadcast-api.example/pages/about.html", web.getLastLoadedUrl());
        assertEquals(View.GONE, about.aboutHeaderButton.getVisibility());
        assertEquals(View.VISIBLE, about.aboutProgressBar.getVisibility());
        // No page really loads under Robolectric, so the fragment's own WebViewClient is called by
        // hand. That is what swaps the progress bar for the web view.
        web.getWebViewClient().onPageFinished(about.mWebView, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, about.mWebView.getVisibility());
        assertEquals(View.GONE, about.aboutProgressBar.getVisibility());
    }

    @Test
    public void withoutWebLinkTheDescriptionShowsAsHtmlUnderTheHeader() throws Exception {
        AboutFragment about = open("demo-nav");
        ShadowWebView web = shadowOf(about.mWebView);
        // No URL is loaded on this path; the description goes through loadDataWithBaseURL instead.
        assertNull(web.getLastLoadedUrl());
        // Guards that demo-nav's data really carries description text, so the equality below can't
        // pass on empty strings.
        assertTrue(MainActivity.mainData.getInfo().getDescription().contains("100% local"));
        assertEquals(MainActivity.mainData.getInfo().getDescription(), web.getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, about.aboutHeaderButton.getVisibility());
        assertEquals(View.VISIBLE, about.mWebView.getVisibility());
    }
}
