/*
 * Shows a list of icon-and-label items as horizontally paged grids. One of the two updateView
 * methods fills listDatas and sets the page size. initView then splits the list into ceil(count /
 * mPageSize) pages, each an android.widget.GridView inside the ViewPager. Taps on any page go to
 * the listener given to setOnItemClickListener. Indicator dots are built in the hidden points
 * group, and onPageSelected marks the dot for the shown page. mPageSize is shared by setRows, both
 * updateView methods and initView, so it must be final before initView runs.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyGridViewAdapter;
import com.by.yuquan.app.adapter.MyViewPagerAdapter;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class GridView extends LinearLayout implements View.OnClickListener,ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    public RelativeLayout gridview_layout;

    /**
     * Items per page. It starts at 5 and is only lowered by short lists or multiplied by setRows,
     * never reset, so a later update starts from the last value.
     */
    private int  mPageSize = 5;
    private int NumColumns = 5;
    private int itemImageWH= 0;
    /**总的页数*/
    private int totalPage;
    /**当前页标*/
    private int currentPage;

    private List<View> viewPagerList;
    private List<GridViewModel.GridMode> listDatas;
    /**包裹点点的ViewGroup*/
    private ViewGroup points;
    /**图片数组*/
    private ImageView[] ivPoints;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Keeps the listener here instead of handing it to View, so it runs only through onClick
     * below.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener=l;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Multiplies rather than sets, so calls compound: from 5, setRows(2) gives 10 and a second
     * setRows(2) gives 20.
     */
    public void setRows(int rows){
        this.mPageSize *= rows;
    }

    public void setItemImageWH(int wh){
        this.itemImageWH = wh;
    }

    public GridView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }
    @RequiresApi(api = 21)
    public GridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }



    /**
     * Reads bgColor, and items as a map of item maps shown in LinkedTreeMap insertion order.
     * String.valueOf turns a missing key into the text "null", and an item without link gets empty
     * url, type and label. This path never calls setRows.
     */
    public void updateView(LinkedTreeMap mData){
        gridview_layout = findViewById(R.id.gridview_layout);
        gridview_layout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(mData.get("bgColor"))));
        LinkedTreeMap itemsMap = (LinkedTreeMap) mData.get("items");
        listDatas = new ArrayList<GridViewModel.GridMode>();
        for (Object key :itemsMap.keySet()){
            LinkedTreeMap item = (LinkedTreeMap) itemsMap.get(key);
            GridViewModel.GridMode mode = new GridViewModel.GridMode();
            Linked linked = new Linked();
            LinkedTreeMap link = (LinkedTreeMap)item.get("link");
            linked.setUrl(link==null?"":String.valueOf(link.get("url")));
            linked.setType(link==null?"":String.valueOf(link.get("type")));
            linked.setLabel(link==null?"":String.valueOf(link.get("label")));
            mode.setLink(linked);
            mode.setName(String.valueOf(item.get("text")));
            mode.setImage(String.valueOf(item.get("img")));
            mode.setColor(String.valueOf(item.get("color")));
            listDatas.add(mode);
        }
        // Fewer than 5 items fit on one page. With none, mPageSize becomes 0; initView then builds
        // no pages, since 0.0 / 0 is NaN and (int) NaN is 0.
        if(listDatas.size()<5){
            mPageSize  =  listDatas.size();
        }
        initView();
    }
    /**
     * Uses items already built as GridMode objects. The height is rows × 75 dp, so 2 rows give 150
     * dp converted to pixels.
     */
    public void updateView(GridViewModel model){

        RelativeLayout v = findViewById(R.id.gridview_layout);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenTools.instance(getContext()).dip2px(model.getRows()*75));
        v.setLayoutParams(params);
        v.setBackgroundColor(model.getBgColor());
        listDatas = new ArrayList<GridViewModel.GridMode>();
        if(model.getImgs().size()<5){
            mPageSize  =  model.getImgs().size();
        }

        for (int i = 0 ; i< model.getImgs().size() ;i++){
            GridViewModel.GridMode mode = model.getImgs().get(i);
            listDatas.add(mode);
        }
        // Runs after the short-list check. With a starting size of 5, 3 items on 2 rows give 6 per
        // page, and 12 items on 2 rows give 10 per page and 2 pages.
        setRows(model.getRows());
        initView();
    }
    private void initView(){
        viewPager = findViewById(R.id.viewPager);
        points = findViewById(R.id.points);
        points.setVisibility(GONE);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Multiplying by 1.0 forces floating division so a partial last page counts: 12 items at 5
        // per page give ceil(2.4) = 3.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            android.widget.GridView gridView = (android.widget.GridView) inflater.inflate(R.layout.horizontal_grid_layout, viewPager, false);
            // Short lists get one column per item; otherwise the column count comes from the
            // inflated layout.
            if(listDatas.size()<5){
                gridView.setNumColumns(listDatas.size());
            }

            MyGridViewAdapter adapter = new MyGridViewAdapter(getContext(), listDatas, i, mPageSize);
            // Reads onItemClickListener at tap time, so a listener set after updateView still
            // receives taps.
            adapter.setOnClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick(parent,view,position,id);
                }
            });
            if(itemImageWH!=0){
                adapter.setItemIamgeWH(itemImageWH);
            }
            gridView.setAdapter(adapter);
            viewPagerList.add(gridView);
        }
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(viewPagerAdapter);

        // One dot per page, with the first marked as selected.
        this.ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(this.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.page__selected_indicator);
            } else {
                imageView.setBackgroundResource(0);
            }
            ivPoints[i] = imageView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            params.leftMargin = 0;
            params.rightMargin = 0;
            //添加ImageView到viewGruop中
            points.addView(imageView, params);
        }
        this.viewPager.addOnPageChangeListener(this);

    }

    private void setImageBackground(int page) {
        for (int i = 0; i < this.ivPoints.length; i++) {
            if (page == i) {
                this.ivPoints[i].setBackgroundResource(R.mipmap.page__selected_indicator);
            } else {
                this.ivPoints[i].setBackgroundResource(0);
            }
        }

    }

    public void onClick(View v) {
        if(clickListener!=null){
            clickListener.onClick(v);
        }
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the dots and currentPage in step with the page the ViewPager settles on.
     */
    public void onPageSelected(int position) {
        setImageBackground(position);
        this.currentPage = position;
    }
}
