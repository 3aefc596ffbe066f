/*
 * WheelView calls it with the old and new index once the index has changed, whether through
 * setCurrentItem or a drag.
 */
package com.pelvavia.www.wheel;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
