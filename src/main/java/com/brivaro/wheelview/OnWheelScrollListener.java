package com.brivaro.wheelview;

/**
 * 功能：滚轮滚动状态监听器
 */
public interface OnWheelScrollListener 
{
	/**滑动开始*/
	void onScrollingStarted(WheelView wheel);
	
	/**滑动结束*/
	void onScrollingFinished(WheelView wheel);
}
