/*
 * Feeds a ViewPager pages inflated from the pageritem layout, each showing the text and image
 * resource at its position from parallel lists. The page count comes from titles, so texts and
 * images need at least as many entries; titles itself is not shown on a page. Each page's inflated
 * root is added to the container and returned as its key, then removed when the pager destroys it.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

class PagerImageAdapter extends PagerAdapter{
	Context context;
	int[] images;
	ArrayList<String> texts;
	ArrayList<String> titles;
	LayoutInflater  inflater;
	public PagerImageAdapter(Context context,ArrayList<String> title, ArrayList<String> text, int[] id) {
		this.context = context;
		this.texts = text;
		this.images=id;
		this.titles=title;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast requires the pageritem layout's root to be a ScrollView, since instantiateItem
		// returns that root as the page key.
		return view == ((ScrollView) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.pageritem, container, false);
		final TextView txt = itemView.findViewById(R.id.pageritem);
		final ImageView img = itemView.findViewById(R.id.stryimage);
		txt.setText(texts.get(position));
		img.setImageResource(images[position]);


		container.addView(itemView);

		return itemView;
	}



	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((ScrollView) object);

	}
}
