/*
 * Connects a HomeBanShiFragment to its inflated views. bind looks up each required view in source,
 * casts it into the target's field, and attaches debounced click listeners that forward the
 * clicked view to the target's handler methods. The search button and the three ll rows get a
 * listener but no field. headBtn gets both a field and a listener. unbind nulls the six fields but
 * leaves the listeners on the views.
 */
package com.meltano.mobileoazw.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltano.mobileoazw.R;

public class HomeBanShiFragment$$ViewBinder<T extends HomeBanShiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    // The same looked-up view fills the headBtn field and receives the onGoToAction listener,
    // which is why the description names both.
    view = finder.findRequiredView(source, R.id.headBtn, "field 'headBtn' and method 'onGoToAction'");
    target.headBtn = finder.castView(view, R.id.headBtn, "field 'headBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onGoToAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_input, "field 'search_input'");
    target.search_input = finder.castView(view, R.id.search_input, "field 'search_input'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    // head is kept as a plain View, so no cast is needed.
    target.head = view;
    view = finder.findRequiredView(source, R.id.search_btn, "method 'searchBtnOnAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchBtnOnAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBumeng, "method 'bumengOnAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bumengOnAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llGeren, "method 'gerenOnAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gerenOnAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llQiye, "method 'qiyeOnAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.qiyeOnAction(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; listeners installed by bind stay on the views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.gridview = null;
    target.headImg = null;
    target.headBtn = null;
    target.search_input = null;
    target.head = null;
  }
}
