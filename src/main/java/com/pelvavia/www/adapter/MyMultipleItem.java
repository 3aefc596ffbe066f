/*
 * Pairs a news list entry with a fixed item type, so a multi-item adapter can pick that entry's
 * layout through getItemType. The three constants name types 1, 2 and 3.
 */
package com.pelvavia.www.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvavia.www.model.bean.NewsListBean;

public class MyMultipleItem  implements MultiItemEntity {
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int NORMAL_TYPE = 3;
    /**
     * Set once in the constructor and never changed, so an item's layout type is fixed for its
     * lifetime.
     */
    private int itemType;
    private NewsListBean.ListBean data;

    public MyMultipleItem(int itemType, NewsListBean.ListBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    public NewsListBean.ListBean getData(){
        return data;
    }
}
