/*
 * Shows a list of other apps, each row with an icon, a name and an optional hot badge, and opens
 * an app's store page when its icon or name is tapped. onCreate builds the screen and calls
 * loadPromos. loadPromos fills the shared promoModels list, either from remote config strings
 * parsed by parsePromoList or, when there is no network, from the raw data resource. It then
 * attaches EfficientAdapter, which reads promoModels and Utils.hotApps for every row. The
 * interstitial is created and requested only when Utils.fullscreenEnabled is false, and onResume
 * checks the same flag before using it.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.QuareTec.TeddyBearLWP3D.Model.PromoModel;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GetMoreApp extends Activity {
    private ListView listView;
    private ProgressDialog progressDialog;
    /**
     * The loading methods fill this before setupAdapter runs, and this file only ever appends to
     * it. The adapter reads it directly for its count and for each row's name, icon and package.
     */
    private ArrayList<PromoModel> promoModels = new ArrayList<>();
    private EfficientAdapter adapter;
    FirebaseRemoteConfig remoteConfig;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = FirebaseRemoteConfig.a();
        setContentView(R.layout.app_more);

        // When the flag is true, interstitialAd stays null, so every later use in this class is
        // guarded by the same flag.
        if (!Utils.fullscreenEnabled) {
            loadInterstitial();
            requestInterstitialAd();
        }
        progressDialog = new ProgressDialog(this);

       RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_goc_more);
        Utils.setBackgroundFromAsset(this, rootLayout, "p2");
        Utils.moreAppsShown=true;
        listView = (ListView) findViewById(R.id.listView1);
        // An exception here, such as an IOException from the raw resource, is printed. It also
        // skips setupAdapter inside loadPromos, so the list is left without an adapter.
        try {
            loadPromos();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Each line is "name-package-logo", split on '-' and trimmed. For example, "Teddy - com.x.y -
     * pic3" gives name "Teddy", package "com.x.y" and logo "pic3". A name containing '-' shifts
     * the fields. A line with fewer than three fields is skipped.
     */
    protected void loadPromosFromRaw(Context context) throws IOException{
        InputStream inputStream = context.getResources().openRawResource(R.raw.data);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                String[] args = line.split("-");
                if (args.length < 3) {
                    continue;
                }
                String item = args[0].trim();
                String packageName = args[1].trim();
                String logoName = args[2].trim();
                // A row is dropped when its package is this app's own.
                if(!packageName.equals("com.QuareTec.TeddyBearLWP3D")) {
                    PromoModel model = new PromoModel(packageName,item,logoName);
                    promoModels.add(model);
                }
            }
        } finally {
            reader.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nested checks touch interstitialAd only when the flag that created it in onCreate is
        // false.
        if (!Utils.fullscreenEnabled)
            if (interstitialAd.a())
                interstitialAd.b();
    }

    private void loadPromos() throws IOException {

        // Network availability chooses the source: remote config strings when online, the bundled
        // raw list when offline.
        if(Utils.isNetworkAvailable(this)) {
            // The listener is registered, but the two reads below run right away rather than
            // inside it. They therefore use whatever values remoteConfig holds at this moment.
            remoteConfig.a(0L).a(this, new OnCompleteListener<Void>() {
                @Override
                public void a(Task<Void> task) {
                    if (task.b()) {
                        remoteConfig.b();
                    }
                }
            });
            Utils.promoApps = remoteConfig.a("promo_apps");
            // The name of the hot list key comes from a string resource. The adapter tests each
            // row's package against this string to decide whether to show the badge.
            Utils.hotApps= remoteConfig.a(getResources().getString(R.string.list_hot_key));
            Log.w("Debug record",Utils.promoApps);
            parsePromoList();
        }
        else{
            loadPromosFromRaw(this);
        }
        setupAdapter();
    }
    /**
     * Splits Utils.promoApps on "<>" into lines, and each line on '-' into name, package and logo.
     * For example, "A - com.a - pic1<>B - com.b - pro2<>" gives two rows, because split drops the
     * trailing empty string. An empty promoApps falls back to the raw list. Each line with fewer
     * than three fields appends the whole raw list again, so "A - com.a - pic1<>bad" gives row A
     * followed by every raw row. Any exception is printed, and the rows added so far are kept.
     */
    private void parsePromoList() {
        try {
            if (Utils.promoApps.equals(""))
                loadPromosFromRaw(this);
            else {
                String[] lines = Utils.promoApps.split("<>");
                for (String line : lines) {
                    String[] args = line.split("-");

                    if (args.length >= 3) {
                        String item = args[0].trim();
                        String packageName = args[1].trim();
                        String logoUrl = args[2].trim();
                        if(!packageName.equals("com.QuareTec.TeddyBearLWP3D")) {
                            PromoModel model = new PromoModel(packageName, item, logoUrl);
                            promoModels.add(model);
                        }
                    } else
                    loadPromosFromRaw(this);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Rows are addressed only by position into the outer promoModels list. getItem and getItemId
     * return 0 for every row, and getFilter returns null.
     */
    public class EfficientAdapter extends BaseAdapter implements Filterable {
        public LayoutInflater inflater;
        public Context context;

        public EfficientAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return promoModels.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when the list has none to recycle. Its child views are
            // cached in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.my_simple_list_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.imageView1);
                holder.hotBadge = (ImageView) convertView.findViewById(R.id.imageViewhot);
                holder.title = (TextView) convertView
                        .findViewById(R.id.textView1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The icon name becomes a number by removing every "pic" and "pro" and trimming:
            // "pic3" gives 3, "pro12" gives 12, and "more" or "picmore" give 1000. A name that is
            // still not a number, such as "logoA", fails parseInt and keeps picId at 1.
            String key=promoModels.get(position).getIcon().replace("pic","") ;
            key=key.replace("pro","");
            key=key.trim();
            Utils.log("Load image "+key+"from local");
            if(key.equals("more"))
                key="1000";
            int picId=1;
            try{
                picId= Integer.parseInt(key);}
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // A result of -1 means there is no bundled image for that number. The image is cleared
            // first so a recycled row does not keep the previous row's icon. The string returned
            // by FirebaseRemoteConfig.a().a for the icon name is then used as the image URL. Glide
            // loads it only when that string is non-empty and the network is available.
            int resourceId= Utils.getPromoImageResource(picId);
            if(resourceId!=-1)
                holder.image.setImageResource(resourceId);
            else {
                holder.image.setImageDrawable(null);
                String urlKey=promoModels.get(position).getIcon();
                String url=FirebaseRemoteConfig.a().a(urlKey);
                if(!url.equals("")) {
                    if (Utils.isNetworkAvailable(context)) {
                        Utils.log("Load image "+urlKey+"from server "+url);
                        Glide.with(context).load(url).into(holder.image);
                    }
                }
            }
            holder.title.setText(promoModels.get(position).getName());
            // This is a substring test on the whole hot list string, so with hotApps
            // "com.a.b,com.c.d" both com.a.b and com.a match. Both branches set visibility because
            // the row may be recycled.
            if(Utils.hotApps.contains(promoModels.get(position).getPackageName()))
             holder.hotBadge.setVisibility(View.VISIBLE);
            else
                holder.hotBadge.setVisibility(View.INVISIBLE);
            // Every position the list binds is below getCount(), so the first branch runs. It
            // tries the market URI for the row's package and, on ActivityNotFoundException, opens
            // the web details URL instead.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String marketUri = "";
                    String url = "";
                    if(position<=getCount()-1)
                    {
                        marketUri = "market://details?id=" + promoModels.get(position).getPackageName();
                        url = "http://play.google.com/store/apps/details?id=" + promoModels.get(position).getPackageName();
                    }
                    else{
                    if(position==getCount()-1)
                    {
                        marketUri = "http://play.google.com/store/search?q=pub:Example%20Apps%20Studio";
                        url = "http://play.google.com/store/search?q=pub:Example%20Apps%20Studio" + promoModels.get(position).getPackageName();
                    }
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(marketUri)));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    }
                }
            });
            // Here the last-row test is a separate if, so for the last row it replaces the app's
            // URIs with the search URIs. With 5 rows, tapping the title of row 4 opens the search,
            // while tapping its icon opens that app's page.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String marketUri = "";
                    String url = "";
                    if(position<=getCount()-1)
                    {
                        marketUri = "market://details?id=" + promoModels.get(position).getPackageName();
                        url = "http://play.google.com/store/apps/details?id=" + promoModels.get(position).getPackageName();
                    }
                    if(position==getCount()-1)
                    {
                        marketUri = "http://play.google.com/store/search?q=pub:Example%20Apps%20Studio";
                        url = "http://play.google.com/store/search?q=pub:Example%20Apps%20Studio" ;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(marketUri)));
                    } catch (ActivityNotFoundException e2) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView image,hotBadge;
            TextView title;
        }

        @Override
        public Filter getFilter() {
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
        listView.setAdapter(null);
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from dismiss is printed so onPause still completes. The field is then
        // nulled and is created again only in onCreate.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    private void setupAdapter() {
        adapter = new EfficientAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Must run before requestInterstitialAd, which uses the interstitialAd field created here.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.a(getResources().getString(R.string.institals));

    }

    private void requestInterstitialAd() {
        AdRequest adRequest = Utils.createAdRequest();
        // createAdRequest may return null, and then no ad is requested.
        if (adRequest != null) {
            interstitialAd.a(adRequest);
        }
    }
}
