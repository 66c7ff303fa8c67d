package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

/**
 * A 60 second countdown for SMS code buttons. start calls execute once, then sends the handler
 * message 0 with arg1 = seconds left each second and message 1 at the end. It does not restart
 * while running.
 */
public class CountDownTime {
    private static final int SECONDS = 60;
    private Handler handler;
    private int left;
    private boolean running = false;

    public interface OnExecuteChangeListerner {
        void execute();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                Message message = Message.obtain(handler, 0);
                message.arg1 = left--;
                handler.sendMessage(message);
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                handler.sendEmptyMessage(1);
            }
        }
    };

    public void start(Handler handler, OnExecuteChangeListerner listener) {
        if (running || handler == null) {
            return;
        }
        running = true;
        this.handler = handler;
        left = SECONDS;
        if (listener != null) {
            listener.execute();
        }
        tick.run();
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        running = false;
    }
}
