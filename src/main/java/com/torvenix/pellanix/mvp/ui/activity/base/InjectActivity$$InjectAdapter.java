/*
 * Fills the @Inject fields of an InjectActivity from a Dagger 1 object graph. The linker first
 * calls attach, which requests a binding for each field's type by its key, plus a members binding
 * for BaseObserverFragmentActivity. getDependencies then reports those bindings so the graph can
 * link and check them. injectMembers works only after attach has run: it calls get on each
 * resolved binding and then passes the object to the supertype binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.H5Client;
import com.torvenix.pellanix.data.LoginClient;
import com.torvenix.pellanix.data.MessageClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class InjectActivity$$InjectAdapter extends Binding<InjectActivity> implements MembersInjector<InjectActivity> {
    private Binding<CommonClient> commonClient;
    private Binding<CashFlowClient> cashFlowClient;
    private Binding<MessageClient> messageClient;
    private Binding<LoginClient> loginClient;
    private Binding<H5Client> h5Client;
    private Binding<EventBus> eventBus;
    private Binding<BaseObserverFragmentActivity> supertype;

    public InjectActivity$$InjectAdapter() {
        // A null provide key means the graph cannot create an InjectActivity itself and can only
        // fill one passed in; the members key is what ObjectGraph.inject looks up, and false marks
        // it as not a singleton.
        super(null, "members/com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity", false, com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is the plain fully qualified type name with no qualifier, so it must match the
        // application graph's binding exactly, or linking fails and names InjectActivity as the
        // class that needed it.
        commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        cashFlowClient = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        messageClient = (Binding<MessageClient>) linker.requestBinding("com.torvenix.pellanix.data.MessageClient", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        loginClient = (Binding<LoginClient>) linker.requestBinding("com.torvenix.pellanix.data.LoginClient", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        h5Client = (Binding<H5Client>) linker.requestBinding("com.torvenix.pellanix.data.H5Client", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader());
        // The members/ key asks for field injection of the parent class; false lets that parent
        // have no @Inject fields, and true marks the binding as a library binding.
        supertype = (Binding<BaseObserverFragmentActivity>) linker.requestBinding("members/com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity", com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings go into injectMembersBindings because they are used only to set
        // fields, never to construct the activity.
        injectMembersBindings.add(commonClient);
        injectMembersBindings.add(cashFlowClient);
        injectMembersBindings.add(messageClient);
        injectMembersBindings.add(loginClient);
        injectMembersBindings.add(h5Client);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(InjectActivity object) {
        object.commonClient = commonClient.get();
        object.cashFlowClient = cashFlowClient.get();
        object.messageClient = messageClient.get();
        object.loginClient = loginClient.get();
        object.h5Client = h5Client.get();
        object.eventBus = eventBus.get();
        // The parent's fields are set after these six, so this one call also fills the fields
        // declared in BaseObserverFragmentActivity.
        supertype.injectMembers(object);
    }
}
