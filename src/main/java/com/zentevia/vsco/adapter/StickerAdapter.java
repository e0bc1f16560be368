/*
 * Shows each sticker drawable id from ThisUtils.getSticker as an image, in that order.
 */
package com.zentevia.vsco.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentevia.vsco.R;
import com.zentevia.vsco.util.ThisUtils;

import java.util.ArrayList;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, new ArrayList<>());
        for (int id : ThisUtils.getSticker()) {
            // Items go straight into the data list inside the constructor, before any RecyclerView
            // is attached, so no change notice is needed.
            getData().add(id);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_sticker, item);
    }
}
