/*
 * Turns a colleges response into City items for an address picker receiver and calls end when
 * nothing came back.
 */
package oblavio.com.education.ui.presenter

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.City
import oblavio.com.education.api.request.GetCollegesRequest

class CitiesReceiver(private val addressReceiver: AddressProvider.AddressReceiver<City>, private val end: () -> Unit) : (GetCollegesRequest) -> Unit {
    override fun invoke(request: GetCollegesRequest) {
        var list = arrayListOf<City>()
        // A null data or null colleges yields an empty list rather than an error.
        request.data?.colleges?.forEach {
            var city = City()
            city.id = it.id
            city.name = it.name
            list.add(city)
        }
        // The list is sent before end runs, even when empty: zero colleges sends an empty list,
        // then calls end.
        addressReceiver.send(list)
        if (list.isEmpty()) {
            end()
        }
    }
}
