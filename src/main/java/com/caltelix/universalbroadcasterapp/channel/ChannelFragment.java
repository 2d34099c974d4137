/*
 * Shows the channels passed in the fragment arguments as a three-column grid built with
 * GridAdapter.
 */
package com.caltelix.universalbroadcasterapp.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.GridAdapter;
import com.caltelix.universalbroadcasterapp.util.Channel;

import java.util.ArrayList;

import timber.log.Timber;

public class ChannelFragment extends Fragment {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.channel_fragment,container,false);
        // Binding must follow inflation so that recyclerView is set before it is configured below.
        ButterKnife.bind(this,rootView);

        // The fragment must be created with arguments holding a parcelable Channel list under
        // "channels". Without it, the size call below throws.
        ArrayList<Channel> channelArrayList = getArguments().getParcelableArrayList("channels");
        Timber.d("size of channelist %s", channelArrayList.size());

        // The grid has 3 columns, so for example seven channels lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new GridAdapter(getActivity(),channelArrayList,null,"channels"));

        return rootView;
    }
}
