/*
 * Singleton factory returning MessageSendFragment.newInstance() each time it is invoked.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment

internal object LiveRoomActivityMessageSentFragment2 : () -> com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment
{
  override fun invoke()= MessageSendFragment.newInstance()
}
