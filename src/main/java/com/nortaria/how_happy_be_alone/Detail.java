/*
 * Shows one entry at a time from a list of MyData passed in by the launching Intent, and lets the
 * user step back and forward, share the entry, and toggle it as a favourite. Favourites are stored
 * as a Gson JSON array under FAV_DATA in the MyPref preferences; checkIsFav and getArrayList read
 * it and saveArrayList writes it. onCreate must run initView before setupdata, because setupdata
 * reads the views and the list that initView fills. A banner sized by screen height is loaded, and
 * App's shared interstitial is shown on back press.
 */
package com.nortaria.how_happy_be_alone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.nortaria.how_happy_be_alone.data.MyData;
import com.nortaria.how_happy_be_alone.database.SqlLiteDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Detail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the Intent in initView; myIndex is the position of the entry currently on
     * screen.
     */
    private ArrayList<MyData> myDataList;
    public static final String FAV_DATA = "FAV_DATA";
    private int myIndex;
    private TextView title, mainTitle;
    private ImageView imgFav;
    private AppCompatButton btnPre, btnNext, btnShare;
    private SharedPreferences pref;
    private AdView adView;
    private LinearLayout banner_layout;

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Installs a VM policy built with no detections enabled, replacing any StrictMode VM
        // policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        initView();
        setupdata();

        banner_layout = findViewById(R.id.banner_layout);
        setBannerMinSize();
        loadBanner();
    }

    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Unchecked cast: the caller must put an ArrayList of MyData under myDataList, because
        // setupdata reads from this list straight away.
        myDataList = (ArrayList<MyData>) getIntent().getSerializableExtra("myDataList");
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        myIndex = getIntent().getIntExtra("myIndex", 0);

        btnPre = findViewById(R.id.btnPre);
        btnNext = findViewById(R.id.btnNext);
        btnShare = findViewById(R.id.btnShare);

        title = findViewById(R.id.title);
        mainTitle = findViewById(R.id.mainTitle);

        RelativeLayout relativeLayout = findViewById(R.id.relative);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Alpha 70 out of 255 leaves the primary colour at roughly a quarter opacity.
        relativeLayout.getBackground().setAlpha(70);

        btnPre.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        imgFav = findViewById(R.id.imgFav);

        View btnFavorite = findViewById(R.id.btnFavorite);
        btnFavorite.setOnClickListener(this);

        SqlLiteDbHelper sqlLiteDbHelper = new SqlLiteDbHelper(this);
        // The helper opens the database and the returned handle is closed at once, so no
        // connection stays open in this activity.
        sqlLiteDbHelper.openDataBase().close();
    }

    public void loadBanner() {
        adView = findViewById(R.id.banner_ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The pause, resume and destroy calls in these lifecycle methods tie the banner's work to
        // the activity's visibility and lifetime.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void setBannerMinSize() {
        banner_layout.setMinimumHeight((int)getSmartBannerHeightDp());
    }

    // Picks the banner height from the screen height in dp
    private float getSmartBannerHeightDp() {
        float adHeightDp;
        // getDimension returns these dimension resources already converted to pixels for this
        // screen.
        final float ADMOB_AD_HEIGHT_32 = getResources().getDimension(R.dimen.banner_height_32);
        final float ADMOB_AD_HEIGHT_50 = getResources().getDimension(R.dimen.banner_height_50);
        final float ADMOB_AD_HEIGHT_90 = getResources().getDimension(R.dimen.banner_height_90);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Screen height in density-independent units; for example, 2160 pixels at density 3.0
        // gives 720.
        float dpHeight = displayMetrics.heightPixels / density;

        // With 720, the first test fails and 720 is not above 720, so the 50 dimension is used;
        // 400 or less picks 32, and anything above 720 picks 90.
        if (dpHeight <= 400) {
            adHeightDp = ADMOB_AD_HEIGHT_32;
        } else if (dpHeight > 720) {
            adHeightDp = ADMOB_AD_HEIGHT_90;
        } else {
            adHeightDp = ADMOB_AD_HEIGHT_50;
        }
        return adHeightDp;
    }

    @Override
    public void onClick(View view) {
        // Next and Previous are only visible when a step stays inside the list (see setupdata), so
        // moving the index here needs no bounds check.
        if (view.getId() == R.id.btnNext) {
            myIndex++;
            setupdata();
        } else if (view.getId() == R.id.btnPre) {
            myIndex--;
            setupdata();
        } else if (view.getId() == R.id.btnShare) {
            // Sharing is skipped when the description text is empty; the shared text is the title,
            // a blank line, then the description.
            if (!TextUtils.isEmpty(title.getText())) {
                share(mainTitle.getText().toString() + " \n \n " + title.getText().toString());
            }
        } else if (view.getId() == R.id.btnFavorite) {
            ArrayList<MyData> arrayList = getArrayList();
            // checkIsFav and getArrayList parse the same stored JSON, so the returned index
            // matches the position in arrayList; for stored [A, B], toggling B gets index 1,
            // removes it and saves [A].
            int index = checkIsFav(myDataList.get(myIndex).catname);
            if (index == -1) {
                arrayList.add(myDataList.get(myIndex));
                imgFav.setImageResource(R.drawable.ic_favorite_fill);
            } else {
                arrayList.remove(index);
                imgFav.setImageResource(R.drawable.ic_favorite);
            }
            saveArrayList(arrayList);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupdata() {
        // Hiding Previous at index 0 and Next at the last index keeps onClick from stepping
        // outside the list; a one-entry list hides both.
        btnPre.setVisibility(myIndex == 0 ? View.GONE : View.VISIBLE);
        btnNext.setVisibility(myIndex == myDataList.size() - 1 ? View.GONE : View.VISIBLE);

        MyData myData = myDataList.get(myIndex);
        mainTitle.setText(myData.getCatname());
        title.setText(myData.getDesc());

        int index = checkIsFav(myData.getCatname());
        if (index == -1) {
            imgFav.setImageResource(R.drawable.ic_favorite);
        } else {
            imgFav.setImageResource(R.drawable.ic_favorite_fill);
        }
    }

    /**
     * Returns the position of the first stored favourite whose catname equals the argument
     * ignoring case, or -1 when none matches or nothing is stored.
     */
    private int checkIsFav(String catname) {
        int pos = -1;
        Gson gson = new Gson();
        ArrayList<MyData> list = new ArrayList<>();
        String json = pref.getString(FAV_DATA, "");
        // An empty string is the default for a missing key, so when there are no favourites yet
        // this returns -1 without parsing.
        if (json.isEmpty()) {
            return pos;
        }
        Type type = new TypeToken<List<MyData>>() {
        }.getType();
        list = gson.fromJson(json, type);

        for (int i = 0; i < list.size(); i++) {
            Log.e("titletitle", i + catname + "|" + list.get(i).getCatname());
            if (list.get(i).getCatname().equalsIgnoreCase(catname)) {
                return i;
            }
        }
        return pos;
    }

    public void saveArrayList(ArrayList<MyData> list) {
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(FAV_DATA, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next checkIsFav already sees the new list.
        editor.apply();
    }

    /**
     * Returns the stored favourites as a mutable list, or a new empty list when nothing has been
     * saved, so callers can add to it directly.
     */
    public ArrayList<MyData> getArrayList() {
        ArrayList<MyData> list = null;
        Gson gson = new Gson();
        String json = pref.getString(FAV_DATA, null);
        if (json == null) {
            list = new ArrayList<>();
            return list;
        }
        Type type = new TypeToken<ArrayList<MyData>>() {
        }.getType();
        list = gson.fromJson(json, type);
        return list;
    }

    private void share(String data) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, data);

            // The chooser lets the user pick any app that accepts plain text; exceptions from
            // starting it are printed and otherwise ignored.
            startActivity(Intent.createChooser(sendIntent, "Share it"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the ad preloaded by App; when none is ready, the back press only runs the default
        // behaviour and shows no ad.
        if (App.mInterstitialAds != null) {
            App.mInterstitialAds.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
