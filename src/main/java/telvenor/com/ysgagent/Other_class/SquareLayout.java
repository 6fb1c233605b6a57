/*
 * Keeps a RelativeLayout square by measuring with the width spec for both dimensions. The four
 * constructors only pass through to RelativeLayout.
 */
package telvenor.com.ysgagent.Other_class;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    // Measures with the width spec for both dimensions so the layout stays square.
    @Override
    public void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // Example: a parent giving an exact width of 300px makes the layout 300x300; the parent's
        // height constraint is not used at all.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
