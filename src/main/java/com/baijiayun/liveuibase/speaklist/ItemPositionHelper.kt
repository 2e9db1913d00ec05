package com.baijiayun.liveuibase.speaklist

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.speaklist.item.RemoteItem
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The order of the speakers' list: the presenter first, then teachers, assistants and the others in
 * the order they came. Each change says which items to add (at which place) or take away.
 */
class ItemPositionHelper {
    enum class ActionType { ADD, REMOVE, CLEAR, FULLSCREEN }

    class ItemAction(val speakItem: Playable, val action: ActionType, val value: Int = -1)

    val speakItems = ArrayList<Playable>()
    private var routerViewModel: RouterViewModel? = null

    fun setRouterListener(routerViewModel: RouterViewModel) {
        this.routerViewModel = routerViewModel
    }

    fun getSpeakItemByIdentity(identity: String): Playable? = speakItems.firstOrNull { it.identity == identity }

    fun getPlayableItemByUserNumber(number: String): Playable? = speakItems.firstOrNull { it.user?.number == number }

    /** Where [switchable] goes back to in the list (-1: at the end). */
    fun getItemSwitchBackPosition(switchable: Switchable): Int = speakItems.indexOf(switchable)

    fun removeAllItem() = speakItems.clear()

    private fun isPresenter(item: Playable) = routerViewModel?.liveRoom?.speakQueueVM?.presenter == item.identity

    private fun rank(item: Playable) = when {
        isPresenter(item) -> 0
        item.user?.type == LPConstants.LPUserType.Teacher -> 1
        item.user?.type == LPConstants.LPUserType.Assistant -> 2
        else -> 3
    }

    private fun isShown(item: Playable) = item.hasVideo() || item.hasAudio() || (item is RemoteItem && item.isKeepAlive)

    /** Puts [item] at its place by rank (after those of the same rank) and gives the place. */
    private fun insert(item: Playable): Int {
        speakItems.remove(item)
        val index = speakItems.indexOfFirst { rank(it) > rank(item) }.let { if (it == -1) speakItems.size else it }
        speakItems.add(index, item)
        return index
    }

    /** [item]'s media changed: it comes into the list when it has some, and leaves when it has none. */
    fun processItemActions(item: Playable): List<ItemAction> {
        val listed = item in speakItems
        return when {
            isShown(item) && !listed -> listOf(ItemAction(item, ActionType.ADD, insert(item)))
            !isShown(item) && listed -> removeSpeakItem(item)
            else -> emptyList()
        }
    }

    /** This user closed [item]'s video: it stays only while it still has sound. */
    fun processUserCloseAction(item: RemoteItem): List<ItemAction> = processItemActions(item)

    fun removeSpeakItem(item: Playable): List<ItemAction> =
        if (speakItems.remove(item)) listOf(ItemAction(item, ActionType.REMOVE)) else emptyList()

    /**
     * The presenter is now [item] (null: none): the old presenter goes back to the list, the new
     * one (placed first) to the main video.
     */
    fun processPresenterChangeItemActions(item: Playable?): List<ItemAction> {
        val actions = ArrayList<ItemAction>()
        speakItems.filter { it != item && it.switchableStatus == SwitchableStatus.MainVideo }.forEach {
            actions.add(ItemAction(it, ActionType.ADD, insert(it)))
        }
        item?.let { actions.add(ItemAction(it, ActionType.ADD, insert(it))) }
        return actions
    }

    /** This device's user became the presenter before its item was in the list. */
    fun processUnActiveLocalPresenterItemActions(item: Playable): List<ItemAction> = processPresenterChangeItemActions(item)
}
