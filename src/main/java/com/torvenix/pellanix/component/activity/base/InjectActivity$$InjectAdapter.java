/*
 * Fills InjectActivity's six @Inject fields from the Dagger 1 object graph without reflection. The
 * linker first calls attach, which looks up one binding per field plus the superclass members
 * binding. getDependencies then reports all of them so the graph can be validated. Finally,
 * injectMembers copies each binding's instance into the activity and hands the same object on to
 * the superclass binding. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.torvenix.pellanix.component.activity.base;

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
    private Binding<CommonClient> commonClientBinding;
    private Binding<CashFlowClient> cashFlowClientBinding;
    private Binding<MessageClient> messageClientBinding;
    private Binding<LoginClient> loginClientBinding;
    private Binding<H5Client> h5ClientBinding;
    private Binding<EventBus> eventBusBinding;
    /**
     * Members-only binding for the superclass, so fields declared there are injected into the same
     * object.
     */
    private Binding<BaseObserverFragmentActivity> baseActivityBinding;

    public InjectActivity$$InjectAdapter() {
        // A null provide key makes this binding usable only for injecting an existing instance,
        // never for constructing one. The members key is how the linker finds it, false marks it
        // as not a singleton, and InjectActivity.class is recorded as the class requiring it.
        super(null, "members/com.torvenix.pellanix.component.activity.base.InjectActivity", false, InjectActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        commonClientBinding = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", InjectActivity.class, getClass().getClassLoader());
        cashFlowClientBinding = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", InjectActivity.class, getClass().getClassLoader());
        messageClientBinding = (Binding<MessageClient>) linker.requestBinding("com.torvenix.pellanix.data.MessageClient", InjectActivity.class, getClass().getClassLoader());
        loginClientBinding = (Binding<LoginClient>) linker.requestBinding("com.torvenix.pellanix.data.LoginClient", InjectActivity.class, getClass().getClassLoader());
        h5ClientBinding = (Binding<H5Client>) linker.requestBinding("com.torvenix.pellanix.data.H5Client", InjectActivity.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", InjectActivity.class, getClass().getClassLoader());
        // The extra flags ask for the superclass members binding without demanding that it declare
        // injections, so a superclass without @Inject fields still links.
        baseActivityBinding = (Binding<BaseObserverFragmentActivity>) linker.requestBinding("members/com.torvenix.pellanix.component.activity.base.BaseObserverFragmentActivity", InjectActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members-injection set and none into the get set, because
        // this binding only fills fields and never builds an instance.
        injectMembersBindings.add(commonClientBinding);
        injectMembersBindings.add(cashFlowClientBinding);
        injectMembersBindings.add(messageClientBinding);
        injectMembersBindings.add(loginClientBinding);
        injectMembersBindings.add(h5ClientBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public void injectMembers(InjectActivity object) {
        object.commonClient = commonClientBinding.get();
        object.cashFlowClient = cashFlowClientBinding.get();
        object.messageClient = messageClientBinding.get();
        object.loginClient = loginClientBinding.get();
        object.h5Client = h5ClientBinding.get();
        object.eventBus = eventBusBinding.get();
        baseActivityBinding.injectMembers(object);
    }
}
