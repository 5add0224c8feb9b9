/*
 * Feeds a RecyclerView from a list of Custom_Items that may hold nulls: getItemViewType picks a
 * layout per position, onCreateViewHolder builds either a blank View or an inflated card, and
 * onBindViewHolder fills only the cards. The list is kept by reference, so later changes by the
 * caller show once the adapter is notified.
 */
package org.zendaza.freepresetnew;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each preset as a card with its preview image; a null entry shows as an empty slot. Tapping
 * a card opens GalleryActivity with the preset's "images" and "dngs" extras.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes; a position's type depends only on whether its list entry is null.
     */
    private static final int TYPE_PRESET = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<Custom_Items> list;
    private final Context context;

    public VideoListAdapter(List<Custom_Items> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? TYPE_EMPTY : TYPE_PRESET;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a plain
            // View that shows nothing.
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        // Passing parent with false gives the card the parent's layout params without attaching
        // it; RecyclerView adds it itself.
        return new PresetHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Custom_Items item = list.get(position);
        if (item == null) {
            // Empty slots get neither an image nor a click listener.
            return;
        }
        // The cast holds because a non-null entry has TYPE_PRESET, and onCreateViewHolder makes a
        // PresetHolder for that type.
        Glide.with(context).load(item.getImages()).into(((PresetHolder) holder).imageView);
        // The listener is set on each bind, so a recycled card drops its earlier item's listener
        // and opens the preset now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("images", item.getImages());
                intent.putExtra("dngs", item.getDngs());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null entries count as well, so each empty slot takes up a position.
        return list.size();
    }

    static class PresetHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PresetHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
