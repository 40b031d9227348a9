package com.torvenix.pellanix.mvp.ui.fragment.base;

import com.torvenix.pellanix.SyvimexApplicationModule;

/**
 * Dagger module that declares which fragments may be injected from a child graph built on the
 * application graph (addsTo). It has no provides methods, so every binding these fragments use
 * must come from SyvimexApplicationModule. InjectFragment injects the runtime class of each
 * fragment, so every concrete subclass must appear in injects. An unlisted class fails only at run
 * time, when objectGraph.inject is called. Dagger reads the roots from the adapter's string keys
 * (BaseFragmentModule$$ModuleAdapter), which name every fragment; this list names those of them
 * that are in the build (none yet): add each here as it comes in.
 */
@dagger.Module(

		addsTo = SyvimexApplicationModule.class,

		injects = {
		}

)
public final class BaseFragmentModule {
}
