/*
 * Receives the int result code of a Facebook like request.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface FaceBookLikeCallbaskListener extends IPublic {
    void onFaceBookLikeCallBack(int resId);
}
