/*
 * Builds one pager page per bird of the chosen group, pairing the database names and texts with
 * drawable ids by index, and opens at the tapped row. The image set comes from the "Letter"
 * preference, not the intent: "a" selects arr0 and any other value selects arr1.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * One page per bird of the group that the list stored, opened at the tapped bird.
 */
public class FortDetail extends AppCompatActivity {
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fort_detail);

		Intent intent = getIntent();
		setTitle(intent.getStringExtra("lstval"));
		String letter = getSharedPreferences("ImageLetter", MODE_PRIVATE).getString("Letter", "a");
		TypedArray images = getResources().obtainTypedArray(letter.equals("a") ? R.array.arr0 : R.array.arr1);
		// The ids are copied out first because the TypedArray cannot be read after recycle().
		int[] ids = new int[images.length()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = images.getResourceId(i, 0);
		images.recycle();

		BirdDatabase birdDatabase = new BirdDatabase(this);
		// "position" is the 0-based home row, but database groups start at 1, so row 1 reads grp
		// 2.
		int group = intent.getIntExtra("position", 0) + 1;
		viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(new PagerImageAdapter(this, birdDatabase.getBirdNames(group),
				birdDatabase.getBirdTexts(group), ids));
		viewPager.setCurrentItem(intent.getIntExtra("lstpos", 0));
	}
}
