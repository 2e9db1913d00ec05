/*
 * Wraps one image source whose type the caller decides.
 */
package oblavio.com.education.model

data class ImageItem(val url: Any)
