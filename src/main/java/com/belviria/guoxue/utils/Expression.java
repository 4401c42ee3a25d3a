/*
 * Pairs emoticon images with text tags through two parallel arrays, where describe[i] is the tag
 * for drawable[i]. Both arrays hold 20 entries, so an addition or removal must be made at the same
 * index in both, or tags shift onto the wrong images.
 */
package com.belviria.guoxue.utils;

import com.belviria.guoxue.R;

public class Expression {
    /**
     * Image resources in display order; the position is the shared key into describe.
     */
    public static int[] drawable = {
            R.drawable.icon_take_panda_1,
            R.drawable.icon_take_panda_2,
            R.drawable.icon_take_panda_3,
            R.drawable.icon_take_panda_4,
            R.drawable.icon_take_panda_5,
            R.drawable.icon_take_panda_6,
            R.drawable.icon_take_panda_7,
            R.drawable.icon_take_panda_8,
            R.drawable.icon_take_panda_9,
            R.drawable.icon_take_panda_10,
            R.drawable.icon_take_panda_11,
            R.drawable.icon_take_panda_12,
            R.drawable.icon_take_panda_13,
            R.drawable.icon_take_panda_14,
            R.drawable.icon_take_panda_15,
            R.drawable.icon_take_panda_16,
            R.drawable.icon_take_panda_17,
            R.drawable.icon_take_panda_18,
            R.drawable.icon_take_panda_19,
            R.drawable.icon_take_panda_20};
    /**
     * Bracketed tags that match drawable by position; every tag is distinct, so each tag maps back
     * to exactly one index.
     */
    public static String[] describe = {
            "[seya]",
            "[piea]",
            "[yuna]",
            "[dnga]",
            "[tsea]",
            "[lvya]",
            "[cooa]",
            "[amza]",
            "[kisa]",
            "[smla]",
            "[tsha]",
            "[pzla]",
            "[drna]",
            "[usta]",
            "[spza]",
            "[hnxa]",
            "[shya]",
            "[hxna]",
            "[kxna]",
            "[goda]"};
}
