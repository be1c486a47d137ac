/*
 * Bundles a Context and arguments through chained setters, so a command call can be built in one
 * expression; CommandManager.invoke treats params that were never set as empty.
 */
package com.ralradex.paysdk.command;

import android.content.Context;

/**
 * What a command is invoked with: the caller's context and the command's own values, in order.
 */
public class InvokeParam {
	private Context context;
	private Object[] params;

	public static InvokeParam Create() {
		return new InvokeParam();
	}

	public InvokeParam setContext(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * Varargs: setParams() with no arguments stores an empty array, not null.
	 */
	public InvokeParam setParams(Object... params) {
		this.params = params;
		return this;
	}

	public Context getContext() {
		return context;
	}

	public Object[] getParams() {
		return params;
	}
}
