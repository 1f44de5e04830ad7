/*
 * Binds BaseRVFragment's list field when ButterKnife binds the fragment; bind fails if the view
 * with R.id.recyclerview is missing, and unbind clears the field again.
 */
package com.dorlatra.qmnetbar.base;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class BaseRVFragment$$ViewBinder<T extends BaseRVFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
