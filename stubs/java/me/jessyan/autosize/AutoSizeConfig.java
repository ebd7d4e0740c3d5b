// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), not the library's code: holds the
// settings the app sets. This stand-in does not rescale density (no screen adaptation is done here).
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public void setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
    }
}
