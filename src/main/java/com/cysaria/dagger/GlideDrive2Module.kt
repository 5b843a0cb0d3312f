/*
 * Makes Glide load every GlideUrl as an InputStream through an OkHttp client set up by
 * Tls12SocketFactory.enableTls12, in place of Glide's default URL loader. Returning false from
 * isManifestParsingEnabled stops Glide from scanning the manifest for other Glide modules.
 */
package com.cysaria.dagger

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.cysaria.domain.api.Tls12SocketFactory

import java.io.InputStream

import okhttp3.OkHttpClient

@GlideModule
class GlideDrive2Module : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = Tls12SocketFactory.enableTls12(OkHttpClient.Builder())
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client.build()))
    }
}
