/*
 * One-method contract that maps an ImageRequest to a TransformedRequest.
 */
package image.cache;

import image.request.ImageRequest;
import image.request.TransformedRequest;

public interface ImageRequestTransformer {
    TransformedRequest transform(ImageRequest request);
}
