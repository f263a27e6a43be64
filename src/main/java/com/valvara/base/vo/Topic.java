package com.valvara.base.vo;

import java.io.Serializable;

/**
 * A topic's title, matched against the first column of data rows, and the label shown for it; it
 * is Serializable so it can travel in a BaseBundle.
 */
public class Topic implements Serializable
{
	private final String title;
	private final String displayTitle;
	
	public Topic(String title, String displayTitle)
	{
		this.title = title;
		this.displayTitle = displayTitle;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getDisplayTitle()
	{
		return displayTitle;
	}
}
