// Stand-in for the file chooser dialog: a plain list dialog of the files in the start folder (the
// start path's folder, or external storage, or "/"); a tap hands the file to the Result and closes.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {
    private Context context;
    private String startPath;
    private Result result;
    private AlertDialog dialog;

    public interface Result {
        void a(String path, File pathFile);
    }

    /** Sets the context. */
    public ChooserDialog a(Context context) {
        this.context = context;
        return this;
    }

    /** Sets the start path (a file or a folder). */
    public ChooserDialog a(String startPath) {
        this.startPath = startPath;
        return this;
    }

    /** Sets the listener for the chosen file. */
    public ChooserDialog a(Result result) {
        this.result = result;
        return this;
    }

    /** Builds the dialog. */
    public ChooserDialog a() {
        File folder = startPath == null ? null : new File(startPath);
        if (folder != null && folder.isFile()) {
            folder = folder.getParentFile();
        }
        if (folder == null || !folder.isDirectory()) {
            folder = Environment.getExternalStorageDirectory();
        }
        if (folder == null || !folder.isDirectory()) {
            folder = new File("/");
        }
        File[] all = folder.listFiles();
        final List<File> files = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all);
            for (File f : all) {
                // Folders are left out, so no other folder can be reached; the library's chooser
                // lists folders and lets the user walk into them.
                if (f.isFile()) {
                    files.add(f);
                }
            }
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        dialog = new AlertDialog.Builder(context).setTitle(folder.getPath())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        File file = files.get(which);
                        result.a(file.getPath(), file);
                    }
                }).create();
        return this;
    }

    /** Shows the dialog. */
    public ChooserDialog b() {
        dialog.show();
        return this;
    }
}
