package com.caldevo.picker.model

/**
 * Which media the picker lists: pictures and videos together, pictures only, or videos only.
 */
enum class RequestType {
    COMMON,
    IMAGE,
    VIDEO,
}
