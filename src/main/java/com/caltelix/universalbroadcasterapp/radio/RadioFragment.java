/*
 * Shows the radio logo and a play/stop button pair that starts or stops BackgroundAudioService.
 * onCreateView binds the views, fills the static stream and timestamp URLs from
 * MainActivity.mainData through parseInitialData, and then wires the buttons. Play passes both
 * URLs to the service as intent extras, but only when connectivity reports Wi-Fi or mobile. Every
 * branch shows one button and hides the other. The choice comes from the player state when the
 * view is created, and from whether the service is running when the fragment's menu becomes
 * visible.
 */
package com.caltelix.universalbroadcasterapp.radio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.BackgroundAudioService;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.util.CheckServiceRunning;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import timber.log.Timber;

public class RadioFragment extends Fragment {
    private static final String TAG = "MoviePurchasesFragment";

    @BindView(R.id.cover_art)ImageView coverArt;
    @BindView(R.id.tvCurrent)TextView tvCurrent;
    @BindView(R.id.redDot)ImageView redDot;


    /**
     * The two URLs are static, so they outlive a single fragment instance; each onCreateView
     * overwrites them with the newest data and sets this fragment's buttons.
     */
    public static String mStreamUrl;
    public static String mTimeStampUrl;
    public ImageView stop_button;
    public ImageView play_button;


    SetupRetrofit setupRetrofit;
    Intent backgroundAudioIntent;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.radio_fragment, container, false);
        ButterKnife.bind(this, rootView);


        Bundle bundle = getArguments();
        String linkUrl = bundle.getString("like_url");

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        play_button = (ImageView) rootView.findViewById(R.id.bPlay);
        stop_button = (ImageView) rootView.findViewById(R.id.bStop);

        // One intent object is kept and reused, so stopService in the stop listener names the same
        // service that play started.
        backgroundAudioIntent = new Intent(getActivity(), BackgroundAudioService.class);
        // MainActivity.mainData must already be loaded before this view is created; both the logo
        // here and parseInitialData read from it.
        UrlImageViewHelper.setUrlDrawable(coverArt, MainActivity.mainData.getRadio().getLogo());
        coverArt.setVisibility(View.VISIBLE);

        // This must run before any click, because the play listener reads the two static URLs it
        // fills.
        parseInitialData();

        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("timestamp %s", mTimeStampUrl);
                Timber.d("stream %s", mStreamUrl);
                // Any status other than the Wi-Fi or mobile constants, such as no network, falls
                // through to the snackbar and leaves the buttons unchanged.
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI
                        || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE ){

                    stop_button.setVisibility(View.VISIBLE);
                    play_button.setVisibility(View.GONE);

                    // The extras are read at click time, so the service gets whatever the static
                    // URLs hold then, possibly set by a newer fragment instance.
                    backgroundAudioIntent.putExtra("time_stamp", mTimeStampUrl);
                    backgroundAudioIntent.putExtra("stream", mStreamUrl);

                    getActivity().startService(backgroundAudioIntent);

                }else{
                    Snackbar snackbar = Snackbar
                            .make(getActivity().findViewById(android.R.id.content)
                                    , "No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });

        stop_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //stop background audio service
                getActivity().stopService(backgroundAudioIntent);
                stop_button.setVisibility(View.GONE);
                play_button.setVisibility(View.VISIBLE);

            }
        });
        // BackgroundAudioService.player is static; if it is still null, the exception is caught
        // and the buttons keep the visibility the layout gives them.
        try {
            if(BackgroundAudioService.player.isPlaying()){
                stop_button.setVisibility(View.VISIBLE);
                play_button.setVisibility(View.GONE);
            }else{
                stop_button.setVisibility(View.GONE);
                play_button.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    /**
     * Overwrites both static URLs from the shared MainActivity.mainData each time it is called.
     */
    public void parseInitialData(){
        mTimeStampUrl = MainActivity.mainData.getGeneral().getCurrentTimestampUrl();
        mStreamUrl = MainActivity.mainData.getRadio().getUrl();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Only the visible case refreshes the buttons; if this arrives before onCreateView has set
        // them, the null access is caught and skipped.
        if (visible) {
            try {
                CheckServiceRunning checkServiceRunning = new CheckServiceRunning(getActivity());
                // This check asks whether the service is running, not whether the player is
                // playing as onCreateView does, so the two can disagree while the service is up
                // but paused.
                if(checkServiceRunning.isMyServiceRunning(BackgroundAudioService.class)){
                    stop_button.setVisibility(View.VISIBLE);
                    play_button.setVisibility(View.GONE);
                }else{
                    stop_button.setVisibility(View.GONE);
                    play_button.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }






}
