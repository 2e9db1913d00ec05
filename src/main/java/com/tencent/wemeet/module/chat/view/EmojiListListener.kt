/*
 * Hides the bullet view's bullets on every emoji item click, whatever the position.
 */
package com.tencent.wemeet.module.chat.view

class EmojiListListener(private val bulletView: InMeetingBulletControlView) :
    EmojiListView.OnItemClickListener {

    override fun onItemClicked(position: Int) {
        bulletView.hideBullets()
    }

}
