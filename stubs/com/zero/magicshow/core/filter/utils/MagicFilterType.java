// Stand-in for the MagicShow filter types (not served).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, WARM, COOL, SUNRISE, SUNSET, ROMANCE, SAKURA, ANTIQUE, SKETCH
}
