/*
 * Empty class with no members or constructor parameters.
 */
package com.tencent.wemeet.sdk.event

class Placeholder2
