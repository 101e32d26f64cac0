/*
 * Static state shared across the process: two screen-size ints and three lists created once at
 * class load. Two of the lists hold AppInfo entries and one holds package-name strings.
 */
package com.midevex.neonflowerslivewallpaper;

import java.util.ArrayList;

import com.midevex.neonflowerslivewallpaper.model.AppInfo;

public class WallpaperSettings {
	public static int screenWidth;
	public static int screenHeight;

	public static ArrayList<AppInfo> moreApps = new ArrayList<AppInfo>();
	public static ArrayList<AppInfo> moreAppsAlt = new ArrayList<AppInfo>();
	public static ArrayList<String> installedPackageNames = new ArrayList<String>();
}
