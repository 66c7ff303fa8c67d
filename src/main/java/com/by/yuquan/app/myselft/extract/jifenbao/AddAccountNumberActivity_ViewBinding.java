/*
 * Binds an AddAccountNumberActivity to its views: four views go into the activity's fields, and
 * getYzmBtn and submit get debounced listeners that call getYzmClick and onSubmitClick. getYzmBtn
 * is both a field and a click target, because the activity also rewrites its text while the
 * countdown runs. unbind nulls the fields, removes both listeners and throws if it is called
 * again.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AddAccountNumberActivity_ViewBinding implements Unbinder {
    private AddAccountNumberActivity target;

    private View view2131231045;
    private View view2131231880;

    @UiThread
    public AddAccountNumberActivity_ViewBinding(AddAccountNumberActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAccountNumberActivity_ViewBinding(final AddAccountNumberActivity target, View source) {
        this.target = target;

        View view;
        // Wrapping the call in DebouncingOnClickListener drops a repeat tap that arrives before
        // clicks are enabled again, so a quick double tap calls getYzmClick once.
        view = Utils.findRequiredView(source, R.id.getYzmBtn, "field 'getYzmBtn' and method 'getYzmClick'");
        target.getYzmBtn = Utils.castView(view, R.id.getYzmBtn, "field 'getYzmBtn'", TextView.class);
        view2131231045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getYzmClick();
            }
        });
        target.zfb_username = Utils.findRequiredViewAsType(source, R.id.zfb_username, "field 'zfb_username'", EditText.class);
        target.zfb_number = Utils.findRequiredViewAsType(source, R.id.zfb_number, "field 'zfb_number'", EditText.class);
        target.userYZM = Utils.findRequiredViewAsType(source, R.id.userYZM, "field 'userYZM'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
        view2131231880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAccountNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getYzmBtn = null;
        target.zfb_username = null;
        target.zfb_number = null;
        target.userYZM = null;

        // Each kept view has its listener removed, so it no longer refers to the activity through
        // that listener.
        view2131231045.setOnClickListener(null);
        view2131231045 = null;
        view2131231880.setOnClickListener(null);
        view2131231880 = null;
    }
}
