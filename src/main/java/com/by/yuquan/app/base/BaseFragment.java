package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the app's fragments: mView is the inflated page, setTitleName titles the hosting screen.
 */
public class BaseFragment extends Fragment {
    protected View mView;
    protected Unbinder unbinder;

    public void setTitleName(String name) {
        if (getActivity() != null) getActivity().setTitle(name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
