/*
 * Builds the quiz's bottom row as one centred horizontal line: Prev, the timer text, Next, Quit.
 * The buttons are plain styled TextViews that the quiz activity gets through the getters, both to
 * attach listeners and to compare clicked views by identity. The timer stays empty until something
 * writes to it.
 */
package com.valvara.base.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvara.base.util.UIUtils;

/**
 * The quiz's bar of Prev, Next and Quit buttons and the timer.
 */
public class QuestionBottomBar extends LinearLayout
{
	private final TextView prevQuestionButton;
	private final TextView timer;
	private final TextView nextQuestionButton;
	private final TextView quitButton;
	
	public QuestionBottomBar(Context context)
	{
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.parseColor("#263238"));
		// The order of creation is the left-to-right order on screen.
		prevQuestionButton = addButton("Prev");
		timer = new TextView(context);
		timer.setGravity(Gravity.CENTER);
		timer.setTextColor(Color.WHITE);
		addView(timer);
		nextQuestionButton = addButton("Next");
		quitButton = addButton("Quit");
	}
	
	private TextView addButton(String word)
	{
		TextView button = new TextView(getContext());
		button.setText(word);
		button.setTextSize(10);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.parseColor("#1565C0"));
		// The minimum size is given in dp and converted for this screen's density; 48 dp at
		// density 2 gives 96 pixels.
		button.setMinWidth(UIUtils.convertDPToPixels(getResources().getDisplayMetrics(), 48));
		button.setMinHeight(UIUtils.convertDPToPixels(getResources().getDisplayMetrics(), 40));
		addView(button);
		return button;
	}
	
	public TextView getPrevQuestionButton()
	{
		return prevQuestionButton;
	}
	
	public TextView getNextQuestionButton()
	{
		return nextQuestionButton;
	}
	
	public TextView getQuitButton()
	{
		return quitButton;
	}
	
	public TextView getTimer()
	{
		return timer;
	}
}
