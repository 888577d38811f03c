/*
 * Replacement for the support library's GridLayoutManager (not served on Maven Central): spanCount
 * items per row in the RecyclerView replacement.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

	private final int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		// A span below 1 is not refused here, unlike the support class, which throws.
		this.spanCount = spanCount;
	}

	@Override
	int getSpanCount() {
		return spanCount;
	}
}
