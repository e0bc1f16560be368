/*
 * Shows a horizontal filter list for the mirror screen and sends the chosen MagicFilterType to
 * MirrorActivity. Taps on the first four entries apply at once, later taps call showAd, and
 * restoreSelection reapplies the last tapped position.
 */
package com.cyvevel.three.mirror.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentevia.vsco.R
import com.zentevia.vsco.ViewIds
import com.zentevia.vsco.activty.MirrorActivity
import com.zentevia.vsco.ad.AdFragment
import com.zentevia.vsco.adapter.FilterAdapter2
import com.zero.magicshow.core.filter.utils.MagicFilterType

// 镜像效果 - 滤镜
class FilterMirrorFragment(private val activity: MirrorActivity) :
    AdFragment() {

    /**
     * Set before the lock check, so a tapped locked entry is what restoreSelection later applies.
     */
    private var clickPosition = 0

    private lateinit var adapter: FilterAdapter2

    override fun getLayoutResId() = R.layout.fragment_filter_mirror

    override fun setupRecyclerView() {
        adapter = FilterAdapter2()
        adapter.setOnItemClickListener { baseQuickAdapter, itemView, position ->
            clickPosition = position
            // A tap at index 5 shows an ad and leaves the current selection and filter unchanged.
            if (clickPosition > 3) {
                //初始前四个已经解锁
                showAd()
                return@setOnItemClickListener
            } else {
                adapter.setSelectedPosition(clickPosition)
                activity.setFilterType(adapter.getItem(clickPosition) as MagicFilterType)
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_filter)
            .layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Change animations are turned off so selection updates redraw items without a crossfade.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_filter)
            .adapter = adapter
        (requireView().findViewById<RecyclerView>(ViewIds.recycler_filter)
            .itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    override fun restoreSelection() {
        super.restoreSelection()
        // With no tap yet, this applies the entry at index 0.
        adapter.setSelectedPosition(clickPosition)
        activity.setFilterType(adapter.getItem(clickPosition) as MagicFilterType)
    }
}
