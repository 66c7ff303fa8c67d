/*
 * Shows one page of a shared item list in a grid. Grid position p maps to list index p + curIndex
 * * pageSize, and getItem, getItemId and the click callback all use that mapping. getView reuses
 * or inflates a cell, resizes its image when a size was set, starts the Glide load, and sets the
 * name and its colour. GridViewGroupAdapter passes page 0 and the list size to show the whole list
 * as one page.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * One page of a paged grid: the items curIndex * pageSize .. of the full list, each an image over its text.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<GridViewModel.GridMode> listData;
    private int curIndex;
    private int pageSize;
    /**
     * 0 keeps the image size from the item layout.
     */
    private int itemImageWH;
    private AdapterView.OnItemClickListener onClickListener;

    public MyGridViewAdapter(Context context, List<GridViewModel.GridMode> listData, int curIndex, int pageSize) {
        this.context = context;
        this.listData = listData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /** Taps on an item reach the listener with the page's grid, the item view and its position on the page. */
    public void setOnClickListener(AdapterView.OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    /** Item image width and height in dp. */
    public void setItemIamgeWH(int wh) {
        this.itemImageWH = wh;
    }

    @Override
    public int getCount() {
        // The last page can be short. With 10 items, pageSize 8 and curIndex 1 the count is min(8,
        // 10 - 8) = 2.
        return Math.min(pageSize, listData.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, while positions stay relative to the page.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_layout, parent, false);
        }
        GridViewModel.GridMode mode = (GridViewModel.GridMode) getItem(position);
        ImageView image = convertView.findViewById(R.id.item_image);
        TextView text = convertView.findViewById(R.id.item_text);
        if (itemImageWH != 0) {
            // The dp value is converted to pixels for this screen, and both sides get the same
            // value so the image is square.
            image.getLayoutParams().width = ScreenTools.instance(context).dip2px(itemImageWH);
            image.getLayoutParams().height = ScreenTools.instance(context).dip2px(itemImageWH);
        }
        Glide.with(context).load(mode.getImage())
                .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
                .into(image);
        text.setText(mode.getName());
        text.setTextColor(ColorUtil.formtColor(mode.getColor()));
        if (onClickListener != null) {
            // A new listener is set on every bind because a recycled cell still holds the position
            // it was last bound to.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is cast because the grid is the parent of its cells. The listener
                    // gets the page position and, as id, the full-list index.
                    onClickListener.onItemClick((AdapterView<?>) parent, v, position, getItemId(position));
                }
            });
        }
        return convertView;
    }
}
