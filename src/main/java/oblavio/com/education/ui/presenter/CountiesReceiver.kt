/*
 * Turns a majors response into County items for an address picker receiver and calls end when
 * nothing came back.
 */
package oblavio.com.education.ui.presenter

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.County
import oblavio.com.education.api.request.GetMajorsRequest

class CountiesReceiver(private val addressReceiver: AddressProvider.AddressReceiver<County>, private val end: () -> Unit) : (GetMajorsRequest) -> Unit {
    override fun invoke(request: GetMajorsRequest) {
        var list = arrayListOf<County>()
        // A null data yields an empty list, so the receiver still gets a reply instead of waiting.
        request.data?.forEach {
            var county = County()
            county.id = it.id
            county.name = it.name
            list.add(county)
        }
        // The list is sent before end runs, even when empty: zero majors sends an empty list, then
        // calls end.
        addressReceiver.send(list)
        if (list.isEmpty()) {
            end()
        }
    }
}
