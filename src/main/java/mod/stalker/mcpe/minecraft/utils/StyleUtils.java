package mod.stalker.mcpe.minecraft.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import mod.stalker.mcpe.minecraft.db.tables.options.ButtonStyle;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;

/**
 * Applies the stored text options, button styles and backgrounds to views.
 */
public class StyleUtils {

	/**
	 * Returns id of a drawable by its name, 0 when there is none.
	 */
	public static int drawableId(Context context, String name) {
		if (TextUtils.isEmpty(name)) {
			return 0;
		}
		// getIdentifier returns 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Colour, size (sp) and font (an asset path); empty values keep the view's own.
	 */
	public static void styleText(TextView view, String color, int size, String font) {
		if (!TextUtils.isEmpty(color)) {
			// Color.parseColor throws IllegalArgumentException for a value it cannot parse.
			view.setTextColor(Color.parseColor(color));
		}
		if (size > 0) {
			// Size in sp; 0 or less keeps the current size.
			view.setTextSize(size);
		}
		if (!TextUtils.isEmpty(font)) {
			// A new Typeface is loaded from assets on every call.
			view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), font));
		}
	}

	/**
	 * Shows the localized text of the options in their style; no options hides the view.
	 */
	public static void showText(TextView view, TextOptions options) {
		if (options == null) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setText(options.getText().getText());
		styleText(view, options.getColor(), options.getSize(), options.getFont());
	}

	/**
	 * Draws the view as the button style: its text where the view has none, text style, rounded
	 * background, and the icon (the given one, else the style's) at the style's position.
	 */
	public static void styleButton(TextView view, ButtonStyle style, String icon) {
		String position = null;
		if (style != null) {
			// The view's own text wins; the style's text only fills an empty view.
			if (TextUtils.isEmpty(view.getText())) {
				view.setText(style.getText().getText());
			}
			styleText(view, style.getText_color(), style.getSize(), style.getFont());
			if (!TextUtils.isEmpty(style.getBackground())) {
				GradientDrawable background = new GradientDrawable();
				background.setColor(Color.parseColor(style.getBackground()));
				// Radius in pixels.
				background.setCornerRadius(style.getRadius());
				view.setBackground(background);
			}
			// The given icon wins over the style's.
			icon = TextUtils.isEmpty(icon) ? style.getIcon() : icon;
			position = style.getPosition();
		}
		int id = drawableId(view.getContext(), icon);
		if (id != 0) {
			Drawable d = view.getContext().getResources().getDrawable(id);
			// Without a style, or with any position other than "right" or "top", the icon goes on
			// the left.
			if ("right".equals(position)) {
				view.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
			} else if ("top".equals(position)) {
				view.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
			} else {
				view.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
			}
		}
	}

	/**
	 * "color" sets a parsed colour, "image" a drawable by name; anything else leaves the view as is.
	 */
	public static void setBackground(View view, String type, String value) {
		// An empty value leaves the view unchanged, whatever the type.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		if ("color".equals(type)) {
			view.setBackgroundColor(Color.parseColor(value));
		} else if ("image".equals(type)) {
			// An unknown name gives id 0, which removes the background.
			view.setBackgroundResource(drawableId(view.getContext(), value));
		}
	}
}
