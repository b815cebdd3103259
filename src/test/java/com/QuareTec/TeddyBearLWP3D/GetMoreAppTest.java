/*
 * Checks the more-apps list under three conditions by reading each row's title and whether its hot
 * marker shows. Online with the default remote config, the list holds the remote promotions.
 * Removing promo_apps gives the same titles as having no network, and with no network no row is
 * marked hot.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetMoreAppTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void config() {
        // Runs before each test, and the test calls it again midway to restore the default config
        // values after it has removed promo_apps.
        FirebaseApp.a(app);
        FirebaseRemoteConfig.a().a(R.xml.config_default);
        Utils.hotApps = "";
    }

    ListView start() {
        GetMoreApp a = Robolectric.buildActivity(GetMoreApp.class, new Intent(app, GetMoreApp.class)).setup().get();
        ListView list = a.findViewById(R.id.listView1);
        // populateItems makes Robolectric create the rows from the adapter, so getChildAt finds
        // them without a real layout pass.
        shadowOf(list).populateItems();
        return list;
    }

    String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            s.append(((TextView) row.findViewById(R.id.textView1)).getText())
                    .append(row.findViewById(R.id.imageViewhot).getVisibility() == View.VISIBLE ? " hot;" : ";");
        }
        return s.toString();
    }

    @Test
    public void onlineListsRemotePromosEmptyOrOfflineRawLeavingThisAppOut() {
        ListView list = start();
        assertEquals("Teddy Puzzle;Bear Clock hot;", rows(list));
        // Tapping the first row's icon opens the store page for that row's package.
        list.getChildAt(0).findViewById(R.id.imageView1).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.teddypuzzle", store.getDataString());
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(FirebaseRemoteConfig.a(), "values")).remove("promo_apps");
        assertEquals("Bunny Garden;Bear Clock hot;", rows(start()));
        config();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Bunny Garden;Bear Clock;", rows(start()));
    }
}
