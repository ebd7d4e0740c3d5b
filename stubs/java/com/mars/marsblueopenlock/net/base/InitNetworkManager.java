// Stand-in for the Mars BLE lock SDK's InitNetworkManager (not the SDK's code): records the environment
// the app initialises; no network is contacted.
package com.mars.marsblueopenlock.net.base;

public final class InitNetworkManager {
    private static final InitNetworkManager INSTANCE = new InitNetworkManager();
    private volatile String environment;

    private InitNetworkManager() {
    }

    public static InitNetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }
}
