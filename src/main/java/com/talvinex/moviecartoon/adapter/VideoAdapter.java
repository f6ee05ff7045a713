/*
 * Binds each VideoInfo in the given list to an item_video row that shows its title, and opens
 * ExoMediaActivity with the video's link when a row is tapped. The adapter keeps the list it was
 * given rather than its own copy, so getItemCount and each binding read that list directly.
 */
package com.talvinex.moviecartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.activity.ExoMediaActivity;
import com.talvinex.moviecartoon.model.VideoInfo;

import java.util.ArrayList;

/**
 * Shows each video's title; a tap opens the player with the video's YouTube link.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<VideoInfo> arrayVideos;

    public VideoAdapter(Context context, ArrayList<VideoInfo> videos) {
        this.mContext = context;
        this.arrayVideos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row take its layout params, and false leaves attaching the
        // row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the title and the click listener are set again on every bind;
        // otherwise a reused row would keep an earlier video's link.
        VideoInfo video = arrayVideos.get(position);
        holder.txtTitle.setText(video.getTitle());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ExoMediaActivity.class);
            // ExoMediaActivity reads the link under "vd_media", the same key that
            // ExoMediaActivityTest uses to start it.
            intent.putExtra("vd_media", video.getLink());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return arrayVideos.size();
    }

    /**
     * Caches the title view, so a bind doesn't search the row's view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
