package com.torvenix.pellanix.data;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application graph's CashFlowClient, injected into InjectFragment beside CommonClient; none of the
 * screens in the build calls it yet.
 */
@Singleton
public class CashFlowClient {

    @Inject
    public CashFlowClient() {
    }
}
