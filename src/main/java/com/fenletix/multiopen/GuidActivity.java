/*
 * Entry screen that skips itself for returning users. If the "Login" preferences hold a true
 * loginFlag, it restores the saved userId into ClientIdHolder, opens MainActivity and finishes.
 * Otherwise it sets up the guide: a ViewPager backed by GuidPagerAdapter, a page-change listener,
 * and enter and skip controls, each of whose listeners receives this activity.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.multiopen.util.ClientIdHolder;

import adapter.GuidPagerAdapter;

public class GuidActivity extends FragmentActivity {
	
	ImageView indicator1;
	ImageView indicator2;
	
	private ViewPager guidPager;
	private ImageButton enterButton;
	private TextView skipView;
	
	private SharedPreferences loginPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guid);
		loginPrefs = getSharedPreferences("Login",MODE_PRIVATE);
		if(loginPrefs.getBoolean("loginFlag", false)){
			// When no userId is stored, ClientIdHolder.userId is set to an empty string.
			ClientIdHolder.userId=loginPrefs.getString("userId", "");
			Intent intent=new Intent();
			intent.setClass(GuidActivity.this, MainActivity.class);
			startActivity(intent);
			// Finishing here removes the guide from the back stack, so pressing back in
			// MainActivity does not return to it.
			finish();			
		}else{
			initControls();
			initViewPager();
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initControls(){
		indicator1=findViewById(R.id.tv_indicator1);
		indicator2=findViewById(R.id.tv_indicator2);
		enterButton=findViewById(R.id.ib_to_dl);
		enterButton.setOnClickListener(new EnterClickListener(this));
		skipView=findViewById(R.id.tv_to_main);
		skipView.setOnClickListener(new SkipClickListener(this));
	}

	/**
	 * 初始化View Pager 指示器
	 */
	private void initViewPager(){
		guidPager=findViewById(R.id.vp_guid);
    	guidPager.setAdapter(new GuidPagerAdapter(getSupportFragmentManager()));
    	guidPager.setCurrentItem(0);
    	// The page-change listener receives this activity, which keeps indicator1 and indicator2
    	// package-visible.
    	guidPager.addOnPageChangeListener(new GuidPageChangeListener(this));
	}
}
