package oblavio.com.education.utils.player.srt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** The land player's subtitle area (player_video_land's mSubTitleView). */
class SubtitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** One subtitle line (player_subtitleview: the Chinese and the English line). */
class SubtitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs)
