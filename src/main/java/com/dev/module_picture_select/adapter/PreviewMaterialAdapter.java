/*
 * Supplies full-size pages from a list of media entities. Each page is a black FrameLayout built
 * in code that stacks a VideoView, an image and a centred play icon. Binding loads the item with
 * Glide and shows the play icon only for videos. Tapping the icon hides the image and plays the
 * video in place. The playing set records pages with a started video, so that stop and stopAllPlay
 * can halt them and restore the still image.
 */
package com.dev.module_picture_select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dev.module_picture_select.constants.MediaType;
import com.dev.module_picture_select.entity.SelectMediaEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The pages of the media preview: an image page shows the picture; a video page shows its first frame
 * with a play button, and plays the video in place when tapped.
 */
public class PreviewMaterialAdapter extends RecyclerView.Adapter<PreviewMaterialAdapter.PageHolder> {
    private final Context context;
    private final List<SelectMediaEntity> list;
    /**
     * Holders whose VideoView has been started. stop removes them, so a rebound holder stays out
     * of the set until it is played again.
     */
    private final Set<PageHolder> playing = new HashSet<>();

    public PreviewMaterialAdapter(Context context, List<SelectMediaEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(new FrameLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // A recycled holder may still be playing its previous item, so it is stopped and reset to
        // the image before the new item is bound.
        stop(holder);
        SelectMediaEntity entity = list.get(position);
        Glide.with(context).load(Uri.parse(entity.getUri())).into(holder.image);
        boolean video = entity.getType() == MediaType.Type.VIDEO;
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.play.setOnClickListener(v -> {
            holder.image.setVisibility(View.GONE);
            holder.play.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);
            holder.video.setVideoURI(Uri.parse(entity.getUri()));
            holder.video.start();
            playing.add(holder);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stops every video that plays in a page and shows its first frame again.
     */
    public void stopAllPlay() {
        // Loops over a copy because stop removes holders from playing during the loop, which would
        // otherwise throw ConcurrentModificationException.
        for (PageHolder holder : new HashSet<>(playing)) {
            stop(holder);
            // stop does not touch the play icon, so it is shown again here. Only video pages ever
            // enter the set.
            holder.play.setVisibility(View.VISIBLE);
        }
    }

    private void stop(PageHolder holder) {
        // remove returns true only for a started holder, so stopPlayback runs just for those. The
        // view reset below applies to every holder.
        if (playing.remove(holder)) {
            holder.video.stopPlayback();
        }
        holder.video.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final VideoView video;
        final ImageView play;

        PageHolder(FrameLayout page) {
            super(page);
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            page.setBackgroundColor(Color.BLACK);
            video = new VideoView(page.getContext());
            // Child order sets the drawing order: the video at the bottom, the image over it, and
            // the play icon on top.
            page.addView(video, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            image = new ImageView(page.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(-1, -1));
            play = new ImageView(page.getContext());
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setContentDescription("播放");
            // Converts 64 dp to pixels; at density 3.0 the icon is 192 px square.
            int size = (int) (64 * page.getResources().getDisplayMetrics().density);
            page.addView(play, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
    }
}
