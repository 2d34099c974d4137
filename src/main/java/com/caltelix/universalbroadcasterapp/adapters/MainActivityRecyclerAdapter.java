/*
 * Shows a grid of menu titles with icons and opens NavigationActivity for the tapped one. Titles
 * come from the list given to the constructor, while icons are read at the same index from the
 * global main data's menus, so both lists must line up. Each tap passes the position and a copy of
 * the whole title list.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's grid of menus: each cell the menu's icon and title. A tap opens
 * NavigationActivity at that menu, with the whole menu list.
 */
public class MainActivityRecyclerAdapter extends RecyclerView.Adapter<MainActivityRecyclerAdapter.ViewHolder> {
    private final Activity context;
    /**
     * Its size sets the item count, so the global menus list must hold at least as many entries or
     * binding a high position throws.
     */
    private List<String> menus;

    public MainActivityRecyclerAdapter(Activity context, List<String> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public MainActivityRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_grid_item, parent, false);
        return new MainActivityRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainActivityRecyclerAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(menus.get(position));
        // The titles come from the main data's menus, in their order, so the logo is at the same place.
        Picasso.with(context).load(MainActivity.mainData.getMenus().get(position).getLogo())
                .placeholder(R.drawable.template_placeholder).into(holder.imgIcon);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtTitle;
        public ImageView imgIcon;

        public ViewHolder(View view) {
            super(view);
            // Making the whole cell clickable lets a tap anywhere on it open the menu.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            txtTitle = view.findViewById(R.id.menu_title);
            imgIcon = view.findViewById(R.id.menu_icon);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than captured at bind time, so it follows
            // any shift in the list.
            int position = getAdapterPosition();
            Intent intent = new Intent(context, NavigationActivity.class);
            intent.putExtra("position", position);
            // A new ArrayList is built because putStringArrayListExtra takes an ArrayList, not any
            // List.
            intent.putStringArrayListExtra("menu_list", new ArrayList<>(menus));
            context.startActivity(intent);
        }
    }
}
