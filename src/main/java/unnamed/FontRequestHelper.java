/*
 * Static entry points for loading fonts, plus three nested data and callback types. fetchFonts and
 * fetchFontInfo forward directly to TypefaceFactory and FontProviderQuery. fetchTypeface wraps the
 * callback with an executor built from the handler and then takes either FontLoader's blocking
 * path or its async path. FontRequestEntry describes one font file by uri, collection index,
 * weight and italic flag, FontRequestResult pairs a status code with a list of entry arrays, and
 * FontRequestCallback is a base class with empty hooks that callers override.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * 提供获取 Typeface 对象的方法
 */
public class FontRequestHelper {


    /**
     * The private constructor stops instances being created; every member here is static.
     */
    private FontRequestHelper() {
    }



    /**
     * 获取字体资源
     *
     * @param context          上下文对象
     * @param cancellationSignal 取消信号量，此信号用于异步取消
     * @param request          进行标识字体资源的请求
     */
    public static Typeface fetchFonts(
            @NonNull Context context, @Nullable CancellationSignal cancellationSignal,
            @NonNull FontRequestEntry[] request) {
        return TypefaceFactory.create(context, cancellationSignal, request, 0);
    }

    /**
     * 查询字体信息
     *
     * @param context          上下文对象
     * @param cancellationSignal 取消信号量
     * @param request          字体请求
     */
    public static FontRequestResult fetchFontInfo(
            @NonNull Context context, @Nullable CancellationSignal cancellationSignal,
            @NonNull FontQuery request) throws PackageManager.NameNotFoundException {
        // The single query is adapted by FontQueries.wrap before the provider is queried.
        return FontProviderQuery.query(context, FontQueries.wrap(request), cancellationSignal);
    }

    /**
     * 请求字体，结果通过回调返回；阻塞请求只支持一个字体请求
     */
    public static Typeface fetchTypeface(Context context, List<FontQuery> requests, int style,
            boolean blocking, int timeout, Handler handler, FontRequestCallback callback) {
        // Built before the branch, so the blocking and async paths both receive the same wrapper.
        FontCallbackWrapper wrapper = new FontCallbackWrapper(callback, HandlerExecutors.from(handler));
        if (blocking) {
            // Two or more queries throw in blocking mode; an empty list passes this check and then
            // fails at requests.get(0) with IndexOutOfBoundsException.
            if (requests.size() > 1) {
                throw new IllegalArgumentException("Fallbacks with blocking fetches are not supported for performance reasons");
            }
            return FontLoader.requestBlocking(context, requests.get(0), wrapper, style, timeout);
        }
        // The async path takes the whole list, and a null goes in the fourth argument.
        return FontLoader.requestAsync(context, requests, style, null, wrapper);
    }

    /**
     * 描述了字体对象实例的基本抽象
     *
     * @see FontRequestHelper#fetchFonts
     */
    public static class FontRequestEntry {

        public final boolean italic;
        public final int weight;
        public final Uri uri;
        public final int ttcIndex;
        public final int resultCode;

        @Deprecated
        public FontRequestEntry(@NonNull Uri uri, @IntRange(from = 0) int ttcIndex,
                @IntRange(from = 1, to = 1000) int weight, boolean italic, int resultCode) {
            // The uri is checked for null here, while the ttcIndex and weight ranges are only
            // declared by annotations and not enforced.
            this.uri = NullChecks.checkNotNull(uri);
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        /**
         * 创建字体描述
         */
        public static FontRequestEntry create(@NonNull Uri uri, @IntRange(from = 0) int ttcIndex,
                @IntRange(from = 1, to = 1000) int weight, boolean italic, int resultCode) {
            // A non-deprecated way to call the same constructor.
            return new FontRequestEntry(uri, ttcIndex, weight, italic, resultCode);
        }


        /**
         * 获取结果码
         */
        public int getResultCode() {
            return resultCode;
        }

        /**
         * 获取字体集合里的字体文件的编号
         */
        @IntRange(from = 0)
        public int getTtcIndex() {
            return ttcIndex;
        }

        /**
         * 获取 Uri
         */
        @NonNull
        public Uri getUri() {
            return uri;
        }

        /**
         * 获取字体描述的 weight
         */
        @IntRange(from = 1, to = 1000)
        public int getWeight() {
            return weight;
        }

        /**
         * 获取标志字体是否是斜体
         */
        public boolean isItalic() {
            return italic;
        }
    }

    /**
     * 标识字体使用的返回值
     *
     * @see FontRequestHelper#fetchFontInfo
     */
    public static class FontRequestResult {

        public final int statusCode;
        /**
         * Each array in the list is one group of entries; getFirstEntry returns the group at index
         * 0.
         */
        public final List<FontRequestEntry[]> entries;

        /**
         * 构造函数
         *
         * @param statusCode 返回状态码
         * @param entry 字体值
         */
        @Deprecated
        public FontRequestResult(
                int statusCode,
                @NonNull FontRequestEntry[] entry) {
            this.statusCode = statusCode;
            // Wraps the single array in an immutable one-element list.
            this.entries = Collections.singletonList(entry);
        }

        /**
         * 构造函数
         *
         * @param statusCode 返回状态码
         * @param entries 字体值
         */
        public static FontRequestResult create(
                int statusCode,
                @NonNull List<FontRequestEntry[]> entries) {
            // The list is stored as given through the list constructor below, so
            // hasMultipleEntries reflects its size.
            return new FontRequestResult(statusCode, entries);
        }

        /**
         * 构造函数
         *
         * @param statusCode 返回状态码
         * @param entry 字体值
         */
        public static FontRequestResult createSingle(
                int statusCode,
                @NonNull FontRequestEntry[] entry
        ) {
            return new FontRequestResult(statusCode, entry);
        }

        /**
         * 获取首项字体
         */
        public @NonNull FontRequestEntry[] getFirstEntry() {
            // Throws IndexOutOfBoundsException if the result was built with an empty list.
            return entries.get(0);
        }

        /**
         * 获取字体
         */
        public @NonNull List<FontRequestEntry[]> getEntries() {
            return entries;
        }

        /**
         * 获取是否有多个字体
         */
        public boolean hasMultipleEntries() {
            // True only with two or more arrays; a result built by createSingle always gives
            // false.
            return entries.size() > 1;
        }

        /**
         * 获取返回状态码
         */
        public int getStatusCode() {
            return statusCode;
        }

        public FontRequestResult(int statusCode,
                @NonNull List<FontRequestEntry[]> entries) {
            this.statusCode = statusCode;
            this.entries = entries;
        }
    }

    /**
     * 字体请求的回调，应用程序需要继承此类以获得加载的字体
     *
     * @see FontRequestHelper#fetchTypeface
     */
    public static class FontRequestCallback {

        /**
         * 字体加载成功时调用
         */
        public void onTypefaceRetrieved(final @NonNull Typeface typeface) {
        }

        /**
         * 字体加载失败时调用
         */
        public void onFailed(int reason
        ) {
        }
    }

}
