/*
 * Full-screen popup for cancelling a sign-in. The caller's listener runs for the confirm option,
 * while the cancel option closes the window. A release on the dimmed area above the panel also
 * closes it.
 */
package com.brivaro.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaro.R;

public class CancelSignInPopupWindow extends PopupWindow {


    private View mMenuView;
    private TextView tvCancelSignIn,tvCancelPopupWindow;
    /**
     * itemClick is attached only to the cancel_signin view; the popup does not dismiss itself when
     * that option is tapped.
     */
    public CancelSignInPopupWindow(Context context, View.OnClickListener itemClick){
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_cancel_sign_in_dialog2, null);
        tvCancelSignIn = (TextView) mMenuView.findViewById(R.id.cancel_signin);
        tvCancelPopupWindow = (TextView) mMenuView.findViewById(R.id.cancel_popupwindow);
        tvCancelPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //取消签到事件监听
        tvCancelSignIn.setOnClickListener(itemClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.animator.popup_enter);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of the pop_layout panel inside mMenuView. For example, a release at
                // y=100 with the panel top at 400 lies on the dimmed area and dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch reaching mMenuView, including ACTION_DOWN,
                // so the later ACTION_UP is still delivered for the dismiss check.
                return true;
            }

        });



    }
}
