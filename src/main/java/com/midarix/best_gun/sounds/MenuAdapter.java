/*
 * Backs a list with an array of drawable ids. The row count is the array's length, each row's item
 * is its id, and each row's view is an ImageView showing that drawable.
 */
package com.midarix.best_gun.sounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per drawable id. A row shows only its picture, which carries the item's name.
 */
public class MenuAdapter extends BaseAdapter {
    private Context mContext;
    private int[] mIds;

    public MenuAdapter(Context context, int[] ids) {
        mContext = context;
        mIds = ids;
    }

    @Override
    public int getCount() {
        return mIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so a row keeps its id only while the array keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the view the list recycles when there is one. The cast expects every recycled
        // view to have come from this method, and the image is set again so a reused row never
        // keeps its old picture.
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setImageResource(mIds[position]);
        return imageView;
    }
}
