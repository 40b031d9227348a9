package report;

import android.content.Context;

import java.util.Map;

/**
 * Abstract base for reports. Subclasses build the final map in buildParams, and the setters store
 * values under short keys through putParam.
 */
public abstract class BaseReport extends ReportParams {
    public String appVersion;
    public String channel;
    public Context context;

    public abstract Map<String, String> buildParams();

    /**
     * Only this setter and setLegacy return this for chaining. The others return void.
     */
    public BaseReport setChannel(String str) {
        this.channel = str;
        return this;
    }

    public void setOrigin(String str) {
        putParam("o", str);
    }

    public void setQuery(String str) {
        putParam("q", str);
    }

    public void setScaleFactor(float f) {
        // The float becomes text by concatenation, so 1.5f is stored as "1.5".
        putParam("sc_a", f + "");
    }

    public void setZone(String str) {
        putParam("z", str);
    }

    public void setAppKey(String str) {
        putParam("appKey", str);
    }

    public BaseReport(Context context) {
        this.context = context;
    }

    /**
     * Ignores its argument and returns this, so existing call chains still compile.
     */
    @Deprecated
    public BaseReport setLegacy(boolean z) {
        return this;
    }

    public void setNetworkVersion(String str) {
        putParam("nv", str);
    }

    public void setPackageName(String str) {
        putParam("pkn", str);
    }
}
