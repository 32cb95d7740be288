/*
 * View binding for the language change layout: inflate builds the view tree, and bind fetches a
 * card container plus a row layout and an image for each of the en and zh entries. If any lookup
 * returns null, bind fails with a NullPointerException naming the missing view's resource.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class LanguageChangeBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final CardView cellLayout;

	@NonNull
	public final RelativeLayout languageEnLayout;

	@NonNull
	public final ImageView languageEnPic;

	@NonNull
	public final RelativeLayout languageZhLayout;

	@NonNull
	public final ImageView languageZhPic;

	public LanguageChangeBinding(
			@NonNull LinearLayout rootView,
			@NonNull CardView cellLayout,
			@NonNull RelativeLayout languageEnLayout,
			@NonNull ImageView languageEnPic,
			@NonNull RelativeLayout languageZhLayout,
			@NonNull ImageView languageZhPic) {
		this.rootView = rootView;
		this.cellLayout = cellLayout;
		this.languageEnLayout = languageEnLayout;
		this.languageEnPic = languageEnPic;
		this.languageZhLayout = languageZhLayout;
		this.languageZhPic = languageZhPic;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LanguageChangeBinding inflate(
			@NonNull LayoutInflater inflater,
			ViewGroup parent,
			boolean attachToParent) {
		// The inflater gets parent only to build layout parameters and never attaches the root;
		// addView does that, so attachToParent true with a null parent throws
		// NullPointerException.
		View root = inflater.inflate(LayoutResources.activity_language_change, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LanguageChangeBinding bind(@NonNull View rootView) {
		int id;
		// Any null lookup breaks out of this block with id still set to the view just searched;
		// for instance, a missing language_en_pic exits after cell_layout and language_en were
		// found, and the code below reports language_en_pic.
		missingId:
		{
			id = ViewIds.cell_layout;
			CardView cellLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (cellLayout == null) {
				break missingId;
			}

			id = ViewIds.language_en;
			RelativeLayout languageEnLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (languageEnLayout == null) {
				break missingId;
			}

			id = ViewIds.language_en_pic;
			ImageView languageEnPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (languageEnPic == null) {
				break missingId;
			}

			id = ViewIds.language_zh;
			RelativeLayout languageZhLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (languageZhLayout == null) {
				break missingId;
			}

			id = ViewIds.language_zh_pic;
			ImageView languageZhPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (languageZhPic == null) {
				break missingId;
			}

			// Reached only when all five lookups succeed; the root must be a LinearLayout, or this
			// cast throws ClassCastException.
			return new LanguageChangeBinding(
					(LinearLayout) rootView,
					cellLayout,
					languageEnLayout,
					languageEnPic,
					languageZhLayout,
					languageZhPic);
		}
		// Resolves the failed id to its resource name, so the message names the view rather than a
		// number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
