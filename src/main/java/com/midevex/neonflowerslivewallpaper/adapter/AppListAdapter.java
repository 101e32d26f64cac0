/*
 * Binds a list of AppInfo to rows of the app_item layout. Each row shows the app's name and loads
 * its icon from its URL through Glide, with a stub image while loading and the app icon if the
 * load fails. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list show only after the adapter is notified.
 */
package com.midevex.neonflowerslivewallpaper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midevex.neonflowerslivewallpaper.LauncherActivity;
import com.midevex.neonflowerslivewallpaper.R;
import com.midevex.neonflowerslivewallpaper.model.AppInfo;

import java.util.ArrayList;

/**
 * Shows each app of the more-apps list with its name and icon.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private final LauncherActivity activity;
    /**
     * Row order and count follow this list directly; position indexes it as is.
     */
    private final ArrayList<AppInfo> apps;

    public AppListAdapter(LauncherActivity activity, ArrayList<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params but leaves
        // attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.name.setText(app.getAppName());
        // Requests made through the activity follow its lifecycle, so loads stop when it is
        // destroyed.
        Glide.with(activity).load(app.getImgUrl()).placeholder(R.drawable.ic_stub).error(R.drawable.app_icon)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up both views once per inflated row, so rebinding on scroll needs no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            name = (TextView) itemView.findViewById(R.id.item_name);
        }
    }
}
