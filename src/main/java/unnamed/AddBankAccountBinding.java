/*
 * Binds the views of the bank-account layout into one object of typed, non-null fields. inflate
 * builds the layout without attaching it, adds it to the parent only if asked, and then passes the
 * root to bind. bind looks up each child by id and calls the constructor only once every lookup
 * has succeeded. The root view is stored twice, as rootView and as linear, and a missing child
 * stops construction with an exception that names that child.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public final class AddBankAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final LinearLayout botton;

  @NonNull
  public final ImageView currencyImg;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final LinearLayout layoutCommon;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final NestedScrollView scrollViewBank;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView titleAddBank;

  /**
   * Stores the references without checking them; bind is the path that ensures each argument was
   * found.
   */
  public AddBankAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull ImageView arrowDown, @NonNull LinearLayout botton, @NonNull ImageView currencyImg,
      @NonNull LinearLayout currencyLayout, @NonNull TextView currencyText,
      @NonNull LinearLayout layoutCommon, @NonNull LinearLayout layoutOther,
      @NonNull TextView saveButton, @NonNull NestedScrollView scrollViewBank,
      @NonNull LinearLayout tabLayout, @NonNull TextView titleAddBank) {
    this.rootView = rootView;
    this.linear = linear;
    this.arrowDown = arrowDown;
    this.botton = botton;
    this.currencyImg = currencyImg;
    this.currencyLayout = currencyLayout;
    this.currencyText = currencyText;
    this.layoutCommon = layoutCommon;
    this.layoutOther = layoutOther;
    this.saveButton = saveButton;
    this.scrollViewBank = scrollViewBank;
    this.tabLayout = tabLayout;
    this.titleAddBank = titleAddBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, so a given parent
    // supplies layout params either way.
    View root = inflater.inflate(LayoutResources.activity_add_bank_account, parent, false);
    // Passing attachToParent as true requires a non-null parent, because parent.addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block and skips the return, so the code falls through to the error
    // path with id still holding the id that failed.
    missingId: {
      // Assumes the layout root is a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      LinearLayout linear = (LinearLayout) rootView;
      id = ViewIds.arrow_blue_down;
      // findChildViewById searches below rootView and returns null when nothing has this id, which
      // the check below turns into a break.
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = ViewIds.botton_layout;
      LinearLayout botton = ViewBindings.findChildViewById(rootView, id);
      if (botton == null) {
        break missingId;
      }

      id = ViewIds.currency_img;
      ImageView currencyImg = ViewBindings.findChildViewById(rootView, id);
      if (currencyImg == null) {
        break missingId;
      }

      id = ViewIds.currency_layout;
      LinearLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = ViewIds.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = ViewIds.layout_common;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = ViewIds.layout_other;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView_bank;
      NestedScrollView scrollViewBank = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBank == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.title_add_bank;
      TextView titleAddBank = ViewBindings.findChildViewById(rootView, id);
      if (titleAddBank == null) {
        break missingId;
      }

      // Returned only when all eleven lookups found a view.
      return new AddBankAccountBinding((LinearLayout) rootView, linear, arrowDown, botton,
          currencyImg, currencyLayout, currencyText, layoutCommon, layoutOther, saveButton,
          scrollViewBank, tabLayout, titleAddBank);
    }
    // Converts the numeric id of the first failed lookup, in the order above, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
