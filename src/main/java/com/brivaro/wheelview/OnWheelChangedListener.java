package com.brivaro.wheelview;

/**
 * 功能：滚轮滚动监听器
 */
public interface OnWheelChangedListener 
{
	/**老值为oldValue 新值为newValue */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
