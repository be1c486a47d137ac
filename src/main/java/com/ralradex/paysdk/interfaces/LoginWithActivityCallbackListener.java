/*
 * Declares no methods of its own; it only extends the IPublic marker.
 */
package com.ralradex.paysdk.interfaces;

import com.ralradex.common.IPublic;

public interface LoginWithActivityCallbackListener extends IPublic {
}
