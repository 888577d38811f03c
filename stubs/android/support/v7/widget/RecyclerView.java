/*
 * Replacement for the support library's RecyclerView (not served on Maven Central): a scrolling
 * column that lays out one view per adapter item, in rows of the layout manager's span count.
 * Views are made once per item and not recycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

	public abstract static class LayoutManager {
		abstract int getSpanCount();
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	private final LinearLayout column;
	private LayoutManager layoutManager;
	private Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Ignored in this stub; the support RecyclerView keeps it as a size hint.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		fill();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		fill();
	}

	@SuppressWarnings("unchecked")
	private void fill() {
		column.removeAllViews();
		if (adapter == null || layoutManager == null) {
			return;
		}
		int span = layoutManager.getSpanCount();
		LinearLayout row = null;
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (i % span == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(span);
				column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// viewType is always 0 and each item gets a new holder; the support RecyclerView asks
			// getItemViewType and recycles holders.
			ViewHolder holder = adapter.onCreateViewHolder(row, 0);
			adapter.onBindViewHolder(holder, i);
			row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
