/*
 * Connects Imagerchooser to its layout when ButterKnife.bind runs. bt_download is stored in
 * downloadButton and calls onDownloadClicked, and bt_ok calls showAdAndFinish, both through
 * debouncing click listeners. Both views are looked up as required, and unbind clears only
 * downloadButton.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Imagerchooser$$ViewBinder<T extends Imagerchooser> implements ButterKnife.ViewBinder<T> { public void bind(final ButterKnife.Finder finder, final T target, Object source) { 

    View view;
            view = finder.findRequiredView(source, R.id.bt_download, "field 'btdownload' and method 'OnclickDownloadBt'");
    target.downloadButton = finder.castView(view, R.id.bt_download, "field 'btdownload'"); 
    view.setOnClickListener(new DebouncingOnClickListener(){ public void doClick(View v) { 
    target.onDownloadClicked(); 
} 
});
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClickOkBt'");
    view.setOnClickListener(new DebouncingOnClickListener(){ public void doClick(View v) { 
    target.showAdAndFinish(); 
} 
});
 } public void unbind(final  T target) { 
    target.downloadButton = null; 
} 
 }
