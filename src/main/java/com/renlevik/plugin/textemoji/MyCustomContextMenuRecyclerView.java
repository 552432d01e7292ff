/*
 * Makes the long-pressed row of the list available to context-menu handlers by building an
 * AdapterContextMenuInfo each time a child asks to show a context menu, and returning it from
 * getContextMenuInfo and getAdapterContextMenuInfo.
 */
package com.renlevik.plugin.textemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

public class MyCustomContextMenuRecyclerView extends RecyclerView {
	
	public MyCustomContextMenuRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCustomContextMenuRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private AdapterView.AdapterContextMenuInfo contextMenuInfo;
    public final AdapterView.AdapterContextMenuInfo getAdapterContextMenuInfo() {
            return contextMenuInfo;
    }
    
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return contextMenuInfo;
    }
    
    /**
     * Records the child's adapter position and item id before delegating, so the info is ready
     * both when the menu is built and when an item is chosen; it holds the last long-pressed row
     * until the next long press.
     */
    @Override
    public final boolean showContextMenuForChild (View originalView) {
            final int longPressPosition = getChildAdapterPosition(originalView);
            final long longPressId = getChildItemId(originalView);
            contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView,
            		longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);
    }

}
