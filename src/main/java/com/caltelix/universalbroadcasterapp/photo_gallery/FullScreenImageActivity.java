/*
 * Full-screen activity with no title bar that pages through photos, one FullPagerFragment per item
 * of PhotoGridAdapter's static list, starting at the "position" extra. Its pager adapter sits in a
 * static field that is set in onCreate and nulled in onDestroy. This lets the gallery fragment
 * notify an open pager when more photos are appended.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.PhotoGridAdapter;
import com.caltelix.universalbroadcasterapp.util.InstaItem;

import java.util.List;

public class FullScreenImageActivity extends FragmentActivity {

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    @BindView(R.id.tabanim_viewpager)
    ViewPager viewPager;

    /**
     * Static so PhotoGalleryFragment can notify it when more photos arrive. It is null while this
     * screen is not open.
     */
    static ViewPagerAdapter viewPagerAdapter;

    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_image);
        ButterKnife.bind(this);

        // The adapter keeps the list reference it is given, so items later added to that list
        // object appear after notifyDataSetChanged.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                PhotoGridAdapter.instaItemList);
        viewPager.setAdapter(viewPagerAdapter);

        // If the extra is absent, the pager opens at the first photo. The pager moves only once
        // the adapter is set, which happens above.
        mPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static field means the gallery's notify call meets null once this screen is
        // gone, and that call's catch handles it.
        viewPagerAdapter = null;
    }

    /**
     * This is an inner class, so each instance holds a reference to the activity that created it.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        List<InstaItem> instaItemList;

        public ViewPagerAdapter(FragmentManager fm, List<InstaItem> instaItemList) {
            super(fm);
            this.instaItemList = instaItemList;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentStatePagerAdapter calls getItem only when a page needs a new fragment, and
            // destroys distant pages while saving their state.
            Fragment fullPagerFragment = new FullPagerFragment();

            Bundle basket = new Bundle();
            // The caption text and standard-resolution image URL travel to the page as arguments
            // under the keys "desc" and "url".
            basket.putString("desc", instaItemList.get(position).getCaption().getText());
            basket.putString("url", instaItemList.get(position).getImages().getStandardResolution().getUrl());
            fullPagerFragment.setArguments(basket);
            return fullPagerFragment;
        }

        @Override
        public int getCount() {
            return instaItemList.size();
        }
    }
}
