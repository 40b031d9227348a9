/*
 * Base activity that fills its client and EventBus fields from a Dagger graph before its parent's
 * onCreate runs. It keeps itself subscribed to the EventBus only while resumed. onCreate extends
 * the application graph with getModules and injects the activity, and it keeps the extended graph
 * so inject can fill other objects later.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.os.Bundle;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.H5Client;
import com.torvenix.pellanix.data.LoginClient;
import com.torvenix.pellanix.data.MessageClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class InjectActivity extends BaseObserverFragmentActivity {

    @Inject protected CommonClient commonClient;
    @Inject protected CashFlowClient cashFlowClient;
    @Inject protected MessageClient messageClient;
    @Inject protected LoginClient loginClient;
    @Inject protected H5Client h5Client;
    @Inject protected EventBus eventBus;
    /**
     * Makes register and unregister each run once per resume and pause.
     */
    private boolean registered;

    private ObjectGraph objectGraph;

    private void initGraph() {
        // The modules from getModules must list this activity's class in their injects, as
        // BaseModule does.
        objectGraph = BaseApplication.get(this).getObjectGraph().plus(getModules());
        objectGraph.inject(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the fields are already set while super.onCreate runs.
        initGraph();
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides may return other modules; each injection target must be listed in some module's
     * injects.
     */
    protected Object[] getModules() {
        return new Object[] {new BaseModule()};
    }

    /**
     * objectGraph stays null until onCreate has run, so calling this earlier fails.
     */
    public <T> T inject(T target) {
        return objectGraph.inject(target);
    }

    @Override protected void onPause() {
        super.onPause();
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    /**
     * Subclasses should implement this to return their content view ID.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initView();
}
