/*
 * Connects Dashboard's view fields to the views of its layout and later disconnects them. The
 * constructor looks up each id in the source view and stores the view, cast to the field's type,
 * in the matching field of the target. unbind sets those same fields to null and drops the target,
 * so each binding can be unbound once.
 */
package com.caltelix.universalbroadcasterapp.template3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

public class Dashboard_ViewBinding<T extends Dashboard> implements Unbinder {
	/**
	 * The bound object; set to null by unbind, which is how a second unbind is detected.
	 */
	protected T target;

	@UiThread
	public Dashboard_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup needs the id present with the given type; the quoted text names the field in
		// the failure message.
		target.mNewsCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'mNewsCount'", TextView.class);
		target.mTagTv = Utils.findRequiredViewAsType(source, R.id.textViewTag, "field 'mTagTv'", TextView.class);
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTitleTv'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrameLayout'", FrameLayout.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		target.readMoreLinear = Utils.findRequiredViewAsType(source, R.id.readMoreLinear, "field 'readMoreLinear'", LinearLayout.class);
		target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
		target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.imageViewMain, "field 'toolbarImageView'", ImageView.class);
		target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
		target.textViewTotalCount = Utils.findRequiredViewAsType(source, R.id.textViewTotalCount, "field 'textViewTotalCount'", TextView.class);
		target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
		target.settingImageView = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'settingImageView'", ImageView.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target null and throws IllegalStateException instead of clearing
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mNewsCount = null;
		target.mTagTv = null;
		target.mTitleTv = null;
		target.mRecyclerView = null;
		target.mFrameLayout = null;
		target.ll = null;
		target.readMoreLinear = null;
		target.adLinlay = null;
		target.toolbarImageView = null;
		target.imageViewArrow = null;
		target.textViewTotalCount = null;
		target.nitvAdImageView = null;
		target.settingImageView = null;

		this.target = null;
	}
}
