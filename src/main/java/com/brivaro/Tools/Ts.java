/*
 * Shows text as a Toast on the given Context, with the platform's short or long duration; each
 * call builds and shows a new Toast.
 */
package com.brivaro.Tools;

import android.content.Context;
import android.widget.Toast;

public class Ts {

	/**
	 * 
	 * @Title shortToast
	 * @Description 短Toast
	 */
	public static void shortToast(Context mContext, String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * @Title longToast
	 * @Description 长Toast
	 */
	public static void longToast(Context mContext, String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
	}
}
