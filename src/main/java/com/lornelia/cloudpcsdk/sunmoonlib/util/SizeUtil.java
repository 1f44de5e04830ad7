/*
 * Index 0 to 2 selects dl_size_0 to dl_size_2; any other index falls outside the array.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import com.lornelia.cloudpcsdk.R;

/** The SDK's size steps, picked by index (BActivity.px). */
public class SizeUtil {
    public static int[] dimenIds = {R.dimen.dl_size_0, R.dimen.dl_size_1, R.dimen.dl_size_2};
}
