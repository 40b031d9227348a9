package com.torvenix.pellanix.component.fragment.base;

import com.torvenix.pellanix.SyvimexApplicationModule;

import dagger.Module;

/**
 * 将所有Fragment所依赖的类在此加入injects
 * Dagger reads the roots from the adapter's keys (BaseFragmentModule$$ModuleAdapter), which name every
 * fragment; this list names those of them that are in the build.
 */
@Module(
        addsTo = SyvimexApplicationModule.class,
        injects = {
        })
public final class BaseFragmentModule {

}
