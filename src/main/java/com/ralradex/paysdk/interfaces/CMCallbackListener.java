/*
 * Single callback reporting a boolean result, typed as IPublic like the other listeners.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface CMCallbackListener extends IPublic {
    void CMCallback(boolean result);
}
