/*
 * Fills the injected fields of an InjectFragment without reflection. Dagger first calls attach,
 * which looks up a binding by key string for each field type and for BaseObserverFragment's
 * members. getDependencies reports those bindings for graph checks. injectMembers then reads each
 * binding and passes the object on to the superclass injector. attach must run before
 * injectMembers, because every binding field starts out null.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.MessageClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} that injects the {@code @Inject}-annotated fields of {@link InjectFragment}.
 */
public final class InjectFragment$$InjectAdapter extends Binding<InjectFragment> implements MembersInjector<InjectFragment> {
  private Binding<EventBus> eventBus;
  private Binding<CommonClient> commonClient;
  private Binding<CashFlowClient> cashFlowClient;
  private Binding<MessageClient> messageClient;
  /**
   * Injects the members BaseObserverFragment declares, so one call covers the whole class chain.
   */
  private Binding<BaseObserverFragment> supertype;

  public InjectFragment$$InjectAdapter() {
    // No provide key, because only the members of this abstract class are injected; NOT_SINGLETON
    // caches nothing.
    super(null, "members/com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment", NOT_SINGLETON, InjectFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", InjectFragment.class, getClass().getClassLoader());
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", InjectFragment.class, getClass().getClassLoader());
    cashFlowClient = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", InjectFragment.class, getClass().getClassLoader());
    messageClient = (Binding<MessageClient>) linker.requestBinding("com.torvenix.pellanix.data.MessageClient", InjectFragment.class, getClass().getClassLoader());
    // The extra arguments let the supertype declare no injected members and be requested as a
    // library binding, so linking doesn't fail on it.
    supertype = (Binding<BaseObserverFragment>) linker.requestBinding("members/com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment", InjectFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(cashFlowClient);
    injectMembersBindings.add(messageClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(InjectFragment object) {
    // Whether each value is shared or new depends on how the parent graph binds that type.
    object.eventBus = eventBus.get();
    object.commonClient = commonClient.get();
    object.cashFlowClient = cashFlowClient.get();
    object.messageClient = messageClient.get();
    // Superclass fields are filled after this class's own.
    supertype.injectMembers(object);
  }

}
