/*
 * Builds the banner source for the schedule list. The network request for the "app_banner"
 * position passes through UoocTransformer and then goes to the RxCache provider, which stores the
 * Reply under the same key.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode
import io.reactivex.ObservableSource
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.Reply
import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.ScheduleBannerRequest

/*
 * @description:轮播图装饰
 */
internal object ScheduleListBanner :
    (CopyOnWriteArrayList<TreeNode<*>>) -> ObservableSource<out Reply<ScheduleBannerRequest>> {

    override fun invoke(nodes: CopyOnWriteArrayList<TreeNode<*>>):
            ObservableSource<out Reply<ScheduleBannerRequest>> {

        // DynamicKey("app_banner") keeps this banner's cache entry apart from other keys, and
        // EvictDynamicKey uses ApiUtils.isRxCacheEvict() to decide whether the stored reply is
        // dropped and fetched again.
        return ApiCacheProvider.IMPL.getSelectCourseBanner(
            Api.IMPL.getSelectCourseBanner("app_banner").compose(UoocTransformer()),
            DynamicKey("app_banner"),
            EvictDynamicKey(ApiUtils.isRxCacheEvict())
        )

    }
}
