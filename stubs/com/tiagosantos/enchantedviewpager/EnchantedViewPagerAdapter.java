// Stand-in for the enchanted view pager library (not served by any registry): a PagerAdapter
// over a list of items.
package com.tiagosantos.enchantedviewpager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class EnchantedViewPagerAdapter extends PagerAdapter {
    public final List<?> items;

    public EnchantedViewPagerAdapter(List<?> items) {
        this.items = items;
    }
}
