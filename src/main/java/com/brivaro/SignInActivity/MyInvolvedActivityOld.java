/*
 * Older four-tab screen built on a radio group instead of a pager. Each check of a radio button
 * goes through onCheckedChanged, which replaces the content area with a new fragment, draws an
 * underline under the chosen button and highlights its text. onCreate finds the buttons, fills the
 * button list and registers listeners before it calls onCheckedChanged directly for the first
 * button, since setting up the group does not deliver an initial callback. The three helpers index
 * differently: showFragment and changeTextColor are 1-based, showUnderline is 0-based.
 */
package com.brivaro.SignInActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyInvolvedActivityOld extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	
    LinearLayout btnBack;
    private RadioGroup radio_group;
    private RadioButton rb_first;
    Sub_One_New fragment1;
    Sub_Two fragment2;
    Sub_Three fragment3;
    Sub_Four fragment4;
    private RadioButton rb_second;
    private RadioButton rb_three;
    private RadioButton rb_four;
    /**
     * Value of the "from" extra, which is -1 when the extra is absent.
     */
    private int from;
    protected FragmentManager manager;
	 private List<RadioButton> buttonList;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        
        setContentView(R.layout.activity_submit);
        
        setTitle();
        
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        rb_first = (RadioButton) findViewById(R.id.rb_first);
        rb_second = (RadioButton) findViewById(R.id.rb_second);
        rb_three = (RadioButton) findViewById(R.id.rb_three);
        rb_four = (RadioButton) findViewById(R.id.rb_four);
        initData();
        setLisener();
        // The listener is already registered here, so the first tab's fragment, underline and
        // colour are applied on start.
        onCheckedChanged(radio_group, R.id.rb_first);
    }

    private void setTitle() {
    	from = getIntent().getIntExtra("from", -1);
    	if(from == 0){
    		((TextView)findViewById(R.id.title)).setText("Ta的参与");
    	}
	}
    
    private void setLisener() {
        radio_group.setOnCheckedChangeListener(this);
        
        btnBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               //返回按键
            	finish();
            }
        });
	}
    
    private void initData() {
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        manager = getSupportFragmentManager();
        // Order must match showUnderline's 0-based index: first, second, third, fourth.
        buttonList = new ArrayList<RadioButton>();
        buttonList.add(rb_first);
        buttonList.add(rb_second);
        buttonList.add(rb_three);
        buttonList.add(rb_four);
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_first:
                showFragment(1);
                
                showUnderline(0);
                changeTextColor(1);
                
                break;

            case R.id.rb_second:
                showFragment(2);
                
                showUnderline(1);
                changeTextColor(2);
                
                break;
                
            case R.id.rb_three:
                showFragment(3);
                
                showUnderline(2);
                changeTextColor(3);
                
                break;

            case R.id.rb_four:
                showFragment(4);
                
                showUnderline(3);
                changeTextColor(4);
                
                break;
                
        }
    }

    /**
     * Resets every button to gray and then turns only the chosen one blue; a value outside 1 to 4
     * leaves all four gray.
     */
    private void changeTextColor(int i) {
        rb_first.setTextColor(getResources().getColor(R.color.gray3));
        rb_second.setTextColor(getResources().getColor(R.color.gray3));
        rb_three.setTextColor(getResources().getColor(R.color.gray3));
        rb_four.setTextColor(getResources().getColor(R.color.gray3));
        
        if(i == 1){
            rb_first.setTextColor(getResources().getColor(R.color.blue_base));

        }
        if(i == 2){
            rb_second.setTextColor(getResources().getColor(R.color.blue_base));
        }
        if(i == 3){
            rb_three.setTextColor(getResources().getColor(R.color.blue_base));

        }
        
        if(i == 4){
                rb_four.setTextColor(getResources().getColor(R.color.blue_base));
            
        }
	}

	/**
	 * The chosen button gets the drawable at its minimum size; the others get a zero-size copy, so
	 * nothing shows. For example, i = 2 draws the underline only under the third button.
	 */
	private void showUnderline(int i) {
                for(int j = 0;j<4;j++){
                    if(j == i){
                        Drawable drawable= getResources().getDrawable(R.drawable.underline_blue);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        buttonList.get(j).setCompoundDrawables(null,null,null,drawable);
                    }else{
                        Drawable drawable= getResources().getDrawable(R.drawable.underline_blue);
                        drawable.setBounds(0, 0, 0,0);
                        buttonList.get(j).setCompoundDrawables(null,null,null,drawable);
                    }
                }
	}

    /**
     * Each call builds a new fragment, so a tab's state is not kept when the user switches away
     * and back; any other number commits a transaction that only hides.
     */
    public void showFragment(int num) {
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        switch (num) {
            case 1:
            	radio_group.setVisibility(View.VISIBLE);
        		// From the first call in onCreate this changes the checked state, so the group
        		// listener runs onCheckedChanged once more; a later setChecked on a button that is
        		// already checked does not notify again.
        		rb_first.setChecked(true);
                Sub_One_New fragment1 = new Sub_One_New();
                // replace removes whatever fragment the container holds before adding the new one.
                ft.replace(R.id.frag, fragment1);
                break;
            case 2:
                Sub_Two fragment2 = new Sub_Two();
                ft.replace(R.id.frag, fragment2);
                break;
            case 3:
                Sub_Three fragment3 = new Sub_Three();
                ft.replace(R.id.frag, fragment3);
            	break;
            case 4:
                WaitingToCommentFragment fragment4 = new WaitingToCommentFragment();
                ft.replace(R.id.frag, fragment4);
            	break;
            default:
                break;
        }
        ft.commit();
    }

    /**
     * Queues a hide in the caller's transaction for each of the four fragment fields that is
     * non-null; the caller commits it.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (fragment1 != null) {
            ft.hide(fragment1);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
        if (fragment3 != null) {
            ft.hide(fragment3);
        }
        if (fragment4 != null) {
            ft.hide(fragment4);
        }
    }

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		finish();
	}
}
