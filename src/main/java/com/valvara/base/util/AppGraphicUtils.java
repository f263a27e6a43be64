package com.valvara.base.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a new rounded-corner drawable with a fixed fill colour for a question's background, with
 * a 16-pixel corner radius.
 */
public class AppGraphicUtils
{
	public static Drawable getQuestionBack(Context context)
	{
		GradientDrawable back = new GradientDrawable();
		back.setColor(Color.parseColor("#E3F2FD"));
		back.setCornerRadius(16);
		return back;
	}
}
