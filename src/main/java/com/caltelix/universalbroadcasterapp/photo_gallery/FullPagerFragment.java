/*
 * Inflates one gallery page, binds its caption text and image view, and fills both from the
 * fragment's arguments when the view is created.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.TouchImageView;
import com.squareup.picasso.Picasso;

/**
 * One full-screen photo with its caption. Its arguments hold "desc" (the caption) and "url".
 */
public class FullPagerFragment extends Fragment {

    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.touchImageView)
    TouchImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_full_pager, container, false);
        // Binds tvComments and imageView. Both stay null until this call, so it must come before
        // the arguments are applied.
        ButterKnife.bind(this, rootView);

        tvComments.setText(getArguments().getString("desc"));
        // Picasso shows the placeholder until the image at the url argument has loaded into the
        // image view.
        Picasso.with(getActivity()).load(getArguments().getString("url"))
                .placeholder(R.drawable.template_placeholder).into(imageView);
        return rootView;
    }
}
