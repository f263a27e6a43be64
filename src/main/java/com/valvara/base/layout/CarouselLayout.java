/*
 * Builds the carousel screen: a dark vertical column, with the navigation bar above a Carousel
 * view, wrapped in a RelativeLayout. setContentView builds these views and hands the Carousel to
 * the owning activity. setup installs them and picks a title from the activity's bundle. The two
 * item builders make reusable item views whose ViewHolder tag lets the activity refill them for
 * each position. setup casts the activity to BaseCarouselActivity, so only that kind of activity
 * can use this layout. A rounded, tiled bitmap drawable is also defined here.
 */
package com.valvara.base.layout;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.digitalaria.gama.carousel.Carousel;
import com.valvara.base.activity.BaseCarouselActivity;
import com.valvara.base.util.UIUtils;
import com.valvara.base.vo.ApplicationDetails;
import com.valvara.base.vo.Dimens;
import com.valvara.base.vo.Topic;

public class CarouselLayout extends BaseLayout
{
	@Override
	public void setup(Activity act)
	{
		super.setup(act);
		// first setContentView(views created in next method) to prevent loss of navigation bar, title and homeButton
		activity.setContentView(contentView);
		
		// Use the revise sub-title as title when defined, otherwise the main title or the topic title
		if(ApplicationDetails.hasSingleTopic())
		{
			// With a single topic, the sub-title wins whenever it is non-null, even if empty; the
			// main title is the fallback.
			if(((BaseCarouselActivity)activity).getBaseBundle().getReviseSubTitle() != null)
				setTitle(((BaseCarouselActivity)activity).getBaseBundle().getReviseSubTitle());
			else
				setTitle(((BaseCarouselActivity)activity).getBaseBundle().getReviseMainTitle());
		}
		else
		{
			// With several topics, the plain title is set first. It is then replaced by the
			// display title when that is non-null and non-empty, otherwise set again to the plain
			// title.
			setTitle(((BaseCarouselActivity)activity).getBaseBundle().getTopic().getTitle());
			Topic topic = ((BaseCarouselActivity)activity).getBaseBundle().getTopic();
			if(topic.getDisplayTitle() != null && !topic.getDisplayTitle().isEmpty())
    			setTitle(topic.getDisplayTitle());
    		else
    			setTitle(topic.getTitle());
		}
		setUpHomeButton();
	}
	
	@Override
	public void setContentView()
	{
		// The Carousel fills the column below the navigation bar and is passed to the activity
		// through setCarousel, so the activity can drive it.
		contentView = new RelativeLayout(activity);
		
		LinearLayout center = new LinearLayout(activity);
		center.setOrientation(LinearLayout.VERTICAL);
		center.setGravity(Gravity.CENTER);
		center.setBackgroundColor(Color.parseColor("#1A1A1A"));
		center.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
		center.addView(navigationBar);
		Carousel carousel = new Carousel(activity);
		LinearLayout.LayoutParams carouselParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		carouselParams.gravity=Gravity.CENTER;
		center.addView(carousel, carouselParams);
		((BaseCarouselActivity)activity).setCarousel(carousel);
		contentView.addView(center);
	}

	//Show carousel items containing an image and a line of text
	public View getCarouselItemsWithImage()
	{
		RelativeLayout.LayoutParams layoutParams;
		
		RelativeLayout itemsLayout = new RelativeLayout(activity);
		itemsLayout.setLayoutParams(new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		TextView question = new TextView(activity);
		// A fixed id lets the image be placed above the caption with RelativeLayout.ABOVE; it must
		// be set before that rule reads question.getId().
		question.setId(120015);
		
		
		ImageView image = new ImageView(activity);

		// The image fills the item except for 2dp side margins and sits above the caption.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);		
		layoutParams.setMargins(UIUtils.convertDPToPixels(activity.getResources().getDisplayMetrics(),2), 0, UIUtils.convertDPToPixels(activity.getResources().getDisplayMetrics(),2), 0);
		layoutParams.addRule(RelativeLayout.ABOVE, question.getId());
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		itemsLayout.addView(image, layoutParams);
		
		question.setGravity(Gravity.CENTER);
        question.setTextColor(Color.WHITE);
        
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, UIUtils.convertDPToPixels(activity.getResources().getDisplayMetrics(),10), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);  
        // The image never gets an id, so image.getId() returns View.NO_ID, which is -1, the same
        // value as RelativeLayout.TRUE. The caption is therefore pinned to the item's bottom,
        // centred, with a 10dp top margin.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, image.getId());
        
        itemsLayout.addView(question, layoutParams);
        
		// The holder is an inner-class instance bound to the activity and stored as the item's
		// tag, so the same views can be refilled for another item. setCurrentCarouselItem writes
		// into its image and questionView.
		BaseCarouselActivity.ViewHolder holder = ((BaseCarouselActivity)activity).new ViewHolder();
		holder.image = image;
		holder.questionView = question;
		itemsLayout.setTag(holder);
		return itemsLayout;
	}
	
