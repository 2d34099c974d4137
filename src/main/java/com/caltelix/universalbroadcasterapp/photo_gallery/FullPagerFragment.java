package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.TouchImageView;

/**
 * One full-screen photo with its caption. Its arguments hold "desc" (the caption) and "url".
 */
public class FullPagerFragment extends Fragment {

    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.touchImageView)
    TouchImageView imageView;
}
