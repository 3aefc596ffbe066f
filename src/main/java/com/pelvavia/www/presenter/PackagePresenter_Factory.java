/*
 * Supplies PackagePresenter instances through dagger's Factory interface. get() and
 * newPackagePresenter() each construct a new presenter, while create() always returns the single
 * shared factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class PackagePresenter_Factory implements Factory<PackagePresenter> {
  private static final PackagePresenter_Factory INSTANCE = new PackagePresenter_Factory();

  @Override
  public PackagePresenter get() {
    return new PackagePresenter();
  }

  public static PackagePresenter_Factory create() {
    return INSTANCE;
  }

  public static PackagePresenter newPackagePresenter() {
    return new PackagePresenter();
  }
}
