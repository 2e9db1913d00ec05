/*
 * Holds one flat record that combines an entry's own fields, its author's name and picture, and
 * the fields of the joke it belongs to (the joke_ prefix). Every parameter has a default, so the
 * class can be built with no arguments. Times stay as plain strings and are not parsed.
 */
package oblavio.com.education.api.request

/**
 * Picture width and height default to -1 rather than 0, so an unset size can be told apart from a
 * real zero.
 */
data class HahaMobileHotRequest(
        val id: Int =0,
        val content: String = "",
        val create_time: String = "",
        val uid: Int = 0,
        val joke_id: Int = 0,
        val reply_id: Int = 0,
        val joke_uid: Int = 0,
        val reply_uid: Int = 0,
        val good: Int = 0,
        val anonymous: Int = 0,
        val joke_type: Int = 0,
        val joke_time: String = "",
        val joke_good: Int = 0,
        val joke_bad: Int = 0,
        val joke_comment_num: Int = 0,
        val joke_pic_path: String = "",
        val joke_pic_file: String = "",
        val joke_pic_width: Int = -1,
        val joke_pic_height: Int = -1,
        val joke_content: String = "",
        val light: Int = 0,
        val user_name: String = "",
        val user_pic: String = "",
        val joke_user_name: String = "",
        val joke_user_pic: String = "",
        val status: Int = 0,
        val joke_audio_playtime: Int = 0
)
