/*
 * Wraps an inflated activity_line layout with a LinearLayout root and exposes its RecyclerView and
 * test-ping TextView as typed fields. Both inflate methods funnel into bind, which can also be
 * called on an existing view. bind resolves each child by id and throws if any is absent, so any
 * binding it returns has every field set.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView testPing;

  public ActivityLineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView testPing) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.testPing = testPing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand makes attaching
    // optional. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutResources.activity_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recipient_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.test_ping;
      TextView testPing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testPing == null) {
        break missingId;
      }

      return new ActivityLineBinding((LinearLayout) rootView, recyclerView, testPing);
    }
    // id still holds the lookup that failed, because each step assigns it before searching, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
