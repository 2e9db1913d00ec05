/*
 * Holds fixed build constants: namespace, flavor, commit hash and two feature flags.
 */
package org.zennevex.compose

object BuildKonfig {
  val namespace: String = "org.zennevex.compose"

  val timestamp: String = "2026-05-15"

  val flexible: Boolean = false

  val proxiesDisable: Boolean = true

  val gitCommitHash: String = "db2c3f50"

  val FLAVOR: String = "AppStore"
}
