/*
 * Static app settings read by the shared screens: colours, text alignment, the carousel item asset
 * folder and font size.
 */
package com.valvara.base.vo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.valvara.base.util.UIUtils;

/**
 * This app's settings.
 */
public class ApplicationDetails
{
	/**
	 * Global mutable state that stays set for the process once changed; tests reset it after each
	 * case.
	 */
	private static boolean singleTopic = false;
	
	public static boolean hasSingleTopic()
	{
		return singleTopic;
	}
	
	public static void setSingleTopic(boolean value)
	{
		singleTopic = value;
	}
	
	public static String getCarousalItemsDirPath()
	{
		return "app_data/data/carousel_items";
	}
	
	public static int getQuestionTextColor()
	{
		return Color.parseColor("#0D47A1");
	}
	
	public static int getAnswerCellTextColor()
	{
		return Color.BLACK;
	}
	
	public static int getTextViewFontSizeInSP(Context context)
	{
		// 24 sp on large or extra-large screens, else 16 sp.
		return UIUtils.isScreenLayoutSizeBig(context) ? 24 : 16;
	}
	
	public static int getQuestionTextAlignment()
	{
		return Gravity.CENTER;
	}
	
	public static int getExplanationTextAlignment()
	{
		return Gravity.START | Gravity.CENTER_VERTICAL;
	}
}
