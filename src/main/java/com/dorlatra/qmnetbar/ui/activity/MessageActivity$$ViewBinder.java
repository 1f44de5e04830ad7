/*
 * Binds MessageActivity's single required tab view in bind and clears it in unbind. bind fails if
 * the layout lacks R.id.tabscrollview or the view there has the wrong type.
 */
package com.dorlatra.qmnetbar.ui.activity;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabscrollview = finder.castView(finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'"), R.id.tabscrollview, "field 'tabscrollview'");
    }

    @Override
    public void unbind(T target) {
        target.tabscrollview = null;
    }
}
