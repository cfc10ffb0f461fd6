package com.brilano.sdk.mediation.adapters.ironsource;

/**
 * The demand-only events of one IronSource instance, as IronsourceInitManager routes them to the
 * adapter that loaded or shows it.
 */
interface IronsourceEventListener {
    void notifyLoaded();

    void notifyLoadFail(String errCode, String errMsg);

    void notifyPlayStart();

    void notifyPlayEnd();

    void notifyPlayFail(String errCode, String errMsg);

    void notifyReward();

    void notifyClose();

    void notifyClick();
}
