/*
 * Shared static state: a selectable-image limit of nine and a list of activities.
 */
package com.brivaro.photoutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	/**可选中的图片数量*/
	public static int num=9;

	/**记录Activity*/
	public static List<Activity> activityList = new ArrayList<Activity>();
}
