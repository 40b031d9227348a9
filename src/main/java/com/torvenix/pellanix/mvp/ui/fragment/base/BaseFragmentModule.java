package com.torvenix.pellanix.mvp.ui.fragment.base;

import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmHaveExhaustedFragment;

/**
 * Dagger module that declares which fragments may be injected from a child graph built on the
 * application graph (addsTo). It has no provides methods, so every binding these fragments use
 * must come from SyvimexApplicationModule. InjectFragment injects the runtime class of each
 * fragment, so every concrete subclass must appear in injects. An unlisted class fails only at run
 * time, when objectGraph.inject is called. The generated adapter repeats this list as string keys,
 * so it must be regenerated whenever a class is added, removed or moved to another package.
 * Dagger reads the roots from those keys; this list names the fragments of them that are in the build.
 */
@dagger.Module(

		addsTo = SyvimexApplicationModule.class,

		injects = {
				CommentFragment.class,
				AppDetailHeadFragment.class,
				BmExpiredFragment.class,
				BmHaveExhaustedFragment.class,
				AppShareDetailHeadFragment.class
		}

)
public final class BaseFragmentModule {
}
