package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/** A badge of an app on the detail page's header: its name and its colour ("#RRGGBB"). */
public class SyvimexDiamond implements Serializable {
    private String dianame;
    private String diacolor;

    public String getDianame() {
        return dianame;
    }

    public String getDiacolor() {
        return diacolor;
    }
}
