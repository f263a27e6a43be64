/*
 * Lays out an NVR quiz screen as a vertical stack: question text, question image, and a horizontal
 * bar of bordered answer boxes, with an explanation box added in review mode. setUpLayout picks
 * height shares from screen size, orientation and review mode. It lets the base class build its
 * views, then moves the cell layout out of the scroll view so the weighted children fill the
 * screen instead of scrolling. Five answer views are created up front and reused for every
 * question, and the answer bar's first layout pass fixes their width and font. Answers are sorted
 * by text before they are shown.
 */
package com.valvara.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvara.base.util.AppGraphicUtils;
import com.valvara.base.util.Constants;
import com.valvara.base.util.UIUtils;
import com.valvara.base.util.ValvaraException;
import com.valvara.base.vo.Answer;
import com.valvara.base.vo.ApplicationDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stays abstract, so a concrete quiz activity must extend it; implementing Constants lets
 * Devices.PHONE be named without qualification.
 */
public abstract class BaseQuizActivityNVR extends BaseQuizActivity implements Constants
{
	// This is layout implementation of BaseQuiz for NVR quiz
	int questionTextWeight;
	int questionImageWeight;
	int answerBarWeight;
	int explanationTextWeight;
	int explanationTitleWeight;
	
	/**
	 * Horizontal row holding the answer views; its first layout pass sizes them through
	 * setChildViews.
	 */
	LinearLayout answerBarLayout;
	/**
	 * One comparator instance is reused for every question's sort.
	 */
	AnswerComparator answerComparator = new AnswerComparator();
	
	 /**
	  * Releases the orientation lock taken in setUpLayout on big screens; the same
	  * isScreenLayoutSizeBig test guards both, so lock and unlock stay paired.
	  */
	 @Override
	 protected void onDestroy() {
	      super.onDestroy();
	      if(UIUtils.isScreenLayoutSizeBig(this))
	    	  UIUtils.unlockOrientation(this);
	 }
	@Override
	protected void setUpLayout(Bundle saveInstance)
	{
		// Phones are forced to sensor landscape; on big screens the orientation in effect is then
		// locked, so the orientation-based weights chosen below are not overtaken by a rotation.
		UIUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, Devices.PHONE);

		if(UIUtils.isScreenLayoutSizeBig(this))
			UIUtils.lockCurrentOrientation(this);
		
