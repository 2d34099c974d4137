/*
 * Plays one channel's live stream and shows, below it, either a seven-day programme guide pager or
 * a strip of recent news and featured videos, chosen by the layout type in MainActivity.mainData.
 * Tapping play starts a chain: getTimeStamp fetches a timestamp, hashes it with the secret string
 * through md5, builds a signed stream address, and getStreamingUrl asks for the real stream link,
 * which playVideo hands to the shared MediaPlayer. The player, play button, controller and the two
 * content layouts are static fields that every onCreateView overwrites, and the fragment serves as
 * the controller's MediaPlayerControl by passing each call to that player. Orientation changes
 * switch between a fullscreen layout and a portrait layout sized by the screen's diagonal.
 * onResume, onPause and setMenuVisibility reset the player, and onDestroy drops pending requests,
 * detaches the presenters and releases the player.
 */
package com.caltelix.universalbroadcasterapp.channel.template1;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.BackgroundAudioService;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.RecentNewsAdapter;
import com.caltelix.universalbroadcasterapp.adapters.RecentVideosAdapter;
import com.caltelix.universalbroadcasterapp.channel.ChannelApiInterface;
import com.caltelix.universalbroadcasterapp.epg.EpgFragment;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.news.template1.NewsPresImpl;
import com.caltelix.universalbroadcasterapp.tab.TabActivity;
import com.caltelix.universalbroadcasterapp.tvshows.YoutubeInterface;
import com.caltelix.universalbroadcasterapp.tvshows.YoutubePresImpl;
import com.caltelix.universalbroadcasterapp.util.CheckServiceRunning;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;
import com.caltelix.universalbroadcasterapp.util.Streaming;
import com.caltelix.universalbroadcasterapp.util.TimeStamp;
import com.caltelix.universalbroadcasterapp.util.VideoControllerView;
import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The type Template 1 channel fragment.
 */
public class Template1ChannelFragment extends Fragment implements SurfaceHolder.Callback,
        VideoControllerView.MediaPlayerControl, NewsInterface.NewsView, YoutubeInterface.YoutubeShowView {

    /**
     * Tag used by the Log calls in this class.
     */
    private static final String TAG = "TemplateFragment" ;
    /**
     * ButterKnife fills these view fields at the bind call in onCreateView, so they are null
     * before the view is created.
     */
    @BindView(R.id.videoSurfaceContainer)
    FrameLayout videoContainer;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.videoSurface)
    SurfaceView videoSurface;

    /**
     * Error overlay over the video; playVideo shows it on a stream error, and tapping it retries
     * the whole request chain.
     */
    @BindView(R.id.errorTv)
    RelativeLayout relativeLayout;

    @BindView(R.id.errorTextView)
    TextView errorTextView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.tabanim_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.recentnewsListView)
    RecyclerView newsListView;

    @BindView(R.id.videoListView)
    RecyclerView videoRecyclerView;

    @BindView(R.id.txt_no_epg)
    TextView noEpgTextView;

    @BindView(R.id.epg_close_icon)
    Button epgCloseButton;

    View rootView;

    /**
     * Static fields are replaced by each onCreateView, so they always point at the views and
     * player of the most recently created instance.
     */
    public static ImageButton playButton;
    public static VideoControllerView controller;

    /**
     * Created fresh in every onCreateView and released in onDestroy; every playback call and
     * controller method in this class uses this one instance.
     */
    public static MediaPlayer player;

    private String streamUrl;
    /** The channel shown: ChannelActivity passes the grid's "position", the menus none (0). */
    private int channelPos;
    /**
     * Set true only by setFullscreenLayout and false only by setPortraitLayout; toggleFullScreen
     * reads it to ask for the opposite orientation.
     */
    private boolean mFullScreen;
    /**
     * Holds "template1" for the nav layout and "template3" for any other; it is passed to
     * VideoControllerView and picks the layout used when there is no guide data.
     */
    String from ;

    //        setting toolbar
    Toolbar mToolbar;

    /**
     * Today's day index as a string from "0" to "6"; it is set only when the channel has guide
     * data.
     */
    String mToday;
    List<String> mDaysList;
    public static FrameLayout epgRelativeLayout;
    public static LinearLayout maiLinearLayout;

    /**
     * Put in front of the server timestamp before hashing, so the stream hash depends on both
     * values.
     */
    private String secret_key;

    /**
     * This is a custom class made for making api call for the timeStamp
     * and currentStream.
     */
    SetupRetrofit setupRetrofit;
    /** The timestamp and stream requests in flight; onDestroy drops them. */
    CompositeSubscription subscriptions = new CompositeSubscription();
    NewsPresImpl newsPresImpl;
    YoutubePresImpl youtubePresImpl;
    CheckServiceRunning checkServiceRunning ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.template1_channel_fragment, container, false);
        ButterKnife.bind(this, rootView);

        /*
        Calling getTimeStamp, when clicked on RelativeLayout. The method getTimeStamp also contains
        getStreamingUrl and video plays when clicked on play button.*/
        setupRetrofit = new SetupRetrofit();
        // Only the channel at channelPos is used here and in the pager, so it must exist.
        channelPos = getArguments().getInt("position");
        // A "stream_url" argument overrides the channel's own address; the channel lookup for the
        // default runs even when the argument is present.
        streamUrl = getArguments().getString("stream_url", MainActivity.mainData.getChannels().get(channelPos).getStreamUrl());
        epgRelativeLayout = (FrameLayout) rootView.findViewById(R.id.epgRelativeLayout);
        maiLinearLayout = (LinearLayout) rootView.findViewById(R.id.mainNewsVideoLayout);

        // A new player per view; surfaceCreated later gives it the display surface registered
        // below.
        player=new MediaPlayer();
