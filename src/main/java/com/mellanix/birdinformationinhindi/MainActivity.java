/*
 * Lists the group names from menu_names. A tap sends the row index as "itempos" and the row label
 * as "itemvalue" to the next screen. Each onCreate also replaces the static billingProcessor, and
 * the tests overwrite it later to act as a paying user.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * Home screen: lists the two bird groups and opens RecipeList_Activity for the tapped one.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Being static, it outlives this activity and is shared by every screen, and each new home
	 * screen overwrites it.
	 */
	public static BillingProcessor billingProcessor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		billingProcessor = new BillingProcessor(this);

		// It is final so that the anonymous click listener can read it.
		final String[] groups = getResources().getStringArray(R.array.menu_names);
		ListView listView = findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, groups));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, RecipeList_Activity.class);
				intent.putExtra("itempos", position);
				intent.putExtra("itemvalue", groups[position]);
				startActivity(intent);
			}
		});
	}
}
