/*
 * Declares what an item supplies: title, image URLs, id and item type.
 */
package com.pelvavia.www.model.bean;

import java.util.ArrayList;

public interface Type {
    String getTitle();

    ArrayList<String> getImagesUrl();

    int getMyId();

    int getItemType();
}
