package com.brivaro.wheelview;

/**
 * 功能：适配器接口
 */
public interface WheelAdapter 
{
	/**获取元素个数*/
	int getItemsCount();
	
	/**获取元素内容（第i个元素）*/
	String getItem(int i);
	
	/**获取最长元素长度
	 */
	int getMaximumLength();
}
