/*
 * Renders a connectivity model as a white vertical list of one-line labels, built once in the
 * constructor. Each content item is treated as a TypedProperty. A boolean shows its name followed
 * by a green check or red cross glyph in an icon font, and a string shows its name and value.
 * buildLabel produces the shared name-value text with the name in bold.
 */
package app.ui.connectivity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.TypedProperty;
import com.emc.cloudiq.models.overview.ConnectivityProperties;

import androidx.core.content.res.ResourcesCompat;

import app.ui.DensityUtils;
import app.ui.TypefaceSpan;

import java.util.List;

public class ConnectivityView extends LinearLayout {

	/**
	 * 8dp in pixels, used as the list's top padding and as the bottom padding under each label.
	 */
	public final int itemSpacing;

	public ConnectivityView(Context context, ConnectivityProperties model) {
		super(context);

		setOrientation(VERTICAL);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
		);
		int horizontalPadding = DensityUtils.dpToPx(context, 32);
		itemSpacing = DensityUtils.dpToPx(context, 8);
		setPadding(horizontalPadding, itemSpacing, horizontalPadding, 0);
		setLayoutParams(layoutParams);
		setBackgroundColor(this.getResources().getColor(android.R.color.white));

		setupView(model);
	}

	private void setupView(ConnectivityProperties model) {
		List<?> content = model.getContent();

		for (Object item : content) {
			// Each item must be a TypedProperty; anything else throws ClassCastException.
			TypedProperty property = (TypedProperty) item;

			TextView label = new TextView(getContext());

			if (property.getType() == TypedProperty.Type.BOOLEAN) {
				String name = property.getName();

				/* The icon */
				boolean value = (Boolean) property.getValue();

				int icon;
				int color;

				if (value) {
					icon = R.string.shape_check;
					color = R.color.green;
				} else {
					icon = R.string.shape_x;
					color = R.color.red;
				}

				SpannableString text = buildLabel(name, getResources().getString(icon));

				// The glyph is the last character of the built text, so a 9-character name gives
				// 11 characters and both spans cover index 10 only; this relies on the glyph being
				// a single char.
				int iconStart = text.length() - 1;
				int iconEnd = text.length();

				/* Colorize icon */
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(color));

				/* Apply */
				text.setSpan(colorSpan, iconStart, iconEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

				/* Set font */
				Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.clarity_icon_library_411);
				TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);

				text.setSpan(typefaceSpan, iconStart, iconEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

				label.setText(text);
			} else if (property.getType() == TypedProperty.Type.STRING) {
				/* Regular label field */
				SpannableString text = buildLabel(property.getName(), (String) property.getValue());

				label.setText(text);
			}

			// Applied to every item, including types matched by neither branch, which add a label
			// with no text.
			label.setPadding(0, 0, 0, itemSpacing);

			addView(label);
		}
	}

	public final SpannableString buildLabel(String prefix, Object content) {
		SpannableString text;

		// An empty prefix yields just the content, with no bold and no leading space; a null
		// prefix throws here.
		if (prefix.isEmpty()) {
			text = new SpannableString(String.format("%s", content));
		} else {
			text = new SpannableString(String.format("%s %s", prefix, content));

			/* Make label bold */
			StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

			// Bold covers only the prefix: for "Port" and "Up" the text is "Port Up", with indices
			// 0 to 3 in bold.
			text.setSpan(styleSpan, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

		return text;
	}
}