		// Hooks onLayout so the answer views can be sized once the bar's real height is known;
		// before the first layout, getHeight() is 0.
		answerBarLayout = new LinearLayout(this){

			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b)
			{
				super.onLayout(changed, l, t, r, b);
				setChildViews();
			}
		};
		answerBarLayout.setGravity(Gravity.CENTER);
		answerBarLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Each branch splits the cell layout's height in percent, and its weights add up to 100.
		// For example, review mode on a small screen gives 15+44+12+29, with the last share going
		// to the explanation view. Review mode shrinks the image share to make room for it.
		if(!isReviewMode())
		{
			if(UIUtils.isScreenLayoutSizeBig(this))
			{
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					questionTextWeight = 15;
			        questionImageWeight = 70;
					answerBarWeight = 15;	
				}
				else
				{
					questionTextWeight = 12;
					questionImageWeight = 78;
					answerBarWeight = 10;
				}
			}
			else
			{
				questionTextWeight = 20;
				questionImageWeight = 60;
				answerBarWeight = 20;			
			}
		}
		else
		{
			if(UIUtils.isScreenLayoutSizeBig(this))
			{
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					questionTextWeight = 15;
					questionImageWeight = 50;
					answerBarWeight = 10;
					explanationTextWeight = 25;
				}
				else
				{
					questionTextWeight = 12;
					questionImageWeight = 53;
					answerBarWeight = 10;
					explanationTextWeight = 25;
				}
			}
			else
			{
				questionTextWeight = 15;
				questionImageWeight = 44;
				answerBarWeight = 12;
				explanationTextWeight = 29;
			}			
		}
		
		// After the base setup, the cell layout is detached from its parent and put straight into
		// the parent layout in place of the scroll view. Its weighted children then share the
		// visible height instead of scrolling, and the scroll view's padding is cleared too.
		super.setUpLayout(saveInstance);
		((ViewGroup) getCellLayout().getParent()).removeView(getCellLayout());
		getParentLayout().removeView(getScrollView());
		getParentLayout().addView(getCellLayout());
		getScrollView().setPadding(0, 0, 0, 0);

		// Height 0 with weight 100 gives the cell layout the parent's leftover height; its three
		// children then divide it by the weights chosen above.
		getCellLayout().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 100));
		getCellLayout().addView(questionTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, questionTextWeight));
		getCellLayout().addView(questionImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, questionImageWeight));
		getCellLayout().addView(answerBarLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, answerBarWeight));
		
		gestureDetector = null;
		
		// Small screens outside review mode get a compact bottom bar: 40dp high, with the three
		// buttons and the timer at 32dp square and the timer text at 12sp.
		if(!UIUtils.isScreenLayoutSizeBig(this) && !isReviewMode())
		{
			questionBottomBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.convertDPToPixels(getResources().getDisplayMetrics(), 40)));
			int widthAndHt = UIUtils.convertDPToPixels(getResources().getDisplayMetrics(), 32);
			questionBottomBar.getPrevQuestionButton().getLayoutParams().height = widthAndHt;
			questionBottomBar.getNextQuestionButton().getLayoutParams().height = widthAndHt;
			questionBottomBar.getQuitButton().getLayoutParams().height = widthAndHt;
			questionBottomBar.getPrevQuestionButton().getLayoutParams().width = widthAndHt;
			questionBottomBar.getNextQuestionButton().getLayoutParams().width =  widthAndHt;
			questionBottomBar.getQuitButton().getLayoutParams().width = widthAndHt;
			questionBottomBar.getTimer().getLayoutParams().height = widthAndHt;
			questionBottomBar.getTimer().getLayoutParams().width = widthAndHt;
			questionBottomBar.getTimer().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
	}
	
	@Override
	protected void setQuestionNumberTextView()
	{
		// Only small screens shrink the question number to 12sp; big screens keep whatever size it
		// already has.
		if(!UIUtils.isScreenLayoutSizeBig(this))
			questionNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}
	
	private boolean isReviewMode()
	{
		// Review mode is inferred from the bundle carrying review positions; any non-null list,
		// even an empty one, counts.
		return getBaseBundle().getQuestionPositionsForReview() != null;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void resetLayout()
	{
		// Clears the previous question's image and text. Each answer view gets a fresh border
		// drawable, which replaces any other background set on it in the meantime.
		questionImageView.setImageBitmap(null);
		clearImage(questionImageView);
		questionTextView.setText(null);
		for (TextView tv : answerTextViews) 
			drawBorder(tv);
	}

	@Override
	protected void setQuestionAnswerPromptViews()
	{
		// Builds the question image and text views and creates answer views 0 to 4 up front, all
		// reused for every question; tapping the image runs the fullscreen listener.
		questionImageView = new ImageView(this);
		questionImageView.setAdjustViewBounds(true);
		questionImageView.setBackgroundColor(Color.WHITE);
		questionImageView.setPadding(5, 0, 5, 0);
		questionImageView.setOnClickListener(fullscreenImagelistener);
		questionTextView = new TextView(this);
		questionTextView.setBackground(AppGraphicUtils.getQuestionBack(this));
		questionTextView.setTextColor(ApplicationDetails.getQuestionTextColor());
		questionTextView.setGravity(Gravity.CENTER);
		questionTextView.setTypeface(appRegularFont);
		questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ApplicationDetails.getTextViewFontSizeInSP(this));
		answerTextViews = new ArrayList<TextView>();
		for(int i = 0; i < 5; i++)
		{
			createAnswerViewIfNeeded(i);
		}
		answerBarLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected View addQuestionToLayout() throws ValvaraException
	{
		// The configured alignment replaces the centre gravity set at creation on every question;
		// the graphic is loaded from the question graphics folder.
		questionTextView.setText(currentQuestion.getText());
		questionTextView.setGravity(ApplicationDetails.getQuestionTextAlignment());
		Bitmap image = UIUtils.getDataGraphics(this, currentQuestion.getGraphic(), "app_data/data/question_graphics", true);
		questionImageView.setImageBitmap(image);
		return questionTextView;
	}

	@Override
	protected View addAnswerToLayout(Answer answer, int answerIndex) throws ValvaraException
	{
		// Reuses the pre-built view at answerIndex and gives it that index as its id, so the first
		// answer gets id 0. An index with no created view makes ArrayList.get throw
		// IndexOutOfBoundsException.
		TextView tv = answerTextViews.get(answerIndex);
		tv.setText(answer.getText());
		tv.setId(answerIndex);
		return tv;
	}

	@Override
	protected void addExplanationToLayout() throws ValvaraException
	{
		this.explanationTextView.setText(this.currentQuestion.getExplanation().getText());
	}

	@Override
	protected void setExplanationViews()
	{
		// The explanation view's height comes only from explanationTextWeight, which setUpLayout
		// assigns only in review mode (25 or 29).
		explanationTextView = new TextView(this);
		explanationTextView.setTextColor(ApplicationDetails.getAnswerCellTextColor());
		explanationTextView.setPadding(15 , 0, 15, 18);
		explanationTextView.setGravity(ApplicationDetails.getExplanationTextAlignment());
		explanationTextView.setTextSize(ApplicationDetails.getTextViewFontSizeInSP(this));
		explanationTextView.setBackground(AppGraphicUtils.getQuestionBack(this));
		explanationTextView.setTypeface(appRegularFont);

		super.getCellLayout().addView(explanationTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, explanationTextWeight));
	}

	@Override
	protected void createAnswerViewIfNeeded(int index)
	{
		// Creates a view only when index is past the end. With 3 views, index 3 gives 3 > 2 and
		// adds one, while index 1 does nothing. New views join the answer bar in order.
		if(index > answerTextViews.size() - 1)
		{
			TextView tv = new TextView(this);
			tv.setTextColor(Color.BLACK);
			tv.setTypeface(appRegularFont);
			drawBorder(tv);
			answerTextViews.add(tv);
			answerBarLayout.addView(tv);
		}
	}
	
	void drawBorder(TextView tv)
	{
		// Every call makes its own drawable: a 2px black stroke with 8px corners and no fill.
		GradientDrawable border = new GradientDrawable();
		border.setStroke(2, Color.BLACK); //black border with full opacity
		border.setCornerRadius(8);
		tv.setBackground(border);
	}

	/**
	 * Sorts the question's own answer list in place, so the answer indices used afterwards follow
	 * the sorted order. String.compareTo orders by character code, so "B" comes before "a", and an
	 * answer with null text throws NullPointerException.
	 */
	@Override
	protected void modifyCurrentQuestion()
	{
		// sort the answers alphabetically, based on their text
		Collections.sort(currentQuestion.getAnswers(), answerComparator);
	}
	
	/**
	 * Guards setChildViews so answer sizing runs on the first layout pass only; later layouts keep
	 * the first size.
	 */
	private boolean answersViewsLayoutParamsAlreadySet = false;
	
	private void setChildViews()
	{
		if(!answersViewsLayoutParamsAlreadySet)
		{
			answersViewsLayoutParamsAlreadySet = true;
			for(int index = 0; index <= answerTextViews.size() - 1; index++)
			{
				TextView child = answerTextViews.get(index);
				child.setGravity(Gravity.CENTER);
				// Font size is a fifth of the bar's height in pixels, applied as sp, so a 100px
				// bar gives 20sp. Width 0 with weight 1 makes all answer views split the bar's
				// width equally.
				child.setTextSize(TypedValue.COMPLEX_UNIT_SP, answerBarLayout.getHeight()/5);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				child.setLayoutParams(params);
			}
		}
	}
	/**
	 * Orders answers by their text for modifyCurrentQuestion.
	 */
	class AnswerComparator implements Comparator<Answer>
	{
		@Override
		public int compare(Answer lhs, Answer rhs)
		{
			return lhs.getText().compareTo(rhs.getText());
		}
		
	}

}
