package com.garrirex.luckylotto;

import android.content.Context;

import java.io.File;

public class BasicInfo {

	/**
	 * Empties the app's cache folder, WebView pages among its files, so a closing screen leaves
	 * no cached files behind. The folder itself stays.
	 */
	public static void trimCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * A folder is emptied before its own delete, since File.delete removes only empty folders.
	 */
	private static void deleteContents(File dir) {
		File[] children = dir.listFiles();
		if (children == null) return;
		for (File child : children) {
			if (child.isDirectory()) deleteContents(child);
			child.delete();
		}
	}
}
