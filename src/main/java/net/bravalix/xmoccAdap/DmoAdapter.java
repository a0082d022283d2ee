/*
 * Binds channel entries to a RecyclerView row. onCreateViewHolder inflates item_channel into an
 * ItemRowHolder, which finds the image and name views once, and onBindViewHolder fills them for a
 * position. The image address is setupAPP.imgmovie, read at bind time, plus the entry's image
 * name, and Picasso loads it asynchronously. FronCatAdapter reuses ItemRowHolder.
 */
package net.bravalix.xmoccAdap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.bravalix.xmoccBase.R;
import net.bravalix.xmoccConf.setupAPP;
import net.bravalix.xmoccItem.ItemListChannel;

/**
 * A row of channels: each item shows the channel's name and its image from setupAPP.imgmovie.
 */
public class DmoAdapter extends RecyclerView.Adapter<DmoAdapter.ItemRowHolder> {
    private final Context mContext;
    /**
     * Kept by reference, not copied, so the count and bindings follow the caller's list. The
     * caller must announce changes with a notify call for the row to redraw.
     */
    private final ArrayList<ItemListChannel> dataList;

    public DmoAdapter(Context context, ArrayList<ItemListChannel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        ItemListChannel channel = dataList.get(position);
        holder.text.setText(channel.getChannelName());
        Picasso.with(mContext).load(setupAPP.imgmovie + channel.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ItemRowHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public ItemRowHolder(View itemView) {
            super(itemView);
            // Both item_channel and item_category must contain these ids, or binding fails on a
            // null view.
            image = itemView.findViewById(R.id.item_image);
            text = itemView.findViewById(R.id.item_name);
        }
    }
}
