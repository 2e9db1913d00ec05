/*
 * Cached dependencies implementing this get onCleared when their scope's instance repository is
 * destroyed.
 */
package com.pelrinex.foundationsdk.component.di

interface IPLVLifecycleAwareDependComponent {

    fun onCleared()

}
