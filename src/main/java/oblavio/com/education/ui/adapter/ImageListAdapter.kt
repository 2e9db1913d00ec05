/*
 * Binds HahaItem posts in two layouts: a normal post, and a post that wraps a referenced item
 * whose content is shown under the outer item's title. GIF images play through Fresco in a drawee
 * view. Other images are downloaded to a file by Glide and shown in a subsampling view scaled to
 * the screen width. A label on each image shows its state (GIF, long image or error), and the load
 * callbacks update it. The downloaded file for each static image URL is kept in a map that callers
 * read through getCurrentStaticImage.
 */
package oblavio.com.education.ui.adapter

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import java.io.File
import oblavio.com.education.R
import oblavio.com.education.model.HahaItem
import oblavio.com.education.utils.view.LabelView

class ImageListAdapter : CommonMulListAdapter<HahaItem>() {
    /**
     * Registers one layout per view type, and the share and comment views as child click targets
     * so that the base adapter dispatches their clicks.
     */
    init {
        addItemType(HahaItem.Layout.NORMAL, R.layout.image_item)
        addItemType(HahaItem.Layout.REFERENCE, R.layout.image_item_reference)
        addChildClickViewIds(R.id.iv_share, R.id.iv_comment)
    }

    /**
     * Returns the item whose content the row shows. That is the item itself for NORMAL, its
     * isReference item for REFERENCE (which may be null), and null for any other view type.
     */
    fun getTargetItem(position: Int): HahaItem? {
        val itemViewType = getItemViewType(position)
        return when (itemViewType) {
            HahaItem.Layout.NORMAL -> getItem(position)
            HahaItem.Layout.REFERENCE -> getItem(position).isReference
            else -> null
        }
    }

    override fun convert(helper: BindHolder, entity: HahaItem) {
        // For REFERENCE rows the displayed content comes from the wrapped item, while ref_title
        // shows the outer item's title; the time always comes from the outer item.
        val tarItem = when (helper.itemViewType) {
            HahaItem.Layout.NORMAL -> entity
            HahaItem.Layout.REFERENCE -> entity.isReference!!.apply {
                helper.setText(R.id.ref_title, entity.title)
            }
            else -> null
        }
        helper.setText(R.id.time, entity.time)
        val titleTextView = helper.getView<TextView>(R.id.title)
        if (!tarItem!!.title.isNullOrEmpty()) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = tarItem.title
        } else titleTextView.visibility = View.GONE

