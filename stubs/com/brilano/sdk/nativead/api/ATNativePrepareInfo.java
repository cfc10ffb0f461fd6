package com.brilano.sdk.nativead.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the brilano SDK's prepare info: the views of a native ad's layout that the SDK hands
 * to the network adapter, here the clickable ones.
 */
public class ATNativePrepareInfo {
    private List<View> clickViewList;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }
}
