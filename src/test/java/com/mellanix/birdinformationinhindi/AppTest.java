/*
 * Drives the app through Robolectric the way a user would. home() launches the splash and waits
 * for it to hand over, tap() clicks a list row, and follow() builds whichever activity that click
 * started, so tests chain the home, group list and detail screens. Each started intent is taken
 * from the queue once, by the follow() that builds it. Paid and unpaid behaviour are switched by
 * replacing MainActivity's static BillingProcessor.
 */
package com.mellanix.birdinformationinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Robolectric gives each test a fresh application, so no database file or preference carries
	 * over from an earlier test.
	 */
	final Context app = RuntimeEnvironment.getApplication();

	/** Follows the intent that the activity started last, checking that it opens the given one. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Runs pending main-thread work first, such as the interstitial stub's posted callbacks,
		// so that an activity started from them is already in the queue.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app at its launcher and waits for the splash screen to open the home screen. */
	static MainActivity home() throws InterruptedException {
		long start = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		// Polls 50 times at 100 ms, which gives the splash about 5 seconds.
		// peekNextStartedActivity leaves the intent in place for follow() to take. The handover
		// must still take at least 2000 ms and must finish the splash.
		for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++)
			Thread.sleep(100);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertTrue(splash.isFinishing());
		return follow(splash, MainActivity.class);
	}

	/**
	 * Clicks with a null row view and the row number as id, which only suits listeners that read
	 * nothing but the position.
	 */
	static <T extends Activity> T tap(Activity from, int row, Class<T> type) {
		ListView list = from.findViewById(R.id.listview);
		list.performItemClick(null, row, row);
		return follow(from, type);
	}

	@Test
	public void launchOpensHomeScreenAfterSplash() throws Exception {
		MainActivity main = home();
		assertEquals(2, ((ListView) main.findViewById(R.id.listview)).getCount());
	}

	@Test
	public void homeOpensSecondGroup() throws Exception {
		RecipeList_Activity list = tap(home(), 1, RecipeList_Activity.class);
		// Row 1 is the second group, so itempos is 1 and itemvalue is the second menu name.
		assertEquals(1, list.getIntent().getIntExtra("itempos", -1));
		assertEquals(app.getResources().getStringArray(R.array.menu_names)[1],
				list.getIntent().getStringExtra("itemvalue"));
	}

	@Test
	public void upLeadsBackToHomeScreen() throws Exception {
		RecipeList_Activity list = tap(home(), 0, RecipeList_Activity.class);
		// The host's navigateUpTo() then brings back the activity of this intent.
		assertTrue(shadowOf(list).clickMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(), list.getSupportParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void databaseUnpacksOnlyWithItsPassword() throws Exception {
		// Three copies are tried. A context reporting another package name must fail, then an apk
		// whose asset zip is a plain zip must fail, and only the app's own context may succeed.
		Context otherPackage = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "com.example.other";
			}
		};
		assertFalse(new ZipDbCopier(otherPackage).copyDatabase());
		// Builds an apk holding "assets/birds in hindi.zip", which is itself a zip with a one-byte
		// birds.db entry.
		File apk = File.createTempFile("plain", ".apk");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
		out.putNextEntry(new ZipEntry("assets/birds in hindi.zip"));
		ZipOutputStream plain = new ZipOutputStream(out);
		plain.putNextEntry(new ZipEntry(BirdDatabase.DB_NAME));
		plain.write(1);
		// Uses finish() rather than close(), so the outer stream stays open for out.close() to
		// complete the apk.
		plain.finish();
		out.close();
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		Context plainZip = new ContextWrapper(app) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		assertFalse(new ZipDbCopier(plainZip).copyDatabase());
		// Neither failed attempt may leave a database file behind.
		assertFalse(app.getDatabasePath(BirdDatabase.DB_NAME).exists());
		assertTrue(new ZipDbCopier(app).copyDatabase());
		assertTrue(app.getDatabasePath(BirdDatabase.DB_NAME).exists());
	}

	@Test
	public void birdListShowsEachGroupFromDatabase() throws Exception {
		MainActivity main = home();
		for (int group = 0; group < 2; group++) {
			RecipeList_Activity list = tap(main, group, RecipeList_Activity.class);
			List<String> birds = new BirdDatabase(app).getBirdNames(group + 1);
			assertTrue(birds.size() >= 4);
			// The list screen records the image set: "a" for the first group and "b" for the
			// second.
			assertEquals(group == 0 ? "a" : "b", app.getSharedPreferences("ImageLetter", Context.MODE_PRIVATE).getString("Letter", null));
			ListView listView = list.findViewById(R.id.listview);
			assertEquals(birds.size(), listView.getCount());
			View row = listView.getAdapter().getView(1, null, listView);
			// The count column is 1-based, so row index 1 shows "2".
			assertEquals("2", ((TextView) row.findViewById(R.id.countxt)).getText().toString());
			assertEquals(birds.get(1), ((TextView) row.findViewById(R.id.list_txt)).getText().toString());
			ImageView image = row.findViewById(R.id.list_img);
			assertEquals(75, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

			// Tapping row 2 passes 2 as lstpos, the 0-based group as position and that bird's name
			// as lstval.
			FortDetail detail = tap(list, 2, FortDetail.class);
			assertEquals(2, detail.getIntent().getIntExtra("lstpos", -1));
			assertEquals(group, detail.getIntent().getIntExtra("position", -1));
			assertEquals(birds.get(2), detail.getIntent().getStringExtra("lstval"));
		}
	}

	@Test
	public void detailPagesThroughTheGroup() throws Exception {
		// Opens the second group at its second bird. The title must be entry 1 of grp 2's names,
		// and the pager starts on page 1 showing bird_b2, while page 2 shows bird_b3.
		FortDetail detail = tap(tap(home(), 1, RecipeList_Activity.class), 1, FortDetail.class);
		BirdDatabase db = new BirdDatabase(app);
		assertEquals(db.getBirdNames(2).get(1), detail.getTitle().toString());
		ViewPager pager = detail.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertPageShown(pager, db.getBirdTexts(2).get(1), R.drawable.bird_b2);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertPageShown(pager, db.getBirdTexts(2).get(2), R.drawable.bird_b3);
	}

	static void assertPageShown(ViewPager pager, String text, int image) {
		// ViewPager also keeps neighbouring pages as children, so the page is found by its text
		// rather than by child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (text.equals(((TextView) page.findViewById(R.id.pageritem)).getText().toString())) {
				assertEquals(image, shadowOf(((ImageView) page.findViewById(R.id.stryimage)).getDrawable()).getCreatedFromResId());
				return;
			}
		}
		throw new AssertionError("no page shows " + text);
	}

	@Test
	public void unpaidListShowsBannerAndEveryFifthTapTheInterstitial() throws Exception {
		RecipeList_Activity list = tap(home(), 0, RecipeList_Activity.class);
		LinearLayout ads = list.findViewById(R.id.adViewContainer);
		assertEquals(1, ads.getChildCount());
		assertEquals(R.drawable.banner_border,
				shadowOf(ads.getChildAt(0).getBackground()).getCreatedFromResId());
		ListView listView = list.findViewById(R.id.listview);
		// Taps 1 to 4 hit rows 1, 2, 3 and 0, and each opens the detail at once.
		for (int tap = 1; tap <= 4; tap++)
			tap(list, tap % 4, FortDetail.class);
		// The fifth tap, on row 3, starts nothing right away. Only the idle inside follow() runs
		// the stub's dismissed callback, after which the detail opens with lstpos 3.
		listView.performItemClick(null, 3, 3);
		assertNull(shadowOf(list).getNextStartedActivity());
		FortDetail detail = follow(list, FortDetail.class);
		assertEquals(3, detail.getIntent().getIntExtra("lstpos", -1));
	}

	@Test
	public void paidListShowsNoAdsAndFifthTapOpensAtOnce() throws Exception {
		MainActivity main = home();
		// This is set after home(), whose onCreate installs a fresh processor, but before the list
		// opens. isPurchased is true only for the app's product id.
		MainActivity.billingProcessor = new BillingProcessor(main) {
			@Override
			public boolean isPurchased(String productId) {
				return "com.purchase.birdinfoinhindi".equals(productId);
			}
		};
		RecipeList_Activity list = tap(main, 0, RecipeList_Activity.class);
		assertEquals(0, ((LinearLayout) list.findViewById(R.id.adViewContainer)).getChildCount());
		for (int tap = 1; tap <= 4; tap++)
			tap(list, 0, FortDetail.class);
		ListView listView = list.findViewById(R.id.listview);
		// With the purchase in place, the fifth tap starts the detail directly, without idling the
		// looper.
		listView.performItemClick(null, 3, 3);
		assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra("lstpos", -1));
	}
}
