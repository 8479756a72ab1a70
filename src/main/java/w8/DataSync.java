package w8;

import services.ImageDownloader;

/**
 * The start-up data sync: brings the cached images in line with the stored shows and actors, so
 * that images of shows and actors no longer stored are deleted.
 */
public class DataSync {
    private final ImageDownloader imageDownloader;

    public DataSync(ImageDownloader imageDownloader) {
        this.imageDownloader = imageDownloader;
    }

    public void sync() {
        imageDownloader.syncImageCache();
    }
}
