/*
 * Shows the goods from extra "obj" as a share card and sends it out. onCreate fills the title,
 * prices, coupon, earnings and recommendation, lists the images in a horizontal row, and asks
 * MySelfService.goodsShare for this user's links. That answer arrives on a pool thread and goes
 * through handler to showShareInfo on the main thread, which sets code. The check boxes show or
 * hide parts of the card, and shareText builds the text from what the card shows at that moment.
 * Sharing saves the images on a worker thread, then share builds the Intent on the main thread.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.by.yuquan.app.shopinfo.ShopPddInfoactivity.value;

/**
 * Shares the goods of extra "obj": its images and a text of the title, prices and four parts
 * (earnings, download link, tkl or coupon link, recommendation) that the boxes switch on and off.
 */
public class ShareActivity_2 extends BaseActivity {
    /** Share targets: package, activity (null: the package's own choice), app name. */
    private static final String[] WEIXIN = {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信"};
    /**
     * Uses the same package and app name as WEIXIN; only the activity differs, so the install
     * check and its toast treat both alike.
     */
    private static final String[] PYQ = {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信"};
    /**
     * No activity is set, so share leaves the component unset and setPackage alone limits which
     * app takes the intent.
     */
    private static final String[] QQ = {"com.tencent.mobileqq", null, "QQ"};
    private static final String[] QZONE = {"com.qzone", null, "QQ空间"};

    RecyclerView listView;
    TextView title, tv_before_price, tv_after_price, tishi, coupon_money_txt, zaisheng_left_txt, zaisheng_txt, downloadpath_left_txt,
            downloadpath_txt, lingquan_txt, tuijian_txt, selectImg_txt;
    RelativeLayout top_coupon_money_layout;
    Button cope_tkl;
    LinearLayout show_path_box_layout, zaisheng_layout, downloadpath_layout, tishi_layout, tuijian_layout, quanxuan_layout,
            tkl_checkbox_layout, show_tjwa_box_layout;
    CheckBox quanxuan_box;
    ScrollView scrollview_layout;

    /**
     * Read from the Serializable extra. The map and its ArrayList of images cross the Intent
     * because HashMap and ArrayList are Serializable.
     */
    protected HashMap goods;
    /** The tkl, or for goods without one the coupon link; empty until the server made it. */
    private String code = "";
    /**
     * The goods' "images" list. Both the adapter and saveImages read it, so it must be set before
     * setAdapter.
     */
    private List<String> images;
    /**
     * Created on the main thread in onCreate, so its callback runs there; service callbacks only
     * post to it. A message with what 0 carries the share data map; any other what carries a text
     * to toast.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("分享商品");
        goods = (HashMap) getIntent().getSerializableExtra("obj");
        images = (List<String>) goods.get("images");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    showShareInfo((HashMap) msg.obj);
                } else {
                    ToastUtils.showCenter(ShareActivity_2.this, String.valueOf(msg.obj));
                }
                return false;
            }
        });
        title.setText(value(goods, "title"));
        tv_before_price.setText("【原价】¥" + value(goods, "price"));
        tv_after_price.setText("【券后价】¥" + value(goods, "final_price"));
        coupon_money_txt.setText(value(goods, "coupon_money") + "元券");
        // The coupon row shows only when coupon_money parses above zero; for example, "5" shows
        // it, while "0" or a missing value hides it.
        top_coupon_money_layout.setVisibility(ShopPddInfoactivity.hasCoupon(goods) ? View.VISIBLE : View.GONE);
        zaisheng_txt.setText("¥" + value(goods, "commission"));
        tuijian_txt.setText("【推荐理由】" + value(goods, "description"));
        selectImg_txt.setText("已选" + images.size() + "张图片");
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new ImageAdapter());
        // Asked once, on create. Until the answer arrives, code stays empty, so cope_tkl shows the
        // waiting toast and shareText has no link yet.
        MySelfService.getInstance(this).goodsShare(value(goods, "id"), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // BaseService turns a numeric 0 into Long 0, which String.valueOf makes "0"; a
                // string "0" matches too.
                if ("0".equals(String.valueOf(map.get("code")))) {
                    handler.sendMessage(handler.obtainMessage(0, map.get("data")));
                } else {
                    handler.sendMessage(handler.obtainMessage(1, map.get("msg")));
                }
            }

            @Override
            public void fail(HashMap map) {
                // The fail map's message is ignored in favour of a fixed network notice.
                handler.sendMessage(handler.obtainMessage(1, "网络异常，请稍后重试"));
            }
        }, this));
    }

    /** Fills the parts the server made for this user: download link and tkl (or coupon link). */
    protected void showShareInfo(HashMap data) {
        downloadpath_txt.setText(value(data, "download_url"));
        // Without a tkl, the coupon link takes its place: code becomes "url", the label switches,
        // and the hint line is the link itself. With a tkl, the hint wraps it in the copy
        // instruction. If both are missing, code stays empty and cope_tkl keeps asking the user to
        // wait.
        String tkl = value(data, "tkl");
        code = tkl.isEmpty() ? value(data, "url") : tkl;
        lingquan_txt.setText(tkl.isEmpty() ? "【领券链接】" : "【淘口令】");
        tishi.setText(tkl.isEmpty() ? code : "复制这条信息" + tkl + "，打开【手机淘宝】即可领券下单");
    }

    /** The share text: what the page shows of the title, prices and the parts switched on. */
    String shareText() {
        // Reads the TextViews, not the goods map, so the text matches the screen, including the
        // prefixes set in onCreate and showShareInfo.
        StringBuilder text = new StringBuilder().append(title.getText()).append('\n').append(tv_before_price.getText()).append('\n')
                .append(tv_after_price.getText());
        TextView[][] parts = {{zaisheng_left_txt, zaisheng_txt}, {downloadpath_left_txt, downloadpath_txt}, {lingquan_txt, tishi}, {tuijian_txt}};
        for (TextView[] part : parts) {
            // A part counts only when the parent of its first view is VISIBLE, so it follows the
            // boxes only if that parent is the layout onCheckBoxCheckedChanged toggles. Both GONE
            // and INVISIBLE parts are left out. With all four parts on, the text is the title, the
            // two prices and four more lines.
            if (((View) part[0].getParent()).getVisibility() != View.VISIBLE) continue;
            text.append('\n');
            for (TextView view : part) text.append(view.getText());
        }
        return text.toString();
    }

    public void onCheckBoxCheckedChanged(CompoundButton button, boolean checked) {
        View part;
        switch (button.getId()) {
            case R.id.show_shouyi_box:
                part = zaisheng_layout;
                break;
            case R.id.show_path_box:
                part = downloadpath_layout;
                break;
            case R.id.show_tkl_box:
                part = tishi_layout;
                break;
            // Any box id other than the three above switches the recommendation part.
            default:
                part = tuijian_layout;
                break;
        }
        part.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void cope_tkl() {
        if (code.isEmpty()) {
            ToastUtils.showCenter(this, "口令生成中，请稍候");
        } else {
            copy(code, "口令已复制");
        }
    }

    public void onFuzhiClick() {
        copy(shareText(), "文案已复制");
    }

    private void copy(String text, String toast) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showCenter(this, toast);
    }

    /** Hands the text and the saved images to an app, or just saves the images (and copies the text). */
    public void shareLayoutClick(View view) {
        // target stays null for the copy-text layout and for any other id. Those clicks still save
        // the images, and share then only reports how many were saved.
        String[] target = null;
        switch (view.getId()) {
            case R.id.weinxin_layout:
                target = WEIXIN;
                break;
            case R.id.pyq_layout:
                target = PYQ;
                break;
            case R.id.qq_layout:
                target = QQ;
                break;
            case R.id.qqkongjian_layout:
                target = QZONE;
                break;
            case R.id.down_copy_wenan_layout:
                // The text is copied here at once; the images follow on the worker thread.
                copy(shareText(), "文案已复制");
                break;
            default:
                break;
        }
        // Only app targets are checked, and a missing app stops the click before any image is
        // saved.
        if (target != null && !Tools.isAppAvilible(this, target[0])) {
            ToastUtils.showCenter(this, "请先安装" + target[2]);
            return;
        }
        final String[] to = target;
        // saveImages blocks on each download, so it runs off the main thread. handler.post brings
        // the result back, so share starts the activity and shows toasts on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = saveImages();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        share(to, uris);
                    }
                });
            }
        }).start();
    }

    /** Saves the goods images to the gallery; an image that can't be had is left out. */
    private ArrayList<Uri> saveImages() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String image : images) {
            try {
                // submit().get() waits until the bitmap is loaded, and the application context
                // keeps the load from following the activity's lifecycle. A failed download
                // throws, and the empty catch skips that image.
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(image).submit().get();
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, value(goods, "title"), null);
                // insertImage returns null when saving fails, which also skips the image. For
                // example, three images with one failure give two uris.
                if (uri != null) uris.add(Uri.parse(uri));
            } catch (Exception e) {
            }
        }
        return uris;
    }

    private void share(String[] target, ArrayList<Uri> uris) {
        if (target == null) {
            // This is the save-only path: no uris gives the save-failed toast, otherwise the toast
            // shows the count.
            ToastUtils.showCenter(this, uris.isEmpty() ? "图片保存失败" : uris.size() + "张图片已保存到相册");
            return;
        }
        // Two or more images need ACTION_SEND_MULTIPLE with a list in EXTRA_STREAM. One image or
        // none uses ACTION_SEND, carrying a single Uri or just the text.
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND).setPackage(target[0]);
        // setClassName picks the exact activity inside the package; QQ and QZONE skip it.
        if (target[1] != null) intent.setClassName(target[0], target[1]);
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        if (uris.isEmpty()) {
            intent.setType("text/plain");
        } else {
            // Apps that take the images drop the text, so it goes to the clipboard to be pasted.
            copy(shareText(), "文案已复制，分享时粘贴即可");
            intent.setType("image/*");
            if (uris.size() == 1) intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a fixed 100 dp square, converted to pixels, with the image cropped to
            // fill it.
            int size = ScreenTools.instance(ShareActivity_2.this).dip2px(100);
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The default image shows while loading and stays if the load fails.
            Glide.with(ShareActivity_2.this).load(images.get(position)).placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
