// Stand-in for the vivo ad service's native video view: a plain view that plays nothing and
// reports the start to its listener.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View {
    private MediaListener mediaListener;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        StandIn.MAIN.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
