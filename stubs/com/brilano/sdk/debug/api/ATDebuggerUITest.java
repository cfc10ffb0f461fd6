package com.brilano.sdk.debug.api;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the brilano SDK's debugger UI: a toast naming the app stands for its screen.
 */
public class ATDebuggerUITest {
    public static void showDebuggerUI(Context context) {
        showDebuggerUI(context, context.getPackageName());
    }

    public static void showDebuggerUI(Context context, String appName) {
        Toast.makeText(context, "Debugger: " + appName, Toast.LENGTH_SHORT).show();
    }
}
