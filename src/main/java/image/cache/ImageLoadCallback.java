package image.cache;

public interface ImageLoadCallback extends com.squareup.picasso.Callback {
    /**
     * Triggered on success
     */
    void onSuccess();

    /**
     * Triggered on failure
     * @param e Error that caused the failure
     */
    void onError(Exception e);
}
