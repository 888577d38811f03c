/*
 * Replacement for the support library's LinearLayoutManager (not served on Maven Central): one
 * item per row in the RecyclerView replacement.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public LinearLayoutManager(Context context) {
	}

	@Override
	int getSpanCount() {
		return 1;
	}
}
