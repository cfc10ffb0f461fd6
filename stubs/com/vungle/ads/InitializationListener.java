package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's init listener.
 */
public interface InitializationListener {
    void onSuccess();

    void onError(VungleError error);
}
