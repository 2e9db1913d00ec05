package oblavio.com.education.utils.picker.city

import java.io.Serializable

/**
 * A province of the city picker with its cities; a city (CityBean) is what the internship and
 * practice screens filter by (its id goes to the server, "全国" is id 0) and keep in preferences.
 */
data class JsonBean(val id: Int, val name: String, val city: List<CityBean> = emptyList()) {
    data class CityBean(val id: Int, val name: String) : Serializable
}
