/*
 * Runs a paged goods search through MySelfService and shows the results in a RecyclerView, asking
 * for the next page when the user scrolls to the end of the list. The service callback sends its
 * outcome to a Handler built in onViewCreated. That handler calls loaded() and then either merges
 * the page into goodsList or shows the error. Subclasses override layoutId, platform and loaded to
 * change the screen, the platform searched and what happens when a search ends. search needs
 * onViewCreated to have run first, because load posts to the handler built there. openGoods is
 * static and needs only a Context and the goods map.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's goods for the keyword it is handed (argument "keyword", or "keyword" of the "obj"
 * map a link brings), ten a page, more as the list reaches its end. A tapped goods opens its detail.
 */
public class SearchResultFragment extends BaseFragment {
    /**
     * Row labels are looked up by the goods' numeric "platform" value; for example "2" shows 京东.
     * Index 0 has an empty label.
     */
    static final String[] PLATFORMS = {"", "淘宝", "京东", "拼多多", "天猫"};
    /**
     * A page with fewer than this many items is taken as the last one; for example, 7 results set
     * more to false and stop further loading.
     */
    private static final int PAGE_SIZE = 10;

    RecyclerView search_result_listview;
    LinearLayout youlove_layout, search_result_chenged_layout, paixu_layout_2, search_result_zh_layout, search_result_yjbl_layout,
            search_result_qhj_layout, search_result_xl_layout, search_result_shaixuan_layout, quanwang_search_layout, nomessage_layout;
    TextView search_result_zh_text, search_result_yjbl_txt, search_result_qhj_txt, search_result_xl_txt, search_result_shaixuan_txt,
            quanwang_search_txt, nomessage_txt;
    ImageView search_result_zh_img, search_result_chenged_img, yongjin_1, yongjin_2, youhuiquan_1, youhuiquan_2, xiaoliang_1,
            xiaoliang_2, nomessage_logo;
    RelativeLayout shaixuan_layout_outside, rl_check_layout;
    CheckBox isshow_coupon_outside;
    FloatingActionButton floatingactionbutton;

    /**
     * The adapter reads this list directly. It changes only in showGoods, which runs from the
     * handler.
     */
    private final ArrayList<HashMap> goodsList = new ArrayList<>();
    private final GoodsAdapter adapter = new GoodsAdapter();
    private Handler handler;
    private String keyword;
    /**
     * page is the last page actually shown, loading is true while a request is in flight, and more
     * says whether another page may exist.
     */
    private int page;
    private boolean loading;
    private boolean more;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from layoutId, so a subclass's layout must keep the view ids this class
        // uses.
        mView = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    protected int layoutId() {
        return R.layout.searchresultfragment_layout;
    }