//        Setting templates
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nav")){
            from = "template1";
            epgCloseButton.setVisibility(View.VISIBLE);
            mainFrame.setBackgroundColor(getResources().getColor(R.color.hint_color));
        }else {
            from = "template3";
            mainFrame.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        // The controller is built with the template name; it is attached to this fragment only in
        // onPrepared.
        controller = new VideoControllerView(getActivity(),from);
        mToolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);

        secret_key = getString(R.string.secret);

        playButton = (ImageButton)rootView.findViewById(R.id.playButton);
        SurfaceHolder videoHolder = videoSurface.getHolder();
        // Registering the callback makes surfaceCreated pass the holder to the player, which it
        // needs to draw video.
        videoHolder.addCallback(this);

        checkServiceRunning = new CheckServiceRunning(getActivity().getApplicationContext());
        Bundle bundle = this.getArguments();
        String like_url = bundle.getString("like_url");

        // Without guide data the nav template shows the news and video strip, while the other
        // template hides both panels and shows the no-guide text instead.
        if(MainActivity.mainData.getChannels().get(channelPos).getEpg().getPrograms().getData().isEmpty()){
            if (from.equalsIgnoreCase("template1")){
                maiLinearLayout.setVisibility(View.VISIBLE);
                epgRelativeLayout.setVisibility(View.GONE);
                epgCloseButton.setVisibility(View.VISIBLE);
            }else{
                maiLinearLayout.setVisibility(View.GONE);
                epgRelativeLayout.setVisibility(View.GONE);
                noEpgTextView.setVisibility(View.VISIBLE);
            }
        }else{
            // Sunday-first day names become the tab titles, and their indexes are the same indexes
            // getItem uses into the channel's guide data.
            mDaysList = new ArrayList<String>();
            mDaysList.add("Sunday");
            mDaysList.add("Monday");
            mDaysList.add("Tuesday");
            mDaysList.add("Wednesday");
            mDaysList.add("Thursday");
            mDaysList.add("Friday");
            mDaysList.add("Saturday");

            // The channel's today value is shifted to a zero-based tab index: a value of 3 gives
            // index 2, which is "Tuesday".
            int tabTodayPosition = MainActivity.mainData.getChannels().get(channelPos).getToday() - 1;

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),mDaysList,tabTodayPosition);
            mViewPager.setAdapter(viewPagerAdapter);
            mTabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(), R.color.tab_selector));
            mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.tab_selector));
            // The page listener moves the tab indicator on swipes, and setupWithViewPager then
            // builds the tabs from getPageTitle.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

            mTabLayout.setupWithViewPager(mViewPager);
            // Opens the pager on today's tab instead of the first one.
            mViewPager.setCurrentItem(tabTodayPosition);

            String day[] = {"0", "1", "2", "3", "4", "5", "6"};

