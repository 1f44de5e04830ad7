/*
 * Two argument-free callbacks the user-centre screens implement: showExitDialog and complete.
 */
package com.dorlatra.qmnetbar.view;

/** The user centre (UserActivity, UserFragment). */
public interface UserView {
    void showExitDialog();

    void complete();
}
