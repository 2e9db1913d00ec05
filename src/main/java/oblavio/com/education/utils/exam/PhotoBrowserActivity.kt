/*
 * Reads the image addresses from the launching intent and shows them in a view pager whose pages
 * are plain image views, made and removed as the pager asks. The "n/count" counter is updated on
 * every page change. Tapping an image or the cross closes the screen.
 */
package oblavio.com.education.utils.exam

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.library.utils.ext.show
import oblavio.com.education.databinding.ActivityPhotoBrowserBinding

/**
 * The images of an exam question or answer, one page each, opened at the tapped one
 * (extras "imageUrls" and "curImageUrl"); the counter shows which one is in view.
 */
class PhotoBrowserActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPhotoBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val urls = intent.getStringArrayExtra("imageUrls").orEmpty()
        // indexOf gives -1 when curImageUrl is absent or not in the list, so the screen opens on
        // the first image: with [a, b, c] and "d" it opens at 0.
        val current = urls.indexOf(intent.getStringExtra("curImageUrl")).coerceAtLeast(0)
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            // instantiateItem returns the image view itself as the page key, so a page matches its
            // view by identity.
            override fun isViewFromObject(view: View, any: Any): Boolean = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.show(urls[position])
                image.setOnClickListener { finish() }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showOrder(position, urls.size)
            }
        })
        binding.pager.currentItem = current
        // Set directly because opening at the first image changes no page, so onPageSelected would
        // not report it.
        showOrder(current, urls.size)
        binding.crossIv.setOnClickListener { finish() }
    }

    private fun showOrder(position: Int, count: Int) {
        // An empty list leaves the counter blank; otherwise the zero-based position shows
        // one-based, so position 2 of 5 reads "3/5".
        binding.photoOrderTv.text = if (count == 0) "" else "${position + 1}/$count"
    }
}
