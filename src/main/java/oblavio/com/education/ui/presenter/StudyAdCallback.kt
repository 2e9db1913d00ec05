/*
 * Builds a VideoAdItem from each studyVideo entry of an ad response, using its h5 URL and image
 * URL. It then hands the list to the urls function given at construction.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.SpalshADRequest
import oblavio.com.education.model.VideoAdItem

internal class StudyAdCallback(
    private val urls:(ArrayList<VideoAdItem>)->Unit
) : (SpalshADRequest) -> Unit{
    override fun invoke(result: SpalshADRequest) {
        result.data?.let {
            it.studyVideo?.let{study->
                val imageTitle = arrayListOf<VideoAdItem>()
                for (i in study) {imageTitle.add(VideoAdItem(i.activity1_app_h5_url,i.activity1_img_url))}
                // Null data, a null studyVideo list or an empty one means urls is never called.
                if (imageTitle.isNotEmpty())urls.invoke(imageTitle)
            }
        }
    }
}
