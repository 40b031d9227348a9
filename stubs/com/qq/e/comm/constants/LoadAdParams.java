// Stand-in for the GDT ad SDK, which no registry serves: the extra parameters of a load request.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    private Map<String, String> devExtra;

    public Map<String, String> getDevExtra() {
        return devExtra;
    }

    public void setDevExtra(Map<String, String> devExtra) {
        this.devExtra = devExtra;
    }
}
