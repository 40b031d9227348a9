/*
 * Dagger member-injection binding that fills the CommonClient field of a SendPoint. attach must
 * run first to resolve the dependency; injectMembers then copies its value into the object.
 */
package com.torvenix.pellanix.component.interfaces;

import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@code SendPoint}.
 */
public final class SendPoint$$InjectAdapter extends Binding<SendPoint> implements MembersInjector<SendPoint> {
  private Binding<CommonClient> commonClientBinding;

  public SendPoint$$InjectAdapter() {
    // No provide key and not a singleton: this binding only injects members into an existing
    // SendPoint and never creates one.
    super(null, "members/com.torvenix.pellanix.component.interfaces.SendPoint", false, SendPoint.class);
  }

  @Override
  public void attach(Linker linker) {
    // Asks the linker for the CommonClient binding by its key, using this class's loader; the
    // result is stored for use in injectMembers.
    commonClientBinding = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", SendPoint.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a member-injection dependency, so the graph links the CommonClient binding before
    // any injection runs.
    injectMembersBindings.add(commonClientBinding);
  }

  @Override
  public void injectMembers(SendPoint object) {
    // Each call asks the binding for a CommonClient; whether that is a new or a shared instance
    // depends on how that binding is scoped.
    object.commonClient = commonClientBinding.get();
  }
}
