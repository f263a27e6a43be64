package com.valvara.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.valvara.base.vo.BaseBundle;

/**
 * An activity opened with a BaseBundle extra, which tells it what to show.
 */
public abstract class BaseActivity extends Activity
{
	public static final String BASE_BUNDLE = "BaseBundle";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		onCreation(savedInstanceState);
	}
	
	protected abstract void onCreation(Bundle savedInstanceState);
	
	public BaseBundle getBaseBundle()
	{
		return (BaseBundle) getIntent().getSerializableExtra(BASE_BUNDLE);
	}
}
