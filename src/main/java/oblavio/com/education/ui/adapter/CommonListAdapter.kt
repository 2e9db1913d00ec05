package oblavio.com.education.ui.adapter

import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row holder that also holds the row's data binding when the row layout is a binding layout
 * (null otherwise): rows set their item with dataBinding.setVariable and flush it with
 * [tryExecutePendingBindings].
 */
open class BindHolder(view: View) : BaseViewHolder(view) {
    val dataBinding: ViewDataBinding? = try {
        DataBindingUtil.bind(view)
    } catch (e: Exception) {
        null
    }

    /** The row's view. */
    val view: View
        get() = itemView
}

/** A list adapter whose rows all come from one layout. */
abstract class CommonListAdapter<T>(layoutResId: Int, data: MutableList<T>? = null) : BaseQuickAdapter<T, BindHolder>(layoutResId, data)

/** A list adapter whose rows come from the layout of each item's type (addItemType). */
abstract class CommonMulListAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BindHolder>()

/** [tryExecutePendingBindings] with the binding as argument. */
@JvmName("tryExecutePendingBindingsOf")
fun tryExecutePendingBindings(binding: ViewDataBinding) = binding.tryExecutePendingBindings()

/** Runs the pending bindings now; a binding that fails is logged and the row keeps its old values. */
fun ViewDataBinding.tryExecutePendingBindings() {
    try {
        executePendingBindings()
    } catch (e: Exception) {
        Log.w("CommonListAdapter", "binding failed", e)
    }
}
