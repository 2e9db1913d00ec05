/*
 * Keeps the environment choice as Compose state and writes it to a preference on each change, so
 * anything reading environment is told of a switch. Each Box reads that choice on every access to
 * currentEnvironment. It creates the matching NetworkEnvironmental the first time that environment
 * is used and then reuses it from its own map. Each box also carries a proxy setting that can be
 * replaced.
 */
package org.zennevex.compose.network

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.zennevex.compose.utils.Pref
import org.zennevex.compose.utils.pref

/**
 * Holds the chosen server environment and, for each of the two servers, a [Box] whose
 * [Box.currentEnvironment] follows it. The choice is kept in the "GlobalEnvironment" preference,
 * which MainActivity reads as well.
 */
class NetworkContainer {

    /**
     * Defaults to the Formal name; the stored string is read once, when the container is built.
     */
    private val globalEnvironment: Pref<String> = pref(Environment.Formal.name, "GlobalEnvironment")

    /**
     * The setter is private, so every change goes through changeEnv, which keeps the state and the
     * preference in step.
     */
    var environment: Environment by mutableStateOf(Environment.fromValue(globalEnvironment.get()))
        private set

    /**
     * The boxes keep this container rather than a copy of its environment, so a later changeEnv
     * reaches them without rebuilding them.
     */
    val uooc: Box.UoocBox = Box.UoocBox(this)

    val sdyk: Box.SdykBox = Box.SdykBox(this)

    /** Switches both servers to [environment] and stores the choice. */
    fun changeEnv(environment: Environment) {
        // The state is written before the preference, so readers of environment see the new value
        // at once.
        this.environment = environment
        globalEnvironment.set(environment.name)
    }

    enum class Environment(val alias: String) {
        Formal("正式环境"),
        Beta("体验环境"),
        Internal("开发环境"),
        Test("测试环境");

        companion object {
            /** The environment named [value]; an unknown name gives [Formal]. */
            fun fromValue(value: String): Environment =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Formal
        }
    }

    sealed class Box(protected val container: NetworkContainer) {

        abstract val currentEnvironment: NetworkEnvironmental

        /**
         * Starts as ProxyFlexible and may be reassigned at any time.
         */
        var proxies: ProxyImpl = ProxyImpl.ProxyFlexible

        class UoocBox(container: NetworkContainer) : Box(container) {
            private val environments = mutableMapOf<Environment, NetworkEnvironmental>()

            override val currentEnvironment: NetworkEnvironmental
                get() = environments.getOrPut(container.environment) {
                    when (container.environment) {
                        Environment.Formal -> NetworkEnvironmental.Formal()
                        Environment.Beta -> NetworkEnvironmental.Beta()
                        Environment.Internal -> NetworkEnvironmental.Internal()
                        Environment.Test -> NetworkEnvironmental.Test()
                    }
                }
        }

        class SdykBox(container: NetworkContainer) : Box(container) {
            private val environments = mutableMapOf<Environment, NetworkEnvironmental.OpenEnvironmental>()

            override val currentEnvironment: NetworkEnvironmental.OpenEnvironmental
                get() = environments.getOrPut(container.environment) {
                    when (container.environment) {
                        Environment.Formal -> NetworkEnvironmental.OpenEnvironmental.Formal()
                        Environment.Beta -> NetworkEnvironmental.OpenEnvironmental.Beta()
                        Environment.Internal -> NetworkEnvironmental.OpenEnvironmental.Internal()
                        Environment.Test -> NetworkEnvironmental.OpenEnvironmental.Test()
                    }
                }
        }
    }
}
