/*
 * Supplies an icon resource id for each page index and the page count.
 */
package com.prirevo.widget.indicator;

public interface IconPagerAdapter { 
	 int getIconResId(int index); 
	 int getCount();
}
