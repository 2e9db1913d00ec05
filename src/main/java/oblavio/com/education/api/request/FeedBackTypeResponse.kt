/*
 * Models the feedback-type reply as a BaseRequest holding two string lists, types and from.
 */
package oblavio.com.education.api.request

/**
 * 反馈类型的回复
 */
class FeedBackTypeResponse : BaseRequest<FeedBackTypeResponse.MessageData>() {
    data class MessageData(val types: List<String>, val from: List<String>)
}
