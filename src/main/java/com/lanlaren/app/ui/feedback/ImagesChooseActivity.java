/*
 * Lets the user pick pictures from device storage, grouped by directory, and returns the chosen
 * paths to the caller. onCreate reads the allowed count, measures the screen, finds the views and
 * starts loadImageFolders. That method queries the media store on a worker thread and builds one
 * ImageFolder per parent directory, plus an all-pictures folder at index 0. It then picks
 * currentFolder and sends a message to the handler. The handler closes the progress dialog, fills
 * the grid and builds the folder popup. Tapping the total-count text returns the current adapter's
 * selectedPaths.
 */
package com.lanlaren.app.ui.feedback;

import com.lanlaren.app.R;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.base.BaseActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.ImageFolder;
import unnamed.LayoutResources;
import unnamed.PictureSelectAdapter;
import unnamed.StringIds;
import unnamed.ToastUtils;
import unnamed.ViewIds;

/**
 * Callers pass available_count as an int extra.
 */
@Route(path = "/app/imageschoose")
public class ImagesChooseActivity extends BaseActivity implements ImageFolderPopup.ImageFolderSelectListener, View.OnClickListener
{
    public GridView gridView;

    public TextView folderNameText;

    public TextView totalCountText;

    public RelativeLayout bottomLayout;

    public ImageFolderPopup folderPopup;

    public PictureSelectAdapter imageAdapter;

    public ImageFolder currentFolder;

    public List<String> currentImages;

    /**
     * Passed to each PictureSelectAdapter. It is 0 when the intent has no available_count extra.
     */
    public int availableCount = 0;

    public ProgressDialog progressDialog;

    /**
     * Sizes the folder popup at 90% of the screen height; for example, a height of 2000 px gives a
     * popup 1800 px tall.
     */
    public int screenHeight;

    /**
     * Sum of the image-named files in each distinct directory, counted by listing that directory
     * on disk. It can therefore include files that the media query did not return.
     */
    public int totalImageCount = 0;

