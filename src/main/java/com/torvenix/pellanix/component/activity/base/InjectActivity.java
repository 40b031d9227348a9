/*
 * Base activity that takes its service clients and event bus from an object graph and ties event
 * bus registration to the resume/pause cycle. onCreate extends the application's graph with
 * getModules() and injects this activity before the superclass onCreate runs, so the fields are
 * set by then. The resulting graph stays available through inject() for other objects.
 */
package com.torvenix.pellanix.component.activity.base;

import android.os.Bundle;

import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.H5Client;
import com.torvenix.pellanix.data.LoginClient;
import com.torvenix.pellanix.data.MessageClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class InjectActivity extends BaseObserverFragmentActivity {

    @Inject
    protected CommonClient commonClient;
    @Inject
    protected CashFlowClient cashFlowClient;
    @Inject
    protected MessageClient messageClient;
    @Inject
    protected LoginClient loginClient;
    @Inject
    protected H5Client h5Client;
    @Inject
    protected EventBus eventBus;
    private ObjectGraph graph;

    private void initGraph() {
        graph = SyvimexApplication.get(this).getObjectGraph().plus(getModules());
        graph.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initGraph();
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses override this to add modules to the per-activity graph; the default adds only
     * BaseModule.
     */
    protected Object[] getModules() {
        return new Object[]{new BaseModule()};
    }

    /**
     * Usable only after onCreate has built graph; before that graph is null.
     */
    public <T> T inject(T object) {
        return graph.inject(object);
    }

    /**
     * Tracks whether this activity is subscribed to eventBus, so onResume never registers twice
     * and onPause never unregisters when not registered.
     */
    private boolean registered;

    @Override
    protected void onPause() {
        super.onPause();
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    @Override
    public abstract void initView();

    @Override
    public abstract int getLayoutId();
}
