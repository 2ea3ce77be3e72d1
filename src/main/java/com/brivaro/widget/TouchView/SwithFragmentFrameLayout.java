/*
 * Frame layout that watches touches before its children see them. On release it makes
 * ActivitiesActivity show fragment 1 if the gesture moved right by more than 30 pixels, otherwise
 * fragment 0. It returns FrameLayout's own intercept decision.
 */
package com.brivaro.widget.TouchView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brivaro.activity.ActivitiesActivity;

public class SwithFragmentFrameLayout extends FrameLayout{
	/**
	 * Set once any move passes the threshold and cleared only on ACTION_UP. A gesture that goes
	 * right and then comes back therefore still counts as a right swipe.
	 */
	boolean moveright=false;
	float DownX,MoveX,UpX;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("TAG", "switchfragmentframelayout been moved");
		return super.onTouchEvent(event);
	}

	public SwithFragmentFrameLayout(Context context) {
		super(context);
	}

	public SwithFragmentFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	
         switch(ev.getAction())
         {
         case MotionEvent.ACTION_DOWN:
        	 DownX=ev.getX();
        	 Log.i("TAG", "DownX:"+ev.getX());
        	 break;
         case MotionEvent.ACTION_MOVE:
        	 MoveX=ev.getX();
        	 Log.i("TAG", "MoveX:"+ev.getX());
        	 // Measured from the down position. For example, down at x=10 and a move to x=45 gives
        	 // 35, which is over 30.
        	 if(MoveX-DownX>30)
        	 {
        		 moveright=true;
        	 }
        	 break;
         case MotionEvent.ACTION_UP:
        	 UpX=ev.getX();
        	 Log.i("TAG", "UpX:"+ev.getX());
        	 if(moveright){ ActivitiesActivity.changeFragment(1); }
        	 else{ActivitiesActivity.changeFragment(0	);}
        	 moveright=false;
        	 break;
         case MotionEvent.ACTION_CANCEL:
        	 Log.i("TAG", "Cancel:"+ev.getX());
         }
		return super.onInterceptTouchEvent(ev);
	}

}
