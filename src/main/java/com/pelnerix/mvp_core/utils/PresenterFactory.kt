/*
 * Creates or reuses a screen's presenter as a view-less fragment in the host's fragment manager.
 * The presenter class is the first generic argument of the host's direct superclass, read by
 * reflection. Its tag is that class's canonical name, so a manager holds one live instance per
 * class. Arguments are a copy of the intent extras or the fragment arguments. The host is passed
 * to setView before the transaction commits.
 */
package com.pelnerix.mvp_core.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelnerix.mvp_core.base.BaseBindingActivity
import com.pelnerix.mvp_core.base.BaseBindingFragment
import com.pelnerix.mvp_core.base.BasePresenter

import java.lang.reflect.ParameterizedType

/**
 * @desc : create presenter and attach to host
 */
object PresenterFactory {

    /**
     * activity  create presenter by class Generic param
     */
    fun <T : BasePresenter<*>> createPresenter(aty: BaseBindingActivity<*, *>): T {

        val supportFragmentManager = aty.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val c: Class<*>
        //利用反射得到 presenter
        c = try {
            val aClass = aty.javaClass
            val type = aClass.genericSuperclass
            if (type is ParameterizedType) {
                // If the direct superclass is written with MainPresenter as its first type
                // argument, this yields MainPresenter. A superclass with no generic arguments
                // reaches null!!, and its NullPointerException, like a failed cast, becomes the
                // IllegalArgumentException below.
                type.actualTypeArguments[0] as Class<*>
            } else null!!
        } catch (e: Exception) {
            throw IllegalArgumentException(aty.javaClass.simpleName + " create presenter ERROR，try EmptyPresenter If there is no presenter")
        }

        //获取并设置 Bundle
        val arguments: Bundle = if (aty.intent.extras != null) {
            Bundle(aty.intent.extras)
        } else {
            Bundle()
        }
        // A fragment already under this tag is reused unless it is detached, so later calls on the
        // same manager return the same instance.
        var presenter: BasePresenter<*>? = supportFragmentManager.findFragmentByTag(c.canonicalName) as BasePresenter<*>?
        //创建presenter
        if (presenter == null || presenter.isDetached) {
            presenter = Fragment.instantiate(aty, c.name, arguments) as T
            // Container id 0 adds the presenter without placing it in any view container.
            transaction.add(0, presenter, c.canonicalName)  // 保证单例模式
        }
        presenter.setView(aty)
        transaction.commitAllowingStateLoss()
        return presenter as T
    }


    /**
     * fragment  create presenter by class Generic param
     */
    fun <T : BasePresenter<*>> createPresenter(frg: BaseBindingFragment<*, *>): T {

        val supportFragmentManager = frg.fragmentManager
        val transaction = supportFragmentManager?.beginTransaction()
        val c: Class<*>
        //利用反射得到 presenter
        c = try {
            val aClass = frg.javaClass
            val type = aClass.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments[0] as Class<*>
            } else null!!
        } catch (e: Exception) {
            throw IllegalArgumentException(frg.javaClass.simpleName + " create presenter ERROR，try EmptyPresenter If there is no presenter")
        }

        //获取并设置 Bundle
        val arguments = if (frg.arguments != null) {
            Bundle(frg.arguments)
        } else {
            Bundle()
        }
        // When fragmentManager is null, the lookup and the transaction are both skipped, so each
        // call makes a new presenter that is never added.
        var presenter: BasePresenter<*>? = frg.fragmentManager?.findFragmentByTag(c.canonicalName) as BasePresenter<*>?
        //创建presenter
        if (presenter == null || presenter.isDetached) {
            presenter = Fragment.instantiate(frg.requireActivity(), c.name, arguments) as T
            transaction?.add(0, presenter, c.canonicalName) // 保证单例模式
        }
        presenter.setView(frg)
        transaction?.commitAllowingStateLoss()
        return presenter as T
    }
}
