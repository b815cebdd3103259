/*
 * Shows a non-cancelable spinner, fills the shared Utils.images list on a background thread, then
 * dismisses the spinner and calls listener.onTaskComplete on the main thread. The raw AsyncTask
 * callbacks only cast their arguments and forward to the typed helpers. When the network is up and
 * native ads are enabled, ad placeholders are inserted into the list. The result is always 0.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.QuareTec.TeddyBearLWP3D.Model.AdsModel;
import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;

public class ImageGeter extends AsyncTask
{
    private AsyncTaskCompleteListener<Boolean> listener;
    private Context context;
    protected void updateProgress(Integer... values) {		super.onProgressUpdate(values);
        progressDialog.setProgress(values[0]);

    }
    @Override
    protected Object doInBackground(Object[] params) {
        // The cast requires execute to be given String arguments; Imagerchooser passes an empty
        // String array, and prepareImages does not read them.
        return prepareImages((String[] )params);

    }

    @Override
    protected void onPostExecute(Object result) {
        finishLoading((Integer)result);

    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer [])values);

    }
    private ProgressDialog progressDialog;
    public ImageGeter(Context context, AsyncTaskCompleteListener<Boolean> listener) {
        this.listener=listener;
        this.context=context;
        progressDialog	= new ProgressDialog(context);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (!isCancelled() && progressDialog != null)
        {
            progressDialog.setIndeterminate(false);
            progressDialog.setTitle("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    protected Integer prepareImages(String...params) {
        Utils.initImageFiles(context);
        if(!Utils.useDefaultImages)
        {
            Utils.loadImages();
        }
        else{
            // In default mode, clearing first makes the list exactly the five entries p1 to p5.
            Utils.images.clear();
            Utils.images.add(new ImageModel("p1",false,false));
            Utils.images.add(new ImageModel("p2",false,false));
            Utils.images.add(new ImageModel("p3",false,false));
            Utils.images.add(new ImageModel("p4",false,false));
            Utils.images.add(new ImageModel("p5",false,false));
        }
        if (Utils.isNetworkAvailable(context) && Utils.nativeAdsEnabled) {
            // Each insert shifts later items up by one. An index past the current size throws, and
            // the empty catch skips that index. For example, with 5 images and positions 2 and 10,
            // an ad goes in at 2 and 10 is skipped.
            for (int i:Utils.getAdPositions(Utils.imageCount)){
                try {
                    Utils.images.add(i, new AdsModel("ads model", false, false));
                }
                catch (Exception e){}
            }

        }
        return 0;
    }

    protected void finishLoading(Integer result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            try
            {
                progressDialog.dismiss();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        listener.onTaskComplete();
    }


}
