/*
 * Backs a ViewPager with one ImageView per entry of the URL list. instantiateItem builds the view,
 * starts a background DownImage load into it and adds it to the container, and destroyItem removes
 * it again. The view itself serves as the page key, which is what isViewFromObject compares.
 */
package com.prirevo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvoto.utils.DownImage;

import java.util.List;

/**
 * One ImageView page per picture URL, each image loaded with DownImage.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<String> imageUrlList;

	public ImagePagerAdapter(Context context, List<String> imageUrlList) {
		this.context = context;
		this.imageUrlList = imageUrlList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing instead of failing.
		return imageUrlList == null ? 0 : imageUrlList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Each creation starts a fresh download, including for a page rebuilt after destroyItem,
		// and the image stays empty until that download finishes.
		new DownImage(imageView).execute(imageUrlList.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
