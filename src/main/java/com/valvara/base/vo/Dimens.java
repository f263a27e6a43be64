package com.valvara.base.vo;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvara.base.util.UIUtils;

/**
 * Text sizes and margins that depend on the screen size.
 */
public class Dimens
{
	public enum TextSizes
	{
		CarouselText
	}
	
	public enum Margins
	{
		CarouselQuestionText, CarouselAnswerText
	}
	
	public static void setTextSize(Context context, TextView textView, TextSizes size)
	{
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UIUtils.isScreenLayoutSizeBig(context) ? 30 : 22);
	}
	
	// The question sits at the top, the answer at the bottom.
	public static void setMargins(Context context, RelativeLayout.LayoutParams params, Margins margins)
	{
		int margin = UIUtils.convertDPToPixels(context.getResources().getDisplayMetrics(), UIUtils.isScreenLayoutSizeBig(context) ? 40 : 20);
		params.setMargins(margin, margin, margin, margin);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(margins == Margins.CarouselQuestionText ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
}
