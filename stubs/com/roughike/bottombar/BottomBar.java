// Stand-in for the BottomBar library's view (not served by any registry): a row of tabs read
// from the xml resource named by the bb_tabXmlResource attribute (<tab id="@+id/.." title=".."/>).
// The first tab starts selected, and setting the select listener fires it once for that tab.
// Tapping a tab fires the select listener with its id, or the reselect listener when it is
// already the selected one.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;
    private int selectedTabId;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                addTabs(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void addTabs(int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", 0), parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the BottomBar tabs", e);
        }
    }

    private void addTab(final int id, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(v -> selectTabWithId(id));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selectedTabId == 0) {
            selectedTabId = id;
        }
    }

    public void selectTabWithId(int tabId) {
        if (tabId == selectedTabId) {
            if (reselectListener != null) reselectListener.onTabReSelected(tabId);
            return;
        }
        selectedTabId = tabId;
        if (selectListener != null) selectListener.onTabSelected(tabId);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
        if (listener != null && selectedTabId != 0) listener.onTabSelected(selectedTabId);
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }
}
