/*
 * Runs the launch and sign-in screen. It shows a splash, the bundled app terms and a
 * storage-permission request, then takes a user ID. The ID either comes from SharedPreferences or
 * is typed and submitted. Submitting sends the push token, asks MainPresImpl for an ApiStatus and
 * downloads that status's splash image. If the broadcaster terms are accepted, it asks
 * ApiListPresImpl for MainData. setMainData copies the ad settings into static fields, may offer
 * an update, and navigateToClass opens one of three home screens by layout type. When the status
 * call fails and a user ID was stored at launch, showError replays the ApiStatus cached in Realm
 * instead.
 */
package com.caltelix.universalbroadcasterapp.mainactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.apilist.ApiListInterface;
import com.caltelix.universalbroadcasterapp.apilist.ApiListPresImpl;
import com.caltelix.universalbroadcasterapp.cache.RealmController;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.pushnotification.PushInterface;
import com.caltelix.universalbroadcasterapp.tab.TabActivity;
import com.caltelix.universalbroadcasterapp.template3.Dashboard;
import com.caltelix.universalbroadcasterapp.util.AdSetting;
import com.caltelix.universalbroadcasterapp.util.ApiStatus;
import com.caltelix.universalbroadcasterapp.util.LinkConfig;
import com.caltelix.universalbroadcasterapp.util.MainData;
import com.caltelix.universalbroadcasterapp.util.Menu;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;
import com.caltelix.universalbroadcasterapp.util.Token;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * The activity is its own click listener for bSubmit and the view callback target for both
 * presenters. setApiStatus, setMainData, showError and onError arrive from them.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, MainInterface.MainView,
        ApiListInterface.ApiListView {
    /**
     * The only runtime permission requested. It is checked in checkPermissions and answered in
     * onRequestPermissionsResult under request code 100.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bSubmit)
    Button bSubmit;
    @BindView(R.id.reference_number_Imgview)
    ImageView referenceImageView;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.splashScreenDefault)
    ImageView splashScreenDefault;
    @BindView(R.id.splashFrameLayout)
    RelativeLayout splashFrameLayout;
    @BindView(R.id.mainFrameLayout)
    FrameLayout mainFrameLayout;
    @BindView(R.id.splash_image_view)
    ImageView splashImageView;
    SharedPreferences sharedPreferences;
    MainPresImpl mainPres;
    ApiListPresImpl apiListPres;
    ApiStatus apiStatus;
    ProgressBar termsProgressBar;
    Button btnAgree, btnDisagree;
    String whereTo;
    String imagePath;
    SharedPreferences.Editor editor;
    @BindView(R.id.etUserId)
    EditText etUserID;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    private static final String TAG = "MAIN_ACTIVITY";
    private String userId;
    private String appVersion;
    private Realm realm;
    private String refreshedToken;
    private String splashUrl;
    private String termsAndConditionUrl;
    /**
     * The ad flags, codes and priorities are static, so they outlive this activity, which finishes
     * once it navigates away. They hold whatever the last setMainData call wrote.
     */
    public static boolean admobBannerStatus;
    public static String adCodeAdMobBanner;
    public static String adCodeAdMobFull;
    public static boolean admobFullStatus;
    public static boolean nitvBannerStatus;
    public static String adCodeNitvBanner;
    public static String adCodeNitvFull;
    public static boolean nitvFullStatus;
    public static int admobPriority, nitvPriority;
    /**
     * Read from the UPDATECHECK preference, defaulting to 1. Only the value 1 makes setMainData
     * run the update prompt before navigating.
     */
    int getUpdateCheckBoolean;
    private String tempuserId;

    /**
     * Static, so setMainData's assignment through this is visible to any code that reads
     * MainActivity.mainData. navigateToClass needs it set before it runs.
     */
    public static MainData mainData;

    /**
     * Static so any screen can call it with its own context. Retry re-tests connectivity; while
     * neither Wi-Fi nor mobile is reported, the dialog simply reopens, because it cannot be
     * cancelled.
     */
    public static void noInternetDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Internet Connection could not be established");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_WIFI && NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_MOBILE) {
                    noInternetDialog(context);
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    // Once online, a fresh MainActivity is started on a cleared task, so onCreate
                    // runs again from the stored user ID.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Settings only opens the Wi-Fi settings screen. The user must come back and retry through
        // another path, since this dialog is already dismissed.
        builder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                context.startActivity(intent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // USER_ID holds the broadcaster ID saved after acceptance. An empty string means no ID is
        // stored, and the first-run branch below is taken.
        sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        userId = sharedPreferences.getString("USER_ID", "");
        realm = RealmController.with(this).getRealm();
        getUpdateCheckBoolean = sharedPreferences.getInt("UPDATECHECK", 1);
        // Same naming rule as DownloadFileFromURL, so a download from an earlier session is picked
        // up. For example, a stored ID 42 gives <external storage>/UBA/image42.png.
        imagePath = (Environment.getExternalStorageDirectory().toString()) + "/UBA/image" + userId + ".png";
        if (imagePath.isEmpty()) {
            splashImageView.setImageDrawable(getResources().getDrawable(R.drawable.main_splash));
        } else {
            splashImageView.setImageDrawable(Drawable.createFromPath(imagePath));
        }


        try {
            // No stored ID: show the user ID form, after the app terms are accepted. With a stored
            // ID, skip the form and go straight to the status request.
            if (userId.equalsIgnoreCase("")) {
                splashImageView.setBackground(getResources().getDrawable(R.drawable.main_splash));
                // SPLASHCHECK is a process-wide flag. While it is false, the splash stays up for
                // 1000 ms before the form is shown. Once true, later launches in the same process
                // show the form immediately.
                if (!LinkConfig.SPLASHCHECK) {
                    mainFrameLayout.setVisibility(View.GONE);
                    splashFrameLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // The default comes from LinkConfig, so a build can start with the app
                            // terms treated as accepted. Otherwise the terms dialog opens over the
                            // splash.
                            if (sharedPreferences.getBoolean("APP_TERMS_CONDITIONS", LinkConfig.TERMS_CONDITION_BOOLEAN)) {
                                mainFrameLayout.setVisibility(View.VISIBLE);
                                splashFrameLayout.setVisibility(View.GONE);

                            } else {
                                AppTermsAndConditionDialog();
                            }
                        }
                    }, 1000);
                } else {
                    if (sharedPreferences.getBoolean("APP_TERMS_CONDITIONS", LinkConfig.TERMS_CONDITION_BOOLEAN)) {
                        mainFrameLayout.setVisibility(View.VISIBLE);
                        splashFrameLayout.setVisibility(View.GONE);
                    } else {
                        AppTermsAndConditionDialog();
                    }
                }
            } else {

                // A returning user gets the splash for one second, then a connectivity check. If
                // online, the status request is made for the stored ID without a tap on bSubmit.
                tempuserId = userId;
                // Setting this here makes the terms and permission paths skip the one-second
                // splash for the rest of the process.
                LinkConfig.SPLASHCHECK = true;
                splashImageView.setBackground(getResources().getDrawable(R.drawable.main_splash));
                splashScreenDefault.setVisibility(View.INVISIBLE);
                mainFrameLayout.setVisibility(View.GONE);
                splashFrameLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Timber.e("VALUE %s", sharedPreferences.getString("USER_ID", "") + "=====" + realm.isEmpty());
                        // Any connection type other than Wi-Fi or mobile counts as offline and
                        // opens the retry dialog instead of requesting the status.
                        if (!(NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_WIFI || NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_MOBILE)) {
                            noInternetDialog(MainActivity.this);
                        } else {
                            Timber.e("VALUE %s", "HERE");
                            // apiListPres is assigned only after the status request has been
                            // issued. setApiStatus and loadDataOffline both call it, so their
                            // callbacks must come after this block has finished.
                            mainPres = new MainPresImpl(MainActivity.this);
                            mainPres.takeUserIdToModelForApiStatus(userId);
                            apiListPres = new ApiListPresImpl(MainActivity.this);
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One editor is shared by the terms, permission and offline paths. Each writes through it
        // and then commits or applies.
        editor = sharedPreferences.edit();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "AsteriskSansPro-Regular.ttf");
        bSubmit.setTypeface(typeface);
        bSubmit.setClickable(true);
        bSubmit.setOnClickListener(this);


        try {
            // versionName is sent with the main-data request. If the package lookup fails,
            // appVersion stays null.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Opens a full-screen, transparent, non-cancellable dialog. Only its dismiss button can
        // close it.
        referenceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog referenceDialog = new Dialog(MainActivity.this);
                referenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                referenceDialog.setContentView(R.layout.reference_dialog_layout);
                // Not cancellable, so back or an outside tap will not close it.
                referenceDialog.setCancelable(false);
                referenceDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                referenceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                referenceDialog.show();

                Button dismissBtn = (Button) referenceDialog.findViewById(R.id.dismissBtn);
                dismissBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        referenceDialog.dismiss();
                    }
                });


            }
        });

    }


    /**
     * Only bSubmit is registered with this listener. The button is disabled until a result
     * arrives. showError, onError, a non-1 status, no connection at status 1, or declining the
     * broadcaster terms makes it clickable again, so a second tap cannot send a duplicate request.
     */
    @Override
    public void onClick(View v) {

        TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The typed ID goes to both the push-token call and the status request, in place of any
        // stored ID.
        whereTo = etUserID.getText().toString();
        if (whereTo.isEmpty()) {
            Toast.makeText(this, "Enter your User ID.", Toast.LENGTH_SHORT).show();
        } else {

            // Offline taps only show a snackbar. The button stays clickable because it has not
            // been disabled yet.
            if (!(NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_WIFI ||
                    NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_MOBILE)) {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();
            } else {
                bSubmit.setClickable(false);
                refreshedToken = sharedPreferences.getString("TOKEN", "");
                // The token upload runs in parallel with the status request and does not gate it.
                // Its result is only logged.
                sendDatatoServer(refreshedToken, whereTo);
                // Each tap builds new presenters, so a retry after an error starts with fresh
                // instances.
                mainPres = new MainPresImpl(this);
                mainPres.takeUserIdToModelForApiStatus(whereTo);
                apiListPres = new ApiListPresImpl(this);
            }
        }
    }

    /**
     * Receives the status for userId. The splash image is downloaded before the status is checked,
     * so even a rejected ID gets its image saved. Only status 1 continues to the broadcaster terms
     * and main data. Any other status shows the server's message and re-enables the button.
     */
    @Override
    public void setApiStatus(ApiStatus apiStatus, String userId) {

        this.apiStatus = apiStatus;

        tempuserId = userId;
        // tempuserId and splashUrl are kept in fields, but the download below uses the userId
        // passed in.
        splashUrl = apiStatus.getSplashUrl();

        new DownloadFileFromURL(userId).execute(splashUrl);

        termsAndConditionUrl = apiStatus.getTermsAndConditionUrl();
        if (apiStatus.getStatus().equals(1)) {
            Timber.e("VALUE %s", sharedPreferences.getString("USER_ID", ""));
            if (!(NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_WIFI ||
                    NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_MOBILE)) {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();
                bSubmit.setClickable(true);
                hideProgress();
            } else
                // Check if terms and condition is accepted or not if not then show terms and condition dialog.
                if (sharedPreferences.getBoolean("BROADCASTER_TERMS_CONDITIONS", LinkConfig.BROAD_TERMS_CONDITION_BOOLEAN)) {
                    apiListPres.getMainData(userId, appVersion);
                } else {
                    // An empty terms URL means the broadcaster has no terms to accept, so main
                    // data is fetched directly.
                    if (!termsAndConditionUrl.equalsIgnoreCase("")) {
                        broadcasterTermsAndConditionDialog(termsAndConditionUrl, userId);
                    } else {
                        apiListPres.getMainData(userId, appVersion);
                    }
                }
        } else {
            bSubmit.setClickable(true);
            hideProgress();
            Toast.makeText(this, apiStatus.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only shows the server reply as a toast, prefixed with RESPONSE.
     */
    @Override
    public void setDeviceInfoStatus(String message) {

        Toast.makeText(this, "RESPONSE: " + message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Falls back to onError when no user ID was stored at launch or Realm holds no data. A stored
     * ID and a non-empty cache go to loadDataOffline instead.
     */
    @Override
    public void showError(String message) {
        // A stored broadcaster goes on with its cached status.
        if (!userId.isEmpty() && !realm.isEmpty()) {
            loadDataOffline();
            return;
        }
        onError(message);
    }

    /** The status or the main data could not be had: the button works again. */
    @Override
    public void onError(String message) {
        hideProgress();
        bSubmit.setClickable(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the data and copies both ad providers' settings into static fields before navigating.
     * The update prompt comes first only when UPDATECHECK is 1.
     */
    @Override
    public void setMainData(MainData mainData) {
        this.mainData = mainData;
        // Both getAdmob and getNitv are dereferenced right away, so MainData must carry both ad
        // settings.
        AdSetting admob = mainData.getAds().getAdmob(), nitv = mainData.getAds().getNitv();
        admobBannerStatus = admob.getBannerStatus();
        adCodeAdMobBanner = admob.getBannerCode();
        admobFullStatus = admob.getFullStatus();
        adCodeAdMobFull = admob.getFullCode();
        admobPriority = admob.getPriority();
        nitvBannerStatus = nitv.getBannerStatus();
        adCodeNitvBanner = nitv.getBannerCode();
        nitvFullStatus = nitv.getFullStatus();
        adCodeNitvFull = nitv.getFullCode();
        nitvPriority = nitv.getPriority();
        if (getUpdateCheckBoolean == 1) {
            updater(mainData.getUpdateAvailable());
        } else {
            navigateToClass();
        }
    }

    /**
     * If updateDecide is false, navigates at once. If true, shows a non-cancellable dialog. Update
     * leaves for the store and finishes this activity without navigating. Not Now continues to
     * navigateToClass.
     */
    public void updater(boolean updateDecide) {

        Timber.e("LOG %s", updateDecide);
        if (updateDecide) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update Available");
            builder.setMessage("An update to " + getResources().getString(R.string.app_name) + " is now available in play store.");
            builder.setCancelable(false);
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market: scheme needs a store app. If none can handle it,
                        // startActivity throws ActivityNotFoundException and the web listing below
                        // is opened instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException anfe) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        startActivity(i);
                        finish();
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    navigateToClass();
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            navigateToClass();
        }

    }


    /**
     * Fire-and-forget upload of the push token paired with a user ID. The token is read from the
     * TOKEN preference and is empty if none was saved. Success or failure is only logged and
     * changes no state here.
     */
    public void sendDatatoServer(String refreshToken, String userId) {

        SetupRetrofit setupRetrofit = new SetupRetrofit();
        Retrofit retrofit = setupRetrofit.getRetrofit("http://push.service.example/");
        PushInterface pushInterface = retrofit.create(PushInterface.class);

        Call<Token> loginDataCall = pushInterface.sendTokenToServer(refreshToken, userId);

        // enqueue runs the call off the main thread and delivers onResponse or onFailure later.
        loginDataCall.enqueue(new retrofit2.Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Error responses carry no body
                if (response.body() != null) {
                    Timber.e("RESP %s", response.body().getSuccess());
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Exits the whole process, not just this activity, after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    /**
     * Replays the first cached ApiStatus as if it had just arrived for the stored user ID. Status
     * 1 saves the ID and asks for main data. Any other status shows the cached message and
     * re-enables the button. This relies on Realm holding at least one ApiStatus, which showError
     * checks before calling.
     */
    public void loadDataOffline() {

        tempuserId = userId;
        // The splash image is downloaded again from the cached URL under the same file name. A
        // successful fetch replaces the earlier copy.
        splashUrl = realm.where(ApiStatus.class).findAll().get(0).getSplashUrl();
        new DownloadFileFromURL(userId).execute(splashUrl);

        apiStatus = realm.where(ApiStatus.class).findAll().get(0);
        Timber.e("Cache Data %s", realm.where(ApiStatus.class).findAll().get(0).getStatus());
        Integer status = realm.where(ApiStatus.class).findAll().get(0).getStatus();

        if (status.equals(1)) {
            this.editor.putString("USER_ID", userId);
            this.editor.commit();
            this.editor.apply();
            Timber.e("VALUE %s", sharedPreferences.getString("USER_ID", ""));
            apiListPres.getMainData(userId, appVersion);
        } else {
            bSubmit.setClickable(true);
            hideProgress();
            Toast.makeText(this, apiStatus.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the menus into parallel lists, where index i of the titles matches index i of the
     * logos. Then it picks the home screen from the layout type in apiStatus. Every chosen branch
     * finishes this activity. A layout type other than nav, tab or nitv starts nothing and leaves
     * this screen open.
     */
    public void navigateToClass() {
        List<String> menuArraylist = new ArrayList<>();
        List<String> imagesWordsList = new ArrayList<>();
        for (Menu menu : mainData.getMenus()) {
            menuArraylist.add(menu.getTitle());
            imagesWordsList.add(menu.getLogo());
        }
        Timber.e("IMAGEARRAYLIST %s ", imagesWordsList);
        // Only the nav layout also receives the logo list, under imageList. The tab and nitv
        // layouts get titles only.
        if (apiStatus.getTempDetail().getLayoutType().equals("nav")) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putStringArrayListExtra("menu_list", (ArrayList<String>) menuArraylist);
            intent.putStringArrayListExtra("imageList", (ArrayList<String>) imagesWordsList);
            startActivity(intent);
            finish();
        } else if (apiStatus.getTempDetail().getLayoutType().equals("tab")) {
            Intent intent = new Intent(this, TabActivity.class);
            intent.putStringArrayListExtra("menu_list", (ArrayList<String>) menuArraylist);
            startActivity(intent);
            finish();

        } else if (apiStatus.getTempDetail().getLayoutType().equals("nitv")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putStringArrayListExtra("menu_list", (ArrayList<String>) menuArraylist);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Shows the app terms from a bundled asset page. Disagree ends the process. Agree dismisses
     * the dialog and shows the form.
     */
    public void AppTermsAndConditionDialog() {

        final Dialog dialogTermsCondition = new Dialog(this);
        dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTermsCondition.setContentView(R.layout.layout_terms_and_condition);
        dialogTermsCondition.setCancelable(false);
        dialogTermsCondition.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTermsCondition.show();

        WebView mWebView = (WebView) dialogTermsCondition.findViewById(R.id.termsConditionWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.loadUrl("file:///android_asset/termsCondition.html");

        Button btnAgree = (Button) dialogTermsCondition.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTermsCondition.dismiss();
                splashImageView.setBackground(getResources().getDrawable(R.drawable.main_splash));
                // On API 21 and up, accepting hands off to the storage permission request. The
                // form is shown and APP_TERMS_CONDITIONS is stored in onRequestPermissionsResult
                // once code 100 is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkPermissions();
                } else {
                    if (!LinkConfig.SPLASHCHECK) {
                        mainFrameLayout.setVisibility(View.GONE);
                        splashFrameLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mainFrameLayout.setVisibility(View.VISIBLE);
                                splashFrameLayout.setVisibility(View.GONE);
                            }
                        }, 1000);
                    } else {
                        mainFrameLayout.setVisibility(View.VISIBLE);
                        splashFrameLayout.setVisibility(View.GONE);
                    }
                    // Below API 21 there is no runtime request, so acceptance is stored here. The
                    // next launch then skips this dialog.
                    editor.putBoolean("APP_TERMS_CONDITIONS", true);
                    editor.apply();
                }
            }
        });
        Button btnDisagree = (Button) dialogTermsCondition.findViewById(R.id.btnDisagree);
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTermsCondition.dismiss();
                System.exit(0);
            }
        });
    }


    /**
     * Downloads one image and writes it to the UBA folder as image<userId>.png. It keeps no result
     * and reports nothing back to the activity.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String userId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The ID is copied in at construction, so later changes to the activity's fields do not
         * rename the file.
         */
        public DownloadFileFromURL(String tempuserId) {
            this.userId = tempuserId;
        }

        /**
         * Only the first URL argument is used. Any exception is printed and swallowed, and the
         * method returns null whether or not the download worked.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            URLConnection conection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                // mkdir creates only the last folder level and its result is ignored. If the
                // folder cannot be made, opening the output stream fails and the exception is
                // caught below.
                File dir = new File(Environment.getExternalStorageDirectory().toString() + "/UBA/");
                if (!dir.exists())
                    dir.mkdir();


                File outputFile = new File(dir, "image" + userId + ".png");
                // Because userId comes from user input or a server reply, the resolved file could
                // leave the UBA folder. Such a path is refused before any byte is written.
                if (!isInsideDirectory(dir, outputFile)) {
                    input.close();
                    throw new IOException("Invalid output file: " + outputFile);
                }

                Timber.e(TAG + "%s", "doInBackground: " + outputFile);
                //Output stream
                output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // The percentage is computed in long arithmetic to avoid overflow. For
                    // example, 4096 of 8192 bytes gives 50. onProgressUpdate does nothing with it.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    //writing data to file
                    output.write(data, 0, count);
                }

                //flushing output
                output.flush();

                //closing streams
                output.close();
                input.close();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // A failed download still releases its streams and connection.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only an HTTP connection has a disconnect method. Other URLConnection types are
                // left as they are.
                if (conection instanceof HttpURLConnection) ((HttpURLConnection) conection).disconnect();
            }

            return null;
        }


        /**
         * Compares canonical paths, so .. segments and symbolic links are resolved first. The
         * trailing separator stops a sibling folder such as UBAx from passing as a prefix match of
         * UBA.
         */
        private boolean isInsideDirectory(File dir, File file) throws IOException {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String file_url) {
        }
    }


    /**
     * Collects each permission in the array that is not yet granted and requests them together
     * with code 100. Returns true only when none needed asking. A false result means the answer
     * will come later through onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        boolean isGranted;
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request shows the system prompt asynchronously. The result is handled in
            // onRequestPermissionsResult, not in the return value.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            isGranted = false;
        } else {
            isGranted = true;

        }
        return isGranted;
    }

    /**
     * Shows the broadcaster's own terms page for userId. Agree stays disabled until the page
     * finishes loading. Accepting saves both the ID and the acceptance flag, then fetches main
     * data. Declining only re-enables bSubmit and hides the progress bar.
     */
    public void broadcasterTermsAndConditionDialog(String url, final String userId) {


        final Dialog dialogTermsCondition = new Dialog(this);
        dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTermsCondition.setContentView(R.layout.layout_terms_and_condition);
        dialogTermsCondition.setCancelable(false);
        dialogTermsCondition.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTermsCondition.show();

        // Kept in fields so the WebViewClient callbacks below can update them after the page
        // loads.
        termsProgressBar = (ProgressBar) dialogTermsCondition.findViewById(R.id.termsProgress);
        btnAgree = (Button) dialogTermsCondition.findViewById(R.id.btnAgree);
        btnDisagree = (Button) dialogTermsCondition.findViewById(R.id.btnDisagree);
        btnAgree.setEnabled(false);


        WebView mWebView = (WebView) dialogTermsCondition.findViewById(R.id.termsConditionWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.loadUrl(url);

        // The client is set after loadUrl has started, so onPageStarted may be missed for the
        // first page. onPageFinished still enables Agree.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                termsProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                termsProgressBar.setVisibility(View.GONE);
                // Enables Agree whenever any page finishes, including a redirected or failed load.
                btnAgree.setEnabled(true);
            }
        });

        // USER_ID is written only on acceptance. The next launch therefore takes the stored-user
        // path and skips both this dialog and the form.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTermsCondition.dismiss();
                editor.putString("USER_ID", userId);
                editor.putBoolean("BROADCASTER_TERMS_CONDITIONS", true);
                editor.commit();
                editor.apply();
                apiListPres.getMainData(userId, appVersion);
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTermsCondition.dismiss();
                bSubmit.setClickable(true);
                hideProgress();
            }
        });
    }

    /**
     * Only request code 100 is handled. Just the first grant result is read, which covers the
     * single entry in the permissions array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: HERE COMES");
                if (!LinkConfig.SPLASHCHECK) {
                    mainFrameLayout.setVisibility(View.GONE);
                    splashFrameLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mainFrameLayout.setVisibility(View.VISIBLE);
                            splashFrameLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                } else {
                    mainFrameLayout.setVisibility(View.VISIBLE);
                    splashFrameLayout.setVisibility(View.GONE);
                }
                // Acceptance of the app terms is stored only once the permission is granted. A
                // denial leaves the terms dialog to appear again on the next launch.
                editor.putBoolean("APP_TERMS_CONDITIONS", true);
                editor.apply();
            } else {
                Log.e(TAG, "onRequestPermissionsResult: HERE OT COMES");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Universal Broadcaster needs the permission to cache application data.")
                        .setTitle("Permission Denied");
                // Exit ends the process. Retry asks again, so the user cannot reach the form
                // without granting the permission.
                builder.setPositiveButton("Exit App", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        System.exit(0);
                    }
                });

                builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissions();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
