package com.by.yuquan.app.adapter;

import android.content.Context;

import com.by.yuquan.app.component.model.GridViewModel;

import java.util.List;

/**
 * A grid that shows all its items at once: a single page holding the whole list.
 */
public class GridViewGroupAdapter extends MyGridViewAdapter {

    public GridViewGroupAdapter(Context context, List<GridViewModel.GridMode> listData) {
        super(context, listData, 0, listData.size());
    }

    /** Item image width and height in dp. */
    public void setW_h(int w_h) {
        setItemIamgeWH(w_h);
    }
}
