package com.torvenix.pellanix.component.fragment.base;

import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;

/**
 * A list tab of the older indicator pages, posted on the bus once its list has loaded: its tab's
 * title and whether it found results ("1"). The cloud page's tab switcher reads both.
 */
public abstract class CommonListFragment extends InjectFragment {
    public String tabTitle;
    public String resultFlag;
}
