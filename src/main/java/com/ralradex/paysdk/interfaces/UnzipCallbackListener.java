/*
 * Receives unzip progress as percentages, then a final result code.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface UnzipCallbackListener extends IPublic {
    void onProgressCallback(int resId, int percent);

    void onResultCallback(int resId);
}
