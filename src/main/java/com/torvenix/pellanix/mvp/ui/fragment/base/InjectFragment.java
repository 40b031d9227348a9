/*
 * Supplies application-level services to every fragment subclass. In onCreate it extends the
 * application's Dagger graph with getModules and injects itself, then keeps that graph for
 * injectObject. While resumed, the fragment is registered on the injected event bus, and pausing
 * unregisters it.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.os.Bundle;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.MessageClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 必须为所有取值的页面提供应用级别的依赖
 */
public abstract class InjectFragment extends BaseObserverFragment {



    @Override
    public abstract int getLayoutId();

    /**
     * 事件总线
     */
    @Inject protected EventBus eventBus;

    @Inject
    protected CommonClient commonClient;

    @Inject
    protected CashFlowClient cashFlowClient;


    @Inject
    protected MessageClient messageClient;

    /**
     * dagger的对象图，一直向下继承
     */
    private ObjectGraph objectGraph;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the injected fields are already set when superclass code
        // in onCreate runs.
        injectDependencies();
        super.onCreate(savedInstanceState);


    }

    private void injectDependencies() {
        // activity is set in onAttach, before onCreate. Each instance gets its own child graph built
        // from getModules().
        objectGraph = BaseApplication.from(activity).getObjectGraph().plus(getModules());
        // Inject ourself so subclasses will have dependencies injected
        objectGraph.inject(this);
    }



    /**
     * 要注册进对象图的模块
     */
    protected Object[] getModules() {
        // The subclasses stand in component/, whose module lists them.
        return new Object[] { new BaseFragmentModule(), new com.torvenix.pellanix.component.fragment.base.BaseFragmentModule() };
    }


    /** 给一个新对象注入依赖 */
    public <T> T injectObject(T object) {
        // Valid only after onCreate; before that objectGraph is null and this call throws
        // NullPointerException.
        return objectGraph.inject(object);
    }






    @Override
    public void onPause() {
        super.onPause();
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so the flag keeps register and
        // unregister paired.
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    private boolean registered;



}
