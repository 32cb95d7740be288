package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

/** Handles {@link String Strings} by parsing them into Uris and delegating to a wrapped
 * {@link ModelLoader} for Uris. */
public class StringLoader<Data> implements ModelLoader<String, Data> {
  public StringLoader(ModelLoader<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  public final ModelLoader<Uri, Data> uriLoader;

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
    Uri uri = parseUri(model);
    // Returns null for a null or empty model, or for a Uri the wrapped loader does not handle.
    if (uri == null || !uriLoader.handles(uri)) {
      return null;
    }
    return uriLoader.buildLoadData(uri, width, height, options);
  }

  @Override
  public boolean handles(@NonNull String model) {
    // Accepts every string, even an empty one. Rejection happens in buildLoadData, which returns
    // null.
    return true;
  }

  /** Parses a string into a Uri; absolute paths and strings without a scheme become file Uris. */
  public static Uri parseUri(String model) {
    Uri uri;

    // TextUtils.isEmpty covers both null and "".
    if (TextUtils.isEmpty(model)) {
      return null;
    } else if (model.charAt(0) == '/') {
      uri = fileUri(model);
    } else {
      uri = Uri.parse(model);
      final String scheme = uri.getScheme();
      // A string with no scheme, such as "images/cat.jpg", is treated as a file path.
      if (scheme == null) {
        uri = fileUri(model);
      }
    }
    return uri;
  }

  public static Uri fileUri(String model) {
    return Uri.fromFile(new File(model));
  }

  /** Factory for loading {@link InputStream Streams} from Strings. */
  public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // Each factory wraps the Uri loader the registry builds for the same data type.
      return new StringLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /** Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors} from Strings. */
  public static class FileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
    @NonNull
    @Override
    public ModelLoader<String, ParcelFileDescriptor> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new StringLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /** Loads {@link AssetFileDescriptor AssetFileDescriptors} for Strings. */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {

    @Override
    public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new StringLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
