/*
 * Drives Robolectric's paused main looper by hand, so handler delays and
 * SystemClock.elapsedRealtime move only when advance is called. Each test records what reaches a
 * handler or listener and checks it against the helper's rules.
 */
package com.by.yuquan.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The rules the screens rest on: countdown messages, tap guard, colours, lifeful callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    /**
     * idleFor moves the clock forward and runs every task that falls due; advance(0) runs only
     * what is already queued.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countDownExecutesOnceThenTicksEachSecondAndEnds() {
        List<int[]> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(new int[]{m.what, m.arg1}) || true);
        int[] executed = {0};
        CountDownTime countDown = new CountDownTime();
        countDown.start(handler, () -> executed[0]++);
        // start ran the first tick inline, queuing message 0 with arg1 60 and posting the next
        // tick 1000 ms later.
        advance(0);
        assertEquals(1, executed[0]);
        assertEquals(1, got.size());
        assertEquals(0, got.get(0)[0]);
        assertEquals(60, got.get(0)[1]);

        advance(1000);
        assertEquals(59, got.get(1)[1]);
        // A second start while running returns at once, so neither execute nor another tick chain
        // happens.
        countDown.start(handler, () -> executed[0]++);
        advance(0);
        assertEquals("no restart while running", 1, executed[0]);
        assertEquals(2, got.size());

        // At 59 s the last tick sends arg1 1 (index i carries 60 - i). At 60 s left is 0, so
        // message 1 arrives, 61 in all, and nothing is posted after it.
        advance(59000);
        assertEquals(61, got.size());
        assertEquals(0, got.get(59)[0]);
        assertEquals(1, got.get(59)[1]);
        assertEquals(1, got.get(60)[0]);
        advance(5000);
        assertEquals(61, got.size());

        // The end cleared running, so start works again; stop then removes the pending tick.
        countDown.start(handler, () -> executed[0]++);
        advance(3000);
        assertEquals("restarts after the end", 2, executed[0]);
        countDown.stop();
        int size = got.size();
        advance(70000);
        assertEquals("stop ends the ticks", size, got.size());
    }

    @Test
    public void clickUtilsAllowsATapButNotARepeatWithinASecond() {
        // lastClickTime is static and may hold a time from another test, so the clock first moves
        // far past it.
        advance(600000);
        assertTrue(ClickUtils.isFastClick());
        advance(300);
        assertFalse(ClickUtils.isFastClick());
        advance(600);
        // At 900 ms the tap is still refused: refused taps do not move lastClickTime, so the
        // window counts from the allowed tap, and 1100 ms passes at the next step.
        assertFalse(ClickUtils.isFastClick());
        advance(200);
        assertTrue(ClickUtils.isFastClick());
    }

    @Test
    public void colorUtilGivesTheDefaultForBadText() {
        assertEquals(Color.parseColor("#FFFF5847"), ColorUtil.formtColor("#FFFF5847"));
        // "null", "" and "#12" make Color.parseColor throw, and null fails at trim; the catch
        // turns each into the default.
        int fallback = ColorUtil.formtColor("null");
        assertEquals(Color.parseColor("#333333"), fallback);
        assertEquals(fallback, ColorUtil.formtColor(""));
        assertEquals(fallback, ColorUtil.formtColor(null));
        assertEquals(fallback, ColorUtil.formtColor("#12"));
    }

    @Test
    public void lifefulListenerDropsTheCallbackOnceItsOwnerIsGone() {
        List<String> got = new ArrayList<>();
        OnLoadListener<HashMap> inner = new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                got.add("success");
            }

            @Override
            public void fail(HashMap data) {
                got.add("fail");
            }
        };
        Intent intent = new Intent().putExtra(FragmentHostActivity.FRAGMENT, Fragment.class.getName());
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        FragmentHostActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        OnLoadLifefulListener<HashMap> byActivity = new OnLoadLifefulListener<>(inner, activity);
        OnLoadLifefulListener<HashMap> byFragment = new OnLoadLifefulListener<>(inner, fragment);
        byActivity.success(new HashMap());
        byFragment.fail(new HashMap());
        assertEquals("[success, fail]", got.toString());

        // commitNow removes the fragment at once, so isAdded is false before the next callback,
        // while the activity's callback still passes.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        byFragment.success(new HashMap());
        byActivity.fail(new HashMap());
        assertEquals("[success, fail, fail]", got.toString());

        // finish alone sets isFinishing, so the success is dropped before destroy; after destroy
        // isDestroyed holds too.
        activity.finish();
        byActivity.success(new HashMap());
        controller.pause().stop().destroy();
        byActivity.fail(new HashMap());
        assertEquals("[success, fail, fail]", got.toString());
    }
}
