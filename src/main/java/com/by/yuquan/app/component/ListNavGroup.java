/*
 * Builds a vertical menu of tappable rows from a Gson-parsed map. Each entry of items becomes a 44
 * dp row with a Glide-loaded icon, a coloured label and a right-hand arrow, and rows are separated
 * by 1 dp grey dividers. Tapping a row opens its own link through ActivityManager. Rows are
 * created in code and appended to the group view that the constructor finds after inflating, so
 * updataView must run after construction.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

public class ListNavGroup extends LinearLayout {

    private Context mContext;
    private LinearLayout group;

    /**
     * group is found right after inflation because updataView adds every row and divider to it.
     */
    public ListNavGroup(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.listnavgroup_layout, this);
        group = findViewById(R.id.group);
    }

    /**
     * Every string is taken with String.valueOf and stripped of double quotes, so a missing key
     * yields the text "null". A null items map adds nothing.
     */
    public void  updataView(LinkedTreeMap mData){
       String bgColor = String.valueOf(mData.get("bgColor")).replaceAll("\"","");
        LinkedTreeMap itemsMap = (LinkedTreeMap) mData.get("items");
        int i = 0 ;
        if(itemsMap!=null){
            for (Object key :itemsMap.keySet()){
                LinkedTreeMap item =  (LinkedTreeMap) itemsMap.get(key);
                String img = String.valueOf(item.get("img")).replaceAll("\"","");
                String text = String.valueOf(item.get("text")).replaceAll("\"","");
                String color = String.valueOf(item.get("color")).replaceAll("\"","");
                // With a link map, label, url and type are copied into linked. Without one, linked
                // keeps whatever its constructor sets.
                LinkedTreeMap linkMap = (LinkedTreeMap)item.get("link");
                Linked linked =new Linked();
                if(linkMap!=null){
                    String itype = String.valueOf(linkMap.get("type")).replaceAll("\"","");
                    String iurl =  String.valueOf(linkMap.get("url")).replaceAll("\"","");
                    String label = String.valueOf(linkMap.get("label")).replaceAll("\"","");
                    linked.setLabel(label);
                    linked.setUrl(iurl);
                    linked.setType(itype);
                }

                final RelativeLayout item_layout = new RelativeLayout(mContext);
                // Layout: each row is fixed at 44 dp. The 20×20 dp icon sits 14 dp from the left
                // and the label starts at 42 dp, leaving an 8 dp gap.
                item_layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,ScreenTools.instance(mContext).dip2px(44)));
                ImageView item_icon = new ImageView(mContext);
                RelativeLayout.LayoutParams iparams = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(20),ScreenTools.instance(mContext).dip2px(20));
                iparams.setMargins(ScreenTools.instance(mContext).dip2px(14),0,0,0);
                iparams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                item_icon.setLayoutParams(iparams);
                // Shows the default image while loading and the failure image if the load fails.
                Glide.with(mContext).load(img)
                        .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(getContext(),R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(getContext(),R.mipmap.default_img))
                        .into(item_icon);
                item_layout.addView(item_icon);

                TextView item_label = new TextView(mContext);
                item_label.setTextColor(ColorUtil.formtColor(color));
                item_label.setText(text);
                item_label.setTextSize(14);

                RelativeLayout.LayoutParams aparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                aparams.setMargins(ScreenTools.instance(mContext).dip2px(42),0,0,0);
                aparams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                item_label.setLayoutParams(aparams);
                item_layout.addView(item_label);

                ImageView item_arror = new ImageView(mContext);
                // The arrow is 6×9 dp, pinned to the right edge with a 13 dp margin and centred
                // vertically.
                RelativeLayout.LayoutParams mparams = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(6),ScreenTools.instance(mContext).dip2px(9));
                mparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                mparams.setMargins(0,0,ScreenTools.instance(mContext).dip2px(13),0);
                mparams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                item_arror.setLayoutParams(mparams);
                item_arror.setBackgroundResource(R.mipmap.next_icon);
                item_layout.addView(item_arror);
                // Each listener captures its own linked, so a row opens the link read for that
                // entry, not the last one.
                item_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().startActivity(mContext, linked);
                    }
                });
                group.addView(item_layout);
                // Compares before incrementing, so only rows before the last get a divider. With 3
                // items, i is 0 and 1 for the first two (both < 2) and 2 for the last, which
                // fails.
                if(i ++ < itemsMap.keySet().size()-1){  //最後一個ITEM不加分割線
                    LinearLayout divider = new LinearLayout(mContext);
                    LayoutParams dparams = new LayoutParams(LayoutParams.MATCH_PARENT,ScreenTools.instance(mContext).dip2px(1));
                    // The divider is inset 14 dp on both sides, matching the icon's left margin.
                    dparams.setMargins(ScreenTools.instance(mContext).dip2px(14),0,ScreenTools.instance(mContext).dip2px(14),0);
                    divider.setLayoutParams(dparams);
                    divider.setBackgroundColor(ColorUtil.formtColor("#EEEEEE"));
                    group.addView(divider);
                }

            }

        }
    }


}
