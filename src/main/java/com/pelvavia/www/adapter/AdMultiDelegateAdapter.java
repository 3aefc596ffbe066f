/*
 * Binds MyType rows so that each row's showtype picks both a registered layout and the branch of
 * convert that fills it. The constructor installs a delegate that reads getShowtype and then
 * registers eight type-to-layout pairs on it. A showtype must be registered there before convert
 * can show it. Images are loaded through GlideUtil with the application context, and text cells
 * are filled through the holder's chained setText calls.
 */
package com.pelvavia.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvavia.www.R;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.MyType;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.view.CountDownTextView;

import java.util.List;

/**
 * Keeps no fields of its own: the list passed in goes straight to BaseQuickAdapter's constructor.
 */
public class AdMultiDelegateAdapter extends BaseQuickAdapter<MyType,BaseViewHolder> {

    public AdMultiDelegateAdapter(@Nullable List<MyType> data) {
        super(data);
        // The delegate has to be installed first, because the registrations below are made on the
        // object that getMultiTypeDelegate returns.
        setMultiTypeDelegate(new MultiTypeDelegate<MyType>() {
            @Override
            protected int getItemType(MyType bean) {
                return bean.getShowtype();
            }
        });
        // Types 11, 22 and 23 all inflate guang_item1 but are filled by different branches: 11
        // like type 1, and 22 and 23 from imglist.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_news_list2)
                .registerItemType(2, R.layout.item_news_list1)
                .registerItemType(3, R.layout.item_news_list4)
                .registerItemType(-1, R.layout.item_news_list_0)
                .registerItemType(10, R.layout.guang_item2)
                .registerItemType(11, R.layout.guang_item1)
                .registerItemType(23, R.layout.guang_item1)
                .registerItemType(22, R.layout.guang_item1);


    }

    @Override
    protected void convert(BaseViewHolder helper, MyType item) {
        // The holder's view type is the showtype the delegate read, so a row with showtype 2 was
        // inflated from item_news_list1 and is filled by case 2.
        switch (helper.getItemViewType()) {
            case -1:
                CountDownTextView tv = helper.getView(R.id.tv);

                break;

            // Types 1 and 11 share this branch, so both layouts need tv_title, tv and iv views.
            // pic_list needs at least one entry, or get(0) throws IndexOutOfBoundsException.
            case 1:
            case 11:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name());
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getPic_list().get(0));
                Log.i("tag", "FIRST_TYPE===============" + helper.getLayoutPosition());
                break;
            // Needs three pic_list entries: with two, the first two images are requested and then
            // get(2) throws.
            case 2:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getNick_name());
                List<String> pic_list = item.getPic_list();
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , pic_list.get(0));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv1)
                        , pic_list.get(1));
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv2)
                        , pic_list.get(2));
                Log.i("tag", "SECOND_TYPE===============" + helper.getLayoutPosition());

                break;
            // Type 3 reads the single getPic value instead of pic_list and sets no title.
            case 3:

                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        , item.getPic());
                helper.setText(R.id.tv, item.getNick_name());

                break;
            case 10: {
                break;
            }
            // Types 22 and 23 set only the image, from the first imglist entry, so imglist must
            // not be empty.
            case 22:
                List<String> list = item.getImglist();
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        ,list.get(0));
                break;
            case 23:

                List<String> imglist = item.getImglist();
                GlideUtil.loadImg(MyApplication.mContext
                        , (ImageView) helper.getView(R.id.iv)
                        ,imglist.get(0));
                break;
        }
    }
}
