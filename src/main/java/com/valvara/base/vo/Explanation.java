package com.valvara.base.vo;

/**
 * Wraps the explanation text read from a question row's fourth column.
 */
public class Explanation
{
	private final String text;
	
	public Explanation(String text)
	{
		this.text = text;
	}
	
	public String getText()
	{
		return text;
	}
}
