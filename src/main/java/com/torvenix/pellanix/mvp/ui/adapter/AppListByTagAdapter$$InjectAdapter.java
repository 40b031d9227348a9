package com.torvenix.pellanix.mvp.ui.adapter;

import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link AppListByTagAdapter}.
 */
public final class AppListByTagAdapter$$InjectAdapter extends Binding<AppListByTagAdapter>
    implements MembersInjector<AppListByTagAdapter> {

  private Binding<CommonClient> commonClientBinding;
  private Binding<SyvimexCommonAdapter> syvimexCommonAdapterBinding;

  @Override
  public void injectMembers(AppListByTagAdapter appListByTagAdapter) {
    injectFields(appListByTagAdapter);
  }

  public AppListByTagAdapter$$InjectAdapter() {
    // A null provide key means this binding only injects fields into an existing
    // AppListByTagAdapter and never constructs one.
    super(null,
        "members/com.torvenix.pellanix.mvp.ui.adapter.AppListByTagAdapter", false,
        AppListByTagAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    commonClientBinding = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", AppListByTagAdapter.class, getClass().getClassLoader());
    // The "members/" key targets SyvimexCommonAdapter's field injection, so fields declared on that
    // type get filled on this object too.
    syvimexCommonAdapterBinding = (Binding<SyvimexCommonAdapter>) linker.requestBinding("members/com.torvenix.pellanix.mvp.ui.adapter.SyvimexCommonAdapter", AppListByTagAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commonClientBinding);
    injectMembersBindings.add(syvimexCommonAdapterBinding);
  }

  public void injectFields(AppListByTagAdapter object) {
    object.commonClient = commonClientBinding.get();
    // The own field is set first; the SyvimexCommonAdapter members binding then fills the remaining
    // fields on the same instance.
    syvimexCommonAdapterBinding.injectMembers(object);
  }
}
