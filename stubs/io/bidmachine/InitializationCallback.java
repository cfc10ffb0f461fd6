package io.bidmachine;

/**
 * Stand-in for the io.bidmachine library's init callback.
 */
public interface InitializationCallback {
    void onInitialized();
}
