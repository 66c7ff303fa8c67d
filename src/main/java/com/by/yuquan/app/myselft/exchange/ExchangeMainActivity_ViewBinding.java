/*
 * Binds an ExchangeMainActivity to its views: four views go into the activity's fields, and
 * right_text_layout and sm_layout get debounced listeners that call onExchanggeRecordClick and
 * smClick. right_text_layout is both stored and clickable, sm_layout is only clickable, and
 * kami_edit and balance_txt are only stored. unbind clears the fields and listeners and may run
 * only once.
 */
package com.by.yuquan.app.myselft.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExchangeMainActivity_ViewBinding implements Unbinder {
    private ExchangeMainActivity target;

    private View view2131231595;
    private View view2131231857;

    @UiThread
    public ExchangeMainActivity_ViewBinding(ExchangeMainActivity target) {
        // Searches from the window's decor view, so this constructor works only after the activity
        // has called setContentView; before that, every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeMainActivity_ViewBinding(final ExchangeMainActivity target, View source) {
        this.target = target;

        View view;
        target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
        // findRequiredView throws if the id is missing, and castView throws if the view is not a
        // LinearLayout, so the field and the listener are set only for a valid view.
        view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onExchanggeRecordClick'");
        target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
        view2131231595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExchanggeRecordClick();
            }
        });
        target.kami_edit = Utils.findRequiredViewAsType(source, R.id.kami_edit, "field 'kami_edit'", EditText.class);
        target.balance_txt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balance_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sm_layout, "method 'smClick'");
        view2131231857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.smClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeMainActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right_text = null;
        target.right_text_layout = null;
        target.kami_edit = null;
        target.balance_txt = null;

        view2131231595.setOnClickListener(null);
        view2131231595 = null;
        view2131231857.setOnClickListener(null);
        view2131231857 = null;
    }
}
