package com.torvenix.pellanix.data;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application graph's H5Client, injected into InjectActivity beside CommonClient; none of the
 * screens in the build calls it yet.
 */
@Singleton
public class H5Client {

    @Inject
    public H5Client() {
    }
}
