/*
 * Binds views of the settings layout into settinger's fields and connects button clicks and
 * spinner selections to its methods, so ButterKnife.bind(this) must run after the layout is set.
 * Clicks go through DebouncingOnClickListener. Both spinners pass on only the item position and
 * drop the row view and id. unbind clears the six stored view fields but leaves every listener
 * attached.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class settinger$$ViewBinder<T extends settinger> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // only feeds that error message; this one lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.btChoosesound, "field 'btChoooseSound' and method 'onClickBtChooseSound'");
    target.chooseSoundButton = finder.castView(view, R.id.btChoosesound, "field 'btChoooseSound'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens the sound chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSoundChooser();
      }
    });
    // The three progress labels get a field only and no listener, so lookup and cast happen in one
    // expression.
    target.butterflyNumberText = finder.castView(finder.findRequiredView(source, R.id.tvBuffterflyNumber, "field 'tv_ButterlyNumber'"), R.id.tvBuffterflyNumber, "field 'tv_ButterlyNumber'");
    target.starNumberText = finder.castView(finder.findRequiredView(source, R.id.tvNumberofStar, "field 'tv_numberofStar'"), R.id.tvNumberofStar, "field 'tv_numberofStar'");
    target.timerText = finder.castView(finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'"), R.id.tvTimer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.spinnerFalling, "field 'spinerFalling' and method 'onItemSelecyedSpinerFalling'");
    target.fallingSpinner = finder.castView(view, R.id.spinnerFalling, "field 'spinerFalling'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // castParam casts the AdapterView argument to the Spinner parameter type; p2 is the
          // selected position, and p1 and p3 are dropped.
          target.onFallingSpinnerSelected(
            finder.castParam(p0, "onItemSelected", 0, "onItemSelecyedSpinerFalling", 0),
            p2
          );
        }

        // An empty selection leaves Utils.fallingType as it was.
        @Override
        public void onNothingSelected(
          AdapterView<?> p0
        ) {
        }
      }
    );
    view = finder.findRequiredView(source, R.id.spinnerTouchType, "field 'SpinerTouch' and method 'onSpinnerTouchType'");
    target.touchTypeSpinner = finder.castView(view, R.id.spinnerTouchType, "field 'SpinerTouch'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onTouchTypeSelected(
            finder.castParam(p0, "onItemSelected", 0, "onSpinnerTouchType", 0),
            p2
          );
        }

        @Override
        public void onNothingSelected(
          AdapterView<?> p0
        ) {
        }
      }
    );
    // The image, back, to and from buttons are bound to handlers only, so no field keeps them and
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.button_choose, "method 'onClickChooseImageBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openImageChooser();
      }
    });
    view = finder.findRequiredView(source, R.id.btBack, "method 'onClickBackbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonto, "method 'onClickToBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickToColor();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonfrom, "method 'onClickFromBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickFromColor();
      }
    });
  }

  @Override public void unbind(T target) {
    target.chooseSoundButton = null;
    target.butterflyNumberText = null;
    target.starNumberText = null;
    target.timerText = null;
    target.fallingSpinner = null;
    target.touchTypeSpinner = null;
  }
}
