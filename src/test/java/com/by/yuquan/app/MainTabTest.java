package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.myselft.MyselftFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app at its launcher and switches its tabs. It is also the README's start command:
 * with -Dapp.url it runs against a stand-in started by hand and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    @Test
    public void startsOnTheMeTabAndSwitchesTabs() throws Exception {
        StubSupport.pointAt(System.getProperty("app.url"));
        ActivityController<MainTabAcitivity> controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        MainTabAcitivity activity = controller.get();
        MyselftFragment me = (MyselftFragment) shown(activity);
        // The me page's components come from the stand-in's page config.
        StubSupport.waitFor(() -> me.group.getChildCount() > 0);
        StringBuilder texts = new StringBuilder();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("The screen shows:\n" + texts);

        activity.findViewById(R.id.tab_order).performClick();
        assertTrue(shown(activity) instanceof MyOrderMainFragment);
        assertTrue(activity.findViewById(R.id.tab_order).isSelected());
        activity.findViewById(R.id.tab_me).performClick();
        assertTrue(shown(activity) instanceof MyselftFragment);
        // Recreated, it takes its two tabs back rather than adding two more.
        int tabs = 0;
        for (Fragment f : controller.recreate().get().getSupportFragmentManager().getFragments()) if (f.getId() == R.id.main_tab_content) tabs++;
        assertEquals(2, tabs);
    }

    private static Fragment shown(MainTabAcitivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    private static void visibleTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
