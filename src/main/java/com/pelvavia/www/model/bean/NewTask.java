/*
 * Read from newGift's payload; a missing coin key also gives 0.
 */
package com.pelvavia.www.model.bean;

/**
 * The new-user gift: the coins given now, 0 once it was given before.
 */
public class NewTask {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
