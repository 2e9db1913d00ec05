/*
 * Turns a banner response into a flat list of AdvertisementItem entries and hands it to the
 * supplied callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.ScheduleBannerRequest
import oblavio.com.education.model.AdvertisementItem

class BannerListSuccess(success: (List<AdvertisementItem>) -> Unit) : (ScheduleBannerRequest) -> Unit{

    val success = success

    override fun invoke(response: ScheduleBannerRequest) {

        // A null data or app_banner skips the callback entirely instead of passing an empty list.
        if (response.data?.app_banner != null) {

            val list = mutableListOf<AdvertisementItem>()
            response.data?.app_banner?.forEach {
                list.add(AdvertisementItem(it.activity1_title, it.activity1_app_h5_url, it.activity1_img_url))
                // Every banner adds its first activity, and only type "20" adds a second, so two
                // type-"20" banners give four items.
                if (it.type == "20") list.add(AdvertisementItem(it.activity2_title, it.activity2_app_h5_url, it.activity2_img_url))
            }

            success.invoke(list)

        }

    }

}
