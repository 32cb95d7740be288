/*
 * View binding for the card selection layout: inflate turns the layout resource into a view tree,
 * and bind looks up each required child by id and returns an object whose final fields hold the
 * address, phone, country and postal inputs, their titles, the step-two containers, the list, the
 * scroll view and the submit view. Lookups run in a fixed order and stop at the first absent view,
 * which is reported by resource name in a NullPointerException.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardSelectBinding implements ViewBinding {
	/**
	 * Root of the inflated layout and the value getRoot returns; bind fills it by casting the
	 * given root view to LinearLayout.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final EditText cityEdit;

	@NonNull
	public final TextView cityTitle;

	@NonNull
	public final EditText detailedAddressEdit;

	@NonNull
	public final TextView detailedAddressTitle;

	@NonNull
	public final EditText phoneEdit;

	@NonNull
	public final EditText postalEdit;

	@NonNull
	public final TextView postalTitle;

	@NonNull
	public final EditText provinceEdit;

	@NonNull
	public final TextView provinceTitle;

	@NonNull
	public final EditText recipientNameEdit;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final FrameLayout step2EditLayout;

	@NonNull
	public final LinearLayout step2Layout;

	@NonNull
	public final TextView step2Text1;

	@NonNull
	public final TextView step2Text2;

	@NonNull
	public final TextView submitButton;

	@NonNull
	public final EditText countryEdit;

	@NonNull
	public final EditText textPhoneEdit;

	/**
	 * Stores each view as passed without checking; bind calls this only after every lookup has
	 * returned a non-null view.
	 */
	public CardSelectBinding(
			@NonNull LinearLayout rootView,
			@NonNull EditText cityEdit,
			@NonNull TextView cityTitle,
			@NonNull EditText detailedAddressEdit,
			@NonNull TextView detailedAddressTitle,
			@NonNull EditText phoneEdit,
			@NonNull EditText postalEdit,
			@NonNull TextView postalTitle,
			@NonNull EditText provinceEdit,
			@NonNull TextView provinceTitle,
			@NonNull EditText recipientNameEdit,
			@NonNull RecyclerView recyclerView,
			@NonNull NestedScrollView scrollView,
			@NonNull FrameLayout step2EditLayout,
			@NonNull LinearLayout step2Layout,
			@NonNull TextView step2Text1,
			@NonNull TextView step2Text2,
			@NonNull TextView submitButton,
			@NonNull EditText countryEdit,
			@NonNull EditText textPhoneEdit) {
		this.rootView = rootView;
		this.cityEdit = cityEdit;
		this.cityTitle = cityTitle;
		this.detailedAddressEdit = detailedAddressEdit;
		this.detailedAddressTitle = detailedAddressTitle;
		this.phoneEdit = phoneEdit;
		this.postalEdit = postalEdit;
		this.postalTitle = postalTitle;
		this.provinceEdit = provinceEdit;
		this.provinceTitle = provinceTitle;
		this.recipientNameEdit = recipientNameEdit;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.step2EditLayout = step2EditLayout;
		this.step2Layout = step2Layout;
		this.step2Text1 = step2Text1;
		this.step2Text2 = step2Text2;
		this.submitButton = submitButton;
		this.countryEdit = countryEdit;
		this.textPhoneEdit = textPhoneEdit;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CardSelectBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout parameters from a container and is
		// not attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CardSelectBinding inflate(
			@NonNull LayoutInflater inflater,
			ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToParent false lets the inflater use parent to build the
		// root's layout parameters without adding it. Attaching is then done by hand, so parent
		// must be non-null whenever attachToParent is true, or addView throws a
		// NullPointerException.
		View root = inflater.inflate(LayoutResources.activity_card_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after any attach, so the returned fields refer to views in the attached
		// tree.
		return bind(root);
	}

	/**
	 * findChildViewById searches below rootView, not rootView itself. A view that has the right id
	 * but a different type fails its cast with ClassCastException instead of reaching the
	 * missing-view message.
	 */
	@NonNull
	public static CardSelectBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup that finds nothing breaks out of this labelled block and skips the return;
		// for example, if the city and detailed-address views exist but edit_phone does not,
		// control leaves at that lookup with id still holding edit_phone and falls through to the
		// throw below.
		missingId:
		{
			// id is set before each lookup rather than after, which lets the code after the block
			// name the view that failed.
			id = ViewIds.edit_city;
			EditText cityEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (cityEdit == null) {
				break missingId;
			}

			id = ViewIds.edit_city_title;
			TextView cityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (cityTitle == null) {
				break missingId;
			}

			id = ViewIds.edit_detailed_address;
			EditText detailedAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (detailedAddressEdit == null) {
				break missingId;
			}

			id = ViewIds.edit_detailed_address_title;
			TextView detailedAddressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (detailedAddressTitle == null) {
				break missingId;
			}

			id = ViewIds.edit_phone;
			EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (phoneEdit == null) {
				break missingId;
			}

			id = ViewIds.edit_postal;
			EditText postalEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (postalEdit == null) {
				break missingId;
			}

			id = ViewIds.edit_postal_title;
			TextView postalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (postalTitle == null) {
				break missingId;
			}

			id = ViewIds.edit_province;
			EditText provinceEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (provinceEdit == null) {
				break missingId;
			}

			id = ViewIds.edit_province_title;
			TextView provinceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (provinceTitle == null) {
				break missingId;
			}

			id = ViewIds.edit_recipient_name;
			EditText recipientNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (recipientNameEdit == null) {
				break missingId;
			}

			id = ViewIds.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ViewIds.scrollView;
			NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = ViewIds.step2_edit_layout;
			FrameLayout step2EditLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (step2EditLayout == null) {
				break missingId;
			}

			id = ViewIds.step2_layout;
			LinearLayout step2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (step2Layout == null) {
				break missingId;
			}

			id = ViewIds.step2_text1;
			TextView step2Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (step2Text1 == null) {
				break missingId;
			}

			id = ViewIds.step2_text2;
			TextView step2Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (step2Text2 == null) {
				break missingId;
			}

			// The submit view is typed as a TextView, so any TextView subclass with this id passes
			// the cast.
			id = ViewIds.submit;
			TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (submitButton == null) {
				break missingId;
			}

			id = ViewIds.text_country;
			EditText countryEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (countryEdit == null) {
				break missingId;
			}

			id = ViewIds.text_phone;
			EditText textPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (textPhoneEdit == null) {
				break missingId;
			}

			// Reached only when all nineteen lookups succeeded; the layout's root must be a
			// LinearLayout, or this cast throws ClassCastException.
			return new CardSelectBinding(
					(LinearLayout) rootView,
					cityEdit,
					cityTitle,
					detailedAddressEdit,
					detailedAddressTitle,
					phoneEdit,
					postalEdit,
					postalTitle,
					provinceEdit,
					provinceTitle,
					recipientNameEdit,
					recyclerView,
					scrollView,
					step2EditLayout,
					step2Layout,
					step2Text1,
					step2Text2,
					submitButton,
					countryEdit,
					textPhoneEdit);
		}
		// Turns the failed id into its full resource name for the message; getResourceName throws
		// Resources.NotFoundException for an id that is not a known resource, and that exception
		// would then replace the NullPointerException.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
