/*
 * Shows a full-screen, non-cancelable dialog that pages through picture URLs, loading each with
 * Glide at screen size. newInstance puts every setting into the arguments, and init(view), called
 * from onViewCreated, reads them back. It then fills pictureUrls, picks a background, attaches the
 * pager adapter and finally moves to the start page. The background is defaultBackground when set,
 * otherwise a bitmap loaded from the whiteboard URL, otherwise transparent, and a loaded bitmap is
 * kept in defaultBackground. With paging on, a counter and a close button appear, and a page
 * listener keeps the counter current until onDestroy removes it.
 */
package com.baijiayun.livebase.widgets.dialog.preview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.widgets.view.FullWidthImageView
import java.lang.ref.WeakReference

/**
 * Picture Watcher Dialog
 *
 */
class PictureWatcherFragment : BaseDialogFragment() {

    /**
     * Filled from the arguments in init(view); the adapter gets this same list object, so it is
     * populated before the adapter is set.
     */
    private var pictureUrls : ArrayList<String> = arrayListOf()

    /**
     * Zero-based start page, also used for the first counter text.
     */
    private var position = 0

    private var isShowPage = false

    private var whiteboardUrl: String? = ""

    /**
     * A caller may set this before the view is built, or loadBackground sets it once the
     * whiteboard bitmap arrives; when it is non-null, no background load starts.
     */
    var defaultBackground: Drawable? = null

    var viewPager: PreviewViewpager? = null

    /**
     * Each page object is a ViewHolder, not a view, so isViewFromObject compares the view against
     * the holder's rootView.
     */
    inner class PicturePagerAdapter(private val urls: List<String>) : PagerAdapter() {
        override fun getCount(): Int {
            return urls.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as ViewHolder).rootView
        }

        /**
         * Inflates a fresh page, starts a Glide load of the URL scaled to the screen's width and
         * height, and adds the page to the container; tapping the image closes the dialog.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contextRef = requireContext()
            val inflater = LayoutInflater.from(contextRef)
            val rootView = inflater.inflate(R.layout.item_picture_watcher, container, false)
            val imageViewHolder = ViewHolder(rootView)
            Glide.with(contextRef).load(AliCloudImageUtil.getScaledUrl(urls[position], "m_mfit", DisplayUtils.getScreenWidthPixels(contextRef), DisplayUtils.getScreenHeightPixels(contextRef))).into(imageViewHolder.photoView)
            imageViewHolder.photoView.setOnClickListener {
                // Dismisses only while a fragment manager is attached.
                fragmentManager?.run {
                    dismissAllowingStateLoss()
                }
            }
            container.addView(imageViewHolder.rootView)
            return imageViewHolder
        }

        /**
         * Clears the page's Glide request so a late image isn't set on a removed view, then
         * detaches the page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val viewHolder = obj as ViewHolder
            Glide.with(requireContext()).clear(viewHolder.photoView)
            container.removeView(viewHolder.rootView)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_picture_watcher

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the style id from the arguments, or DialogTheme when the arguments or the key are
        // absent.
        setStyle(DialogFragment.STYLE_NO_TITLE, arguments?.getInt(KEY_STYLE_RES, R.style.DialogTheme) ?: R.style.DialogTheme)
        // Back presses don't close the dialog; it closes only through the image tap or the close
        // button.
        isCancelable = false
    }

    override fun onDestroy() {
        viewPager?.clearOnPageChangeListeners()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.dimAmount = 0.85f
        windowParams.windowAnimations = R.style.BJYViewBigPicAnim
    }

    fun init(view: View) {
        arguments?.run {
            val urls = getStringArrayList(KEY_URLS)
            if (urls != null) {
                pictureUrls.addAll(urls)
            }
            position = getInt(KEY_POSITION)
            isShowPage = getBoolean(KEY_IS_SHOW_PAGE)
            whiteboardUrl = getString(KEY_WHITEBOARD_URL, "")
        }

        var background: Drawable? = null
        if (defaultBackground == null) {
            // Bundle.getString returns "" for a missing or null whiteboard URL, which leads to the
            // transparent background.
            if (whiteboardUrl.isNullOrEmpty()) {
                contentBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
            } else {
                // The weak reference lets the pending load finish without keeping the dialog's
                // view alive.
                loadBackground(WeakReference(view))
            }
        } else {
            background = defaultBackground
            view.background = background
        }

        val tvPager = view.findViewById<TextView>(R.id.tv_page)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        viewPager = view.findViewById(R.id.picture_view_page)
        viewPager?.adapter = PicturePagerAdapter(pictureUrls)
        // Example: position 2 with five URLs shows "3/5" first, and selecting page i later shows
        // i+1 over the total.
        if (isShowPage) {
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            tvPager.visibility = View.VISIBLE
            tvPager.text = "${position + 1}/${pictureUrls.size}"
            viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(i: Int) {
                    tvPager.text = "${i + 1}/${pictureUrls.size}"
                }
            })
        } else {
            tvPager.visibility = View.GONE
            closeView.visibility = View.GONE
        }

        // Set after the adapter so the pager has pages to move to.
        viewPager?.currentItem = position
    }

    class ViewHolder(val rootView: View) {
        val photoView: FullWidthImageView = rootView.findViewById(R.id.item_photo_view)

    }

    private fun loadBackground(viewReference: WeakReference<View>) {
        Glide.with(requireContext())
                .asBitmap()
                .load(whiteboardUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    // Shows the URL as a toast only when no error drawable is supplied.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (errorDrawable == null) {
                            showToast(whiteboardUrl)
                        }
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Stops if the fragment is no longer attached; otherwise it keeps the
                        // bitmap in defaultBackground and applies it only if the view still
                        // exists.
                        val ctx = context ?: return
                        defaultBackground = BitmapDrawable(ctx.resources, resource)
                        viewReference.get()?.run {
                            background = defaultBackground
                        }
                    }
                })
    }

    companion object {
        const val KEY_URLS = "urls"
        const val KEY_POSITION = "position"
        const val KEY_IS_SHOW_PAGE = "is_show_page"
        const val KEY_WHITEBOARD_URL = "whiteboard_url"
        const val KEY_STYLE_RES = "style_res"

        /**
         * Copies the URLs into an ArrayList so the bundle can hold them; a null whiteboardUrl
         * later gives a transparent background.
         */
        fun newInstance(pictureUrls: List<String>, position: Int, isShowPage: Boolean, whiteboardUrl: String? = null, @StyleRes styleRes : Int = R.style.DialogTheme) =
                PictureWatcherFragment().apply {
                    arguments = Bundle().apply {
                        putStringArrayList(KEY_URLS, ArrayList(pictureUrls))
                        putInt(KEY_POSITION, position)
                        putBoolean(KEY_IS_SHOW_PAGE, isShowPage)
                        putString(KEY_WHITEBOARD_URL, whiteboardUrl)
                        putInt(KEY_STYLE_RES, styleRes)
                    }
                }
    }
}
