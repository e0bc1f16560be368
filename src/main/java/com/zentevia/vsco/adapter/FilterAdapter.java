/*
 * Lists filter types by their enum names and marks one row as selected. Only selectedPosition
 * decides the mark, so the first row starts selected.
 */
package com.zentevia.vsco.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentevia.vsco.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<MagicFilterType, BaseViewHolder> {

    private int selectedPosition = 0;

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicFilterType item) {
        holder.setText(R.id.tv_filter, item.name());
        // The position is looked up from the item, so a row rebound after select shows the new
        // mark.
        holder.itemView.setSelected(getItemPosition(item) == selectedPosition);
    }

    /**
     * Marks the row at position; returns false when it was already the selected row.
     */
    public boolean select(int position) {
        if (position == selectedPosition) {
            return false;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are rebound: select(3) from 0 redraws rows 0 and 3.
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }
}
