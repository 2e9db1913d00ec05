package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

/**
 * An advertisement slot (banner, list image): its title, the page a tap opens (empty: none) and
 * its image.
 */
data class AdvertisementItem(val title: String, val app_h5_url: String, val app_img_url: String) : IUoocNoProguard
