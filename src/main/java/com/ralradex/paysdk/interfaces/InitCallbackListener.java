/*
 * Called when SDK initialisation ends, with a status code and text.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface InitCallbackListener extends IPublic {
    void onSdkInitFinished(int resId, String resultDesc);
}
