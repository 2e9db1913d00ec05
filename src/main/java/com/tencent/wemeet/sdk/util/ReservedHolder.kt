/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.tencent.wemeet.sdk.util

class ReservedHolder
