/*
 * Shows one filtered, paged list of orders, chosen by the kind and status arguments plus a
 * keyword, a platform type and a time filter. initData requests one page through MySelfService
 * and, back on the Handler's thread, either replaces or extends orderList. The SimpleAdapter shows
 * orderList directly, after each order map gains its display keys. The scroll listener asks for
 * page + 1 when the bottom is reached, as long as fewer than total orders are loaded and no
 * request is running. Filters set before the view exists are stored and used by the first load in
 * onViewCreated.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @function 订单列表 kind 1 我的订单 2 团队订单; status "all" 全部 "0" 已付款 "1" 已结算 "2" 已失效
 */
public class OrderListFragment extends BaseFragment {
    /**
     * Indexed by the order's numeric status, so status 1 shows "已结算". Only 0 to 2 have names.
     */
    private static final String[] STATUS_NAMES = {"已付款", "已结算", "已失效"};
    /**
     * Indexed by the order's platform number 1 to 3; index 0 is blank.
     */
    private static final String[] PLATFORM_NAMES = {"", "淘宝", "京东", "拼多多"};

    private int kind;
    private String status = "all";
    /**
     * The last page loaded successfully. It only advances in the success callback, so a failed
     * page is requested again on the next scroll to the bottom.
     */
    private int page = 1;
    private String keyword = "";
    private int orderType = 0; //0.全部 1.淘宝 2.京东 3.拼多多
    private String time = "";
    /**
     * The server's total order count for the current filters; scroll loading stops once orderList
     * holds that many.
     */
    private int total;
    /**
     * Set while a request is in flight, so repeated onScroll calls near the bottom do not send the
     * same page twice.
     */
    private boolean loading;

    private ListView order_listview;
    private TextView order_empty;
    private ArrayList<HashMap<String, Object>> orderList = new ArrayList<>();
    private SimpleAdapter adapter;
    private Handler handler = new Handler();

    public OrderListFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderListFragment(int kind, String status) {
        // Kept in the arguments, which onCreateView reads, so a restore's no-argument constructor
        // gets them too.
        Bundle arguments = new Bundle();
        arguments.putInt("kind", kind);
        arguments.putString("status", status);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, kind stays 0 and status stays "all".
        if (getArguments() != null) {
            kind = getArguments().getInt("kind");
            status = getArguments().getString("status");
        }
        mView = inflater.inflate(R.layout.orderlist_fragment_layout, null);
        order_listview = mView.findViewById(R.id.order_listview);
        order_empty = mView.findViewById(R.id.order_empty);
        adapter = new SimpleAdapter(getContext(), orderList, R.layout.orderlist_item_layout,
                new String[]{"title", "price_text", "commission_text", "status_text", "platform_text", "create_time"},
                new int[]{R.id.order_title, R.id.order_price, R.id.order_commission, R.id.order_status, R.id.order_platform, R.id.order_time});
        order_listview.setAdapter(adapter);
        order_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部加载下一页
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && orderList.size() < total) {
                    initData(page + 1, keyword, orderType, false);
                }
            }
        });
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(1, keyword, orderType, true);
    }

    /**
     * @function 根据时间筛选 time 如 2026-12-1
     */
    public void searchFromTime(String time) {
        this.time = time;
        initData(1, keyword, orderType, true);
    }

    /**
     * Loads one page of orders; refresh replaces the list, otherwise the page is appended. Before
     * the view exists only the filters are kept, and the page loads once it is created.
     */
    public void initData(final int page, String keyword, int orderType, final boolean refresh) {
        this.keyword = keyword;
        this.orderType = orderType;
        // Returning here keeps the filters, and onViewCreated later loads page 1 with the stored
        // keyword and orderType. The time filter is read from its field rather than passed in.
        if (mView == null || getContext() == null) return;
        loading = true;
        MySelfService.getInstance(getContext()).getOrderList(kind, status, orderType, page, keyword, time, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // Posted to the Handler created along with the fragment, so the list and adapter
                // are changed on that Handler's thread rather than the callback's.
                handler.post(() -> {
                    loading = false;
                    if (!"0".equals(String.valueOf(map.get("code")))) {
                        Toast.makeText(getContext(), String.valueOf(map.get("msg")), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    HashMap data = (HashMap) map.get("data");
                    // The list is cleared only after a successful reply, so a failed refresh keeps
                    // the old rows on screen.
                    if (refresh) orderList.clear();
                    for (Object item : (ArrayList) data.get("list")) orderList.add(showOrder((HashMap<String, Object>) item));
                    OrderListFragment.this.page = page;
                    // For example, with total 45 and 40 orders loaded, one more page is requested;
                    // once 45 are loaded the scroll listener stops asking.
                    total = Integer.parseInt(String.valueOf(data.get("total")));
                    showList();
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(() -> {
                    loading = false;
                    Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                });
            }
        }, this));
    }

    /**
     * Adds the display keys to the server's own order map; for example, price 9.9 becomes "¥9.9".
     */
    private HashMap<String, Object> showOrder(HashMap<String, Object> order) {
        order.put("price_text", "¥" + order.get("price"));
        order.put("commission_text", "预估佣金 ¥" + order.get("commission"));
        order.put("status_text", STATUS_NAMES[Integer.parseInt(String.valueOf(order.get("status")))]);
        order.put("platform_text", PLATFORM_NAMES[Integer.parseInt(String.valueOf(order.get("platform")))]);
        return order;
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        order_empty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
        order_listview.setVisibility(orderList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