    /** The platform searched: 0 all. */
    protected int platform() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is built without a Looper, so it runs on the thread that calls onViewCreated
        // (the main thread). A message with what 0 carries the page in arg1 and the list in obj;
        // any other message carries a text to show.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // loaded runs before either branch, so loading is cleared on success and on error
                // alike, and scrolling can start the next page again.
                loaded();
                if (msg.what == 0) {
                    showGoods(msg.arg1, (ArrayList<HashMap>) msg.obj);
                } else {
                    ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                }
                return false;
            }
        });
        search_result_listview.setLayoutManager(new LinearLayoutManager(getContext()));
        search_result_listview.setAdapter(adapter);
        search_result_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads only when all of these hold: the scroll is downward, more
                // pages may exist, no request is running, and the list can't scroll further down.
                // The loading check keeps repeated scroll events from asking for the same page
                // twice.
                if (dy > 0 && more && !loading && !recyclerView.canScrollVertically(1)) load(page + 1);
            }
        });
        // An explicit "keyword" argument wins; otherwise the "keyword" entry of the "obj" map is
        // used. For example, arguments holding only obj {keyword: "鞋"} search "鞋". With neither,
        // nothing is searched until a caller does it.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        HashMap obj = (HashMap) args.getSerializable("obj");
        String word = args.getString("keyword", obj == null ? null : (String) obj.get("keyword"));
        if (word != null) search(word);
    }

    /** Searches from the first page; an empty keyword is refused. */
    protected void search(String keyword) {
        // TextUtils.isEmpty refuses both null and "". loaded() still runs so that subclasses can
        // reset their state, such as the refresh spinner.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showCenter(getContext(), "请输入要搜索的商品");
            loaded();
            return;
        }
        // The keyword is kept so that later pages, asked for on scroll, repeat the same search.
        this.keyword = keyword;
        load(1);
    }

    private void load(final int page) {
        // The flag is set before the request, so the scroll listener can't start a second request
        // while this one is running.
        loading = true;
        MySelfService.getInstance(getContext()).searchGoods(keyword, platform(), page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The code is compared in its string form, so the check doesn't depend on how the
                // reply represents it.
                if ("0".equals(String.valueOf(map.get("code")))) {
                    // The requested page goes in arg1 so showGoods knows whether to replace the
                    // list or add to it. Sending the message through the handler keeps all list
                    // and view changes on the handler's thread.
                    handler.sendMessage(handler.obtainMessage(0, page, 0, map.get("data")));
                } else {
                    handler.sendMessage(handler.obtainMessage(1, map.get("msg")));
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, "网络异常，请稍后重试"));
            }
        }, this));
    }

    /** Called when a search ends, whatever its outcome. */
    protected void loaded() {
        loading = false;
    }

    private void showGoods(int page, ArrayList<HashMap> list) {
        // Page 1 replaces the list, and later pages add to it. For example, 10 items on page 1 and
        // then 4 on page 2 give 14 items, with more false.
        if (page == 1) goodsList.clear();
        goodsList.addAll(list);
        // page changes only when a page arrives, so a failed page 3 is asked for again as page 3
        // on the next scroll to the end.
        this.page = page;
        more = list.size() >= PAGE_SIZE;
        adapter.notifyDataSetChanged();
        // The empty-state view and the list swap visibility, so exactly one of them shows.
        nomessage_layout.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        search_result_listview.setVisibility(goodsList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void gotoTop_btn() {
        search_result_listview.scrollToPosition(0);
    }

    /** Opens a goods' detail: pdd and jd goods their screens, others their page; the goods goes in as "obj". */
    public static void openGoods(Context context, HashMap goods) {
        // The platform is compared as a string: "3" opens the pdd screen and "2" the jd screen.
        // Any other value, such as "1" or "4", opens the goods' item_url in a web view titled with
        // its title.
        String platform = String.valueOf(goods.get("platform"));
        Intent intent;
        if ("3".equals(platform)) {
            intent = new Intent(context, ShopPddInfoactivity.class);
        } else if ("2".equals(platform)) {
            intent = new Intent(context, ShopJingDongInfoactivity.class);
        } else {
            intent = AutoWebViewActivity1.intent(context, String.valueOf(goods.get("item_url")), String.valueOf(goods.get("title")));
        }
        // The whole goods map goes along as "obj" on every branch.
        intent.putExtra("obj", goods);
        context.startActivity(intent);
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the row's views are
            // looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_item_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final HashMap goods = goodsList.get(position);
            View item = holder.itemView;
            // default_img shows while the image loads and also if it fails.
            Glide.with(item).load(String.valueOf(goods.get("image"))).placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
                    .into((ImageView) item.findViewById(R.id.goods_item_img));
            ((TextView) item.findViewById(R.id.goods_item_title)).setText(String.valueOf(goods.get("title")));
            ((TextView) item.findViewById(R.id.goods_item_platform)).setText(PLATFORMS[Integer.parseInt(String.valueOf(goods.get("platform")))]);
            ((TextView) item.findViewById(R.id.goods_item_price)).setText("券后¥" + goods.get("final_price"));
            TextView oldPrice = item.findViewById(R.id.goods_item_old_price);
            oldPrice.setText("¥" + goods.get("price"));
            // setFlags replaces the paint's flags with strike-through and anti-aliasing, so the
            // original price shows crossed out.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The listener captures this bind's goods, so a recycled row opens the goods it
            // currently shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGoods(v.getContext(), goods);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }
    }
}
