/*
 * Lists postings with a like button. A tap on the like area reports the intended state to
 * likeListener and toggles the button. The button's check-change listener then updates the item's
 * like flag and count and writes the item back into the adapter data at the row's position. Each
 * bind finally sets the button to the item's stored state.
 */
package oblavio.com.education.ui.adapter

import android.view.View

import com.github.library.widget.java.like.RxShineButton

import oblavio.com.education.R
import oblavio.com.education.model.StudyPostingItem

/**
 * 帖子适配器
 */
class MyStudyPostingAdapter :
    CommonListAdapter<StudyPostingItem>(R.layout.item_study_posting) {
    
    /**
     * lateinit: setListeren must be called before the first tap on a like area, or reading it
     * throws.
     */
    lateinit var likeListener:likeNet
    
    interface likeNet{
        fun like(yes:Boolean,id:String)
    }
    
    override fun convert(helper: BindHolder, item: StudyPostingItem) {
        val baseBinding = helper.dataBinding
        
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
        
        helper.getView<View>(R.id.mLikeLayout).setOnClickListener {
            // The item still holds the old state here, so the negated flag is the state the like
            // is moving to.
            likeListener?.like(!item.isLike,item.pid)
            helper.getView<RxShineButton>(R.id.mLikeBtn).toggleChecked()
        }
        
        helper.getView<RxShineButton>(R.id.mLikeBtn).setOnCheckStateChangeListener { view, checked ->
            var list = data
            var pos = helper.adapterPosition
            item.isLike = checked
            // likeCount is kept as text and must parse as an integer; for example, "12" becomes
            // "13" on check and "11" on uncheck.
            item.likeCount = if (checked) {
                (item.likeCount.toInt() + 1).toString()
            } else {
                (item.likeCount.toInt() - 1).toString()
            }
            helper.setText(R.id.mLikeCount, item.likeCount)
            // The item is stored back at the holder's current adapter position so the list data
            // matches what the row shows.
            list.set(pos, item)
        }
        helper.getView<RxShineButton>(R.id.mLikeBtn).setChecked(item.isLike, false, false)
    }
    
    
    fun setListeren(listen:likeNet){
        this.likeListener = listen
    }
    
    
}
