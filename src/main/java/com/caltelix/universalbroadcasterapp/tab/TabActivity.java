/*
 * Shows a tabbed screen whose pages come from a list of menu labels passed in the launching
 * intent. onCreate binds the views, colors the status bar and toolbar from MainActivity.mainData,
 * and hands the labels to the inner ViewPagerAdapter, which builds one fragment per label from
 * that same shared data. It also loads a banner ad into the bottom layout, opens settings from a
 * floating button and sets up a like button. Activity results are passed to the callback manager
 * created at the end of onCreate, and the two static view fields live until onDestroy clears them.
 */
package com.caltelix.universalbroadcasterapp.tab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.LikeView;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.MainApplication;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.about.AboutFragment;
import com.caltelix.universalbroadcasterapp.channel.ChannelFragment;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.movies.MovieFragment;
import com.caltelix.universalbroadcasterapp.news.NewsFragmentMultiple;
import com.caltelix.universalbroadcasterapp.news.template3.categories.Temp3NewsFragment;
import com.caltelix.universalbroadcasterapp.photo_gallery.PhotoGalleryFragment;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.tvshows.fragment_youtube_video;
import com.caltelix.universalbroadcasterapp.util.MainData;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class TabActivity extends AppCompatActivity {

    public static MainData mainData;
    public static TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar tabToolbar;
    @BindView(R.id.toolbar_imageView)
    ImageView toolbarImageView;
    @BindView(R.id.himalayanLogo)
    ImageView toolbarLogo;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewPager;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.img_setting)
    ImageView settingImageView;
    ArrayList<String> menus;
    @BindView(R.id.fabSetting)
    FloatingActionButton fabSetting;
    @BindView(R.id.button_like)
    LikeView likeView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static FrameLayout frameLayout;

    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // content; until then those fields are null and the setVisibility call on the next line
        // would fail.
        ButterKnife.bind(this);
        toolbarLogo.setVisibility(View.VISIBLE);
        // These two are looked up by hand rather than bound; onDestroy clears them.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        frameLayout = (FrameLayout) findViewById(R.id.adFrameLayout);
        sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // setStatusBarColor exists only from API 21, so older devices keep their default bar; the
        // draws-system-bar-backgrounds flag is needed for the color to take effect.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // template color must be well-formed, such as "#3F51B5".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));
        }
        // The intent must carry a non-empty "menu_list": its first entry is read for logging, so
        // an empty list throws here and a missing extra gives null.
        menus = getIntent().getStringArrayListExtra("menu_list");
        Timber.d("menus ko nam %s", menus.get(0));

        // The URL loader shows the given drawable resource as its default image; any exception is
        // only printed so a bad logo value does not stop the screen from building.
        try {
            UrlImageViewHelper.setUrlDrawable(toolbarImageView, MainActivity.mainData.getInfo().getAppLogo(), R.drawable.nitv_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same label list drives the page count, the titles and which fragment each page gets.
        ViewPagerAdapter viewPagerAdapter =
                new ViewPagerAdapter(getSupportFragmentManager(), menus, MainActivity.mainData);
        tabViewPager.setAdapter(viewPagerAdapter);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tabToolbar.setBackgroundColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));
        // Run after setAdapter, since this creates one tab per adapter page and titles it with
        // getPageTitle.
        tabLayout.setupWithViewPager(tabViewPager);
        final MainApplication mainApplication = (MainApplication) getApplicationContext();
        try {
            // An application-level flag picks one of two banner loaders; the first also gets the
            // second ad code and the extra image view. Exceptions are caught so an ad failure
            // never aborts onCreate.
            if (mainApplication.isNitvBannerAd()) {
                mainApplication
                        .loadNitvBannerAd(this, adLinlay, MainActivity.adCodeNitvBanner
                                , MainActivity.adCodeAdMobBanner, nitvAdImageView);
            } else {
                mainApplication.loadAdMobBannerAd(this, adLinlay, MainActivity.adCodeAdMobBanner);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fabSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TabActivity.this, SettingActivity.class);
                startActivity(i);
            }
        });

        //facebook implimentation

        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        likeView.setHorizontalAlignment(LikeView.HorizontalAlignment.CENTER);
        likeView.setLikeViewStyle(LikeView.Style.BUTTON);
        // Points the like button at the page id held in the newit_fb string resource.
        likeView.setObjectIdAndType(
                getResources().getString(R.string.newit_fb),
                LikeView.ObjectType.PAGE);

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the like view starts a login asking only for the "public_profile" read
                // permission.
                LoginManager.getInstance().logInWithReadPermissions(TabActivity.this, Collections.singletonList("public_profile"));
                Timber.e("like %s", Collections.singletonList("public_profile"));
            }
        });

        // Created last, but before any activity result can arrive, since onActivityResult
        // dereferences it.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics would otherwise keep pointing at views of a destroyed activity.
        tabLayout = null;
        frameLayout = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is handed to the callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so other code can recolor the bar at run time; it has the same API 21 gate and the
     * same parseColor rule as onCreate.
     */
    public void changeStatusBarColor(String color) {
        Timber.d("color %s", color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Being an inner class, it can use TabActivity.this for toasts. FragmentStatePagerAdapter
     * destroys pages that scroll far enough away and calls getItem again later, so each call must
     * build a fresh fragment.
     */
    @SuppressWarnings("ConstantConditions")
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {


        ArrayList<String> menus;
        MainData mainData;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<String> menus, MainData mainData) {
            super(fm);
            this.menus = menus;
            this.mainData = mainData;
        }

        @Override
        public Fragment getItem(int position) {

            Timber.d("name of menu %s", menus.get(position));
            // A String switch matches with equals, exactly and case-sensitively: "About us" opens
            // AboutFragment, while "about us" falls to default.
            switch (menus.get(position)) {
                case "vod":

                    fragment_youtube_video videoFragment = new fragment_youtube_video();
                    Bundle args = new Bundle();
                    args.putString("channel_id", mainData.getVod().getChannel());
                    videoFragment.setArguments(args);
                    return videoFragment;

                case "channels":
                    Timber.d("channels ma paryo");
                    // MainActivity.mainData is the object the constructor received. With 1 channel
                    // the single-channel fragment is used; with 3 the list fragment is used; both
                    // receive the whole list under "channels".
                    if (MainActivity.mainData.getChannels().size() == 0) {
                        Toast.makeText(TabActivity.this, "No Channels Available", Toast.LENGTH_SHORT).show();
                        // no channels: falls through to the radio page
                    } else if (MainActivity.mainData.getChannels().size() == 1) {
                        Template1ChannelFragment liveFragment = new Template1ChannelFragment();
                        args = new Bundle();
                        args.putParcelableArrayList("channels", (ArrayList) MainActivity.mainData.getChannels());
                        liveFragment.setArguments(args);
                        return liveFragment;
                    } else {
                        ChannelFragment channelFragment = new ChannelFragment();
                        args = new Bundle();
                        args.putParcelableArrayList("channels", (ArrayList) MainActivity.mainData.getChannels());
                        channelFragment.setArguments(args);
                        return channelFragment;
                    }

                case "radio":
                    // The radio page gets an empty argument bundle.
                    RadioFragment liveRadioFragment = new RadioFragment();
                    args = new Bundle();
                    liveRadioFragment.setArguments(args);
                    return liveRadioFragment;

                case "movies":
                    MovieFragment movieFragment = new MovieFragment();
                    args = new Bundle();
                    args.putParcelable("movies", mainData.getMovies());
                    movieFragment.setArguments(args);
                    return movieFragment;

                case "photo gallery":
                    return new PhotoGalleryFragment();

                case "news":

                    if (MainActivity.mainData.getNews().size() == 0) {
                        Toast.makeText(TabActivity.this, "No News Available", Toast.LENGTH_SHORT).show();
                        // no news: the photo gallery page is shown instead
                        return new PhotoGalleryFragment();
                    } else if (MainActivity.mainData.getNews().size() == 1) {
                        //single news
                        Temp3NewsFragment nepalJapanFragment = new Temp3NewsFragment();
                        args = new Bundle();
                        args.putString("from", "nepalJapan");
                        // Uses the home URL of the first source of the only news entry, so that
                        // entry must have at least one source.
                        args.putString("news_url", MainActivity.mainData.getNews().get(0).getSources().get(0).getHome());
                        nepalJapanFragment.setArguments(args);
                        return nepalJapanFragment;

                    } else {
                        //multiple news
                        NewsFragmentMultiple newsFragmentMultiple = new NewsFragmentMultiple();
                        args = new Bundle();
                        // With two or more entries the whole news list is passed under "news".
                        args.putParcelableArrayList("news", (ArrayList) MainActivity.mainData.getNews());
                        newsFragmentMultiple.setArguments(args);
                        return newsFragmentMultiple;

                    }

                case "About us":
                    return new AboutFragment();


                // Any label not matched above lands here and the page is left empty.
                default:
                    Timber.d("on default");
                    // The application context is used for this toast.
                    Toast.makeText(getApplicationContext(), "Somethings Wrong",
                            Toast.LENGTH_SHORT).show();
                    break;

            }
            // Only the default case reaches this return: every other case returns its own
            // fragment, and an empty channel list continues into the radio case, which also
            // returns.
            return new Fragment();
        }

        @Override
        public int getCount() {
            // One page per label, so a label listed twice yields two pages of the same kind.
            return menus.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab text is the raw label, so "photo gallery" appears in lower case as given.
            return menus.get(position);
        }
    }
}
