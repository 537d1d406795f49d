/*
 * Connects HomeFragment's view fields to the views with matching ids in the given source, and
 * clears them again. bind must run before the fragment touches any of these fields. unbind sets
 * each of the five fields back to null.
 */
package com.meltano.mobileoazw.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltano.mobileoazw.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    // The head button gets both its field and a debounced click listener that forwards to
    // onGoToAction, so rapid repeat taps collapse into one call.
    view = finder.findRequiredView(source, R.id.headBtn, "field 'headBtn' and method 'onGoToAction'");
    target.headBtn = finder.castView(view, R.id.headBtn, "field 'headBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onGoToAction(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    // The head container is stored as a plain View, so no cast is needed.
    target.head = view;
    view = finder.findRequiredView(source, R.id.headRollImg, "field 'mRollViewPager'");
    target.mRollViewPager = finder.castView(view, R.id.headRollImg, "field 'mRollViewPager'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.headImg = null;
    target.headBtn = null;
    target.head = null;
    target.mRollViewPager = null;
  }
}
