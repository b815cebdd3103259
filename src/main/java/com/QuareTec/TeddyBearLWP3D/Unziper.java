/*
 * Runs archive extraction on a background thread through AsyncTask. doInBackground delegates to
 * unzip, onProgressUpdate to updateProgress, and onPostExecute to handleResult, which closes the
 * dialog and reports a boolean to the optional listener. resolveEntry keeps each entry inside the
 * data directory. A cancel ends the entry loop, and onCancelled deletes the archive by its fixed
 * path.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip into the app's files/data directory, adds entry names to Utils.images, then
 * deletes the archive. The result is 1 on success and 0 for an empty path or an I/O error.
 */
public class Unziper extends AsyncTask<Void, Integer, Integer> {
    /**
     * An empty path makes unzip return 0 without opening anything.
     */
    private String filePath = "";
    private ProgressDialog progressDialog;
    private AsyncTaskCompleteListener<Boolean> listener;
    private Context context;
    /**
     * When true, the dialog is still created but never shown.
     */
    private boolean silent = false;

    public Unziper(String filePath, Context context, AsyncTaskCompleteListener<Boolean> listener) {
        this.context = context;
        this.listener = listener;
        this.filePath = filePath;
    }

    public Unziper(String filePath, Context context, AsyncTaskCompleteListener<Boolean> listener, boolean silent) {
        this.context = context;
        this.listener = listener;
        this.filePath = filePath;
        this.silent = silent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built even in silent mode because updateProgress calls setProgress on it
        // unconditionally.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing Data... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(SpecialConfig.adFrequency);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After a cancel, extraction stops before the next entry and onCancelled
                        // runs instead of onPostExecute, so the archive is deleted and the
                        // listener gets no result.
                        cancel(true);
                    }
                });
        if (!silent) {
            progressDialog.show();
        }
    }

    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        // The value set here is the zero-based index of the last extracted file.
        progressDialog.setProgress(progress[0]);
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Only 1 maps to true; an empty path or an I/O error yields 0 and false. A null listener,
        // as Splash passes, simply gets nothing.
        if (result == 1) {
            if (listener != null) {
                listener.onTaskResult(true);
            }
        } else {
            if (listener != null) {
                listener.onTaskResult(false);
            }
        }
    }

    @Override
    protected Integer doInBackground(Void... args) {
        return unzip(args);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        handleResult(integer);
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        updateProgress(values);
    }

    protected Integer unzip(Void... voids) {
        int size;
        byte[] buffer = new byte[4096];

        if (filePath.isEmpty()) {
            return 0;
        }

        ZipInputStream zipStream = null;
        FileOutputStream fout = null;
        try {

            FileInputStream fileStream = new FileInputStream(filePath);
            zipStream = new ZipInputStream(new BufferedInputStream(fileStream));
            ZipEntry zipEntry = null;
            int index = 0;
            // Cancellation is checked only between entries, so a file already being copied is
            // written out in full first.
            while (!isCancelled() && (zipEntry = zipStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();

                File target = resolveEntry(new File("/data/data/com.QuareTec.TeddyBearLWP3D/files/data/"), fileName);
                // Entries that resolve outside the data directory are skipped without being
                // written.
                if (target == null) {
                    zipStream.closeEntry();
                    continue;
                }

                // Directory entries create their folders and do not advance the index or report
                // progress.
                if (zipEntry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }

                // An existing file with the same path is overwritten.
                fout = new FileOutputStream(target);

                while ((size = zipStream.read(buffer)) != -1) {
                    fout.write(buffer, 0, size);
                }

                boolean listed = false;
                // The comparison uses the raw entry name, including any folder prefix, so an entry
                // whose name is already in Utils.images is not added twice.
                for (ImageModel m : Utils.images) listed |= m.getFileName().equals(fileName);
                if (!listed) {
                    Utils.images.add(new ImageModel(fileName, false, false));
                }

                // Progress is published before the index is incremented, so the first file reports
                // 0.
                publishProgress(index);

                fout.close();
                zipStream.closeEntry();
                index++;

            }
            // The archive is deleted only after the loop completes without an exception; on an I/O
            // error it stays on disk.
            zipStream.close();
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // Both streams may still be open or null depending on where the failure happened,
                // so each is closed only if it was created.
                if (fout != null) fout.close();
                if (zipStream != null) zipStream.close();
            } catch (IOException ignored) {
            }
            return 0;
        }
        return 1;
    }

    /**
     * Compares canonical paths, with a trailing separator so that a sibling folder such as data2
     * does not pass the prefix test. Example: the entry name ../x.jpg resolves to files/x.jpg,
     * which lacks the files/data/ prefix, so the method returns null.
     */
    private static File resolveEntry(File baseDir, String name) throws IOException {
        File target = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            return null;
        }
        return target;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            // Deletes the fixed archive path rather than filePath, so this matches only the
            // archive location Splash downloads to.
            File file = new File("/data/data/com.QuareTec.TeddyBearLWP3D/files/data/data.zip");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
