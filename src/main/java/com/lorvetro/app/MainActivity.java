/*
 * Starts the bridge activity with the AdminOnly plugin and a layout listener.
 */
package com.lorvetro.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both registrations must come before super.onCreate, which builds the bridge.
        registerPlugin(AdminOnlyPlugin.class);
        bridgeBuilder.addWebViewListener(new LayoutFixesListener(this));
        super.onCreate(savedInstanceState);
    }
}
