/*
 * Builds a Koin module from a debug flag and an Android Context, with one NetworkContainer shared
 * by everything it registers. The container's uooc and sdyk boxes are each handed to their HTTP
 * client builder and to the matching client class, so both read and write the same box object.
 * NetworkUtils and UoocRepository are looked up by type and passed into both client builders.
 */
package org.zennevex.compose.network.di

import android.content.Context
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.createHttpClient
import org.zennevex.compose.network.createSpecialHttpClient
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.NetworkUtilsImpl

/**
 * Each call builds a fresh module and a fresh NetworkContainer, so invoking this twice gives two
 * unrelated containers.
 */
val networkModule: (
    isDebug: Boolean,
    ctx: Context
) -> Module = { isDebug, ctx ->

    module {
        // Created once per module; the boxes below are taken straight from it
        val container = NetworkContainer()

        single {
            container
        } bind NetworkContainer::class

        single {
            NetworkUtilsImpl()
        } bind NetworkUtils::class

        // Returns the container's own box, so the HttpClient and UoocClient below share one
        // instance.
        single {
            container.uooc
        } bind NetworkContainer.Box.UoocBox::class

        // Registered under HttpClient with no qualifier; the get<HttpClient>() inside UoocClient
        // resolves to this client.
        single {
            // UoocClient
            createHttpClient(
                isDebug,
                get<NetworkContainer.Box.UoocBox>(),
                get<UoocRepository>(),
                get<NetworkUtils>(),
                ctx
            )
        }

        single {
            UoocClient(
                get<HttpClient>(),
                get<NetworkContainer.Box.UoocBox>(),
                get<NetworkUtils>(),
                ctx
            )
        } bind UoocClient::class


        single {
            container.sdyk
        } bind NetworkContainer.Box.SdykBox::class

        // The special client is created inline and never registered, so only SdykClient holds it.
        single {
            SdykClient(
                createSpecialHttpClient(
                    isDebug,
                    get<NetworkContainer.Box.SdykBox>(),
                    get<UoocRepository>(),
                    get<NetworkUtils>(),
                    ctx
                ),
                get<NetworkContainer.Box.SdykBox>(),
                get<NetworkUtils>(),
                ctx
            ).apply {
                // setup() runs once, when this singleton is first resolved.
                setup()
            }
        } bind SdykClient::class
    }
}
