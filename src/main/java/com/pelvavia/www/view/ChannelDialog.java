/*
 * The dialog keeps two working lists, mine and other, each shown by a ChannelAdapter in a
 * four-column grid; each adapter holds the very list object the dialog edits, so every change to a
 * list must be followed by a notify call. Taps go from the adapter's click listener to
 * onChannelClick, which either moves a bean between the lists or hands the tap to the
 * SelectDialogListener. Drags go through an ItemTouchHelper attached to the mine grid only. The
 * caller reads the result through getNewList, since the lists passed in are copied and never
 * written.
 */
package com.pelvavia.www.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.model.bean.ChannelBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Edits the user's channels on copies of the lists it gets. Tapping another channel adds it to
 * mine; in edit mode tapping one of mine moves it back to the others; a long press drags mine
 * into a new order. Out of edit mode, tapping one of mine reports it and closes the dialog.
 */
public class ChannelDialog extends Dialog {
    private final SelectDialogListener mListener;
    private final List<ChannelBean.MyChannelBean> mMine;
    private final List<ChannelBean.MyChannelBean> mOther;
    /**
     * Edit mode: decides whether a tap on mine removes the channel or opens it, and whether mine
     * shows the × mark; only the edit button flips it.
     */
    private boolean mEditing;
    private ChannelAdapter mMineAdapter, mOtherAdapter;

    public ChannelDialog(Context context, int theme, SelectDialogListener listener,
                         List<ChannelBean.MyChannelBean> mine, List<ChannelBean.OtherChannelBean> other) {
        super(context, theme);
        mListener = listener;
        // Copies, so the caller's lists keep their contents; getNewList is the only way the new
        // order gets out.
        mMine = new ArrayList<>(mine);
        // This compiles only because OtherChannelBean is a subtype of MyChannelBean, which lets
        // both grids share one list type and one adapter class.
        mOther = new ArrayList<ChannelBean.MyChannelBean>(other);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_channel_dialog);
        // Stretches the dialog window to the full screen after the content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMineAdapter = new ChannelAdapter(mMine, true);
        mOtherAdapter = new ChannelAdapter(mOther, false);
        RecyclerView mine = (RecyclerView) findViewById(R.id.rv_channel_mine);
        mine.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mine.setAdapter(mMineAdapter);
        RecyclerView other = (RecyclerView) findViewById(R.id.rv_channel_other);
        other.setLayoutManager(new GridLayoutManager(getContext(), 4));
        other.setAdapter(mOtherAdapter);
        // Drag flags cover all four directions because the items sit in a grid; the swipe flags
        // are 0, so items can't be swiped away and onSwiped stays empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPos = from.getAdapterPosition(), toPos = to.getAdapterPosition();
                // Removing and then inserting at the target keeps the list in step with
                // notifyItemMoved; e.g. [A, B, C] moved from 0 to 2 becomes [B, C, A].
                mMine.add(toPos, mMine.remove(fromPos));
                mMineAdapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(mine);
        final TextView edit = (TextView) findViewById(R.id.tv_channel_edit);
        final TextView hint = (TextView) findViewById(R.id.tv_channel_hint);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditing = !mEditing;
                edit.setText(mEditing ? "完成" : "编辑");
                hint.setText(mEditing ? "点击删除，长按拖动排序" : "点击进入频道");
                // Rebinds every cell of mine so the × mark appears or goes at once; the labels in
                // the other grid don't depend on the mode.
                mMineAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_channel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The ids of my channels in their current order, in List.toString form: "[3, 7, 12]". */
    public String getNewList() {
        List<Integer> ids = new ArrayList<>();
        for (ChannelBean.MyChannelBean bean : mMine) {
            ids.add(bean.getId());
        }
        return ids.toString();
    }

    /**
     * A tap in other moves that bean to the end of mine; a tap in mine while editing moves it to
     * the front of other; otherwise the tap goes to the listener and the dialog closes without
     * touching the lists.
     */
    private void onChannelClick(View view, int pos, boolean mine) {
        if (!mine) {
            mMine.add(mOther.remove(pos));
        } else if (mEditing) {
            mOther.add(0, mMine.remove(pos));
        } else {
            // pos is the index in mMine at the time of the tap, which may differ from the caller's
            // own list after drags or moves.
            mListener.onItemClick(view, pos);
            dismiss();
            return;
        }
        // Both lists changed size, so both grids are rebound.
        mMineAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one of the dialog's lists; mIsMine picks the label form and tells onChannelClick which
     * list the position refers to.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ChannelBean.MyChannelBean> mList;
        private final boolean mIsMine;

        ChannelAdapter(List<ChannelBean.MyChannelBean> list, boolean mine) {
            mList = list;
            mIsMine = mine;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cells are built in code: 36 dp high with 4 dp margins, converted through the
            // display density (density 3 gives 108 px and 12 px).
            float density = parent.getResources().getDisplayMetrics().density;
            TextView tv = new TextView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density));
            lp.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setTextColor(0xFF222222);
            tv.setBackgroundColor(0xFFF2F3F5);
            tv.setSingleLine();
            // The holder is final so the click listener can ask it for the adapter position at tap
            // time, not the position it was bound with.
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(tv) {
            };
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION comes up while an item is being removed or right after the data
                    // changed; such taps are dropped.
                    if (pos != RecyclerView.NO_POSITION) {
                        onChannelClick(v, pos, mIsMine);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Mine shows the name, with " ×" added in edit mode; other always shows it with a "+ "
            // prefix.
            String name = mList.get(position).getName();
            ((TextView) holder.itemView).setText(mIsMine ? (mEditing ? name + " ×" : name) : "+ " + name);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Gets the tapped view and its index in the dialog's mine list; it is called just before the
     * dialog dismisses itself.
     */
    public interface SelectDialogListener {
        void onItemClick(View view, int pos);
    }
}
