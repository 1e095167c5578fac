package bundles;

/**
 * Options of BundleSaver. An app that keeps the defaults passes an empty subclass.
 */
public abstract class BundleSaverConfig {

    /**
     * Whether saved state is also written to the app's preferences, so it comes back after the
     * system ends the process while the app is in the background. True by default.
     */
    public boolean isPersistent() {
        return true;
    }
}
