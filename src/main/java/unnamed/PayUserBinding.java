/*
 * Binds the activity_pay_user layout to typed fields. inflate creates the view tree, and bind
 * looks up each required child by id and builds the binding around the root FrameLayout. A missing
 * child stops binding with an exception that names its resource id.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlaren.app.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class PayUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addPayIcon;

  @NonNull
  public final TextView collText;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public PayUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView addPayIcon,
      @NonNull TextView collText, @NonNull SlidingTabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.addPayIcon = addPayIcon;
    this.collText = collText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayUserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root to the parent afterward only when asked. With
    // attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_pay_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up its view. On the first missing view the labeled block
    // exits with id still naming that view, and its resource name goes into the exception message.
    missingId: {
      id = R.id.add_pay;
      ImageView addPay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPay == null) {
        break missingId;
      }

      id = R.id.coll;
      TextView coll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects the layout root to be one.
      return new PayUserBinding((FrameLayout) rootView, addPay, coll, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
