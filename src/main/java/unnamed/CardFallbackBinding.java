/*
 * Wraps the fallback card's root view and nothing else, since this card has no child views to look
 * up. bind therefore never fails and accepts a root of any View type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlaren.app.R;

/**
 * Binds the home feed's fallback card (layout card_fallback).
 */
public final class CardFallbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CardFallbackBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFallbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_fallback, parent, false);
    // parent must be non-null here; the root was inflated unattached and is added only now.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFallbackBinding bind(@NonNull View rootView) {
    return new CardFallbackBinding(rootView);
  }
}
