/*
 * Abstract base for report builders that keeps the context, app version and channel as fields and
 * writes the other settings as short-keyed string parameters through the inherited putParam;
 * subclasses turn everything into a map in buildParams.
 */
package report;

import android.content.Context;

import java.util.Map;

public abstract class BaseReport extends ReportParams {
    public String appVersion;
    public String channel;
    public Context context;

    public abstract Map<String, String> buildParams();

    /**
     * Unlike the put-style setters, the channel lives in a field and the builder is returned so
     * calls can chain.
     */
    public BaseReport setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void setOrigin(String origin) {
        putParam("o", origin);
    }

    public void setQuery(String query) {
        putParam("q", query);
    }

    public void setScaleFactor(float scaleFactor) {
        // Stored as the float's string form: 1.5f becomes "1.5" and 2f becomes "2.0".
        putParam("sc_a", scaleFactor + "");
    }

    public void setZone(String zone) {
        putParam("z", zone);
    }

    public void setAppKey(String appKey) {
        putParam("appKey", appKey);
    }

    public BaseReport(Context context) {
        this.context = context;
    }

    @Deprecated
    public BaseReport setLegacy(boolean legacy) {
        // The flag is ignored; the call only returns this for chaining.
        return this;
    }

    public void setNetworkVersion(String networkVersion) {
        putParam("nv", networkVersion);
    }

    public void setPackageName(String packageName) {
        putParam("pkn", packageName);
    }
}
