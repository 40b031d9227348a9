package report;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters a report collects under their short keys; a later value replaces an earlier one.
 */
public class ReportParams {
    protected final Map<String, String> params = new HashMap<>();

    protected void putParam(String key, String value) {
        params.put(key, value);
    }
}
