/*
 * Declares a request whose payload is a list of entries, each pairing an id with points stored as
 * a String.
 */
package oblavio.com.education.api.request

class MyScoreBollList : BaseRequest<List<MyScoreBollList.MyScoreBollListSub>>() {

    data class MyScoreBollListSub(
            val id: Int,
            val points: String
    )
}
