/*
 * Flattens a nested JSON file tree into a JSONArray of {path, stats} records, one per directory
 * and per file, with the root "/" first. A node holding a "files" object counts as a directory and
 * is walked recursively; any other node is a file whose "size" is read as an int. Every record
 * uses the single time argument for both its access and modification times.
 */
package com.syvonix.lib.applet.api.file

import org.json.JSONArray
import org.json.JSONObject

class FileDescriptorHandler {

    object StatsTreeBuilder {
        // Flattens a nested file tree into a list of path/stats entries, starting with the root directory
        fun buildStats(tree: JSONObject, time: Long): JSONArray {
            // Depth-first: a directory's record is added before its children's, so parents always
            // precede descendants. A child's path is the parent path plus "/" plus its key, e.g.
            // "/a" then "/a/b.txt".
            fun collectStats(path: String, node: JSONObject, array: JSONArray) {
                // Being a directory depends only on having a "files" key; its record gets a fixed
                // mode and a size of 0.
                if (node.has("files")) {
                    val stats = JSONObject().put("mode", 16676)
                            .put("size", 0)
                            .put("lastAccessedTime", time)
                            .put("lastModifiedTime", time)
                            .put("isFile", false)
                            .put("isDirectory", true)
                    array.put(JSONObject().put("path", path)
                            .put("stats", stats))
                    val files = node.getJSONObject("files")
                    for (key in files.keys()) {
                        collectStats("$path/$key", files.getJSONObject(key), array)
                    }
                } else {
                    // getInt throws a JSONException if a file node has no numeric "size", which
                    // aborts the whole build.
                    val stats = JSONObject().put("mode", 33060)
                            .put("size", node.getInt("size"))
                            .put("lastAccessedTime", time)
                            .put("lastModifiedTime", time)
                            .put("isFile", true)
                            .put("isDirectory", false)
                    array.put(JSONObject().put("path", path)
                            .put("stats", stats))
                }
            }

            val array = JSONArray()
            // The root is added here because collectStats is only called on the entries under the
            // top-level "files". The tree must contain a "files" object, or getJSONObject throws.
            array.put(JSONObject().put("path", "/").put("stats", JSONObject().put("mode", 16676)
                    .put("size", 0)
                    .put("lastAccessedTime", time)
                    .put("lastModifiedTime", time)
                    .put("isFile", false)
                    .put("isDirectory", true)))
            val files = tree.getJSONObject("files")
            for (key in files.keys()) {
                // Top-level children start with "/" + key, so e.g. key "docs" yields "/docs" and
                // its children "/docs/...".
                collectStats("/$key", files.getJSONObject(key), array)
            }
            return array
        }
    }
}
