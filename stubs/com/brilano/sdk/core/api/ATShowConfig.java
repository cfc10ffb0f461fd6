package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's show options: the show scene.
 */
public class ATShowConfig {
    private final String showScene;

    public ATShowConfig(String showScene) {
        this.showScene = showScene;
    }

    public String getShowScene() {
        return showScene;
    }
}
