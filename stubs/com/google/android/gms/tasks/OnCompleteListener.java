// Stand-in for the tasks library's OnCompleteListener: hears a finished Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void a(Task<T> task);
}
