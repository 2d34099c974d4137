/*
 * Exercises the news screens for three broadcasters whose main data choose different layouts
 * behind the same single "News" drawer menu. demo-nav shows one source as NewsFragment. demo-nitv
 * shows categories as tabs in Temp3NewsFragment, each tab a child NewsTabFragment. demo-tab shows
 * several sources as a NewsFragmentMultiple grid that opens NewsActivity. StubServer.mainData must
 * run before each activity is built, since it alone decides which layout appears. The helpers find
 * a fragment by type, wait for a list to hold an exact item count, and tap a row to get the
 * started Intent. Further tests cover NewsDetailsActivity, failed feeds shown in snackbars, and
 * NewsListingModel's relative date labels.
 */
package com.caltelix.universalbroadcasterapp.news;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.news.template1.NewsFragment;
import com.caltelix.universalbroadcasterapp.news.template3.categories.Temp3NewsFragment;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.news.template3.listing.NewsListingModel;
import com.caltelix.universalbroadcasterapp.news.template3.listing.NewsTabFragment;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News from the stubs server's feeds (stubs/data/news.json): source "daily" (one source) and demo-tab's three. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTest {
    /**
     * Base of the daily source; the tests append "article/<id>", "category/<id>", "page/<id>" and
     * "recent" to it.
     */
    private static final String DAILY = "http://api.example/news/daily/";

    /** The News menu of the drawer screen, with the main data of a demo broadcaster. */
    private NavigationActivity openNews(String userId) throws Exception {
        // The return value is ignored; the call only makes userId's main data current, which picks
        // the layout News uses.
        StubServer.mainData(userId);
        // The drawer gets exactly one menu, News, so News is the screen shown on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putStringArrayListExtra("menu_list", new ArrayList<>(Arrays.asList("News")))
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList("http://api.example/images/news/daily.png")));
        // setup() runs the full lifecycle, so the News fragment is attached when this returns.
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, and returns the first
     * instance of type or null.
     */
    private static <T> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Passes only once the adapter is set and holds exactly items rows; a feed with more or fewer
     * fails the assertion when the 20000 limit ends.
     */
    private static RecyclerView list(View root, int id, int items) throws Exception {
        RecyclerView rv = root.findViewById(id);
        assertTrue(StubServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == items, 20000));
        return rv;
    }

    /**
     * A row must be laid out before it can be clicked, so the helper waits for its view holder
     * first.
     */
    private static Intent tap(RecyclerView rv, int position) throws Exception {
        assertTrue(StubServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 5000));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The start is read from the application's shadow, not an activity's, so the helper needs
        // no activity argument.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The view with id must be a TextView, or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneSourceOnNavShowsTopStoryAndRecentListAndOpensDetail() throws Exception {
        // demo-nav's main data gives the single-source NewsFragment.
        NavigationActivity nav = openNews("demo-nav");
        NewsFragment news = fragment(nav, NewsFragment.class);
        // Six recent items fill the list.
        RecyclerView rv = list(news.getView(), R.id.news_recyclerView, 6);
        // The top story's text view must not be empty.
        assertTrue(text(news.getView(), R.id.text_view).length() > 0);
        // Tapping adapter position 1 opens the second article, p2, so position n maps to article
        // p(n+1) in this list.
        Intent detail = tap(rv, 1);
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DAILY + "article/p2", detail.getStringExtra("news_url"));
        // Items in this list carry "recentws" as the detail's from extra.
        assertEquals("recentws", detail.getStringExtra("from"));
        // Hands the fragment an empty list; nothing after it is asserted beyond the call
        // returning.
        news.setRecentNews(new ArrayList<>());
    }

    @Test
    public void categoriesAsTabsEachListingItsNewsWithRelativeDates() throws Exception {
        // demo-nitv's main data gives the category tabs.
        NavigationActivity nav = openNews("demo-nitv");
        Temp3NewsFragment categories = fragment(nav, Temp3NewsFragment.class);
        TabLayout tabs = categories.getView().findViewById(R.id.tabLayout);
        // The three tabs come from a feed, so the test waits for the count rather than reading it
        // at once.
        assertTrue(StubServer.waitFor(() -> tabs.getTabCount() == 3, 20000));
        // Tab index 1 is the second category.
        assertEquals("Sports", tabs.getTabAt(1).getText().toString());
        // Each tab's NewsTabFragment lives in the categories fragment's child manager, so a search
        // of the activity's manager finds none.
        assertEquals(null, fragment(nav, NewsTabFragment.class));
        // The first child fragment is the first tab's listing.
        NewsTabFragment politics = (NewsTabFragment) categories.getChildFragmentManager().getFragments().get(0);
        // The first category lists three items.
        RecyclerView rv = list(politics.getView(), R.id.newsListRecyclerView, 3);
        // Position 2 may not be laid out yet, so the test waits for its holder before reading its
        // text.
        assertTrue(StubServer.waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null, 5000));
        assertEquals("Election dates announced", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.news_title));
        // The date shows as a relative label, following the same rules checked in
        // theListingModelLabelsEachDateRelativeToToday.
        assertEquals("5 days ago", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.news_date));
        // Position 0 here opens article p1 with "nepalJapan" as the from extra, unlike the
        // "recentws" of the single-source list.
        Intent detail = tap(rv, 0);
        assertEquals(DAILY + "article/p1", detail.getStringExtra("news_url"));
        assertEquals("nepalJapan", detail.getStringExtra("from"));
    }

    @Test
    public void severalSourcesAsGridATapOpensThatSourcesCategories() throws Exception {
        NavigationActivity nav = openNews("demo-tab");
        // demo-tab's grid shows three sources.
        RecyclerView grid = list(fragment(nav, NewsFragmentMultiple.class).getView(), R.id.recycler_view, 3);
        // Tapping the second source starts NewsActivity with that source's categories URL.
        Intent open = tap(grid, 1);
        assertEquals("http://api.example/news/world/categories", open.getStringExtra("news_url"));
        // Robolectric records a started activity without launching it, so the test builds
        // NewsActivity from the captured Intent.
        NewsActivity world = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // The world source has one category, so one tab appears once its feed loads.
        assertTrue(StubServer.waitFor(() -> world.tabLayout.getTabCount() == 1, 20000));
        assertEquals("Asia", world.tabLayout.getTabAt(0).getText().toString());
        // A source opened by a categories URL keeps the web view hidden; compare
        // aSourceWithALinkShowsThatPageInTheWebView.
        assertEquals(View.GONE, world.webView.getVisibility());
        // Inside NewsActivity the listing fragment sits in the activity's own manager, so
        // fragment() finds it.
        RecyclerView asia = list(fragment(world, NewsTabFragment.class).getView(), R.id.newsListRecyclerView, 2);
        // Items opened from this listing carry an empty from extra.
        assertEquals("", tap(asia, 1).getStringExtra("from"));
    }

    /** An unknown source's categories, then an unknown category's list. */
    @Test
    public void failedFeedsShowTheErrorAndStopTheSpinner() throws Exception {
        // NewsActivity is built directly with an unknown source, so demo-tab's main data is made
        // current first.
        StubServer.mainData("demo-tab");
        NewsActivity categories = Robolectric.buildActivity(NewsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsActivity.class).putExtra("news_url", "http://api.example/news/none/categories")).setup().get();
        // The design library's snackbar_text view exists only while a Snackbar is shown, so its
        // appearance signals that the error was reported.
        assertTrue(StubServer.waitFor(() -> categories.findViewById(android.support.design.R.id.snackbar_text) != null, 20000));
        // After the failure the progress bar must be hidden, not left spinning.
        assertEquals(View.GONE, categories.progressBar.getVisibility());
        // A NewsTabFragment with an unknown category URL, hosted alone in a plain
        // FragmentActivity, checks the listing's own error path without any categories screen.
        NewsTabFragment listing = new NewsTabFragment();
        Bundle args = new Bundle();
        args.putString("url", DAILY + "category/none");
        listing.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists for the check on the
        // progress view below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, listing).commitNow();
        assertTrue(StubServer.waitFor(() -> host.findViewById(android.support.design.R.id.snackbar_text) != null, 20000));
        assertEquals(View.GONE, listing.getView().findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aSourceWithALinkShowsThatPageInTheWebView() throws Exception {
        // The third demo-tab source carries a link rather than categories.
        NavigationActivity nav = openNews("demo-tab");
        Intent open = tap(list(fragment(nav, NewsFragmentMultiple.class).getView(), R.id.recycler_view, 3), 2);
        NewsActivity web = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // With a link, NewsActivity shows the web view and hides the category layout.
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, web.mainNewsRelativeLayout.getVisibility());
        // The web view's last loaded URL is the source's link.
        assertEquals("http://api.example/pages/news.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    /**
     * Builds the detail screen straight from an article id and a from value. from picks the colour
     * scheme: "nrn" gives colorNrnRed.
     */
    private static NewsDetailsActivity detail(String article, String from) throws Exception {
        // The detail screen needs main data too, so demo-nav's is made current first.
        StubServer.mainData("demo-nav");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("news_url", DAILY + "article/" + article).putExtra("from", from);
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsArticleInNrnColoursAndSharesTitleAndUrl() throws Exception {
        NewsDetailsActivity detail = detail("p1", "nrn");
        View root = detail.findViewById(android.R.id.content);
        // The title comes from the article feed, so the test waits until it is filled.
        assertTrue(StubServer.waitFor(() -> text(root, R.id.textViewTitle).length() > 0, 20000));
        assertEquals("Parliament passes the budget", text(root, R.id.textViewTitle));
        assertTrue(text(root, R.id.textViewDate).length() > 0);
        // The article body goes to the web view through loadDataWithBaseURL, so its data string
        // holds the article text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data.contains("clear majority (62% of"));
        CollapsingToolbarLayout bar = detail.findViewById(R.id.collapsing_toolbar);
        // While expanded, the collapsing toolbar shows only a shortened form of the 28-character
        // title.
        assertEquals("Parliament...", bar.getTitle().toString());
        assertEquals(detail.getResources().getColor(R.color.colorNrnRed), ((ColorDrawable) bar.getBackground()).getColor());
        ((AppBarLayout) detail.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        assertTrue(StubServer.waitFor(() -> text(root, R.id.tvTitleToolbar).equals("Parliament passes the budget"), 5000));
        detail.findViewById(R.id.fab).performClick();
        // The fab starts a chooser, and EXTRA_INTENT unwraps the share Intent inside it.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Parliament passes the budget", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the article's page URL (page/p1), not the article feed URL it was
        // opened with.
        assertEquals(DAILY + "page/p1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anUnknownArticleShowsTheErrorInASnackbar() throws Exception {
        // An unknown article makes the article feed return an error.
        NewsDetailsActivity detail = detail("none", "recentws");
        assertTrue(StubServer.waitFor(() -> detail.findViewById(android.support.design.R.id.snackbar_text) != null, 20000));
        // The snackbar text must include the HTTP status 404.
        assertTrue(((TextView) detail.findViewById(android.support.design.R.id.snackbar_text)).getText().toString().contains("404"));
        // The progress view is hidden after the failure.
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void theListingModelLabelsEachDateRelativeToToday() throws Exception {
        // No activity is built, so the server is started explicitly before the model fetches from
        // it.
        StubServer.ensureStarted();
        final List<String> labels = new ArrayList<>();
        // The listener records each item's date label in feed order. onError does nothing, so a
        // failed fetch leaves labels empty and the wait below fails.
        NewsListingModel model = new NewsListingModel(new NewsInterface.NewsListingListener() {
            @Override
            public void sendListToPres(List<NewsDatum> newsList) {
                for (NewsDatum d : newsList) labels.add(d.getDate());
            }

            @Override
            public void onError(String error) {
            }
        });
        // The fetch is asynchronous, so labels stay empty until sendListToPres runs.
        model.getNewsList(DAILY + "recent");
        assertTrue(StubServer.waitFor(() -> !labels.isEmpty(), 20000));
        // Six items fall into six distinct buckets, from today through a day, days, and one, two
        // and three months or more.
        assertEquals(Arrays.asList("Just Today", "a day ago", "5 days ago", "More Than A Month Ago",
                "More Than Two Months Ago", "More Than Three Months Ago"), labels);
        // a feed whose second item has its date in another form (stubs/data/files/api.example/feeds)
        labels.clear();
        model.getNewsList("http://api.example/feeds/dates.json");
        assertTrue(StubServer.waitFor(() -> !labels.isEmpty(), 20000));
        // The item with the other date form keeps a calendar date instead of a relative label.
        assertEquals(Arrays.asList("More Than Three Months Ago", "18 March 2019"), labels);
    }
}
