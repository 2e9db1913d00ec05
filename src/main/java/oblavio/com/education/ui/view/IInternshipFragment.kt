/*
 * A list view with a no-op hook that receives banner advertisement items.
 */
package oblavio.com.education.ui.view

import oblavio.com.education.model.AdvertisementItem

interface IInternshipFragment : IList {

    fun getBannerInfo(banners: ArrayList<AdvertisementItem>) {}
}