	//Show carousel items with a question-answer format only with text content
	public View getCarouselItems()
    {
		// Question and answer are bold, centred and sized through Dimens. No relative rules are
		// added, so their placement comes only from the Dimens margins.
		RelativeLayout itemsLayout = new RelativeLayout(activity);
		itemsLayout.setLayoutParams(new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		TextView question = new TextView(activity);
		question.setGravity(Gravity.CENTER);
		question.setTypeface(null, Typeface.BOLD);
		Dimens.setTextSize(activity, question, Dimens.TextSizes.CarouselText);
        question.setTextColor(Color.parseColor("#030303"));
		RelativeLayout.LayoutParams questionViewParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		Dimens.setMargins(activity, questionViewParams , Dimens.Margins.CarouselQuestionText);
		
		TextView answer = new TextView(activity);
		answer.setGravity(Gravity.CENTER);
		answer.setTypeface(null, Typeface.BOLD);
		Dimens.setTextSize(activity, answer, Dimens.TextSizes.CarouselText);
		answer.setTextColor(Color.parseColor("#ff8103"));
		RelativeLayout.LayoutParams answerViewParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		Dimens.setMargins(activity, answerViewParams , Dimens.Margins.CarouselAnswerText);
		
		// On small screens in landscape, the fixed 20sp overrides the Dimens size, so it has to
		// come after the Dimens.setTextSize calls.
		if(!UIUtils.isScreenLayoutSizeBig(activity) && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
        itemsLayout.addView(question, questionViewParams);
        itemsLayout.addView(answer, answerViewParams);
        
        // This holder fills questionView and answerView and leaves image unset, unlike the image
        // variant.
        BaseCarouselActivity.ViewHolder holder = ((BaseCarouselActivity)activity).new ViewHolder();
        holder.questionView = question;
        holder.answerView = answer;
        itemsLayout.setTag(holder);
        
        return itemsLayout;
    }
	
	/**
	 * Drawable that paints its bounds as a rounded rectangle filled with the bitmap repeated in
	 * both directions.
	 */
	class CurvedAndTiled extends Drawable 
	{
	    
	    private final float mCornerRadius;
	    private final RectF mRect = new RectF();
	    private final BitmapShader mBitmapShader;
	    private final Paint mTilePaint;

	    CurvedAndTiled(Bitmap bmp, float cornerRadius) 
	    {
	        mCornerRadius = cornerRadius;
	        mBitmapShader = new BitmapShader(bmp, Shader.TileMode.REPEAT,
	                Shader.TileMode.REPEAT);
	        mTilePaint = new Paint();
	        mTilePaint.setAntiAlias(true);
	        mTilePaint.setShader(mBitmapShader);
	    }

	    @Override
	    protected void onBoundsChange(Rect bounds) 
	    {
	        super.onBoundsChange(bounds);
	        // The rectangle starts at 0,0 with the bounds' size, so drawing ignores bounds.left
	        // and bounds.top. For example, bounds of 10,10 to 110,60 draw a 100x50 shape at the
	        // canvas origin.
	        mRect.set(0, 0, bounds.width(), bounds.height());
	    }

	    @Override
	    public void draw(Canvas canvas) 
	    {
	        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mTilePaint);
	    }

	    @Override
	    public int getOpacity() 
	    {
	        // Reported as translucent because the rounded corners, and any alpha set, leave pixels
	        // uncovered.
	        return PixelFormat.TRANSLUCENT;
	    }

	    @Override
	    public void setAlpha(int alpha) 
	    {
	        // Alpha and the colour filter go to the single paint, so they take effect on the next
	        // draw.
	        mTilePaint.setAlpha(alpha);
	    }

	    @Override
	    public void setColorFilter(ColorFilter colorFilter) 
	    {
	        mTilePaint.setColorFilter(colorFilter);
	    }

	
	}

}
