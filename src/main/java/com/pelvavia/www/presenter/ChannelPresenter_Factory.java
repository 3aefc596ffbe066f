/*
 * Dagger factory for ChannelPresenter: create always returns the same factory instance, and get
 * and newChannelPresenter each build a new presenter with no arguments.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  private static final ChannelPresenter_Factory INSTANCE = new ChannelPresenter_Factory();

  @Override
  public ChannelPresenter get() {
    return new ChannelPresenter();
  }

  public static ChannelPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChannelPresenter newChannelPresenter() {
    return new ChannelPresenter();
  }
}
