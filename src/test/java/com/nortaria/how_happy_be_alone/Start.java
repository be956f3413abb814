/*
 * Starts Detail as a host app would: Gson parses a JSON array into MyData entries, the list and
 * index go into the intent as extras, and Robolectric drives the activity through setup. The other
 * tests reuse start and shown; run reads system properties and prints the screen.
 */
package com.nortaria.how_happy_be_alone;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortaria.how_happy_be_alone.data.MyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

// Does the host's part: starts Detail on the entries given as -Dentries='[{"catname":"…","desc":"…"}]'
// (and -Dindex, 0 by default), then prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Detail start(String entries, int index) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds MyData elements,
        // not maps.
        ArrayList<MyData> myDataList = new Gson().fromJson(entries, new TypeToken<ArrayList<MyData>>() {
        }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail.class)
                .putExtra("myDataList", myDataList)
                .putExtra("myIndex", index);
        // setup() carries the activity from creation to resumed and visible, so its views are laid
        // out before the tests read them.
        return Robolectric.buildActivity(Detail.class, intent).setup().get();
    }

    static String shown(Detail detail, int id) {
        View view = detail.findViewById(id);
        // Hidden views and empty text both read as "", and any view passed in must be a TextView.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void run() {
        // Integer.getInteger falls back to 0 when -Dindex is missing or not a number.
        Detail detail = start(System.getProperty("entries"), Integer.getInteger("index", 0));
        System.out.println("Title: " + shown(detail, R.id.mainTitle));
        System.out.println("Text: " + shown(detail, R.id.title));
        System.out.println("Previous: " + (shown(detail, R.id.btnPre).isEmpty() ? "hidden" : "shown"));
        System.out.println("Next: " + (shown(detail, R.id.btnNext).isEmpty() ? "hidden" : "shown"));
    }
}
