/*
 * Options for unzipping the expansion file: a target folder path, which is null until set, and an
 * override flag, which is false by default.
 */
package com.ralradex.paysdk.model;

import com.ralradex.common.IPublic;

/**
 * Where the expansion file is unzipped to, and whether files already there are overwritten.
 */
public class UnzipInfo implements IPublic {
	/**
	 * When false, an entry whose target file already exists is skipped, so the old contents stay.
	 */
	private boolean enableOverride;
	private boolean useCustomizedActivtiy;
	private String storageFolderAbsolutePath;

	public boolean isEnableOverride() {
		return enableOverride;
	}

	public void setEnableOverride(boolean enableOverride) {
		this.enableOverride = enableOverride;
	}

	public void setUseCustomizedActivtiy(boolean useCustomizedActivtiy) {
		this.useCustomizedActivtiy = useCustomizedActivtiy;
	}

	public String getStorageFolderAbsolutePath() {
		return storageFolderAbsolutePath;
	}

	public void setStorageFolderAbsolutePath(String storageFolderAbsolutePath) {
		this.storageFolderAbsolutePath = storageFolderAbsolutePath;
	}
}
