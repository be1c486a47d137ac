/*
 * Callback contract for a bind attempt: cancel, failure with a code and message, or success.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface BindFaceBookCallbackListener extends IPublic {
    void bindCancel();

    void bindFail(int errorCode, String message);

    void bindSuccess();
}
