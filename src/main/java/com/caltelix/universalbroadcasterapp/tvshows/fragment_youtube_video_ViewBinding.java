/*
 * Binds fragment_youtube_video's progress bar, tab layout and view pager from the given view by id
 * and type, and unbind clears them and the target, throwing IllegalStateException if called a
 * second time.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

public class fragment_youtube_video_ViewBinding<T extends fragment_youtube_video> implements Unbinder {
	protected T target;

	@UiThread
	public fragment_youtube_video_ViewBinding(T target, View source) {
		this.target = target;

		// A missing or wrongly typed view makes the lookup fail and stops binding at that field.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.tv_show_progress, "field 'progressBar'", ProgressBar.class);
		target.youtubeTabLayout = Utils.findRequiredViewAsType(source, R.id.youtube_tab_layout, "field 'youtubeTabLayout'", TabLayout.class);
		target.youtubeTabViewPager = Utils.findRequiredViewAsType(source, R.id.youtube_tab_viewpager, "field 'youtubeTabViewPager'", ViewPager.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.progressBar = null;
		target.youtubeTabLayout = null;
		target.youtubeTabViewPager = null;

		this.target = null;
	}
}
