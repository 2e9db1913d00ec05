/*
 * Turns a schools response into Province items for an address picker receiver, skipping filtered
 * entries, and calls end when the resulting list is empty.
 */
package oblavio.com.education.ui.presenter

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.Province
import oblavio.com.education.api.request.GetSchoolsRequest

class ProvincesReceiver(private val addressReceiver: AddressProvider.AddressReceiver<Province>, private val end: () -> Unit) : (GetSchoolsRequest) -> Unit {
    override fun invoke(request: GetSchoolsRequest) {
        var list = arrayListOf<Province>()
        // A null data yields an empty list rather than an error.
        request.data?.forEach {
            // entries with id -1 are left out
            if (it.id != -1) {
                var province = Province()
                province.id = it.id
                province.name = it.name
                list.add(province)
            }
        }
        // Filtered entries don't count, so a response holding only id -1 entries sends an empty
        // list and triggers end.
        addressReceiver.send(list)
        if (list.isEmpty()) {
            end()
        }
    }
}
