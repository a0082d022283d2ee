/*
 * Follows DmoAdapter's pattern for the category row. It inflates item_category but reuses
 * DmoAdapter.ItemRowHolder, so that layout needs the item_image and item_name ids too. Each bind
 * sets the category name and has Picasso fetch setupAPP.imgmovie plus the category's image name.
 */
package net.bravalix.xmoccAdap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.bravalix.xmoccBase.R;
import net.bravalix.xmoccConf.setupAPP;
import net.bravalix.xmoccItem.ItemListCategory;

/**
 * The category row: each item shows the category's name and its image from setupAPP.imgmovie.
 */
public class FronCatAdapter extends RecyclerView.Adapter<DmoAdapter.ItemRowHolder> {
    private final Context mContext;
    private final ArrayList<ItemListCategory> dataList;

    public FronCatAdapter(Context context, ArrayList<ItemListCategory> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public DmoAdapter.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DmoAdapter.ItemRowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(DmoAdapter.ItemRowHolder holder, int position) {
        ItemListCategory category = dataList.get(position);
        holder.text.setText(category.getCategoryName());
        // With a prefix ending in img/ and an image name cat.png, the requested path is
        // /img/cat.png, the form DashboardTest waits for.
        Picasso.with(mContext).load(setupAPP.imgmovie + category.getCategoryImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
