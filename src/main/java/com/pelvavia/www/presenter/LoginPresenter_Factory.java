/*
 * Supplies LoginPresenter objects: create() always hands back one shared factory instance, while
 * get() and newLoginPresenter() each create a new presenter with its no-argument constructor.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
