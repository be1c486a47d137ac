/*
 * Single callback delivering a result string and a message for a gift request.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface FacebookGiftListener extends IPublic {
    void onGiftCallback(String result, String message);
}
