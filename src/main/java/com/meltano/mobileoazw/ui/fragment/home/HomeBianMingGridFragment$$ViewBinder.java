/*
 * Binds HomeBianMingGridFragment's listView field to R.id.listView, failing when the layout lacks
 * that id, and unbind clears the field again.
 */
package com.meltano.mobileoazw.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.meltano.mobileoazw.R;

public class HomeBianMingGridFragment$$ViewBinder<T extends HomeBianMingGridFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
