/*
 * Supplies SettingPresenter instances through dagger's Factory interface. get() and
 * newSettingPresenter() each construct a new presenter, and create() returns the single shared
 * factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newSettingPresenter() {
    return new SettingPresenter();
  }
}
