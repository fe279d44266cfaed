/*
 * Lists the bird names of one letter group, each with a thumbnail, and opens FortDetail for a
 * tapped row. The launching Intent's itempos picks the group: 0 and 1 store "a" or "b" under
 * Letter in the ImageLetter preferences and choose the matching drawable array, and the database
 * is queried with itempos plus one. Unless MainActivity's billing processor reports the purchase,
 * a banner and an interstitial are loaded, and every fifth tap tries the interstitial before
 * navigating. currentImages is shared with the adapter and recycled in onDestroy.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class RecipeList_Activity extends AppCompatActivity {
  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  BirdDatabase birdDatabase;
  ListView listView;
  BirdListAdapter adapter;
  /**
   * currentImages aliases whichever of these was obtained, and only that alias is recycled in
   * onDestroy.
   */
  TypedArray letterAImages, letterBImages;
  TypedArray currentImages;
  List<String> items;
  LinearLayout adContainer;
  // Banner
  private AdView bannerAd;

  // Interstitial
  InterstitialAd interstitialAd;

  /**
   * Group index from the itempos extra; the click listener's own position parameter shadows it,
   * hence RecipeList_Activity.this.position when forwarding it.
   */
  int position;
  /**
   * Taps since the interstitial was last shown or skipped; it goes back to zero at five.
   */
  int clickCount;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_activity);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Created even when ads are skipped, because the click listener and onDestroy use it
    // unconditionally.
    interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");

    // Any exception here, including one from the billing check, is swallowed, so the list still
    // appears, just without ads.
    try {
      if (!MainActivity.billingProcessor.isPurchased("com.purchase.birdinfoinhindi")) {
        bannerAd = new AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.adViewContainer);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new AdListener() {

          @Override
          public void onError(Ad ad, AdError arg1) {

          }

          @Override
          public void onAdLoaded(Ad arg0) {

            // The border is applied only once an ad has actually loaded.
            bannerAd.setBackgroundResource(R.drawable.banner_border);
          }

          @Override
          public void onAdClicked(Ad arg0) {
          }

          @Override
          public void onLoggingImpression(Ad arg0) {

          }
        });
        bannerAd.loadAd();
        interstitialAd.loadAd();
      }

    } catch (Exception e) {

    }

     prefs = getSharedPreferences("ImageLetter", MODE_PRIVATE);
     prefsEditor = prefs.edit();


    listView = findViewById(R.id.listview);
    getResources().obtainTypedArray(R.array.menu_image).recycle();

    // The launching Intent must carry extras; a missing itempos key reads as 0.
    Bundle b= getIntent().getExtras();
    position= b.getInt("itempos");
    b.getString("itemvalue");
    getActionBar();


    Log.d("Index Value:",String.valueOf(position));
    birdDatabase = new BirdDatabase(this);

    // The adapter and onDestroy both use currentImages, and these two branches are the only ones
    // that set it.
    if(position==0){
      prefsEditor.putString("Letter", "a");
      // commit() writes synchronously and returns after the value is stored.
      prefsEditor.commit();
      letterAImages = getResources().obtainTypedArray(R.array.arr0);
      letterAImages.getDrawable(0);

      currentImages = letterAImages;

    } else if(position==1){
      prefsEditor.putString("Letter", "b");
      prefsEditor.commit();
      letterBImages = getResources().obtainTypedArray(R.array.arr1);
      letterBImages.getDrawable(0);

      currentImages = letterBImages;
    }
    // getBirdNames is given a one-based group here, so itempos 1 queries getBirdNames(2).
    int db_position = position+1;
    items =    birdDatabase.getBirdNames(db_position);

    adapter = new BirdListAdapter(RecipeList_Activity.this, items, currentImages);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(final AdapterView<?> parent, final View view,
                              final int position, long id) {
        clickCount++;
        // Every fifth click shows the interstitial if one is ready
        if (clickCount == 5) {
          // With an ad loaded, the detail screen opens from onInterstitialDismissed instead of
          // here; otherwise the tap navigates at once and the count still resets, so the next
          // attempt is five taps away.
          if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            clickCount = 0;
          } else {
            String item = (String) listView.getItemAtPosition(position);

            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
            intent.putExtra("lstpos", position);
            intent.putExtra("position", RecipeList_Activity.this.position);
            intent.putExtra("lstval", item);
            startActivity(intent);
            clickCount = 0;
          }
        // Set on each fifth tap so the dismissal handler opens the row from this tap's position.
        interstitialAd.setAdListener(new InterstitialAdListener() {

          @Override
          public void onInterstitialDisplayed(Ad arg0) {

          }

          @Override
          public void onInterstitialDismissed(Ad arg0) {

            String item = (String) listView.getItemAtPosition(position);

            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
            intent.putExtra("lstpos", position);
            intent.putExtra("position", RecipeList_Activity.this.position);
            intent.putExtra("lstval", item);
            startActivity(intent);
            // Starts loading the next interstitial for a later fifth tap.
            interstitialAd.loadAd();

          }

          @Override
          public void onError(Ad arg0, AdError arg1) {

          }

          @Override
          public void onAdLoaded(Ad arg0) {

          }

          @Override
          public void onAdClicked(Ad arg0) {
          }

          @Override
          public void onLoggingImpression(Ad arg0) {

          }
        });
      }

      else {


        // Extras sent to FortDetail: lstpos is the row index, position the group index, lstval the
        // bird name.
        String item = (String) listView.getItemAtPosition(position);

        Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
        intent.putExtra("lstpos", position);
        intent.putExtra("position", RecipeList_Activity.this.position);
        intent.putExtra("lstval", item);
        startActivity(intent);
      }
      }

    });

  }

  @Override
  protected void onDestroy() {
    // bannerAd stays null when the purchase check skipped ads or threw.
    if (bannerAd != null) {
      bannerAd.destroy();
    }
    interstitialAd.destroy();
    // The adapter holds the same TypedArray, so no row may be bound after this.
    currentImages.recycle();
    super.onDestroy();
  }

  /**
   * Binds each name to a row with its one-based number and a thumbnail from the same index of the
   * TypedArray, so the array needs at least as many entries as items.
   */
  public class BirdListAdapter extends BaseAdapter {
    Context context;
    List<String> items;
    TypedArray images;

    LayoutInflater inflater;

    public BirdListAdapter(Context context, List<String> items, TypedArray imagedrw) {

      this.context = context;
      this.items = items;
      images=imagedrw;

      inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    /**
     * Returns the largest power of two that keeps both halved dimensions above the target. For 400
     * wide by 300 high with 70x70 requested, the halves are 200 and 150: 150/1 and 150/2=75 exceed
     * 70, 150/4=37 does not, so 4 is returned. Images no larger than the target keep 1.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight)   {
      // Raw height and width of image
      final int height = options.outHeight;
      final int width = options.outWidth;
      int scaleSize = 1;

      if (height > requiredHeight || width > requiredWidth) {

        final int halfHeight = height / 2;
        final int halfWidth = width / 2;

        // Calculate the largest inSampleSize value that is a power of 2 and
        // keeps both
        // height and width larger than the requested height and width.
        while ((halfHeight / scaleSize) > requiredHeight
            && (halfWidth / scaleSize) > requiredWidth) {
          scaleSize *= 2;
        }
      }
      return scaleSize;
    }
    public  Bitmap decodeScaledBitmap(Resources resources, int id, int requiredWidth,int requiredHeight) {
      BitmapFactory.Options options  = new BitmapFactory.Options();
      // The first decode only fills outWidth and outHeight without allocating pixels; the second
      // decode uses the computed sample size.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(resources, id, options);
      options.inSampleSize = calculateSampleSize(options, requiredWidth, requiredHeight);
      options.inJustDecodeBounds = false;

      return BitmapFactory.decodeResource(resources, id, options);
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
      final ViewHolder holder;
      // New rows store a ViewHolder in their tag, and recycled rows reuse it to skip the
      // findViewById lookups.
      if (view == null) {
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.listview_item, null, true);
        holder.titleText = view.findViewById(R.id.list_txt);
        holder.imageView = view.findViewById(R.id.list_img);
        holder.countText = view.findViewById(R.id.countxt);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      holder.countText.setText(String.valueOf(position+1));
      holder.titleText.setText(items.get(position));

      // Each bind decodes the drawable at the row's index, subsampled toward 70x70 pixels.
      Bitmap bitmap = decodeScaledBitmap(context.getResources(), images.getResourceId(position,0), 70, 70);
      holder.imageView.setImageBitmap(bitmap);


      return view;
    }

    private class ViewHolder {
      protected TextView countText;
      protected TextView titleText;
      protected ImageView imageView;

    }


  }
}
