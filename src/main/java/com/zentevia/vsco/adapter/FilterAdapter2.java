/*
 * A filter adapter over every entry of Constants.FILTER_TYPES.
 */
package com.zentevia.vsco.adapter;

import com.zero.magicshow.common.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterAdapter2 extends FilterAdapter {

    public FilterAdapter2() {
        // The entries are copied into an ArrayList because Arrays.asList is fixed-size and the
        // adapter may add or remove items.
        super(new ArrayList<>(Arrays.asList(Constants.FILTER_TYPES)));
    }

    public void setSelectedPosition(int position) {
        select(position);
    }
}
