/*
 * Receives a sign-in outcome: status code, user id and session token.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface LoginCallbackListener extends IPublic {
    void onLoginCallback(int resId, String userId, String sessionId);
}
