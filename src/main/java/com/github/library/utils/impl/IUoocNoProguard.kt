/*
 * Marker interface that adds Serializable and declares no members of its own.
 */
package com.github.library.utils.impl

import java.io.Serializable

interface IUoocNoProguard : Serializable
