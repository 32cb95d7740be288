package unnamed;

import java.util.ArrayList;

/**
 * A folder of pictures on the phone for the image chooser: its directory, name, picture count and
 * first picture; the "all pictures" entry holds its pictures' paths itself.
 */
public class ImageFolder {
    private String dir;
    private String name;
    private int count;
    private String firstImagePath;
    private ArrayList<String> images;
    private boolean allImages;

    public String getDir() {
        return dir;
    }

    /** Also names the folder after the directory's last segment. */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isAllImages() {
        return allImages;
    }

    public void setAllImages(boolean allImages) {
        this.allImages = allImages;
    }
}
