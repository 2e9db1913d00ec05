package net.torlevo.android.player.core.api.render

/**
 * Chooses how the render view sizes itself against its parent and the video size.
 */
enum class PLVMediaPlayerAspectRatio {
  FIT_PARENT, // 宽高比适配父级
  FILL_PARENT, // 宽高比填充父级
  RATIO_16_9_FIT_PARENT, // 16:9 宽高比适配父级
  RATIO_4_3_FIT_PARENT, // 4:3 宽高比适配父级
  WRAP_CONTENT, // 宽高比自适应
  MATCH_PARENT; // 宽高比匹配父级
}
