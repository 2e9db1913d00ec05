/*
 * Bridges a camera native view to the ICamera implementation class the host registers under
 * "camera". onCreateView builds that class by reflection, asks it for the view and an event
 * handler, and keeps both in fields. onUpdateView, onDestroyView and onInvokeNativeViewTask act
 * only through those fields, so they do nothing until onCreateView has set them. Tasks come in by
 * name and go to the handler, and the implementation's events go back out through CameraCallback
 * onto the view's event channel.
 */
package com.syvonix.lib.applet.nativeview.media

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ICamera
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class CameraNativeView(val host: Host) : INativeView {

    var eventHandler: ICamera.EventHandler? = null
    var camera: ICamera? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        // If the class map is null or has no "camera" entry, camera keeps its current value, which
        // is null on a fresh instance, and a blank View is returned.
        val className = host.getNativeViewClassNames()?.get("camera")
        if (className != null) {
            val clazz = Class.forName(className)
            // Only the no-argument constructor is tried, and the cast throws if the class does not
            // implement ICamera. A second onCreateView call replaces the stored instance.
            camera = clazz.newInstance() as ICamera
        }
        // The untyped params are written to JSON and read back to give a CameraParams object. A
        // null camera gives a plain empty View, so the caller still gets a view to attach.
        val view = camera?.onCreateCamera(
            context,
            gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java),
            params,
            CameraCallback(eventChannel)
        ) ?: View(context)
        // Stored so onInvokeNativeViewTask can route tasks to it. It is null whenever camera is
        // null.
        eventHandler = camera?.onCreateEventHandler(context, params.nativeViewId, view)
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        camera?.onDestroyCamera(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(context: Context, invokeNativeViewTaskParams: InvokeNativeViewTaskParams, nativeView: View, callback: INativeView.ICallback) {
        // Names that match no branch are ignored and this method never calls back for them. The
        // same happens for every name while eventHandler is null.
        when (invokeNativeViewTaskParams.eventName) {
            "setCameraZoom" -> {
                eventHandler?.setCameraZoom(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStart" -> {
                eventHandler?.cameraFrameListenerStart(invokeNativeViewTaskParams.data, callback)
            }
            "takeCameraPhoto" -> {
                eventHandler?.takeCameraPhoto(invokeNativeViewTaskParams.data, callback)
            }
            "startCameraRecord" -> {
                eventHandler?.startCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStop" -> {
                eventHandler?.cameraFrameListenerStop(invokeNativeViewTaskParams.data, callback)
            }
            "stopCameraRecord" -> {
                eventHandler?.stopCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        // Null or empty params are passed on as null, so the implementation gets null instead of a
        // default-filled CameraParams.
        camera?.onUpdateCamera(
            context,
            if (params.params.isNullOrEmpty())
                null
            else
                gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java),
            params,
            view
        )
    }

    /**
     * Turns each ICamera callback into a camera_* event on the channel. Callbacks that take no
     * arguments send an empty map.
     */
    private class CameraCallback(private val eventChannel: INativeView.EventChannel) : ICamera.Callback {
        override fun onError() {
            eventChannel.send("camera_error", emptyMap())
        }

        override fun onInitDone(params: Map<String, Any>) {
            eventChannel.send("camera_initdone", params)
        }

        override fun onScanCode(params: Map<String, Any>) {
            eventChannel.send("camera_scancode", params)
        }

        override fun onStop() {
            eventChannel.send("camera_stop", emptyMap())
        }
    }
}
