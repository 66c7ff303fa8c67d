/*
 * Fills a titled grid of shortcut items from a Gson-parsed map. updateView sets the title, turns
 * each entry of items into a GridMode and hands the list to a GridViewGroupAdapter on a
 * NoSrollGridView. Tapping an item opens its link through ActivityManager. listDatas is kept as a
 * field so the tap handler can map a position back to its item.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.GridViewGroupAdapter;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.app.component.model.Linked;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class GridViewGroup extends LinearLayout implements View.OnClickListener{

    private ArrayList<GridViewModel.GridMode> listDatas;

    public GridViewGroup(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gridviewgroup_layout, this);
    }

    public GridViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gridviewgroup_layout, this);
    }

    public GridViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.gridviewgroup_layout, this);
    }
    @RequiresApi(api = 21)
    public GridViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.gridviewgroup_layout, this);
    }

    /**
     * Expects the keys title and items, where items is a map of item maps shown in insertion
     * order. A missing text, img or color becomes the string "null" through String.valueOf. An
     * item without link gets an empty url and type, and its label is never set here.
     */
    public void updateView(LinkedTreeMap mData){
        LinearLayout gridViewgroup_layout = findViewById(R.id.gridViewgroup_layout);
        TextView title = findViewById(R.id.title);
        NoSrollGridView gviewgroup = findViewById(R.id.myselft_tools_gridview);
        // A missing title also comes through String.valueOf as "null" and is shown as is.
        title.setText(String.valueOf(mData.get("title")).replace("\"",""));
        LinkedTreeMap itemsMap = (LinkedTreeMap) mData.get("items");
        listDatas = new ArrayList<GridViewModel.GridMode>();
        for (Object key :itemsMap.keySet()){
            LinkedTreeMap item = (LinkedTreeMap) itemsMap.get(key);
            GridViewModel.GridMode mode = new GridViewModel.GridMode();
            Linked linked = new Linked();
            LinkedTreeMap link = (LinkedTreeMap)item.get("link");

            linked.setUrl(link==null?"":String.valueOf(link.get("url")));
            linked.setType(link==null?"":String.valueOf(link.get("type")));
            mode.setLink(linked);
            mode.setName(String.valueOf(item.get("text")));
            mode.setImage(String.valueOf(item.get("img")));
            mode.setColor(String.valueOf(item.get("color")));
            listDatas.add(mode);
        }
        GridViewGroupAdapter adapter = new GridViewGroupAdapter(getContext(),listDatas);
        adapter.setW_h(30);
        gviewgroup.setAdapter(adapter);
        gviewgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at tap time, so it uses the list from the latest updateView;
                // position indexes it directly.
                GridViewModel.GridMode mode = listDatas.get(position);
                ActivityManager.getInstance().startActivity(getContext(), mode.getLink());
            }
        });


    }
    /**
     * Empty; taps are handled by the grid's item click listener instead.
     */
    public void onClick(View v) {

    }
}