    // Receives the message sent once the background image scan has finished
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created along with the activity on the main thread, so these view
            // updates run there. The message's value is not read. A message arrives only after the
            // scan has run, so progressDialog is already set.
            progressDialog.dismiss();
            bindCurrentFolder();
            createFolderPopup();
        }
    };

    public View backButton;

    /**
     * Ensures each parent directory gets only one ImageFolder during the scan. It is set to null
     * once the scan ends.
     */
    public HashSet<String> scannedDirs = new HashSet();

    /**
     * Filled by the worker thread. The popup reads it only after the handler message arrives.
     */
    public ArrayList<ImageFolder> folders = new ArrayList();

    @Override
    public int getLayoutResId() {
        return LayoutResources.activity_chooseimages;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btn_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            availableCount = getIntent().getIntExtra("available_count", 0);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        findViews();
        loadImageFolders();
        bindClickListeners();
    }

    private void bindClickListeners() {
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // folderPopup is null until the scan finishes, and stays null if external storage
                // was not mounted, so taps before then do nothing.
                if (folderPopup == null) {
                    return;
                }
                folderPopup.setAnimationStyle(R.style.pic_choose_popup);
                folderPopup.showAsDropDown(bottomLayout, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The window is dimmed to 30% while the popup is open. The dismiss listener set in
                // createFolderPopup restores it to 1.0.
                params.alpha = 0.3f;
                getWindow().setAttributes(params);
            }
        });
        totalCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageAdapter == null || imageAdapter.selectedPaths == null) {
                    return;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("files", imageAdapter.selectedPaths);
                data.putExtras(bundle);
                // -1 is Activity.RESULT_OK. The paths are stored under the "files" key as a string
                // list.
                setResult(-1, data);
                finish();
            }
        });
    }

    private void findViews() {
        gridView = (GridView) findViewById(ViewIds.id_gridView);
        bottomLayout = (RelativeLayout) findViewById(ViewIds.id_bottom_ly);
        folderNameText = (TextView) findViewById(ViewIds.id_choose_dir);
        totalCountText = (TextView) findViewById(ViewIds.id_total_count);
        backButton = findViewById(ViewIds.btn_back);
        backButton.setOnClickListener(this);
    }

    public final void bindCurrentFolder() {
        // currentFolder is null when the query found no usable image. In that case a failure toast
        // is shown and the grid stays empty.
        if (currentFolder == null) {
            ToastUtils.show(getApplicationContext(), getResources().getString(StringIds.picture_get_failed));
            return;
        }
        // The all-pictures folder already holds its paths from the scan, while a directory folder
        // is listed from disk again each time.
        if (currentFolder.isAllImages()) {
            currentImages = currentFolder.getImages();
        } else {
            currentImages = listImagesInDir(new File(currentFolder.getDir()).getAbsolutePath());
        }
        imageAdapter = new PictureSelectAdapter(getApplicationContext(), currentImages, LayoutResources.pic_grid_item, totalCountText, availableCount);
        gridView.setAdapter(imageAdapter);
        folderNameText.setText(currentFolder.getName());
    }

    /**
     * Matches images by file-name suffix only, and the match is case-sensitive. If listFiles
     * returns null, for example for a missing directory, the sort throws and the catch returns an
     * empty list.
     */
    public ArrayList<String> listImagesInDir(String dir) {
        ArrayList<String> images = new ArrayList();
        File directory = new File(dir);
        try {
            File[] files = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir1, String filename) {
                    if (!filename.endsWith(".jpg") && !filename.endsWith(".png") && !filename.endsWith(".jpeg")) {
                        return false;
                    }
                    return true;
                }
            });
            Arrays.sort(files, new FileModifiedComparator());
            for (File file : files) {
                images.add(file.getAbsolutePath());
            }
        } catch (Exception e) {
        }
        return images;
    }

    public final void loadImageFolders() {
        // When external storage is not mounted, nothing is scanned, no dialog is shown and no
        // message reaches the handler.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return;
        }
        progressDialog = ProgressDialog.show(this, null, getString(StringIds.loading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = getContentResolver();
                String selection = "mime_type=? or mime_type=?";
                String[] selectionArgs = {"image/jpeg", "image/png"};
                // Only JPEG and PNG rows are returned, newest modification first. The first kept
                // path for each directory therefore becomes that folder's cover image.
                String sortOrder = "date_modified DESC";

                Cursor cursor = resolver.query(imageUri, null, selection, selectionArgs, sortOrder);

                ArrayList<String> allImages = new ArrayList();
                ImageFolder allImagesFolder = null;
                while (cursor != null && cursor.moveToNext()) {
                    // the picture's file path (its content:// address has no parent directory)
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (firstImage == null) {
                        firstImage = imagePath;
                    }
                    File imageFile = new File(imagePath);
                    File parentDir = imageFile.getParentFile();
                    // A path with no parent directory is left out of every list.
                    if (parentDir == null) {
                        continue;
                    }
                    allImages.add(imagePath);
                    // Created from the first usable row, so this folder exists only if at least
                    // one image was found.
                    if (allImagesFolder == null) {
                        allImagesFolder = new ImageFolder();
                        allImagesFolder.setAllImages(true);
                        allImagesFolder.setFirstImagePath(imagePath);
                    }
                    String dirPath = parentDir.getAbsolutePath();
                    if (scannedDirs.contains(dirPath)) {
                        continue;
                    }
                    scannedDirs.add(dirPath);
                    ImageFolder folder = new ImageFolder();
                    folder.setDir(dirPath);
                    folder.setFirstImagePath(imagePath);
                    // Each new directory is listed on disk once to get its count. A null listing
                    // skips that folder, but its images stay in allImages.
                    String[] filenames = parentDir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (!filename.endsWith(".jpg") && !filename.endsWith(".png") && !filename.endsWith(".jpeg")) {
                                return false;
                            }
                            return true;
                        }
                    });
                    if (filenames != null) {
                        int count = filenames.length;
                        totalImageCount += count;
                        folder.setCount(count);
                        folders.add(folder);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (allImagesFolder != null) {
                    allImagesFolder.setCount(totalImageCount);
                    allImagesFolder.setName(getString(StringIds.all_pic));
                    allImagesFolder.setImages(allImages);
                }
                if (allImagesFolder != null) {
                    // Inserted at index 0 so that it leads the popup list and serves as the
                    // fallback choice below.
                    folders.add(0, allImagesFolder);
                }
                scannedDirs = null;
                // currentFolder becomes the last folder whose name contains the all-pictures
                // string. If no name matches, the first folder is used, and with no folders it
                // stays null.
                if (folders != null && folders.size() > 0) {
                    for (ImageFolder folder2 : folders) {
                        if (folder2 == null || TextUtils.isEmpty(folder2.getName())) {
                            continue;
                        }
                        if (folder2.getName().contains(getString(StringIds.all_pic))) {
                            currentFolder = folder2;
                        }
                    }
                }
                if (currentFolder == null && folders.size() > 0) {
                    currentFolder = folders.get(0);
                }
                // Sent only after folders and currentFolder are final, which hands control back to
                // the main thread.
                handler.sendEmptyMessage(272);
            }
        }).start();
    }

    public final void createFolderPopup() {
        // The width of -1 is MATCH_PARENT, so the popup spans the full width.
        folderPopup = new ImageFolderPopup(-1, (int) (screenHeight * 0.9), folders, LayoutInflater.from(getApplicationContext()).inflate(LayoutResources.list_dir, null));
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        folderPopup.setFolderSelectListener(this);
    }

    @Override
    public void onFolderSelected(ImageFolder folder) {
        // Rebuilds the grid the same way bindCurrentFolder does. It also resets the confirm text,
        // because the confirm click reads selectedPaths from the new adapter. Then it closes the
        // popup.
        if (folder.isAllImages()) {
            currentImages = folder.getImages();
        } else {
            currentImages = listImagesInDir(new File(folder.getDir()).getAbsolutePath());
        }
        imageAdapter = new PictureSelectAdapter(getApplicationContext(), currentImages, LayoutResources.pic_grid_item, totalCountText, availableCount);
        totalCountText.setText(StringIds.pic_choose_ok);
        gridView.setAdapter(imageAdapter);
        folderNameText.setText(folder.getName());
        folderPopup.dismiss();
    }

    // Orders files newest first
    public class FileModifiedComparator implements Comparator<File>
    {
        @Override
        public int compare(File lhs, File rhs) {
            // For example, if lhs was modified at 2000 and rhs at 1000, diff is 1000 and the
            // result is -1, so lhs sorts first.
            long diff = lhs.lastModified() - rhs.lastModified();
            if (diff > 0) {
                return -1;
            }
            if (diff == 0) {
                return 0;
            }
            return 1;
        }
    }
}
