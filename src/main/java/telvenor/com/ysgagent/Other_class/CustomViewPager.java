/*
 * Sets pagingEnabled to decide whether the pager reacts to swipes. Both touch methods check the
 * flag before passing to ViewPager.
 */
package telvenor.com.ysgagent.Other_class;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, so pages change only through the tabs.
 */
public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, super is never called, so drags never move the page. setCurrentItem still
        // changes pages.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false when disabled leaves every touch to the page's own views.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
