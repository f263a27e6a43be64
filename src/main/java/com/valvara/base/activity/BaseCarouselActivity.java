/*
 * Shows a list of item names as carousel pages. onCreation builds the layout through
 * CarouselLayout, lets the subclass fill imageCarouselItems, and then attaches an adapter whose
 * count and items come from that list. Each page reuses the view the carousel offers, or else
 * takes a new one from the layout, and the subclass fills that view's ViewHolder for the position.
 * The carousel field must already be set through setCarousel when the adapter is attached. The
 * list must be filled before then, since getCount reads its size.
 */
package com.valvara.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.digitalaria.gama.carousel.Carousel;
import com.valvara.base.layout.CarouselLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Revision with a carousel: one page for each item to study.
 */
public abstract class BaseCarouselActivity extends BaseActivity
{
	protected List<String> imageCarouselItems = new ArrayList<String>();
	protected String currentImageCarouselItem;
	CarouselLayout carouselLayout;
	Carousel carousel;
	
	/**
	 * Holds the views of one page; getView reads it back from the page view's tag.
	 */
	public class ViewHolder
	{
		public ImageView image;
		public TextView questionView;
		public TextView answerView;
	}
	
	@Override
	protected void onCreation(Bundle savedInstanceState)
	{
		carouselLayout = new CarouselLayout();
		carouselLayout.setup(this);
		setCarouselItemsToStudy();
		carousel.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				return imageCarouselItems.size();
			}
			
			@Override
			public Object getItem(int position)
			{
				return imageCarouselItems.get(position);
			}
			
			@Override
			public long getItemId(int position)
			{
				return position;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A reused view keeps its tag, so the same ViewHolder is refilled for the new
				// position.
				View view = convertView != null ? convertView : carouselLayout.getCarouselItemsWithImage();
				setCurrentCarouselItem((ViewHolder) view.getTag(), position);
				return view;
			}
		});
	}
	
	public void setCarousel(Carousel carousel)
	{
		this.carousel = carousel;
	}
	
	public abstract void setCarouselItemsToStudy();
	
	public abstract void setCurrentCarouselItem(ViewHolder viewHolder, int position);
}
