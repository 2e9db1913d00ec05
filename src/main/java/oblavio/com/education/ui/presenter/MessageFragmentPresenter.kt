/*
 * Loads message-center lists and private conversations through Api.IMPL, turns each response page
 * into row models and hands them to an IMessageActivity. Every request chain applies
 * defPolicy(this) and UoocTransformer, maps the response into a list off the main thread, then
 * returns to the main thread. Results go to setData together with the loadMore flag, and failures
 * are passed through parse into setMessage. Sending a private message reloads the first page of
 * that conversation. Marking all messages read broadcasts two refresh events instead of updating a
 * view.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.MessageCommentItem
import oblavio.com.education.model.PrivateItem
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS
import oblavio.com.education.utils.REQUEST_REFRESH_MESSAGE_AGAIN

class MessageFragmentPresenter : BasePresenter<IMessageActivity>() {


    /**
     * Nothing is loaded when the view is created, so callers must start each loader themselves and
     * pass the target view in.
     */
    override fun onViewCreated(view: IMessageActivity, arguments: Bundle?, savedInstanceState: Bundle?) {}

    // cate 20, 30, 40 are listed as comment items, every other cate as private items
    fun getMessageList(page: Int = 1, iList: IMessageActivity, loadMore: Boolean, cate: Int) {

        // The loadMore flag is passed straight on to setData, so the view decides whether the page
        // is appended or replaces the list.
        Api.IMPL.messageListData(Api.pageSize, page, cate)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    val list = ArrayList<Any>()
                    when (cate) {
                        20, 30, 40 -> {
                            it.data?.data?.forEach {
                                // is_read == 0 marks the row as unread, and a missing app_h5_url
                                // becomes an empty string.
                                list.add(
                                        MessageCommentItem(it.title, it.create_time, "来自《${it.course_name}》", it.is_read == 0, null, it.id,it.app_h5_url?:"")
                                )
                            }
                        }
                        else -> {
                            it.data?.data?.forEach {
                                // Rows of other categories are built without dialog or user ids,
                                // and a missing avatar becomes an empty string.
                                list.add(
                                        PrivateItem(it.title, it.content, it.is_read == 0, it.avatar ?: "", "", "", it.create_time,it.app_h5_url)

                                )
                            }

                        }
                    }

                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tem ->
                    iList.setData(tem, loadMore)
                }, { error ->
                    error.parse { code, message -> iList.setMessage(code, message) }
                })

    }

    fun messagePrivateListData(page: Int =1,iList: IMessageActivity, loadMore: Boolean) {
        Api.IMPL.messagePrivateListData(Api.pageSize, page)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    val list = ArrayList<PrivateItem>()
                    it.data?.data?.forEach {
                        // unread_count arrives as a string. For example, "3" gives 3 and the row
                        // is marked unread, while an empty value gives 0 and the row is marked
                        // read.
                        val i: Int = if (!TextUtils.isEmpty(it.unread_count)) {
                            it.unread_count.toInt()
                        } else {
                            0
                        }
                        // The numeric dialog_id and to_uid are turned into strings so the row can
                        // later open the conversation.
                        val db = PrivateItem(it.content, it.to_name, i > 0, it.avatar, "${it.dialog_id}", "${it.to_uid}", it.modified_time,it.app_h5_url)
                        list.add(db)
                    }
                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tem ->
                    iList.setData(tem, loadMore)
                }, { error ->
                    error.parse { code, message -> iList.setMessage(code, message) }
                })

    }

    fun messagePrivateDetailData(page: Int =1,iList: IMessageActivity, loadMore: Boolean, dialog_id: String, to_uid: String,order: Boolean) {
        // These are filled inside map and read in the success callback, so otherPersonInfo
        // receives the peer taken from the same response.
        var to_ure_id = ""
        var to_user_name =""
        // Passing false requests ascending order and true requests descending order.
        val  s = if (!order) "ASC" else "DESC"
        Api.IMPL.getPriDetails(Api.pageSize, page,dialog_id, to_uid, s)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    val list = ArrayList<PrivateItem>()
                    to_ure_id = "${it.data?.My?.to_uid}"
                    to_user_name = "${it.data?.My?.to_name}"

                    // from_uid in the My header marks the local side. Messages with a different
                    // sender take the peer's name, or "ta" when no name is present, and the rest
                    // are labelled "我".
                    val from_uid = "${it.data?.My?.from_uid}"
                    val to_name =  it.data?.My?.to_name ?: "ta"
                    it.data?.data?.data?.forEach {
                        val user_name = if ("${it.from_uid}" != from_uid ) to_name else "我"
                        // Conversation rows are never flagged unread, and they carry the dialog_id
                        // passed in by the caller.
                        val db = PrivateItem(it.content, user_name, false, it.avatar, dialog_id, "${it.to_uid}", it.created_time)
                        list.add(db)
                    }
                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tem ->
                    iList.otherPersonInfo(to_ure_id, to_user_name)
                    // This call follows otherPersonInfo, so the peer is known before the rows are
                    // shown.
                    iList.setData(tem, loadMore)
                }, { error ->
                    error.parse { code, message -> iList.setMessage(code, message) }
                })
    }


    fun messagesendPriMsg(content: String, to_uid: String, dialog_id: String,diretion: Boolean,iList: IMessageActivity){

        // Blank input, whitespace included, returns without a request and without any view
        // callback.
        if (content.isBlank())
            return

        Api.IMPL.sendPriMsg(content, to_uid)
                .defPolicy(this)
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    iList.postPostingSuccess()
                    // On success the list is reloaded from page 1 with loadMore false, which
                    // replaces it and keeps the caller's sort direction.
                    messagePrivateDetailData(1,iList, false, dialog_id, to_uid,diretion)
                },{
                    it.parse { code, message ->    view().setMessage(code, message) }
                })
    }


    // 全部消息已读
    fun allMessageRead(view: IView) {
        // On success, other screens are only told to reload through two events. On failure, just
        // the message text is shown on the view passed in.
        Api.IMPL.messageAllRead()
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    sendEvent(Event.obtain(REQUEST_REFRESH_MESSAGE_AGAIN))
                    sendEvent(Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
                }, {
                    it.parse { code, message ->   view.showMessage(message) }
                })
    }
}
