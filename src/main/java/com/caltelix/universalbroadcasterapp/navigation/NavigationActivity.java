/*
 * Hosts a navigation drawer whose entries come from the launching intent and swaps a content
 * fragment into R.id.frame for whichever entry is chosen. onCreate binds the views, reads the
 * "menu_list" titles and "imageList" icon URLs from the intent, appends a Settings entry and
 * capitalizes each title. It then themes the toolbar, drawer and status bar from the template
 * colours in the static MainActivity.mainData and shows the first screen by calling
 * onNavigationItemSelected itself. Every menu item is added with id 0, so the selection handler
 * tells entries apart only by their capitalized title text. The Facebook like button starts a
 * login, and onActivityResult hands the result to the CallbackManager created at the end of
 * onCreate.
 */
package com.caltelix.universalbroadcasterapp.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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
import com.caltelix.universalbroadcasterapp.news.template1.NewsFragment;
import com.caltelix.universalbroadcasterapp.news.template3.categories.Temp3NewsFragment;
import com.caltelix.universalbroadcasterapp.photo_gallery.PhotoGalleryFragment;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.tvshows.fragment_youtube_video;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import timber.log.Timber;

public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ImageView headerImageView;
    @BindView(R.id.button_like) LikeView likeView;
    private CallbackManager callbackManager;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_imageView)
    ImageView toolbarImageView;
    MenuItem menuItem;
    @BindView(R.id.img_setting)
    ImageView settingImageView;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    String newsUrl;

    /**
     * Static so other classes can reach the ad container. It is set in onCreate and cleared in
     * onDestroy so it does not keep a destroyed activity's view alive.
     */
    public static FrameLayout adFrameLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    MainApplication mainApplication;
    /**
     * Holds a strong reference to every Picasso target created by loadNavigationItemIcon, one per
     * icon requested, for as long as the activity lives.
     */
    Set<Target> targets;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity);
        // Must run after setContentView; until then every @BindView field is null.
        ButterKnife.bind(this);

        targets = new HashSet<>();
        adFrameLayout=findViewById(R.id.adFrameNav);

        sharedPreferences=getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // The drawer header is the first (index 0) header view of the NavigationView.
        View header = navigationView.getHeaderView(0);
        headerImageView = header.findViewById(R.id.header_imageView);

        try {
            // The nitv_logo resource is shown until the logo URL loads. An exception from missing
            // mainData or info is caught, so the activity still starts without a logo.
            UrlImageViewHelper.setUrlDrawable(headerImageView, MainActivity.mainData.getInfo().getAppLogo(), R.drawable.nitv_logo);
            UrlImageViewHelper.setUrlDrawable(toolbarImageView, MainActivity.mainData.getInfo().getAppLogo(), R.drawable.nitv_logo);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Used as the initial menu index only when the layout type is "nitv"; it defaults to 0 if
        // the extra is absent.
        int position = getIntent().getIntExtra("position", 0);


        try{
            Timber.e("POS2 %s", position);
            // This is the home URL of the first source of the first news entry, later passed to
            // Temp3NewsFragment. If either list is empty or anything is null, newsUrl stays null.
            newsUrl = MainActivity.mainData.getNews().get(0).getSources().get(0).getHome();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e){
                e.printStackTrace();
        }

        //For background color change
        toolbar.setBackgroundColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));

        final ArrayList<String> iconList = getIntent().getStringArrayListExtra("imageList");

        ArrayList<String> menus = getIntent().getStringArrayListExtra("menu_list");
        try{
            // Settings is always appended last, so the Avenues branch can find it at index
            // menus.size()-1 and stop the icon loop before it. A missing "menu_list" extra makes
            // this throw NullPointerException, which is caught here.
            menus.add("Settings");
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }



        // The titles are capitalized before being added, because the switch in
        // onNavigationItemSelected matches exact strings such as "Photo Gallery" or "Vod". For
        // example, "PHOTO gallery" becomes "Photo Gallery" and "VOD" becomes "Vod".
        ArrayList<String> capitalizedMenus = new ArrayList<>();
        for(int i = 0; i < menus.size(); i++){
            String title =  menus.get(i);

            String capitalizedTitle = getCapitalizedWord(title);
            capitalizedMenus.add(capitalizedTitle);
        }
        Menu menu = navigationView.getMenu();
        for(String menuTitle: capitalizedMenus){
            // Every item gets the same group, id 0 and order 0, so the items keep the order in
            // which they are added.
            menu.add(R.id.grp1,0,0,menuTitle);
        }

        Timber.e("MENU %s", "onCreate: " + iconList);
        // For "nitv" layouts the intent's position picks the starting screen. For any other layout
        // type the first entry is used.
        if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nitv")) {
            menuItem = menu.getItem(position);
        }
        else{
            menuItem = menu.getItem(0);
        }
        // The "Avenues" layout uses the secondary colour, remote icons and a custom item
        // background. All other layouts get a white header and the bg drawable.
        if(MainActivity.mainData.getTemplates().getLayoutName().equalsIgnoreCase("Avenues")){
            header.setBackgroundColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplateSecondaryColor()));
            navigationView.setBackgroundColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplateSecondaryColor()));
            navigationView.setItemBackground(getResources().getDrawable(R.drawable.drawer_item_bg));
            // Passing null stops the NavigationView from tinting icons, so the downloaded bitmaps
            // keep their own colours.
            navigationView.setItemIconTintList(null);

            // iconList is matched to menu items by index and needs at least menus.size()-1
            // entries. For example, with four titles plus Settings (size 5), i runs from 0 to 3
            // and loads iconList[0] to iconList[3].
            for(int i = 0; i< (menus.size())-1 ; i++){
                String url = iconList.get(i);
                loadNavigationItemIcon(menu.getItem(i), url);

            }
            // The appended Settings entry gets a local icon instead of a downloaded one.
            menu.getItem(menus.size()-1).setIcon(R.drawable.icon_settings);

            // The views are inflated by now, so the style goes to the drawer items themselves.
            navigationView.setItemTextAppearance(R.style.NavigationViewStyle);
            navigationView.setItemTextColor(null);
        }
        else{
            header.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            navigationView.setBackground(getResources().getDrawable(R.drawable.bg));
        }

        menuItem.setEnabled(true);

        Timber.d("CLASS %s", getClass().getSimpleName());
        Timber.d("menu at first %s",menuItem.getTitle()+"====="+menu.getItem(position).getTitle());

        // The handler is called directly to show the starting screen before this activity
        // registers itself as the listener, so later changes come only from user taps.
        onNavigationItemSelected(menuItem);
        navigationView.setNavigationItemSelectedListener(this);

        //For status bar color change
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));
        }




        // The toggle links the toolbar's drawer button to drawerLayout. Both overrides only call
        // super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(NavigationActivity.this, drawerLayout, toolbar,R.string.openDrawer,R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // This matches the toolbar button icon to the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        settingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NavigationActivity.this, SettingActivity.class);
                startActivity(i);
            }
        });

        likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
        likeView.setForegroundColor(Color.YELLOW);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        // The liked object is the Facebook page whose id is stored in the newit_fb string
        // resource.
        likeView.setObjectIdAndType(getResources().getString(R.string.newit_fb), LikeView.ObjectType.PAGE);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a Facebook login asking for the public_profile read permission. Its
                // result returns through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(NavigationActivity.this, Collections.singletonList("public_profile"));
                Timber.e("like %s", Collections.singletonList("public_profile"));
            }
        });
        // The manager is created here, before any login can be started, so onActivityResult always
        // has a CallbackManager to forward to.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adFrameLayout = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This forwards every activity result to the Facebook SDK so the login started by the like
        // button can finish.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();
        // Dispatch is by title text, because all items share id 0. A title matching no case, for
        // example a capitalized server title such as "Live Tv", falls through to the default
        // toast.
        switch (menuItem.getTitle().toString()){

            case "Vod":
                Timber.d("vod ma paryo");
                fragment_youtube_video tvShowViewPagerFragment = new fragment_youtube_video();
                Bundle basket1 = new Bundle();
                basket1.putString("channel_id",MainActivity.mainData.getVod().getChannel());
                tvShowViewPagerFragment.setArguments(basket1);
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.replace(R.id.frame,tvShowViewPagerFragment);
                fragmentTransaction1.commit();
                drawerLayout.closeDrawers();
                break;

            case "Channels":
                Timber.d("channels ma paryo");
                // With zero channels only a toast is shown, one channel opens the single-channel
                // template, and more than one opens the channel list. All three branches pass the
                // whole channel list.
                if(MainActivity.mainData.getChannels().size() == 0){
                    Toast.makeText(this, "No Channels Available", Toast.LENGTH_SHORT).show();
                }
                else if(MainActivity.mainData.getChannels().size() == 1){
                    Template1ChannelFragment liveFragment = new Template1ChannelFragment();
                    Bundle basket7 = new Bundle();
                    basket7.putParcelableArrayList("channels", (ArrayList<? extends Parcelable>) MainActivity.mainData.getChannels());
                    liveFragment.setArguments(basket7);
                    FragmentTransaction fragmentTransaction7 = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction7.replace(R.id.frame,liveFragment);
                    fragmentTransaction7.commit();
                    drawerLayout.closeDrawers();
                }
                else {
                    ChannelFragment liveFragment = new ChannelFragment();
                    Bundle basket7 = new Bundle();
                    basket7.putParcelableArrayList("channels", (ArrayList<? extends Parcelable>) MainActivity.mainData.getChannels());
                    liveFragment.setArguments(basket7);
                    FragmentTransaction fragmentTransaction7 = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction7.replace(R.id.frame,liveFragment);
                    fragmentTransaction7.commit();
                    drawerLayout.closeDrawers();
                }
                break;

            case "Radio":
                RadioFragment radioFragment = new RadioFragment();
                Bundle basket4 = new Bundle();
                radioFragment.setArguments(basket4);
                FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction3.replace(R.id.frame,radioFragment);
                fragmentTransaction3.commit();
                break;

            case "Movies":
                MovieFragment movieFragment = new MovieFragment();
                Bundle basket5 = new Bundle();
                basket5.putParcelable("movies", MainActivity.mainData.getMovies());
                movieFragment.setArguments(basket5);
                FragmentTransaction fragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction4.replace(R.id.frame,movieFragment);
                fragmentTransaction4.commit();
                break;

            case "News":
                // The news screen depends on the entry count. One entry with layout type "nav"
                // opens NewsFragment with no arguments. One entry with any other layout opens
                // Temp3NewsFragment with newsUrl, which may be null. Several entries open the
                // multi-source list.
                if(MainActivity.mainData.getNews().size() == 0){
                    Toast.makeText(this, "No News Available", Toast.LENGTH_SHORT).show();
                }
                else if(MainActivity.mainData.getNews().size() == 1) {
                    if(MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("nav")) {
                        NewsFragment newsFragment = new NewsFragment();
                        FragmentTransaction fragmentTransaction9 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction9.replace(R.id.frame, newsFragment);
                        fragmentTransaction9.commit();
                    }
                    else{
                        Temp3NewsFragment nepalJapanFragment  = new Temp3NewsFragment();
                        Bundle basket6 = new Bundle();
                        basket6.putString("from", "nepalJapan");
                        basket6.putString("news_url",newsUrl);
                        nepalJapanFragment.setArguments(basket6);
                        FragmentTransaction fragmentTransaction5 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction5.replace(R.id.frame, nepalJapanFragment);
                        fragmentTransaction5.commit();
                    }
                }
                else {
                    NewsFragmentMultiple newsFragmentMultiple = new NewsFragmentMultiple();
                    Bundle basket7 = new Bundle();
                    basket7.putParcelableArrayList("news", (ArrayList<? extends Parcelable>) MainActivity.mainData.getNews());
                    newsFragmentMultiple.setArguments(basket7);
                    FragmentTransaction fragmentTransaction7 = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction7.replace(R.id.frame,newsFragmentMultiple);
                    fragmentTransaction7.commit();
                }
                break;

            case "Photo Gallery":
                PhotoGalleryFragment photoGalleryFragment = new PhotoGalleryFragment();
                FragmentTransaction fragmentTransaction7 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction7.replace(R.id.frame,photoGalleryFragment);
                fragmentTransaction7.commit();
                break;

            case "About Us":
                AboutFragment aboutFragment  = new AboutFragment();
                FragmentTransaction fragmentTransaction6 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction6.replace(R.id.frame,aboutFragment);
                fragmentTransaction6.commit();
                break;

            case "Settings":
                // Settings opens a separate activity instead of replacing the fragment, so the
                // current content stays in the frame.
                Intent i = new Intent(this, SettingActivity.class);
                startActivity(i);
                break;

            default:
                Toast.makeText(getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                break;

        }
        // Returning true tells the NavigationView to treat the tapped item as handled, including
        // for titles that only show the fallback toast.
        return true;
    }

    @Override
    public void onBackPressed() {

        // When the drawer is open, Back only closes it. Otherwise the default behaviour applies.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Lets hosted screens recolour the status bar at runtime. Before Lollipop the call does
     * nothing.
     */
    public void changeStatusBarColor(int color){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The icon is set asynchronously when Picasso delivers the bitmap. If loading fails, the item
     * keeps whatever icon it already had, because both the failure and prepare callbacks are
     * empty.
     */
    public void loadNavigationItemIcon(final MenuItem menuItem, final String url){
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                menuItem.setIcon(mBitmapDrawable);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Keep a strong reference so Picasso does not drop the target before loading
        targets.add(target);
        // Picasso holds its targets weakly, which is why the target was added to the targets set
        // above.
        Picasso.with(this).load(url).into(target);
    }

    /**
     * Capitalizes the first letter of each word of the title.
     *
     * @param title
     * @return capitalized word
     */
    private  String getCapitalizedWord(String title){
        String c;
        if(title != null){
            c = title.trim();
        }
        else{
            c = "";

        }
        // Runs of spaces produce empty pieces that are kept as they are, so the inner spacing
        // survives and only the outer trim removes spaces. For example, "vod  news" becomes "Vod
        // News".
        String[] words = c.split(" ");
        String result = "";
        for(String w:words){
            result +=(
                    w.length() > 1?w.substring(0,1).toUpperCase(Locale.US) + w.substring(1,w.length()).toLowerCase(Locale.US):w
            ) + " ";

        }
        // This trim removes the space appended after the last word.
        return result.trim();
    }
}
