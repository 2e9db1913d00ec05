/*
 * Gson reads short JSON keys into a three-level tree of regions, cities and areas. The no-argument
 * copy() at each level also copies the level below it.
 */
package com.syvonix.lib.applet.j.m.h.region

import com.google.gson.annotations.SerializedName

data class RegionModel(
    @SerializedName("n") val name: String = "",
    @SerializedName("pc") val postalCode: String = "",
    @SerializedName("ac") val areaCode: String = "",
    @SerializedName("c") val city: MutableList<City> = mutableListOf()
) {

    /**
     * A call with no arguments picks this overload, which passes copied cities to the generated
     * copy, so list changes never reach the original.
     */
    fun copy(): RegionModel = copy(city = city.map { it.copy() } as MutableList<City>)

    data class City(
        @SerializedName("n") val name: String = "",
        @SerializedName("pc") val postalCode: String = "",
        @SerializedName("ac") val areaCode: String = "",
        @SerializedName("a") val area: MutableList<Area> = mutableListOf()
    ) {
        fun copy(): City = copy(area = area.map { it.copy() } as MutableList<Area>)

        data class Area(
            @SerializedName("n") val name: String = "",
            @SerializedName("pc") val postalCode: String = "",
            @SerializedName("ac") val areaCode: String = ""
        ) {
            fun copy() = Area(name, postalCode, areaCode)
        }

    }


}
