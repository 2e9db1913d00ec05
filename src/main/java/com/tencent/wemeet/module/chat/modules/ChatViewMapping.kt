/*
 * Maps chat layout ids, written as extension:chat strings, to the layout resources that inflate
 * them. The table is exposed through the single VIEW_MAPPING instance, whose viewMapping getter
 * returns the same companion map on every access.
 */
package com.tencent.wemeet.module.chat.modules

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

class ChatViewMapping private constructor() : ViewMapping() {

    companion object {

        @JvmStatic
        val VIEW_MAPPING: ChatViewMapping = ChatViewMapping()

        /**
         * Declared after VIEW_MAPPING because companion properties initialize in declaration
         * order. This ensures VIEW_MAPPING is already assigned when it is used as the receiver of
         * with(). Each entry pairs one LayoutId with one layout resource.
         */
        private val layoutMap: Map<LayoutId, Int> = with(VIEW_MAPPING) { mapOf(
            LayoutId.of("extension:chat") to R.layout.wm_chat_toolbar_chat_view,
            LayoutId.of("extension:chat.bullet") to R.layout.wm_layout_bullet_control_view,
            LayoutId.of("extension:chat.chat_in_live") to R.layout.wm_fragment_live_player_im,
            LayoutId.of("extension:chat.send_image") to R.layout.wm_chat_send_image_button,
            LayoutId.of("extension:chat.send_camera_photo") to R.layout.wm_chat_send_camera_photo_button,
            LayoutId.of("extension:chat.pane_input") to R.layout.wm_chat_main_extension_layout_input,
            LayoutId.of("extension:chat.panel_history_list") to R.layout.wm_chat_main_extension_layout_message_list,
            LayoutId.of("extension:chat.tip_message") to R.layout.wm_chat_main_extension_layout_message_tip,
            LayoutId.of("extension:chat.text_message") to R.layout.wm_chat_main_extension_layout_message_text,
            LayoutId.of("extension:chat.notice_message") to R.layout.wm_chat_main_extension_layout_message_notice,
            LayoutId.of("extension:chat.openapp_message") to R.layout.wm_chat_main_extension_layout_message_open_app,
            LayoutId.of("extension:chat.file_message") to R.layout.wm_chat_main_extension_layout_message_file,
            LayoutId.of("extension:chat.image_message") to R.layout.wm_chat_main_extension_layout_message_image
        ) }
    }

    /**
     * Reads layoutMap at each access, so callers see it only after the companion has finished
     * building it.
     */
    override val viewMapping: Map<LayoutId, Int>
        get() = layoutMap
}
