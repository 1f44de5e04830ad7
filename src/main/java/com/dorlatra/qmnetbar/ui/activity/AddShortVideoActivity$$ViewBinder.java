/*
 * Binds AddShortVideoActivity's views by id. Three views are stored in its package-private fields,
 * and five get debounced click listeners that all route back to the activity's single
 * onViewClicked(View). bind must run after the layout is inflated, because findRequiredView fails
 * when an id is missing. unbind clears only the stored fields, so the click listeners stay on
 * their views.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class AddShortVideoActivity$$ViewBinder<T extends AddShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, so a layout with a different widget
    // under this id fails at bind time rather than at first use.
    target.etLinkAddress = finder.castView(finder.findRequiredView(source, R.id.etLinkAddress, "field 'etLinkAddress'"), R.id.etLinkAddress, "field 'etLinkAddress'");
    // The clear button shows only while the link field holds text.
    target.etLinkAddress.addTextChangedListener(new AddShortVideoLinkWatcher(target));
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'"), R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoBackClickListener(this, target));
    // This view is both stored and wired, so its description names the field and the method for
    // the error message.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = view;
    view.setOnClickListener(new AddShortVideoClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvPaste, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoPasteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvHistory, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoHistoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view.setOnClickListener(new AddShortVideoSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etLinkAddress = null;
    target.iv_clear = null;
    target.tvTips = null;
  }
}
