package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the brilano SDK's image view that loads an image URL. The stand-in keeps the URL
 * and fetches nothing.
 */
public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        imageUrl = url;
    }
}
