package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the com.vungle.ads library's native media view, a plain container here.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