//        Getting Current Day
            final Calendar c = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to
            // 6; on a Wednesday, 4 becomes "3", which matches day[3] and is stored in mToday.
            int date = c.get(Calendar.DAY_OF_WEEK);

            String dateFinal = String.valueOf(date - 1);

            Timber.d("dateFinal is %s", dateFinal);

            for (int i = 0; i < day.length; i++) {

                if (day[i].equals(dateFinal)) {
                    mToday = dateFinal;
                }
            }
        }

        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A running BackgroundAudioService is stopped before the stream request begins, so
                // only the video plays.
                if(checkServiceRunning.isMyServiceRunning(BackgroundAudioService.class)){
                    Intent backgroundAudioIntent = new Intent(getActivity(), BackgroundAudioService.class);
                    getActivity().stopService(backgroundAudioIntent);
                }

                // The play button is hidden and the progress bar shown at once; the error paths of
                // the request chain bring the button back.
                playButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // The touch handler toggles the controller and returns false, so the touch is not
                // consumed.
                videoSurface.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(controller.isShowing()){
                            controller.hide();
                        }else {
                            controller.show();
                        }
                        return false;
                    }
                });
                // Only Wi-Fi or mobile status counts as connected; any other status shows a
                // snackbar and no request is made.
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI
                        || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {

                    /*
                    getTimeStamp method is responsible to return TimeStamp from the api and generating
                    md5_hash using TimeStamp.*/
                    getTimeStamp(MainActivity.mainData.getGeneral().getCurrentTimestampUrl(),streamUrl);
                }else {
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

        });

        // Tapping the error overlay fades it out, resets the player to idle whether or not it was
        // playing, and restarts the request chain; any exception is only printed.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    fadeOutAndHideImage(relativeLayout);

                    if(player.isPlaying()) {
                        // reset returns the player to idle, which setDataSource in playVideo
                        // requires.
                        player.reset();
                        getTimeStamp(MainActivity.mainData.getGeneral().getCurrentTimestampUrl(),streamUrl);
                        Log.d("MainActivity", "onPause");
                    }else{
                        player.reset();
                        getTimeStamp(MainActivity.mainData.getGeneral().getCurrentTimestampUrl(),streamUrl);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // In the nav template the guide is hidden and the news and video strip is filled from the
        // network when connected; other templates hide the strip.
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nav")){
            epgRelativeLayout.setVisibility(View.INVISIBLE);
            maiLinearLayout.setVisibility(View.VISIBLE);

            if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI
                    || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {
                newsPresImpl = new NewsPresImpl(this);

                // Reads the first news entry and its first source, so both lists must be
                // non-empty; the featured playlist is requested with "20" as its second argument.
                newsPresImpl.getRecentNews(MainActivity.mainData.getNews().get(0).getSources().get(0).getRecent());
                youtubePresImpl = new YoutubePresImpl(this);
                youtubePresImpl.sendYoutubePlaylistdata(MainActivity.mainData.getVod().getFeaturedPlaylist(), "20");

            } else {
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }else {
            maiLinearLayout.setVisibility(View.GONE);
        }

        // The close button swaps the guide panel for the news and video strip.
        epgCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epgRelativeLayout.setVisibility(View.GONE);
                maiLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        return rootView;
    }

    /**
     * This method is used to fadeOut any image applied to view according to time.
     * @param img
     */
    private void fadeOutAndHideImage(final View img) {
        // Fades from fully opaque to transparent over 1000 ms with an accelerating curve; the view
        // is set to GONE only in onAnimationEnd.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(1000);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        img.startAnimation(fadeOut);
    }

    /**
     * This method is used to fade in any image applied to view according to time.
     * @param img
     */
    private void fadeInAndShowImage(final View img) {
        // Fades from transparent to opaque over 1000 ms; VISIBLE is set only when the animation
        // ends.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(1000);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        img.startAnimation(fadeIn);
    }

    /**
     * Error message.
     *
     * @param message the message
     */
    public void errorMessage(String message) {
        /**
         * Used to show Error message if connection issues occours.
         */
        try {
            // The snackbar is anchored to the activity's content view; if the fragment has no
            // activity the call throws, and the catch only prints the exception, so the progress
            // bar is then left as it was.
            Snackbar snackbar1 = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            snackbar1.show();
            progressBar.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setRecentNews(List<NewsDatum> recentNewsList) {

        // Each call sets a new horizontal layout manager and a new adapter, replacing any list
        // shown before.
        newsListView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        RecentNewsAdapter newsAdapter = new RecentNewsAdapter(getActivity(),recentNewsList);
        newsListView.setAdapter(newsAdapter);

    }

    @Override
    public void onError(String error) {
        // Presenter errors are shown as a long snackbar over the activity's content view.
        Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Channel playlists are not shown in this fragment, so this callback does nothing.
     */
    @Override
    public void setYoutubeChannelPlaylistToTab(YoutubeChannelData youtubeChannelPlaylist) {

    }

    @Override
    public void setPlaylistDataToList(YoutubePlaylistData featuredPlaylist) {
        // Logs the number of items, so getItems must not be null here.
        Timber.d("LIST %s",featuredPlaylist.getItems().size());

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        RecentVideosAdapter adapter = new RecentVideosAdapter(getActivity(),featuredPlaylist);
        videoRecyclerView.setAdapter(adapter);
    }

    /**
     * Gets time stamp.
     *
     * @param url       the url
     * @param streamUrl the stream url
     */
    public void getTimeStamp(String url, final String streamUrl) {
        // First step of the play chain; its success path calls getStreamingUrl, which then calls
        // playVideo.
        Log.d(TAG, "getTimeStamp: url >" +url+"< stream "+streamUrl );
        progressBar.setVisibility(View.VISIBLE);
        // A visible error overlay is hidden so a retry starts with only the progress bar showing.
        if(relativeLayout.getVisibility() == View.VISIBLE){
            relativeLayout.setVisibility(View.GONE);
        }
        // A Retrofit instance and service proxy are built from SetupRetrofit on every call, with a
        // fixed base address.
        Retrofit retrofit  = setupRetrofit.getRetrofit("http://stream-api.example/");

        ChannelApiInterface channelApiInterface = retrofit.create(ChannelApiInterface.class);
        Observable<TimeStamp> observable = channelApiInterface.getTimeStamp(url);

        // The request runs on an io thread, the result is handled on the main thread.
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TimeStamp>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed timestamp request hides the progress bar, shows "Connection
                    // Issues", raises the play button above the video surface and resets the
                    // player.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        errorMessage("Connection Issues");
                        playButton.bringToFront();
                        playButton.setVisibility(View.VISIBLE);
                        player.reset();
                    }

                    @Override
                    public void onNext(TimeStamp timeStamp) {

                        // The secret and the timestamp are joined as strings and hashed; a secret
                        // "k" with timestamp 1700 hashes the text "k1700".
                        String hash = md5(secret_key + timeStamp.getTimestamp());
                        /**
                         * This Logs is mainly for logging the successful hash md5 value is created or not.
                         */
                        Log.d(TAG, "onNext: md5 hash " +hash);

                        // The timestamp goes into the address both as "utc" and inside the hash,
                        // for example streamUrl + "?hash=" + 32 hex digits + "&utc=1700".
                        String main_url = streamUrl + "?hash=" + hash + "&utc=" + timeStamp.getTimestamp();
                        /**
                         * This is for the successful processing of main url Successfully.
                         */
                        Log.d(TAG, "onNext: main_url " +main_url);

                        // Runs on the main thread, since the result is observed there, and starts
                        // the second request.
                        getStreamingUrl(main_url);
                    }
                }));
    }

    /**
     * Gets streaming url.
     *
     * @param url the url
     */
    public void getStreamingUrl(String url) {

        // Second request: sends the signed address and receives the actual stream link.
        Retrofit retrofit = setupRetrofit.getRetrofit("http://stream-api.example/");

        ChannelApiInterface channelApiInterface = retrofit.create(ChannelApiInterface.class);
        Observable<Streaming> observable = channelApiInterface.getStreamUrl(url);

        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Streaming>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error (HTTP, unknown host, timeout, a reply that does not parse)
                        // restores the play button and resets the player.
                        progressBar.setVisibility(View.GONE);
                        errorMessage("Connection Issues");
                        playButton.bringToFront();
                        playButton.setVisibility(View.VISIBLE);
                        player.reset();
                    }

                    @Override
                    public void onNext(Streaming streaming) {

                        // The returned link goes straight to the player; errors from here on are
                        // handled in playVideo.
                        playVideo(streaming.getStream());
                    }
                }));
    }

    /**
     * This Method is responsible for passing TV channel url to the MediaPlayer  to stream
     * the channel.
     */
    public void playVideo(final String link) {


        try {
            Log.d("after click", "first try");

            /**
             * Logging tv url link onClick.
             */
            Log.d(TAG, "tv url " + link);

            // Replaces the touch handler set by the play click with one that does the same toggle
            // and also logs.
            videoSurface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    /**
                     * Log shows that videoSurface is hit and toggles the media controller.
                     */
                    Log.d(TAG, "onTouch: videoSurface");
                    if(controller.isShowing()){
                        controller.hide();
                    }else {
                        controller.show();
                    }
                    return false;
                }
            });

            // Set before prepareAsync; once the stream is ready it attaches the controller to this
            // fragment and the video container, starts playback and hides the progress bar.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    controller.setMediaPlayer(Template1ChannelFragment.this);
                    controller.setAnchorView((FrameLayout) rootView.findViewById(R.id.videoSurfaceContainer));
                    player.start();
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The stream type must be set before preparation to take effect.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // setDataSource needs the idle state, which the reset calls elsewhere in this class
            // provide; an IOException here goes to the catch that shows the error overlay.
            player.setDataSource(getActivity(), Uri.parse(link));
            try {
                // A failure to start preparation is printed here and does not reach the outer
                // catches, so the progress bar stays visible.
                player.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returning false tells the MediaPlayer the error was not handled, so it goes on to
            // call the completion listener if one is set.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A stream error hides the progress bar, shows "Streaming Error", resets the
                    // player and shows the overlay with the channel error text, so a tap can
                    // retry.
                    Log.e(TAG, "on error ");
                    progressBar.setVisibility(View.GONE);
                    errorMessage("Streaming Error");
                    player.reset();
                    relativeLayout.setVisibility(View.VISIBLE);
                    errorTextView.setText(getResources().
                            getString(R.string.error_msg_video_channel));
                    return false;
                }
            });

            // Keeps the screen on during playback through the SurfaceHolder given in
            // surfaceCreated.
            player.setScreenOnWhilePlaying(true);
            Log.e("after click", "last try");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

            progressBar.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            errorTextView.setText(getResources().getString(R.string.error_msg_video));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method is responsible for generating the md5 hash from the TimeStamp.
     * @param s
     * @return
     */
    private static final String md5(final String s) {
        // The text's bytes in the default charset are hashed with MD5, and each of the 16 digest
        // bytes is masked with 0xFF to 0 to 255 and padded to two hex digits: byte -1 gives "ff",
        // byte 10 gives "a" padded to "0a", for 32 lowercase digits. If MD5 is unavailable the
        // method returns an empty string.
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Gives the current player its drawing surface; the surface is created after onCreateView
        // has made the new player.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * The controller is told that pausing and seeking both ways are always allowed.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // No buffer progress is reported, so the controller always sees 0.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * getDuration can throw in some player states, so any exception yields 0 instead.
     */
    @Override
    public int getDuration() {
        int i = 0;
        try{
            i = player.getDuration();
        }catch (Exception e){

        }
        return i;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int i) {
        player.seekTo(i);
    }

    @Override
    public void start() {
        player.start();

    }

    /**
     * Returns whether the fullscreen (landscape) layout is active.
     * @return
     */
    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * This method is for the checking the orientation using mFullScreen boolean and setting
     * orientation(1) for Portrait and orientation(0) for Landscape mode.
     */
    @Override
    public void toggleFullScreen() {
        // Logs the current fullscreen flag before toggling.
        Log.d("on Toogle full screen", ""+isFullScreen());

        // Only the requested orientation changes here; the layout and mFullScreen change later,
        // when onConfigurationChanged runs.
        if (isFullScreen()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        Log.d(TAG, "on configuration changed " + newConfig.orientation);
        // Orientations other than landscape and portrait leave the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreenLayout();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            setPortraitLayout();
        }
    }

    /**
     * This method is for the changing the layout to fullscreen and sets mFullScreen.
     */
    private void setFullscreenLayout() {
        Log.d(TAG, "setFullScreenLayout");
        // Adds the fullscreen window flag and clears the forced non-fullscreen flag;
        // setPortraitLayout does the reverse.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mToolbar.setVisibility(View.GONE);
        epgRelativeLayout.setVisibility(View.GONE);
        maiLinearLayout.setVisibility(View.GONE);

        // The tab template hides the activity's tab bar and frame, and the nav template hides its
        // ad frame, all through static fields of those activities.
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("tab")) {
            TabActivity.tabLayout.setVisibility(View.GONE);
            TabActivity.frameLayout.setVisibility(View.GONE);
        }
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nav")) {


            NavigationActivity.adFrameLayout.setVisibility(View.GONE);

        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        /**
         * The video container takes the whole screen.
         */
        LinearLayout.LayoutParams params
                = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
        // The container takes the display's full pixel width and height with no margins; the cast
        // requires a LinearLayout parent.
        params.height = metrics.heightPixels;

        params.width = metrics.widthPixels;

        params.rightMargin = 0;
        params.bottomMargin = 0;
        params.setMargins(0, 0, 0, 0);
        videoContainer.setLayoutParams(params);
        mFullScreen = true;
    }
    /**
     * This method is for the changing the layout to portrait and clears mFullScreen.
     */
    private void setPortraitLayout() {
        Log.d(TAG, "setPortraitLayout");
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mToolbar.setVisibility(View.VISIBLE);
        // The guide is shown first, and the nav template then hides it again and shows the news
        // and video strip.
        epgRelativeLayout.setVisibility(View.VISIBLE);

        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nav")){
            epgRelativeLayout.setVisibility(View.GONE);
            maiLinearLayout.setVisibility(View.VISIBLE);
            NavigationActivity.adFrameLayout.setVisibility(View.VISIBLE);
        }
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("tab")) {
            TabActivity.tabLayout.setVisibility(View.VISIBLE);
            // In the tab template the fragment's own day tabs stay hidden after a return to
            // portrait.
            mTabLayout.setVisibility(View.GONE);
            TabActivity.frameLayout.setVisibility(View.VISIBLE);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Pixel sizes divided by dots per inch give inches: 1080 by 1920 at 420 dpi gives 2.57 by
        // 4.57 inches and a diagonal of about 5.24.
        float wi=(float)width/(float)metrics.xdpi;
        float hi=(float)height/(float)metrics.ydpi;
        double screenInches = Math.sqrt(wi * wi + hi * hi);

        /**
         * The video container height depends on the screen diagonal in inches.
         */
        LinearLayout.LayoutParams params
                = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
        // Diagonals of 10 inches or more get 440 dp, 7 to under 10 get 550 dp and smaller screens
        // 220 dp; density turns dp into pixels, so 220 dp at density 2.0 is 440 pixels.
        if(screenInches >= 10){
            params.width = metrics.widthPixels;

            params.height = (int) (metrics.density * 440);
            params.setMargins(0, 0, 0, 0);
        }else if(screenInches >= 7){
            params.width = metrics.widthPixels;

            params.height = (int) (metrics.density * 550);
            params.setMargins(0, 0, 0, 0);
        }else{
            params.width = metrics.widthPixels;

            params.height = (int) (metrics.density * 220);
            params.setMargins(0, 0, 0, 0);
        }

        videoContainer.setLayoutParams(params);
        mFullScreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns the player to idle, so the next play can call setDataSource again.
        // Any earlier playback is dropped, and the play button starts it again.
        player.reset();
        // The play button is raised above the video surface so it can be tapped again.
        playButton.bringToFront();
        playButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onPause() {


        /**
         * Stopping the Video if the fragment is paused.
         */
        super.onPause();

        try {

            // Only a playing stream is reset; a player that is still preparing is left as it is.
            if(player.isPlaying()) {

                playButton.bringToFront();
                playButton.setVisibility(View.VISIBLE);
                player.reset();
                Log.d(TAG, "onPause: is playing");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes pending requests, so their callbacks do not touch views after
        // destruction; presenters exist only in the nav template, hence the null checks.
        subscriptions.clear();
        if (newsPresImpl != null) newsPresImpl.detachView();
        if (youtubePresImpl != null) youtubePresImpl.detachView();
        // The controller is hidden, then the player is stopped, reset and released; the static
        // field keeps the released player until the next onCreateView replaces it.
        controller.hide();
        player.stop();
        player.reset();
        player.release();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When false is passed, a playing stream is reset and the play button restored, the same
        // as in onPause.
        if (menuVisible) {
            Timber.e("TEST %s","TEST1");

        } else {
            Timber.e("TEST %s","TEST2");
            try {

                if(player.isPlaying()) {

                    playButton.bringToFront();
                    playButton.setVisibility(View.VISIBLE);
                    player.reset();
                    Log.d(TAG, "onPause: is playing");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The type View pager adapter.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter's own copy of the day names and of today's index, handed to each page.
         */
        List<String> mDaysList;
        int tabTodayPosition ;

        /**
         * Instantiates a new View pager adapter.
         *
         * @param fm           the fm
         * @param mDaysList    the m days list
         * @param tabTodayPosition the tab today position
         */
        public ViewPagerAdapter(FragmentManager fm,  List<String> mDaysList,int tabTodayPosition) {
            super(fm);
            this.mDaysList = mDaysList;

            this.tabTodayPosition = tabTodayPosition;
        }

        /**
         * Each page gets a new EpgFragment with today's index, its own index and the guide details
         * at the same index; position 2 ("Tuesday") gets guide entry 2, so the guide data needs an
         * entry for every day, and the cast needs getDetail to return an ArrayList.
         */
        @Override
        public Fragment getItem(int position) {

            //Using suitable Bundle methods and sending Bundle to Fragment called epgFragment.
            Fragment epgFragment = new EpgFragment();
            Bundle basket = new Bundle();
            basket.putInt("tab_today_pos",tabTodayPosition);
            basket.putInt("tab_current_pos",position);
            basket.putParcelableArrayList("details",(ArrayList<? extends Parcelable>) MainActivity.mainData.getChannels().get(channelPos).getEpg().getPrograms().getData().get(position).getDetail());
            epgFragment.setArguments(basket);

            // Return fragment with respect to Position.
            return epgFragment;
        }

        @Override
        public int getCount() {
            // The page count is the number of day names, so pages run from 0 to 6.
            return mDaysList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDaysList.get(position);
        }
    }

}
