/*
 * Holds a horizontal LinearLayout of TextViews inside the scroll view. addTab appends one and
 * binds its index, while setTabSelected only recolours, so the caller decides which tab counts as
 * selected.
 */
package com.msl.demo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tab labels; one is marked selected, and a tap is handed to the listener.
 */
public class TabHost extends HorizontalScrollView {

	public interface OnTabClickListener {
		void onTabClick(int position, String tabName);
	}

	private final LinearLayout tabs;
	private OnTabClickListener listener;

	public TabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.tabs = new LinearLayout(context);
		addView(this.tabs);
	}

	public void addTab(final String tabName) {
		// The index is the child count before adding, so tabs are numbered 0, 1, 2 in the order
		// added and are never renumbered.
		final int position = this.tabs.getChildCount();
		TextView tab = new TextView(getContext());
		tab.setText(tabName);
		tab.setPadding(24, 16, 24, 16);
		tab.setTextColor(Color.WHITE);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (TabHost.this.listener != null)
					TabHost.this.listener.onTabClick(position, tabName);
			}
		});
		this.tabs.addView(tab);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The selected tab gets dark text on orange; the others white text on no background.
	 */
	public void setTabSelected(int position) {
		// A position outside 0..count-1 leaves every tab unselected.
		for (int i = 0; i < this.tabs.getChildCount(); i++) {
			TextView tab = (TextView) this.tabs.getChildAt(i);
			tab.setBackgroundColor(i == position ? 0xFFFF9800 : Color.TRANSPARENT);
			tab.setTextColor(i == position ? Color.BLACK : Color.WHITE);
		}
	}
}
