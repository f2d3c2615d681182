package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.kekgames.stickmanwar.MainActivity;
import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

public class YdActivity extends MainActivity {

    final static int HANDLER_MSG_CALLJAVA = 1000;
    final static long LOGIN_RETRY_DELAY = 3000;
    public native String registerUnityHook();
    public native void registerCallBack(Object ydActivity);

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before the superclass sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        BusinessAd.getInstance().init(this);
        BusinessAd.getInstance().login(this, new ILoginProxyListener() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailed(int code, String msg) {
                // A failed login retries with the same listener after LOGIN_RETRY_DELAY, so a login
                // that fails at once does not flood the service and the main thread.
                handler.postDelayed(() -> BusinessAd.getInstance().login(YdActivity.this, this), LOGIN_RETRY_DELAY);
            }
        });
    }

    /**
     * Native code may call this off the main thread, so the argument is posted to the main-looper
     * handler before any UI work.
     */
    public void onJniCall(String arg) {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = arg;
        handler.sendMessage(msg);
    }

    private void callJava(String arg) {
        // OnTick is skipped in the log because it arrives repeatedly and would flood it.
        if (!arg.equals("OnTick")) {
            Log.i("ydgame","callJava: " + arg);
        }
        if (arg.equals("ShowBanner")) {
            BusinessAd.getInstance().showBanner();
        } else if (arg.equals("ShowRewarVideoAd")) {
            BusinessAd.getInstance().showReward();
        } else if (arg.equals("ShowInsert")) {
            BusinessAd.getInstance().showInsert();
        } else if (arg.equals("ShowFullScreen")) {
            BusinessAd.getInstance().showFullVideo();
        } else if (arg.equals("ShowMistakeRewardAd")) {
            BusinessAd.getInstance().showReward();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Log.i("ydgame","dispatchKeyEvent:" + keyEvent.getAction());
        // Only the back key's key-down triggers the exit prompt, so the matching key-up does not
        // open it a second time.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            BusinessAd.getInstance().exit(this, new IExitProxyListener() {
                @Override
                public void onExitSuccess() {
                    // Killing the process ends native game threads as well, not just this
                    // activity.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                @Override
                public void onExitCancel() {
                }
            });
        }
        return super.dispatchKeyEvent(keyEvent);
    }

}
