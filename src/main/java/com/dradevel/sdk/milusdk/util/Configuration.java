package com.dradevel.sdk.milusdk.util;

import android.content.Context;

import java.io.File;

/**
 * 目录路径配置
 *
 */
public class Configuration {


	/** 日志标签 */
	private static final String TAG = Configuration.class.getSimpleName();

	/** 外置SD卡应用根目录 */
	private static String ROOT_PATH = "file:///sdcard/985GAME/";

	/**
	 * 判断是否具有SDCard，初始化根目录及其子目录。
	 */
	public static void initDirectoryPath(Context context) {
		// 有SD卡
		if (DeviceUtil.hasSDCard()) {
			// Replaces the default path with the root under external storage.
			ROOT_PATH = getExternalROOTPath(context);
		}

		// 没有SD卡
		else {
			ROOT_PATH = getInternalROOTPath(context);
		}

		File dir = new File(ROOT_PATH);
		if (!dir.exists()) {
			// Stops here if mkdirs fails or the path has no space, so the subdirectory getters below
			// never run without a root.
			if (!dir.mkdirs() || !DeviceUtil.isPathHasSpace(ROOT_PATH)) {
				return;
			}
		}
		// A true second argument gives the permission to the owner only, not to other apps.
		dir.setReadable(true,true);
		dir.setWritable(true,true);
		dir.setExecutable(true,true);

		dir = new File(getInstallDirectoryPath(context));
		if (!dir.exists()) {
			// mkdir creates only the last level, so it depends on the root created above.
			dir.mkdir();
		}

		dir = new File(getUserImageDirectoryPath(context));
		if (!dir.exists()) {
			dir.mkdir();
		}
	}
	
	/**
	 * 返回Root路径。
	 */

	
	public static String getRootPath(Context context) {
		// If the root is missing it is rebuilt, which calls back into this method through the
		// subdirectory getters; after mkdirs succeeds the check passes and the recursion ends, and
		// if it fails initDirectoryPath returns before them.
		if (!FileUtil.fileIsExists(Configuration.ROOT_PATH)) {
			initDirectoryPath(context);
		}
		 return  ROOT_PATH;
	}


	/**
	 * 返回ROOT/image/目录。
	 */
	public static String getUserImageDirectoryPath(Context context) {
		return getRootPath(context) + "image/";
	}

	/**
	 * Built from the internal files directory, not from ROOT_PATH, so it is never placed on the SD
	 * card.
	 */
	public static String getHomeImagPath(Context context) {
		return DeviceUtil.getInternalFilesDir(context) + "image/";
	}

	public static String getHomeImageDirectoryPath(Context context){
		return DeviceUtil.getInternalFilesDir(context) + "zip/";
	}
	/**
	 * 返回ROOT/zip/目录。
	 * 应用程序zip文件存放路径。
	 */
	public static String getHomeImageDirectoryPath1(Context context) {
		return getRootPath(context) + "zip/";
	}

	/**
	 * 返回ROOT/app/目录。
	 */
	public static String getInstallDirectoryPath(Context context) {
		return getRootPath(context) + "app/";
	}


	/**
	 * 返回外置SD卡App的根目录。
	 */
	public static String getExternalROOTPath(Context context) {
		// Assumes getExternalStorage returns a path ending with a separator, since the name is
		// appended directly.
		return DeviceUtil.getExternalStorage() + "985GAME/";
	}

	/**
	 * 返回内置卡App的根目录。
	 */
	public static String getInternalROOTPath(Context context) {
		return DeviceUtil.getInternalFilesDir(context);
	}


}
