/*
 * Shows a popup that slides up from the bottom and lists TransferClassifyBean descriptions in a
 * RecyclerView, where at most one row is highlighted and the submit button commits it. Two indices
 * work together: checkedIndex holds the live highlight that row clicks toggle, and confirmedIndex
 * holds the committed choice that getConfirmedBean reads. The dismiss listener throws away an
 * uncommitted highlight unless the submitted flag was raised first. onShowing then restores the
 * highlight from confirmedIndex on each reopen, so a cancelled change falls back to the last
 * submitted row.
 */
package com.lanlaren.app.widget;

import com.lanlaren.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaren.app.model.account.TransferClassifyBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ColorResolver;
import unnamed.LayoutResources;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.ColorIds;
import unnamed.ViewIds;
import unnamed.ListUtils;

public class TransferClassifyPopupWindow extends BasePopupWindow {
    public ArrayList<TransferClassifyBean> items;

    // Set when the popup is closed through the submit button.
    public boolean submitted = false;


    // Index applied on submit; checkedIndex is the one currently highlighted in the list.
    public int confirmedIndex = -1;
    public int checkedIndex = -1;

    public RecyclerView recyclerView;

    public TransferClassifyPopupWindow(Context context, ArrayList<TransferClassifyBean> item) {
        super(context);
        initView(context, item);
    }

    public final void initView(Context context, ArrayList<TransferClassifyBean> item) {
        items = item;
        View root = LayoutInflater.from(context).inflate(LayoutResources.transfer_classify_layout, null);
        recyclerView = root.findViewById(ViewIds.type_recyclerview_2);
        root.findViewById(ViewIds.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the live highlight, which may be -1 if the user cleared it, so submitting
                // with nothing highlighted also clears the confirmed choice.
                confirmedIndex = checkedIndex;
                // Set before dismiss() because the dismiss callback below clears checkedIndex
                // whenever this flag is false.
                submitted = true;
                TransferClassifyPopupWindow.this.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list reference as items, so getConfirmedBean indexes the very
        // rows that were bound.
        recyclerView.setAdapter(new ClassifyAdapter(items));
        setContentView(root);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closed without submitting: drop the unconfirmed selection.
                if (!submitted) {
                    checkedIndex = -1;
                    if(recyclerView != null && recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
                // Reset on both paths so that the next close without pressing submit is treated as
                // a cancel; after a submit, checkedIndex survives this dismiss and only the flag
                // returns to false.
                submitted = false;
            }
        });
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss();
    }

    @Override
    public void onShowing() {
        // Restore the highlighted item to the last confirmed one.
        if (confirmedIndex != -1) {
            // Example: the user submits row 2, reopens, taps row 4 and closes without submitting;
            // the dismiss listener sets checkedIndex to -1, and on the next show this line sets it
            // back to 2.
            checkedIndex = confirmedIndex;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        super.onShowing();
    }


    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)).toShow();
    }

    public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<TransferClassifyBean> items;

        public ClassifyAdapter(ArrayList<TransferClassifyBean> item) {
            this.items = item;
        }

        @Override
        public int getItemCount() {
            if (ListUtils.isEmpty(items)) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            if (ListUtils.isEmpty(items)) {
                return;
            }
            // The click listener below captures this bind-time position; every click calls
            // notifyDataSetChanged, so all rows rebind and capture their position again.
            TransferClassifyBean bean = items.get(position);
            ((ItemViewHolder) holder).titleView.setText(bean.getDes());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the highlighted item again clears the selection.
                    if (checkedIndex == position) {
                        checkedIndex = -1;

                        holder.itemView.setBackgroundColor(ColorResolver.resolveColor(getContext(), android.R.attr.windowBackground));
                        ((ItemViewHolder) holder).titleView.setTextColor(ColorResolver.resolveColor(getContext(), R.attr.color_m2_m2));
                    } else {
                        checkedIndex = position;
                        holder.itemView.setBackgroundColor(((ItemViewHolder) holder).titleView.getResources().getColor(ColorIds.color_m4));
                        ((ItemViewHolder) holder).titleView.setTextColor(((ItemViewHolder) holder).titleView.getResources().getColor(ColorIds.color_n1));
                    }
                    // Recoloring only the clicked holder would leave the previously highlighted
                    // row painted, so all rows rebind and the branches below paint exactly one
                    // highlight.
                    notifyDataSetChanged();
                }
            });
            // Every bind sets both colors because recycled holders keep the colors of the row they
            // last showed; without the default branches a reused view could stay highlighted.
            if (checkedIndex != -1) {
                if (position == checkedIndex) {
                    holder.itemView.setBackgroundColor(((ItemViewHolder) holder).titleView.getResources().getColor(ColorIds.color_m4));
                    ((ItemViewHolder) holder).titleView.setTextColor(((ItemViewHolder) holder).titleView.getResources().getColor(ColorIds.color_n1));
                } else {
                    holder.itemView.setBackgroundColor(ColorResolver.resolveColor(getContext(), android.R.attr.windowBackground));
                    ((ItemViewHolder) holder).titleView.setTextColor(ColorResolver.resolveColor(getContext(), R.attr.color_m2_m2));
                }
            } else {
                holder.itemView.setBackgroundColor(ColorResolver.resolveColor(getContext(), android.R.attr.windowBackground));
                ((ItemViewHolder) holder).titleView.setTextColor(ColorResolver.resolveColor(getContext(), R.attr.color_m2_m2));
            }
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Inflated into the parent without attaching, as RecyclerView requires, so the item
            // layout's params come from the list.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.transfer_classify_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
    }

    /**
     * onBindViewHolder casts every holder to this type, which holds because onCreateViewHolder
     * creates no other kind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;

        public TextView titleView;

        public ItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            this.titleView = itemView.findViewById(ViewIds.item_text);

        }
    }

    /**
     * Returns null when nothing has been submitted, when the last submit had no highlight, or when
     * the list is empty; otherwise confirmedIndex must still fall within the list's current size.
     */
    public TransferClassifyBean getConfirmedBean() {
        if (confirmedIndex == -1 || ListUtils.isEmpty(items)) {
            return null;
        }
        return items.get(confirmedIndex);
    }
}
