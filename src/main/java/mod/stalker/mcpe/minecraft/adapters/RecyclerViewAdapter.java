/*
 * Binds a list of NavigationItems to rows built from the navigation_item layout. Orientation is
 * fixed per adapter by type, which gives the grid or list look. Binding sets each row's image,
 * optional background colour and styled title. A tap hands the item's screen to the
 * NavigationListener with false.
 */
package mod.stalker.mcpe.minecraft.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.db.tables.elements.NavigationItem;
import mod.stalker.mcpe.minecraft.interfaces.NavigationListener;
import mod.stalker.mcpe.minecraft.utils.StyleUtils;

/**
 * Navigation items: image above the title in a grid (type 0), beside it in a list (type 1).
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

	private final Context context;
	private final List<NavigationItem> items;
	private final NavigationListener listener;
	/**
	 * 0 gives a vertical row; any other value gives a horizontal one.
	 */
	private final int type;

	public RecyclerViewAdapter(Context context, List<NavigationItem> items, NavigationListener listener, int type) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.type = type;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The cast requires the root of navigation_item to be a LinearLayout.
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.navigation_item, parent, false);
		view.setOrientation(type == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final NavigationItem item = items.get(position);
		// The image is resolved by name. An empty or unknown name gives 0.
		holder.image.setImageResource(StyleUtils.drawableId(context, item.getImage()));
		// The colour string must be in a format Color.parseColor accepts, for example "#RRGGBB".
		if (!TextUtils.isEmpty(item.getColor())) {
			holder.itemView.setBackgroundColor(Color.parseColor(item.getColor()));
		}
		// Exceptions from title lookup are printed, and the row is still bound with its click
		// listener.
		try {
			StyleUtils.showText(holder.title, item.getTitle());
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the screen linked to this item; the flag passed is always false here.
				listener.openScreen(item.getScreen(), false);
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView image;
		final TextView title;

		ViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.navigationImage);
			title = (TextView) itemView.findViewById(R.id.navigationTitle);
		}
	}
}
