/*
 * Receives a payment outcome keyed by the game's order id.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface OrderCallbackListener extends IPublic {
    void onOrderCallback(String cporderid, int code, String msg);
}
