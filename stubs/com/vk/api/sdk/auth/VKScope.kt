// Stand-in for the VK SDK's VKScope (not served here): the access scopes the app asks for.
package com.vk.api.sdk.auth

enum class VKScope { EMAIL, OFFLINE }
