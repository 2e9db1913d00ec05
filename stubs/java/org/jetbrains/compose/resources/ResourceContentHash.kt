// Stand-in for org.jetbrains.compose.resources.ResourceContentHash, which the generated resource
// accessors carry but components-resources-android 1.9.0 (the version the app's Compose matches)
// does not have yet. It only marks each accessor with its file's content hash; nothing reads it.
package org.jetbrains.compose.resources

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class ResourceContentHash(val hash: Int)
