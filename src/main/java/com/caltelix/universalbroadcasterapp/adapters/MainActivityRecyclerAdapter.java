package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's grid of menu titles. A tap opens NavigationActivity at that menu, with the
 * whole menu list.
 */
public class MainActivityRecyclerAdapter extends RecyclerView.Adapter<MainActivityRecyclerAdapter.ViewHolder> {
    private final Activity context;
    private List<String> menus;

    public MainActivityRecyclerAdapter(Activity context, List<String> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public MainActivityRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainActivityRecyclerAdapter.ViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(MainActivityRecyclerAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(menus.get(position));
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtTitle;

        public ViewHolder(TextView view) {
            super(view);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            txtTitle = view;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            Intent intent = new Intent(context, NavigationActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("menu_list", new ArrayList<>(menus));
            context.startActivity(intent);
        }
    }
}
