package com.syvonix.lib.applet.virtualcamera

/**
 * Camera control
 *
 * @param ID camera id type for vendor
 */
interface CameraControl<ID: Any> {

    /**
     * Current camera id
     *
     * @return selected camera id
     */
    val currentId: ID

    /**
     * Available camera's ids
     *
     * @return camera ids
     */
    val availableIds: AvailableCameraIds<ID>

    /**
     * All available camera's ids
     *
     * @param facingFront 如果没有前置摄像头，为null
     * @param facingBack 如果没有后置摄像头，为null
     */
    class AvailableCameraIds<ID: Any> (val facingFront: ID?, val facingBack: ID?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailableCameraIds<*>) return false

            if (facingFront != other.facingFront) return false
            if (facingBack != other.facingBack) return false

            return true
        }

        override fun hashCode(): Int {
            var result = facingFront?.hashCode() ?: 0
            result = 31 * result + (facingBack?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AvailableCameraIds(facingFront=$facingFront, facingBack=$facingBack)"
        }
    }

    /**
     * Check the appointed camera against the available ones
     *
     * @return whether the id is one of the available cameras
     */
    fun selectCamera(id: ID): Boolean {
        // Only checks membership and changes nothing; an absent camera is null and never equals a
        // non-null id.
        return availableIds.facingFront == id || availableIds.facingBack == id
    }

    /**
     * 重新选择摄像头，一般在resume后使用
     */
    fun reselectCurrent(): Boolean {
        return selectCamera(currentId)
    }

    // 确保静态代码块被运行
    companion object {
        /**
         * Reading this field forces the interface's companion to load.
         */
        @JvmField
        val begin: Boolean = true
    }

}
