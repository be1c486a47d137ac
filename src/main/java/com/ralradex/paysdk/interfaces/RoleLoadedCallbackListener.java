/*
 * Called after the SDK handles a loaded role, with a code and text.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface RoleLoadedCallbackListener extends IPublic {
    void onRoleLoadedFinished(int resId, String resultDesc);
}
