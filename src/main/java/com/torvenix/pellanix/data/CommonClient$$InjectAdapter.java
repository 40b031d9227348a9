package com.torvenix.pellanix.data;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Generated members injector for CommonClient, named in SyvimexApplicationModule's injects so that
 * getObjectGraph().get(CommonClient.class) finds it. The client has no @Inject members and is made
 * by the module's provider, so there is nothing to fill; without this adapter linking the graph
 * (as ObjectGraph.plus does for the injected screens) rejects the @Singleton class.
 */
public final class CommonClient$$InjectAdapter extends Binding<CommonClient> implements MembersInjector<CommonClient> {

    public CommonClient$$InjectAdapter() {
        super(null, "members/com.torvenix.pellanix.data.CommonClient", false, CommonClient.class);
    }

    @Override public void injectMembers(CommonClient object) {
    }
}
