// Stand-in for the MagicShow context holder (not served).
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
