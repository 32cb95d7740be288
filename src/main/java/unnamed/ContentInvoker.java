/*
 * Captures a full set of content arguments once and replays them each time it is invoked as a
 * Function2. The first invoke argument is a composer and the second an integer change value. Both
 * are passed, with the stored fields, to ContentComposables.content, and its result is returned
 * unchanged. No state changes between calls, so repeated invocations pass the same objects.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final ContentOwner owner;
   public final androidx.compose.ui.d modifier;
   public final long minWidth;
   public final long maxWidth;
   public final ContentColors colors;
   public final ContentShape shape;
   public final ContentBorder border;
   public final long padding;
   public final ContentTextStyle textStyle;
   public final ContentKeyboardOptions keyboardOptions;
   public final long offset;
   public final int maxLines;
   public final boolean singleLine;
   public final int minLines;
   public final int visualTransform;
   public final Map decorations;
   public final Function1 onValueChange;
   public final ContentInteractionSource interactionSource;
   public final int cursorBrush;
   public final int scrollState;
   public final int flags;

   // The value argument is not kept; the content is always invoked without it.
   public ContentInvoker(ContentOwner owner, androidx.compose.ui.d modifier, long minWidth, ContentValue value, long maxWidth, ContentColors colors, ContentShape shape, ContentBorder border, long padding, ContentTextStyle textStyle, ContentKeyboardOptions keyboardOptions, long offset, int maxLines, boolean singleLine, int minLines, int visualTransform, Map decorations, Function1 onValueChange, ContentInteractionSource interactionSource, int cursorBrush, int scrollState, int flags) {
      // Each field is final and assigned once; the map and the callback are stored by reference,
      // so later changes to them show up in every call.
      this.owner = owner;
      this.modifier = modifier;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      this.colors = colors;
      this.shape = shape;
      this.border = border;
      this.padding = padding;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.offset = offset;
      this.maxLines = maxLines;
      this.singleLine = singleLine;
      this.minLines = minLines;
      this.visualTransform = visualTransform;
      this.decorations = decorations;
      this.onValueChange = onValueChange;
      this.interactionSource = interactionSource;
      this.cursorBrush = cursorBrush;
      this.scrollState = scrollState;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Arguments keep the constructor's order with null in the value slot. The composer must be a
      // ComposerScope and changed an Integer, or the cast throws ClassCastException.
      return ContentComposables.content(this.owner, this.modifier, this.minWidth, null, this.maxWidth, this.colors, this.shape, this.border, this.padding, this.textStyle, this.keyboardOptions, this.offset, this.maxLines, this.singleLine, this.minLines, this.visualTransform, this.decorations, this.onValueChange, this.interactionSource, this.cursorBrush, this.scrollState, this.flags, (ComposerScope)composer, (Integer)changed);
   }
}
