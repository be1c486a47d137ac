package com.ralradex.paysdk.config;

import com.ralradex.common.IPublic;

/**
 * Extra init values for sdk_init; the game passes none (initSDK(activity, listener) sends null).
 */
public class JodoInitParams implements IPublic {
}
