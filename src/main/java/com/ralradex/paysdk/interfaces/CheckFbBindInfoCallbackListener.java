/*
 * Callbacks reporting whether an account is bound, or an error string instead.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface CheckFbBindInfoCallbackListener extends IPublic {
    void errcallback(String error);

    void resultcallback(boolean isBound);
}
