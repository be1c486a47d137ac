package com.ralradex.common;

/**
 * Marks the SDK's public types, the ones a game may use directly.
 */
public interface IPublic {
}
