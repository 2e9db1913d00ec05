package oblavio.com.education.api.request.old

/**
 * Answer of an image list request, cached by ApiCacheProvider.getImageList per address.
 */
class ImageRequest {
    data class Res(val results: List<String>?)
}
