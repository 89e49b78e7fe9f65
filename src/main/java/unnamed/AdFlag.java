package unnamed;

/** Whether ads may show. No ad service is part of the app, so nothing reads it to show one. */
public class AdFlag {
    private static boolean showAd;

    public static void setShowAd(boolean show) {
        showAd = show;
    }

    public static boolean isShowAd() {
        return showAd;
    }
}
