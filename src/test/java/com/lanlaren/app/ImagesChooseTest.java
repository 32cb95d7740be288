/*
 * Feeds ImagesChooseActivity three picture paths through a content provider registered under
 * MediaStore.AUTHORITY, then checks the folders it builds and the selection it returns. Pictures
 * answers every query with id and path rows from its static list, so the test fills that list
 * before the provider is set up. The activity gets an available_count of 2. So the third tap shows
 * the limit toast, and the result holds only the first two paths.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import com.lanlaren.app.ui.feedback.ImagesChooseActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.StringIds;
import unnamed.ViewIds;

/** The image chooser (/app/imageschoose) over the phone's pictures, as the media store lists them. */
@RunWith(RobolectricTestRunner.class)
public class ImagesChooseTest {

    /** The media store: one row per picture, with its file path. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the test can fill the rows before Robolectric creates the provider. The test
         * clears it first, so rows from earlier runs aren't added.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored; ids run from 1 in list order.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[] {i + 1, paths.get(i)});
            return cursor;
        }

        /**
         * The test only queries; the type and write methods return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the directory if needed and writes a one-byte file, so the path exists on disk.
     * Returns the absolute path a media store row carries.
     */
    private static String picture(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {1});
        return file.getAbsolutePath();
    }

    @Test
    public void picturesAreGroupedByFolderAndTheChosenOnesReturnUpToTheCap() throws Exception {
        File root = Files.createTempDirectory("pictures").toFile();
        Pictures.paths.clear();
        Pictures.paths.addAll(Arrays.asList(picture(new File(root, "Camera"), "a.jpg"),
                picture(new File(root, "Camera"), "b.jpg"), picture(new File(root, "Screenshots"), "c.png")));
        // Registers Pictures under the media store authority, so queries for MediaStore content
        // URIs reach it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Reports external storage as mounted to the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ImagesChooseActivity activity = Robolectric.buildActivity(ImagesChooseActivity.class,
                new Intent().putExtra("available_count", 2)).setup().get();
        // The adapter is null until the pictures have been loaded.
        assertTrue(AppHost.idleUntil(() -> activity.imageAdapter != null, 10_000));
        // the all-pictures folder first, then one folder per directory
        assertEquals(3, activity.folders.size());
        // The all-pictures folder holds all three files, and the Camera folder holds a.jpg and
        // b.jpg; the Screenshots folder's count isn't checked.
        assertEquals(3, activity.folders.get(0).getCount());
        assertEquals(2, activity.folders.get(1).getCount());

        GridView grid = activity.findViewById(ViewIds.id_gridView);
        // Taps the image in each of the three cells. With a limit of 2, the third tap is refused
        // and shows pic_choose_max.
        for (int i = 0; i < 3; i++) {
            activity.imageAdapter.getView(i, null, grid).findViewById(ViewIds.id_item_image).performClick();
        }
        assertEquals(activity.getString(StringIds.pic_choose_max), ShadowToast.getTextOfLatestToast());
        // Tapping the total count finishes the choice with RESULT_OK and the chosen paths under
        // files.
        activity.findViewById(ViewIds.id_total_count).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // subList(0, 2) is a.jpg and b.jpg, the first two cells tapped.
        assertEquals(Pictures.paths.subList(0, 2),
                Shadows.shadowOf(activity).getResultIntent().getStringArrayListExtra("files"));
    }
}