        val ivLayout = helper.getView<FrameLayout>(R.id.ivLayout)
        val shareIV = helper.getView<View>(R.id.iv_share)
        if (!tarItem.img.isNullOrEmpty()) {
            shareIV.visibility = View.VISIBLE
            ivLayout.visibility = View.VISIBLE
            // The frame takes the item's imgWidth and imgHeight before loading starts, so the row
            // has its final size before the image arrives; the cast requires the frame's parent to
            // be a RelativeLayout.
            val layoutParams = ivLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = tarItem.imgWidth
            layoutParams.height = tarItem.imgHeight
            ivLayout.layoutParams = layoutParams
            val simpleDraweeView = ivLayout.findViewById<SimpleDraweeView>(R.id.siv)
            val subsamplingScaleImageView = ivLayout.findViewById<SubsamplingScaleImageView>(R.id.biv)
            val labelView = ivLayout.findViewById<LabelView>(R.id.lv_gif)
            // endsWith is case-sensitive, so a URL ending in .GIF takes the static-image path.
            if (tarItem.img.endsWith("gif")) {
                simpleDraweeView.visibility = View.VISIBLE
                subsamplingScaleImageView.visibility = View.GONE
                setLabelView(tarItem, labelView, LV_TYPE.GIF)
            } else {
                simpleDraweeView.visibility = View.GONE
                subsamplingScaleImageView.visibility = View.VISIBLE
                setLabelView(tarItem, labelView, LV_TYPE.PIC)
                // Clearing the cached file for this URL makes getCurrentStaticImage return null
                // until the new download finishes.
                currentStaticImage[tarItem.img] = null
            }
            loadImage(tarItem, simpleDraweeView, subsamplingScaleImageView, labelView)
            // Tapping the static image runs the whole load again, which also retries a failed
            // download.
            subsamplingScaleImageView.setOnClickListener { loadImage(tarItem, simpleDraweeView, subsamplingScaleImageView, labelView) }
        } else {
            shareIV.visibility = View.GONE
            ivLayout.visibility = View.GONE
        }

    }

    /**
     * Sets the label's visibility, colour and text for the given state. PIC shows the long-image
     * label only when imgHeight is at least 6666: a height of 7000 shows it, and 6000 hides the
     * label.
     */
    internal fun setLabelView(tarItem: HahaItem, labelView: LabelView, type: LV_TYPE) {
        when (type) {
            LV_TYPE.GIF -> {
                labelView.visibility = View.VISIBLE
                labelView.setBgColor(ContextCompat.getColor(labelView.context, R.color.pink))
                labelView.text = context.getString(R.string.haha_gif)
            }
            LV_TYPE.PIC ->
                if (tarItem.imgHeight >= 6666) {
                    labelView.visibility = View.VISIBLE
                    labelView.setBgColor(ContextCompat.getColor(labelView.context, R.color.D3))
                    labelView.text = context.getString(R.string.haha_long_img)
                } else labelView.visibility = View.GONE
            LV_TYPE.ERROR -> {
                labelView.visibility = View.VISIBLE
                labelView.setBgColor(ContextCompat.getColor(labelView.context, R.color.C2))
                labelView.text = labelView.context.getString(R.string.haha_error)
            }
        }
    }

    private fun loadImage(tarItem: HahaItem, siv: SimpleDraweeView,
                          biv: SubsamplingScaleImageView, labelView: LabelView) {
        // The URL is tagged on the subsampling view so that the asynchronous Glide callbacks can
        // check whether the view still shows this item. A recycled view bound to another item
        // carries a different URL, and the result is then not applied to it.
        biv.setTag(R.id.biv, tarItem.img)
        if (tarItem.img.endsWith("gif")) {
            // setOldController lets Fresco reuse the view's previous controller, and tap-to-retry
            // lets the user reload a failed GIF. The listener switches the label between ERROR and
            // GIF.
            siv.controller = Fresco.newDraweeControllerBuilder()
                    .setUri(tarItem.img)
                    .setAutoPlayAnimations(true)
                    .setTapToRetryEnabled(true)
                    .setOldController(siv.controller)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            super.onFailure(id, throwable)
                            setLabelView(tarItem, labelView, LV_TYPE.ERROR)
                        }

                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, anim)
                            setLabelView(tarItem, labelView, LV_TYPE.GIF)
                        }
                    })
                    .build()
        } else {
            // downloadOnly fetches the image into a file instead of decoding it, and submit starts
            // the request without a view target, so results arrive only through this listener.
            Glide.with(context).downloadOnly().load(tarItem.img)
                    .addListener(object : RequestListener<File> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // View changes are posted to the main looper so that they happen on
                            // the UI thread, whichever thread calls the listener.
                            Handler(Looper.getMainLooper()).post {
                                if (biv.getTag(R.id.biv) == tarItem.img) setLabelView(tarItem, labelView, LV_TYPE.ERROR)
                            }
                            // Returning false leaves the failure to Glide's normal handling.
                            return false
                        }

                        override fun onResourceReady(
                            resource: File?,
                            model: Any?,
                            target: Target<File>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Handler(Looper.getMainLooper()).post {
                            // The file is cached before the tag check, so it is stored for this
                            // URL even if the view has since moved on to another item.
                            currentStaticImage[tarItem.img] = resource
                            if (biv.getTag(R.id.biv) != tarItem.img) return@post
                            resource?.let {
                                biv.minimumScaleType = SubsamplingScaleImageView.SCALE_TYPE_CUSTOM
                                // The initial scale fits the file's width to the screen: a 540 px
                                // wide file on a 1080 px screen gives 2.0, which also becomes the
                                // maximum zoom. SCALE_TYPE_CUSTOM lets the view use that value,
                                // and the state starts at that scale with its centre at source
                                // point (0, 0) and no rotation.
                                val initialScale = 1f * ScreenUtils.getScreenWidth() / getFileWidth(resource)
                                biv.maxScale = initialScale
                                biv.setImage(ImageSource.uri(Uri.fromFile(resource)), ImageViewState(initialScale, PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0))
                                // Sets the final label: PIC once the subsampling view has loaded
                                // the file, or ERROR if the view cannot decode it.
                                biv.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                                    override fun onImageLoadError(e: Exception?) {
                                        super.onImageLoadError(e)
                                        setLabelView(tarItem, labelView, LV_TYPE.ERROR)
                                    }

                                    override fun onImageLoaded() {
                                        super.onImageLoaded()
                                        setLabelView(tarItem, labelView, LV_TYPE.PIC)
                                    }
                                })
                            }
                            }
                            // Returning false lets Glide still deliver the file to its future
                            // target.
                            return false
                        }
                    }).submit()
        }
    }

    /**
     * Reads only the header: inJustDecodeBounds makes decodeFile fill outWidth without allocating
     * pixels, so the result is the file's pixel width, not the view's.
     */
    private fun getFileWidth(file: File): Int {
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, option)
        return option.outWidth
    }

    /**
     * Maps an image URL to its downloaded file, or to null while a download is pending. The
     * initial capacity of one only sets the starting size, and the map grows with each static
     * image that is bound.
     */
    private val currentStaticImage: HashMap<String, File?> = HashMap(1)

    /**
     * Returns null both for URLs that were never bound and for those whose download has not
     * finished.
     */
    fun getCurrentStaticImage(path: String) = currentStaticImage[path]

    /**
     * The three label states that setLabelView can apply.
     */
    internal enum class LV_TYPE {
        GIF, PIC, ERROR
    }
}
