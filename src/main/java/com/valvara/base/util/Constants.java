package com.valvara.base.util;

/**
 * Device kinds that UIUtils.setOrientation matches against screen size.
 */
public interface Constants
{
	enum Devices
	{
		PHONE
	}
}
