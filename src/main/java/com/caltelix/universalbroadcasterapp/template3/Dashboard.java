/*
 * Runs a dashboard screen with a three-column grid of menu entries from the launching intent, the
 * app logo, and a news panel that steps through recent news one item at a time. onCreate binds the
 * views and fills the grid. It then asks NewsPresImpl for the recent news of the first source of
 * the first news entry in MainActivity.mainData, and this activity, as its NewsView, takes the
 * list in setRecentNews and errors in onError. The field count holds the 1-based position of the
 * shown item, and the arrow, the swipe listener and the read-more button all read it. Back ends
 * the process as well as the activity.
 */
package com.caltelix.universalbroadcasterapp.template3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.MainApplication;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.MainActivityRecyclerAdapter;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.news.template1.NewsPresImpl;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.OnSwipeTouchListener;
import com.caltelix.universalbroadcasterapp.util.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class Dashboard extends Activity implements NewsInterface.NewsView {

	@BindView(R.id.textViewCount)
	TextView mNewsCount;
	@BindView(R.id.textViewTag)
	TextView mTagTv;
	@BindView(R.id.textViewContent)
	TextView mTitleTv;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.frame)
	FrameLayout mFrameLayout;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.readMoreLinear)
	LinearLayout readMoreLinear;
	@BindView(R.id.gad_bottom)
	LinearLayout adLinlay;
	@BindView(R.id.imageViewMain)
	ImageView toolbarImageView;
	@BindView(R.id.imageViewArrow)
	ImageView imageViewArrow;
	@BindView(R.id.textViewTotalCount)
	TextView textViewTotalCount;
	@BindView(R.id.nitvAdImageView)
	ImageView nitvAdImageView;
	@BindView(R.id.img_setting)
	ImageView settingImageView;

	NewsPresImpl newsPresImpl;
	/**
	 * Menu labels from the intent extra menu_list; null when the extra is absent, and passed to
	 * the grid adapter as they are.
	 */
	ArrayList<String> menus;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * Zero spacing for the grid's item decoration.
	 */
	private static final int VERTICAL_ITEM_SPACE = 0;
	private MainApplication mainApplication;
	/**
	 * 1-based position of the news item on screen, shared by every listener set in setRecentNews;
	 * the list index is count - 1.
	 */
	int count = 1;
	private CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dashboard);
		ButterKnife.bind(this);

		mTitleTv.setText("dsaogaernoberobn");

		sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// getStringArrayListExtra returns null if the launching intent has no menu_list extra.
		menus = getIntent().getStringArrayListExtra("menu_list");

		// If reading the logo URL from MainActivity.mainData throws, the exception is printed and
		// the image view keeps whatever the layout gave it; otherwise nitv_logo is the default
		// drawable.
		try {
			UrlImageViewHelper.setUrlDrawable(toolbarImageView,
					MainActivity.mainData.getInfo().getAppLogo(),
					R.drawable.nitv_logo);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The cast requires custom_box to be a layer drawable, or a ClassCastException ends
		// onCreate here; alpha 0 makes it fully transparent.
		LayerDrawable myDrawable = (LayerDrawable) ContextCompat
				.getDrawable(getApplicationContext(), R.drawable.custom_box);
		myDrawable.setAlpha(0);

		// Three columns, vertical scrolling, not reversed.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3,
				GridLayoutManager.VERTICAL, false);

		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView
				.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));
		mRecyclerView
				.setAdapter(new MainActivityRecyclerAdapter(this, menus));
		newsPresImpl = new NewsPresImpl(this);

		// If any link in this chain is null or a list is empty, the request is skipped and the
		// news panel stays as laid out.
		try {
			newsPresImpl.getRecentNews(MainActivity.mainData.getNews().get(0)
					.getSources().get(0).getRecent());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		// The gear icon opens SettingActivity on top of this one.
		settingImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Dashboard.this,SettingActivity.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void onError(String error) {
		Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void setRecentNews(final List<NewsDatum> newsDatumList) {
		// count runs from 1 to totalCount and shows item count - 1. For example, 10 items give
		// totalCount 10 and the label "OF 10". An empty list leaves the panel hidden.
		if (newsDatumList.isEmpty()) return;
		// Fixed for this list and used as the upper bound for count in every listener below.
		final int totalCount = newsDatumList.size();

		//animation
		final Animation in = new AlphaAnimation(0.0f, 1.0f);
		// One 2000 ms fade-in object is reused for every item change.
		in.setDuration(2000);

		final Animation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(3000);

		ll.setVisibility(View.VISIBLE);
		readMoreLinear.setVisibility(View.VISIBLE);
		ll.setAnimation(in);
		readMoreLinear.setAnimation(in);
		// On a first call count is 1, so index 0, the first item, is shown.
		mTagTv.setText(newsDatumList.get(count - 1).getTags());
		mTitleTv.setText(newsDatumList.get(count - 1).getTitle());

		textViewTotalCount.setText("OF " + totalCount);
		mNewsCount.setText(count + " ");

		// count is read at tap time, so this opens the item showing then, passing its linkhtml as
		// news_url and from as dashboard.
		readMoreLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String from = "dashboard";
				Intent intent = new Intent(Dashboard.this, NewsDetailsActivity.class);
				intent.putExtra("news_url", newsDatumList.get(count - 1).getLinkhtml());
				intent.putExtra("from", from);
				startActivity(intent);
			}
		});

		// Moves forward but stops at the last item: with 3 items and count 3, a tap leaves count
		// at 3 and redraws the same item. Any exception while redrawing is swallowed.
		imageViewArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (count < totalCount) {
					count++;
				}
				ll.setVisibility(View.VISIBLE);
				ll.setAnimation(in);
				try {
					mTagTv.setText(newsDatumList.get(count - 1).getTags());
					mTitleTv.setText(newsDatumList.get(count - 1).getTitle());
					mNewsCount.setText(count + " ");
				} catch (Exception e) {

				}
			}
		});

		// Swipe right steps back but not below 1; swipe left steps forward like the arrow. Both
		// redraw tag, title and position with the fade-in.
		ll.setOnTouchListener(new OnSwipeTouchListener(Dashboard.this) {
			@Override
			public void onSwipeRight() {

				if (count != 1) {
					count--;
				}
				ll.setVisibility(View.VISIBLE);
				ll.setAnimation(in);
				try {
					mTagTv.setText(newsDatumList.get(count - 1).getTags());
					mTitleTv.setText(newsDatumList.get(count - 1).getTitle());
					mNewsCount.setText(count + " ");
				} catch (IndexOutOfBoundsException e) {

				}

			}

			@Override
			public void onSwipeLeft() {
				if (count < totalCount) {
					count++;
				}
				ll.setVisibility(View.VISIBLE);
				ll.setAnimation(in);
				try {
					mTagTv.setText(newsDatumList.get(count - 1).getTags());
					mTitleTv.setText(newsDatumList.get(count - 1).getTitle());
					mNewsCount.setText(count + " ");
				} catch (Exception e) {

				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();System.exit(0);
	}
}
