/*
 * Declares no methods, so an empty anonymous instance is enough to pass one.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface QuitGameCallback extends IPublic {
}
