/*
 * Receives the int result code of a Facebook share request.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface FaceBookShareCallbaskListener extends IPublic {
    void onFaceBookShareCallBack(int resId);
}
