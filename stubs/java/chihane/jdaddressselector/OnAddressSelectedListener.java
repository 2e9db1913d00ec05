// Stand-in for the jd-address-selector library (not served on Maven Central): what a picker reports
// when the user has chosen down to the last level that has entries (later levels are null).
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
