package util;

/**
 * What the host hands the auto-clicker: the addresses of its pages (0: the introduction) and who
 * shows the plan list that the panel hides while it is in use.
 */
public class ClickerConfig {
    private static final ClickerConfig INSTANCE = new ClickerConfig();

    public interface UrlProvider {
        String getUrl(int type);
    }

    public interface ConnectListener {
        /** true: the panel is in use, hide the list; false: the panel closed. */
        void onHideConnectListUI(boolean hide);
    }

    /** No address given: the panel opens its own introduction page. */
    private UrlProvider urlProvider = type -> null;
    private ConnectListener connectListener;

    public static ClickerConfig getInstance() {
        return INSTANCE;
    }

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    public ConnectListener getConnectListener() {
        return connectListener;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }
}
