/*
 * Stand-in for the plug-in host (see org.osgi.framework.Bundle): the answer to an install. status 5 or 7 means
 * installed (7: it was already); 0 means the install failed.
 */
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;

public interface installCallback {
    void callback(int status, Bundle bundle);
}
